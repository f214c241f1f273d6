package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.model.RewriteLyricItem

/**
 * `RewriteLyricItem → LyricItem` 映射。
 */
fun RewriteLyricItem.toLyricItem(): LyricItem = LyricItem(
    content = content,
    track_no = track_no,
    start_note_index = start_note_index,
    end_note_index = end_note_index,
)
