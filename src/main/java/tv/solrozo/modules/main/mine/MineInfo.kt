/*
 * Groups a user's grade levels, avatar frame, family membership, garden status, unread flags, city
 * and optional medals into one serializable model.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.user.AvatarFrame
import tv.solrozo.components.user.CPData
import tv.solrozo.modules.main.components.popup.MedalInfo

/**
 * Only honorUrl and medalList have defaults, so they alone may be absent when decoding; every
 * other field must be present.
 */
@Serializable
data class MineInfo(
    val singerGrade: Int,
    val ownerGrade: Int,
    val richGrade: Int,
    val avatarFrame: AvatarFrame?,
    val createRoomStatus: Int,
    val familyId: Int,
    val familyName: String,
    val familyRole: FamilyRole,
    val gardenStatus: GardenStatus,
    val coinUnread: Boolean,
    val flowerUnread: Boolean,
    val cityName: String,
    val cpData: CPData?,
    val honorUrl: String? = null,
    val medalList: List<MedalInfo>? = null,
) : BaseModel()
