/*
 * Holds mutable share-screen state: draft data, encoded output, cover and recorder, plus LiveData
 * and LiveEvent channels that presenter extensions such as submitAfterSave write.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import kotlin.random.Random
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdBanner
import tv.solrozo.libraries.utils.LiveEvent
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.renderer.android.Recorder

class ShareViewModel : BaseViewModel<ShareArguments>() {
    var isPrivate = false
    var logoPath: String? = null
    var uploading = false

    /**
     * Reading this before it is assigned throws; submitAfterSave reads draft.is_album from it.
     */
    lateinit var mvDraftScopedData: MVDraftScopedData

    var cover: Bitmap? = null

    var recorder: Recorder? = null
    var ready: Boolean = false
    var publishedWorkId: Int? = null

    var uploadData: ShareMaterial? = null
    val encodingState = MutableLiveData(EncodingState.None)
    /**
     * Starts at a random integer from 5 to 10 inclusive.
     */
    val progress = MutableLiveData((5..10).random(Random.Default))
    /**
     * When no callback is given, submitAfterSave fires vipEvent for VIP, SVIP or
     * doNotShowCreateFinishTips users, and adEvent otherwise.
     */
    val vipEvent = LiveEvent<Any?>()
    val adEvent = LiveEvent<Any?>()
    var allowCopy: Boolean = true
    var shareText = ""
    val adBanners = MutableLiveData<List<AdBanner>>()
    var isPreviewMode = false
    var isPlaying = false
}
