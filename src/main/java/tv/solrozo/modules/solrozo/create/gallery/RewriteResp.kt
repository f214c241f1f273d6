/*
 * Serializable response; only succeed_info defaults to null, so under default Json settings a
 * missing progress or err_msg key fails decoding.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.base.model.RewritePlan

@Serializable
class RewriteResp(
    val state: Int,
    val progress: List<RewriteProgress>?,
    val succeed_info: RewritePlan? = null,
    val err_msg: String?
) : BaseModel() {

}
