package app.drafts.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import tv.solrozo.components.database.AgentEntity

/**
 * Room DAO for the agent table, redeclaring the shared methods so Room generates code for this
 * type.
 */
@Dao
@JvmSuppressWildcards
interface AgentDao : BaseDao<AgentEntity> {
    @Delete
    override suspend fun delete(list: List<AgentEntity>): Int

    @Delete
    override suspend fun delete(vararg items: AgentEntity): Int

    /**
     * A conflicting row fails the insert instead of replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    override suspend fun insert(item: AgentEntity): Long

    @Insert(onConflict = OnConflictStrategy.ABORT)
    override suspend fun insert(list: List<AgentEntity>): LongArray

    @Insert(onConflict = OnConflictStrategy.ABORT)
    override suspend fun insert(vararg items: AgentEntity): LongArray

    /**
     * A conflict caused by the update replaces the clashing row.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun update(list: List<AgentEntity>): Int

    @Update(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun update(vararg items: AgentEntity): Int
}
