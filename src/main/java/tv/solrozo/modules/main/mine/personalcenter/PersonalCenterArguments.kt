/*
 * Serializable screen arguments carrying a user id and two unread flags, one for coins and one for
 * flowers.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class PersonalCenterArguments(
    val userId: Int,
    val coinUnread: Boolean,
    val flowerUnread: Boolean
) : BaseArguments()
