/*
 * Serializable screen arguments that carry only the integer id of a user.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class UserActivityRecordArguments(val userId: Int): BaseArguments()
