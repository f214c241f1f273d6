/*
 * Holds a list of RewriteLyricItem values and adds no behavior of its own.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.model.RewriteLyricItem

class LyricListHolder(val lyricList: List<RewriteLyricItem>)
