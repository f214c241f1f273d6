package app.drafts.db

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

/**
 * Common suspend-style Room operations; each returns its result through the continuation.
 */
@JvmSuppressWildcards
interface BaseDao<T> {
    @Delete
    suspend fun delete(list: List<T>): Int

    @Delete
    suspend fun delete(vararg items: T): Int

    /**
     * Resumes with the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(item: T): Long

    /**
     * Resumes with one row id per item, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(list: List<T>): LongArray

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(vararg items: T): LongArray

    /**
     * Resumes with the number of rows changed.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(list: List<T>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg items: T): Int
}
