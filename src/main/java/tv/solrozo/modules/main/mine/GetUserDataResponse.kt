/*
 * Holds the user profile decoded from a serialized response and turns its couple data into a
 * CPData. Most fields are plain values. getCPData reads cp_info, then its initiator and receive,
 * and builds one User for each with an Svga avatar frame.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.user.AvatarFrame
import tv.solrozo.components.user.AvatarFrameType
import tv.solrozo.components.user.CPData
import tv.solrozo.components.user.Sex
import tv.solrozo.components.user.User
import tv.solrozo.modules.main.components.popup.MedalInfo

/**
 * With kotlinx.serialization, properties without a default are required, so decoding fails when
 * the input lacks them; properties with defaults may be absent.
 */
@Serializable
class GetUserDataResponse(
    val id: Int,
    val user_image: String,
    val user_name: String,
    val phone: String,
    val sex: Int,
    val user_type: Int,
    val region_id: String,
    val user_integral: Int,
    val user_gold: Int,
    val signature: String,
    val openid: String? = null,
    val like_amount_sum: Int,
    val fans_sum: Int,
    val attention_sum: Int,
    val visit_sum: Int,
    val medal_url: String? = null,
    val grade: Int,
    val medal_list: List<MedalInfo>? = null,
    val is_vip: Boolean = false,
    val background_url: String? = null,
    val city_name: String,
    val coin_unread: Boolean,
    val flower_unread: Boolean,
    val singer_grade: Int = 0,
    val owner_grade: Int = 0,
    val rich_grade: Int = 0,
    val avatar_frame_new: GetUserDataResponseAvatarFrameInfo? = null,
    val family_name: String = "",
    val create_room_status: Int = 0,
    val family_id: Int = 0,
    val family_role: Int = -1,
    val garden_status: Int = 0,
    val cp_info: GetUserDataResponseCpInfo? = null,
    val is_svip: Boolean = false,
    val honor_url: String? = null,
    val vip_expire_time: Long? = null,
    val svip_expire_time: Long? = null,
): BaseModel() {
    /**
     * Returns null unless cp_info exists, is_cp is true, and both initiator and receive are
     * present.
     */
    fun getCPData(): CPData? {
        val cpInfo = cp_info ?: return null

        if ( !cpInfo.is_cp ) return null

        // Both sides must be present, so a half-filled pair yields null rather than a CPData with
        // one user.
        val initiator = cpInfo.initiator ?: return null
        val receive = cpInfo.receive ?: return null

        // Sex arrives as a string: "1" maps to Sex.fromIndex(1), while a non-numeric value like
        // "x" falls back to index 0.
        return CPData(
            User(
                initiator.id,
                Sex.fromIndex(initiator.sex.toIntOrNull() ?: 0),
                initiator.user_name,
                initiator.user_image,
                AvatarFrame(AvatarFrameType.Svga, initiator.avatar_frame, initiator.scale)
            ),
            User(
                receive.id,
                Sex.fromIndex(receive.sex.toIntOrNull() ?: 0),
                receive.user_name,
                receive.user_image,
                AvatarFrame(AvatarFrameType.Svga, receive.avatar_frame, receive.scale)
            ),
            cpInfo.grade,
            cpInfo.scheme
        )
    }
}
