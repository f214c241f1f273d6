package tv.solrozo.modules.main.components.popup

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Field names match the server's snake_case keys; fields with defaults may be absent from the
 * payload.
 */
@Serializable
class MedalInfo(
    val id: Int, //勋章id
    val type: Int, //勋章类型
    val name: String,   // 勋章名称
    val desc: String = "",     // 简介
    val medal_url: String, //勋章缩略图(小)
    val obtain_medal_url: String = "", //勋章集合图
    var is_have: Boolean? = false, // 用户是否已经获得该勋章
    val scheme: String?=null, // 跳转地址
    val delay_duration: Long?=null, // 延迟时长
    var is_wear: Boolean? = false,// 用户是否在使用该勋章 勋章佩戴状态
): BaseModel()
