/*
 * Serializable response model that lists face scenes along with duration, price, membership flags,
 * an optional popup and payment info.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * pop_up is the only nullable property.
 */
@Serializable
class GetFaceSceneResponse(
    val scenes: List<FaceScene>,
    val give_duration: Int,
    val free_duration: Int,
    val price: Int,
    val is_vip: Boolean,
    val is_svip: Boolean,
    val scene_total: Int,
    val scene_duration: Double,
    val pop_up: PopupInfo?,
    val pay: PayInfo
) : BaseModel()
