/*
 * On creation, copies the text from the screen arguments into the view model's lyric, so editing
 * starts from it.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter

class ModifyLyricsPresenter()
    : BasePresenter() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (viewModel as ModifyLyricsViewModel).lyric = (viewModel as ModifyLyricsViewModel).arguments.lyric
    }
}
