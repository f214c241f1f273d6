/*
 * One serializable lyric line: text, start time and key; the two RectF fields are @Transient, so
 * serialization skips them.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import android.graphics.RectF
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel

@Serializable
class LyricModel(
    var text: String, // 歌词
    var startTime: Double, // 歌词的起始时间
    var textKey: String = "",
    @Transient var moveRectF: RectF? = null,
    @Transient var editRectF: RectF? = null
) : BaseModel()
