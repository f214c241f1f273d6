package tv.solrozo.modules.main.main

import tv.solrozo.components.database.DraftEntity
import tv.solrozo.modules.main.components.ui.UserVideo
import tv.solrozo.modules.main.components.ui.UserVideoIcon

/**
 * The gallery's draft cell: it carries the draft id marker (UserVideo.DRAFT_ID), no icon, empty
 * score and definition, and starts selected.
 */
fun DraftEntity.toVideoItem(): UserVideo {
    return UserVideo(UserVideo.DRAFT_ID, logo, title, localUpdateTime, UserVideoIcon.None, "", "").also { it.selected = true }
}
