/*
 * Serializable record for one work, with ids, display text and logo references;
 * ActivityWorksListResponse carries a list of these.
 */
package tv.solrozo.modules.main.mine.selectwork

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ActivityWorkModel(
    val id: Int,
    val name: String,
    val user_id: Int,
    val logo_path: String,
    val logo_url: String,
    val score_text: String,
    val upload_time: Long,
) : BaseModel()
