/*
 * Holds the state the fragment reads: a song link, the audio whose cover, title and artist it
 * shows, and the list of ad banners.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.components.lyricsparser.NetworkAudio
import tv.solrozo.modules.solrozo.create.components.lyricsparser.SongLink

internal class ChooseSongImportLinkViewModel : BaseViewModel<ChooseSongImportLinkArguments>() {

    var songLink: SongLink? = null

    val audioLiveData = MutableLiveData<NetworkAudio?>()
    val bannersLiveData = MutableLiveData<List<AdBanner>>()
}
