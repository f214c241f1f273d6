package tv.solrozo.modules.main.main

import tv.solrozo.components.database.DraftEntity
import tv.solrozo.modules.main.mine.MyWork

/**
 * What the gallery shows: the pending draft, if any, in front of the user's works. The draft can
 * be dropped in place (after a publish); the works list is replaced as a whole.
 */
class MainGalleryState(
    var draft: DraftEntity?,
    val works: List<MyWork>,
)
