/*
 * Serializable screen arguments carrying the diamond info that MyDiamondFragment displays.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class MyDiamondArguments(
    /**
     * 我的钻石信息
     */
    val diamond: CoinInfoModel
) : BaseArguments()
