/*
 * Serializable verify result carrying VIP flags, residue_amount and the PayInfo that
 * FaceDiamondShortageDialog displays.
 */
package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class VerifyFaceResponse(
    val is_svip: Boolean,
    val is_vip: Boolean,
    val residue_amount: Int,
    val pay: PayInfo
) : BaseModel()
