/*
 * Serializable model that carries an amount, an expireAmount and a list of rule strings.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FlowerInfoModel(
    val amount: Int,
    val expireAmount: Int,
    val rule: List<String>
) : BaseModel()
