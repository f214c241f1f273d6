/*
 * Holds one user's profile as an immutable serializable record: identity, counters, grades, family
 * membership, VIP flags, and optional decorations such as avatar frame, CP, karaoke and medal
 * data.
 */
package tv.solrozo.modules.main.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.user.AvatarFrame
import tv.solrozo.components.user.CPData
import tv.solrozo.components.user.Sex
import tv.solrozo.modules.main.components.popup.MedalInfo

/**
 * With default decoding settings, every property without a default must be present in the input;
 * only isSvip, honorUrl and medalList may be omitted.
 */
@Serializable
class UserInfo(
    val id: Int,
    val name: String,
    val icon: String,
    val fansCount: String,
    val followCount: String,
    val visitorCount: String,
    val likeCount: String,
    val singerGrade: Int,
    val ownerGrade: Int,
    val richGrade: Int,
    val createRoomStatus: Int,
    val familyId: Int,
    val familyName: String,
    val familyRole: Int,
    val isVip: Boolean,
    val sex: Sex,
    val cityName: String,
    val avatarFrame: AvatarFrame?,
    val cpData: CPData?,
    val karaokeData: KaraokeData?,
    val grade: Int,
    val showScene: Boolean,
    val isSvip: Boolean = false,
    val honorUrl: String? = null,
    val medalList: List<MedalInfo>? = null
) : BaseModel()
