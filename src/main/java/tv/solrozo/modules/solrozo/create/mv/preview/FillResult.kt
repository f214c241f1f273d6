/*
 * Serializable result holding a user id and state, plus optional success photos and failure
 * details; absent numbers default to 0.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.gallery.FailInfo

@Serializable
class FillResult(
    val user_id: Int? = 0,
    val state: Int? = 0,
    val success_info: GalleryArray? = null,
    val fail_info: FailInfo? = null,
) : BaseModel()
