package tv.solrozo.modules.solrozo.create.gallery

/**
 * `RewriteLyricItem → LyricItem` 映射。
 */
fun RewriteLyricItem.toLyricItem(): LyricItem = LyricItem(
    content = content,
    trackNo = track_no,
    startNoteIndex = start_note_index,
    endNoteIndex = end_note_index,
)
