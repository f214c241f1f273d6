/*
 * Serializable ranking row read by RankAdapter; @Keep stops shrinking from renaming it, and
 * is_oneself selects the highlighted row.
 */
package tv.solrozo.modules.main.activity

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Keep
@Serializable
class RankInfo(
    val amount: Int,
    val ranking: Int,
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    val is_oneself: Boolean
) : BaseModel()
