/*
 * Holds the player's video list as live data, empty at first, for the presenter to fill.
 */
package tv.solrozo.components.ui.video.player

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class FaceMaterialPlayerViewModel : BaseViewModel<FaceMaterialPlayerArguments>() {

    val videos = MutableLiveData<List<ArgumentSource>>(listOf())
}
