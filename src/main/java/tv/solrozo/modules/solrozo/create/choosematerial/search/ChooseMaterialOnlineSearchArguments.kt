/*
 * Serializable screen arguments for the online material search that add no fields of their own.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.search

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class ChooseMaterialOnlineSearchArguments() : BaseArguments() {
}
