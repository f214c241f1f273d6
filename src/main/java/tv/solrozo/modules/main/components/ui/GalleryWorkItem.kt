/*
 * Holds one gallery entry's display fields, of which only icon and selection can change later.
 */
package tv.solrozo.modules.main.components.ui

import java.util.Date

class GalleryWorkItem(
    val rank: Int,
    val cover: String,
    val title: String,
    val date: Date,
    var icon: UserVideoIcon,
    val score: String,
    val definition: String,
    val flagged: Boolean = false
) {
    /**
     * Not a constructor parameter, so every new item starts unselected.
     */
    var selected: Boolean = false
}
