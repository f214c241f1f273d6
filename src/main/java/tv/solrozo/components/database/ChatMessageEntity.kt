package tv.solrozo.components.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the chatMessage table: the latest message of one IM user.
 */
@Entity(tableName = "chatMessage")
data class ChatMessageEntity(
	@PrimaryKey(autoGenerate = true)
	var id: Int = 0,
	var imUserId: String,
	var latestMsg: String,
	var latestMsgSendTime: Long,
)
