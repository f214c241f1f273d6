/*
 * Converts a RewriteLyricItem to a LyricItem, keeping track_no alongside content and note range.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.model.RewriteLyricItem

fun RewriteLyricItem.toLyricItem() = LyricItem(content, track_no, start_note_index, end_note_index)
