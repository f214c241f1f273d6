package app.drafts.db

import androidx.room.Dao
import androidx.room.Query
import tv.solrozo.components.database.DraftEntity
import tv.solrozo.components.database.DraftState

/**
 * Room DAO for the work (draft) table.
 */
@Dao
interface EntityDao : BaseDao<DraftEntity> {

    @Query("SELECT * FROM work WHERE localId = :localId")
    suspend fun findByLocalId(localId: String): DraftEntity?

    @Query("SELECT * FROM work ORDER BY localUpdateTime DESC")
    suspend fun loadAll(): List<DraftEntity>

    @Query("SELECT * FROM work WHERE state = :state ORDER BY localUpdateTime DESC")
    suspend fun loadByState(state: String): DraftEntity?

    @Query("UPDATE work SET state = :newState WHERE state = :oldState")
    suspend fun replaceState(oldState: DraftState, newState: DraftState)

    @Query("DELETE FROM work")
    suspend fun deleteAll()
}
