/*
 * Reads values from the screen's LyricArguments; getSongId falls back to 0 when the audio has no
 * online data.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.model.RewritePlan
import tv.solrozo.base.screen.BaseViewModel

class LyricViewModel : BaseViewModel<LyricArguments>() {

    fun isInCreate(): Boolean {
        return arguments.inCreate
    }

    fun getRewritePlan(): RewritePlan {
        return arguments.rewritePlan
    }

    fun getSongId(): Int {
        return arguments.audio.onlineData?.songId ?: 0
    }
}
