/*
 * Holds the share screen's state, which the share, submit and upload handlers read and write. This
 * covers the draft data, the published work id, the encoded video, the encoding state and the
 * upload progress, plus one-shot events for the tips shown after submitting.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import kotlin.random.Random
import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.libraries.utils.LiveEvent
import tv.solrozo.modules.solrozo.create.choosesong.import_.AdBanner
import tv.solrozo.modules.solrozo.create.components.draft.MVDraftScopedData
import tv.solrozo.renderer.android.Recorder

open class ShareActivityViewModel : BaseViewModel<ShareActivityArguments>() {

    lateinit var mvDraftScopedData: MVDraftScopedData

    var description: String = ""

    var publishedWorkId: Int? = null

    /**
     * 生成页的广告
     */
    val adBanners = MutableLiveData<List<AdBanner>>()

    val encodingState = MutableLiveData(EncodingState.None)

    /**
     * Starts at a random value from 5 to 10 inclusive, and the upload collector only posts values
     * above the current one.
     */
    val uploadProgress = MutableLiveData((5..10).random())

    var recorder: Recorder? = null

    var encodedVideo: ShareMaterial? = null

    var coverBitmap: Bitmap? = null

    var shareEnabled = true

    val vipEvent = LiveEvent<Any?>()

    val upsellEvent = LiveEvent<Any?>()

    var logoPath: String? = null

    var exporting: Boolean = false

    var previewing: Boolean = false

    var submitting: Boolean = false

}
