/*
 * Serializable model for one entry in a user message list, with editable content, an audio-to-text
 * flag and optional work info.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetUserMessageListResponseItem(
	val id: Int,
	val type: Int,
	val user_id: Int,
	val receive_id: Int,
	var official_content: String,
	val message_type: Int,
	val message_time: Long,
	val status: Int,
	var audioToText: Boolean = false,
	var worksInfo: OfficialWorkInfoModel? = null
) : BaseModel()
