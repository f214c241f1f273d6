/*
 * Serializable screen arguments with the work's id, title, cover image URL and an optional user.
 */
package tv.solrozo.components.ui.video.player

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments
import tv.solrozo.components.user.User

@Serializable
class WorkMaterialArguments(
    val workId: Int,
    val title: String,
    val coverUrl: String,
    val user: User?
): BaseArguments() {

}
