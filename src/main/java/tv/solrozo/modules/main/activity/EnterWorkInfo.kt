/*
 * Carries one entered work's standing in an activity, pairing its poll, flower and diamond amounts
 * with a ranking for each.
 */
package tv.solrozo.modules.main.activity

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * Because the full ActivityInfo is nested, it must also be serializable for this class to compile.
 */
@Serializable
class EnterWorkInfo(
    val activity: ActivityInfo,
    val work_id: Int,
    val name: String,
    val logo_url: String,
    val poll_amount: Int,
    val poll_ranking: Int,
    val flower_amount: Int,
    val flower_ranking: Int,
    val diamond_amount: Int,
    val diamond_ranking: Int,
) : BaseModel()
