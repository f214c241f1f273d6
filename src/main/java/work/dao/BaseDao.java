/*
 * Generic suspend-style Room DAO contract. Each method takes a Kotlin Continuation and returns
 * Object, so callers suspend until the write finishes. Inserts abort on conflict and give back row
 * IDs, updates replace on conflict and give back a count of changed rows, and deletes give back
 * the number of rows removed.
 */
package work.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface BaseDao<T>{
    // insert
    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insert(T entity, Continuation<? super Long> continuation);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insert(T[] entities, Continuation<? super long[]> continuation);

    @Insert(onConflict = OnConflictStrategy.ABORT)
    Object insert(List<? extends T> entities, Continuation<? super long[]> continuation);

    // update
    @Update(onConflict = OnConflictStrategy.REPLACE)
    Object update(T[] entities, Continuation<? super Integer> continuation);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    Object update(List<? extends T> entities, Continuation<? super Integer> continuation);

    // delete
    @Delete
    Object delete(T[] entities, Continuation<? super Integer> continuation);

    @Delete
    Object delete(List<? extends T> entities, Continuation<? super Integer> continuation);
}
