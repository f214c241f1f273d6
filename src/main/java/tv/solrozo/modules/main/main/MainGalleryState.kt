package tv.solrozo.modules.main.main

import tv.solrozo.components.database.DraftEntity

/**
 * currentWork may be null and can be replaced; works cannot be reassigned.
 */
class MainGalleryState(
    var currentWork: DraftEntity?,
    val works: List<DraftEntity>,
)
