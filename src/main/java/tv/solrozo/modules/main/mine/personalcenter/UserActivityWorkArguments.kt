/*
 * Serializable arguments type with no fields that parameterizes the award-works screen and its
 * view model.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class UserActivityWorkArguments : BaseArguments()
