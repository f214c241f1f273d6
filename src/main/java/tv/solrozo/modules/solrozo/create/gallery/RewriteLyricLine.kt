/*
 * Converts a RewriteLyricItem to a LineItem with content and note range, without track_no.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.model.RewriteLyricItem

fun RewriteLyricItem.toLineItem() = LineItem(content, start_note_index, end_note_index)
