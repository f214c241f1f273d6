/*
 * Serializable screen arguments that carry only a tab index.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class MyMaterialArguments(val tabIndex: Int) : BaseArguments() {
}
