package tv.solrozo.modules.solrozo.create.gallery

/**
 * `RewriteLyricItem → LineItem` 映射，只取内容与起止音符。
 */
fun RewriteLyricItem.toLineItem(): LineItem = LineItem(
    content = content,
    startNoteIndex = start_note_index,
    endNoteIndex = end_note_index,
)
