/*
 * Serializable lyric line with timing, track and note range; content and the two defaulted fields
 * are mutable, and those defaults let input without them still decode.
 */
package tv.solrozo.base.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RewriteLyricItem(
    val start_ms: Int,
    val duration_ms: Int,
    var content: String,
    val track_no: Int,
    val start_note_index: Int,
    val end_note_index: Int,
    val original_content: String,
    //连字符歌词内部字段，接口传入的字符就是空的
    //这回字段是记录原始改词
    var originalRewriteContent: String = "",
    //记录编辑之前的歌词
    var bfEditContent: String = ""

) : BaseModel()
