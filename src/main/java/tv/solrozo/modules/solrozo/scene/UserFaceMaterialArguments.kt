/*
 * Serializable BaseArguments that carry only one Int userId.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class UserFaceMaterialArguments(val userId: Int) : BaseArguments()
