/*
 * Serializable screen arguments that carry the flower account summary into the flower screen.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class MyFlowerArguments(val flowerInfo: FlowerInfoModel): BaseArguments()
