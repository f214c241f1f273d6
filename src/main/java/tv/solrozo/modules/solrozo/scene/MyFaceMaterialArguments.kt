/*
 * Serializable screen arguments holding the tab index whose count the material screen updates.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable class MyFaceMaterialArguments(val tabIndex: Int): BaseArguments()
