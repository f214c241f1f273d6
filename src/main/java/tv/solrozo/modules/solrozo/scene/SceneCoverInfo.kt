/*
 * Holds a scene id with its cover, title and date, all read-only.
 */
package tv.solrozo.modules.solrozo.scene

import java.util.Date

class SceneCoverInfo(
    val sceneId: Int,
    val cover: String,
    val title: String,
    val date: Date,
)
