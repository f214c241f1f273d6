/*
 * Serializable model pairing an integer coin amount with a list of rule strings.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CoinInfoModel(
    val amount: Int,
    val rule: List<String>
) : BaseModel()
