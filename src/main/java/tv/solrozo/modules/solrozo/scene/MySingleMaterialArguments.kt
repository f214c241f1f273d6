/*
 * Serializable screen arguments that pair a material with an integer position.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class MySingleMaterialArguments(
    val material: MyMaterial,
    val position: Int
) : BaseArguments()
