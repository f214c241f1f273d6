package tv.solrozo.components.database

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Row of the agent table.
 */
@Entity(tableName = "agent")
data class AgentEntity(
	@PrimaryKey(autoGenerate = true)
	var id: Int = 0,
	var userId: Int,
	var imUserId: String,
	var nickname: String,
	var faceURL: String,
	var speakId: Int,
	var page: String,
	var localUpdateTime: Date = Date(),
)
