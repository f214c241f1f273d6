/*
 * Serializable screen arguments carrying one ChooseMaterialOnlineChildType, the argument type that
 * ChooseMaterialOnlineChildViewModel is declared with.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class ChooseMaterialOnlineChildArguments(
    val type: ChooseMaterialOnlineChildType
): BaseArguments()
