/*
 * Serializable screen arguments that carry one CoinInfoModel.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class MyCoinArguments(
    val coinInfo: CoinInfoModel
) : BaseArguments() {
}
