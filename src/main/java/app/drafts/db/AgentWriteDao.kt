package app.drafts.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import tv.solrozo.components.database.ChatMessageEntity

/**
 * Second Room DAO with the same shared methods as AgentDao.
 */
@Dao
@JvmSuppressWildcards
interface AgentWriteDao : BaseDao<ChatMessageEntity> {
    @Delete
    override suspend fun delete(list: List<ChatMessageEntity>): Int

    @Delete
    override suspend fun delete(vararg items: ChatMessageEntity): Int

    /**
     * A conflicting row fails the insert instead of replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    override suspend fun insert(item: ChatMessageEntity): Long

    @Insert(onConflict = OnConflictStrategy.ABORT)
    override suspend fun insert(list: List<ChatMessageEntity>): LongArray

    @Insert(onConflict = OnConflictStrategy.ABORT)
    override suspend fun insert(vararg items: ChatMessageEntity): LongArray

    /**
     * A conflict caused by the update replaces the clashing row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun update(list: List<ChatMessageEntity>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun update(vararg items: ChatMessageEntity): Int
}
