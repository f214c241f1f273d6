package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.model.RewriteLyricItem

/**
 * `RewriteLyricItem → LineItem` 映射，只取内容与起止音符。
 */
fun RewriteLyricItem.toLineItem(): LineItem = LineItem(
    content = content,
    start_note_index = start_note_index,
    end_note_index = end_note_index,
)
