/*
 * Holds the verify and submit replies that the presenter posts, for the subtitle screen to
 * observe.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import androidx.lifecycle.MutableLiveData
import tv.solrozo.base.screen.BaseViewModel

class ChoseSubtitleViewModel : BaseViewModel<ChoseSubtitleArguments>() {

	val verifyResult = MutableLiveData<SubtitleVerifyResponse>()

	val submitResult = MutableLiveData<SubtitleSubmitResponse>()

}
