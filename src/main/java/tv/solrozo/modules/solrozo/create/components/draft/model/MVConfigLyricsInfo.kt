/*
 * Serializable model of lyric text, duration and start; every field has a default, and only start
 * can be reassigned.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable

@Serializable
class MVConfigLyricsInfo(
    val content: String = "",

    val duration: Int = 0,
    var start: Int = 0,
) : tv.solrozo.base.BaseModel()
