/*
 * Serializable response carrying ActivityInfo entries; a missing join_amount decodes as 0 and a
 * missing open_ranking_button as empty.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetActivityResponse (
    val join_amount: Int = 0,
    val open_ranking_button: String? = "",
    val list: List<ActivityInfo>
): BaseModel()
