/*
 * Serializable summary of four official message categories: likes, comments, flowers and system
 * messages.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Each field defaults to an item built from 0 and its category label, so missing keys still yield
 * all four entries.
 */
@Serializable
class GetMessageSessionListResponseV2(
    val likeMsg: GetMessageSessionListResponseOfficialItem = GetMessageSessionListResponseOfficialItem(0, "点赞"),
    val commentMsg: GetMessageSessionListResponseOfficialItem = GetMessageSessionListResponseOfficialItem(0, "评论"),
    val flowerMsg: GetMessageSessionListResponseOfficialItem = GetMessageSessionListResponseOfficialItem(0, "鲜花"),
    val officialMsg: GetMessageSessionListResponseOfficialItem = GetMessageSessionListResponseOfficialItem(0, "系统消息"),
) : BaseModel()
