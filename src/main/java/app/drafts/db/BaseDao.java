/*
 * Base contract for write-only DAOs. Deletes and updates report affected-row counts as Integer, a
 * single insert reports a row id as Long, and batch inserts report one id per item as long[], each
 * delivered through the Continuation.
 */
package app.drafts.db;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BaseDao {
    @Delete
    Object delete(List<Object> list, Continuation<? super Integer> continuation);

    @Delete
    Object delete(Object[] items, Continuation<? super Integer> continuation);

    /**
     * ABORT makes a duplicate key throw instead of overwriting the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insert(Object item, Continuation<? super Long> continuation);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insert(List<Object> list, Continuation<? super long[]> continuation);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insert(Object[] items, Continuation<? super long[]> continuation);

    /**
     * REPLACE resolves a unique-key collision during the update by removing the other row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    Object update(List<Object> list, Continuation<? super Integer> continuation);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    Object update(Object[] items, Continuation<? super Integer> continuation);
}
