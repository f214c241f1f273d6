/*
 * Declares suspend-style write operations on agent rows: each method takes a Kotlin Continuation
 * and returns Object, the shape a suspending call has when seen from Java. Inserts abort on a key
 * clash and updates replace the clashing row. AgentDaoImpl supplies the bodies, each running
 * inside one database transaction.
 */
package app.drafts.db;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AgentDao extends BaseDao {
    @Override
    @Delete
    Object delete(List list, Continuation continuation);

    @Override
    @Delete
    Object delete(Object[] items, Continuation continuation);

    /**
     * ABORT makes a duplicate key fail the insert with an exception instead of overwriting the
     * stored row.
     */
    @Override
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insert(Object item, Continuation continuation);

    @Override
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insert(List list, Continuation continuation);

    @Override
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insert(Object[] items, Continuation continuation);

    @Override
    @Update(onConflict = OnConflictStrategy.REPLACE)
    Object update(List list, Continuation continuation);

    @Override
    @Update(onConflict = OnConflictStrategy.REPLACE)
    Object update(Object[] items, Continuation continuation);
}
