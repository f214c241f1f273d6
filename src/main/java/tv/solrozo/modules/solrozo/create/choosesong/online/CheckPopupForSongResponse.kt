/*
 * Serializable response holding two boolean flags, status and vip_expired, built on BaseModel.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CheckPopupForSongResponse(
    val status: Boolean,
    val vip_expired: Boolean
) : BaseModel()
