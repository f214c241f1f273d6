package tv.solrozo.modules.main.main

import tv.solrozo.components.database.DraftEntity
import tv.solrozo.modules.main.components.ui.UserVideo
import tv.solrozo.modules.main.components.ui.UserVideoIcon

/**
 * Every mapped item has no icon, empty trailing strings, and starts selected.
 */
fun DraftEntity.toVideoItem(): UserVideo {
    return UserVideo(id, coverPath, videoPath, title, UserVideoIcon.None, "", "").also { it.selected = true }
}
