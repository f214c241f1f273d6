/*
 * Serializable screen arguments carrying a material and its position; the presenter reads the
 * material from them.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class MySingleFaceMaterialArguments(
    val material: MyMaterial,
    val position: Int
) : BaseArguments()
