/*
 * Bundles one UserMaterial with an integer position as serializable BaseArguments.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class UserSingleMaterialArguments(
    val material: UserMaterial,
    val position: Int,
) : BaseArguments()
