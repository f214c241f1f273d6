/*
 * Shows a muted, looping video preview of a face-swap material and lets the user submit it for
 * swapping. Submit pushes a CloneSelectFragment from the bottom, and its confirm callback stores
 * the chosen face IDs on the view model and asks the presenter to verify. The presenter's answers
 * come back through the view model's verifyResult and submitResult LiveData, which the fragment
 * observes and then clears. A verify answer either opens a purchase page when no uses remain or
 * calls presenter.submitFaceSwap, whose success shows a toast and pops this screen. The
 * ExoPlayerView lives with the view: built in onCreateContentView, paused in onStop, resumed or
 * reloaded in onStart, and destroyed in onDestroyView.
 */
package tv.solrozo.modules.solrozo.create.face

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import tv.solrozo.base.BaseModel
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.ui.video.ExoPlayerView
import tv.solrozo.components.ui.video.VideoPlayer
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateFaceMaterialPreviewFragmentBinding
import tv.solrozo.libraries.utils.onClick

/**
 * 换脸素材预览页
 */
class FaceMaterialPreviewFragment: BaseScreenFragment<FaceMaterialPreviewArguments, FaceMaterialPreviewViewModel, FaceMaterialPreviewPresenter>() {

    private val bindingHolder = ViewBindingHolder<SolrozoCreateFaceMaterialPreviewFragmentBinding>(this)
    /**
     * Nullable because it only exists between initPlayer and onDestroyView, so the safe calls in
     * onStart and onStop do nothing when there is no view.
     */
    private var exoPlayerView : ExoPlayerView? = null

    fun shouldInterceptBack(): Boolean {
        return false
    }

    private fun onBackClick(view: View) {
        screenNavigator?.pop()
    }

    private fun onFrameClick(view: View) {
    }

    /**
     * Submitting does not verify at once; verification starts only after a face is confirmed in
     * the selection screen.
     */
    private fun onSubmitClick(view: View) {
        showCloneDialog()
    }

    private fun onCloneSelect(femaleId: Int?, manId: Int?) {
        // The selection is stored on the view model before verification runs, so the presenter can
        // read both IDs. The female ID goes into femaleFaceId and the male ID into maleFaceId.
        getViewModel().femaleFaceId = femaleId
        getViewModel().maleFaceId = manId
        // The outcome is not returned here; it arrives later through verifyResult, observed in
        // onCreateContentView.
        presenter.verifyFaceSwap()
    }

    private fun initPlayer() {
        // A new player view is created for each view, added to frameLayout to fill it, and
        // released again in onDestroyView.
        exoPlayerView = ExoPlayerView(requireContext()).apply {
            bindingHolder.binding.frameLayout.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            bindingHolder.binding.frameLayout.setOnClickListener {
                onFrameClick(it)
            }
            // 静音
            setVolume(0F)
            setCallback(object : VideoPlayer.PlayerCallback {
                override fun onBuffering(playerView: VideoPlayer) {
                }

                override fun onError(playerView: VideoPlayer) {
                    super.onError(playerView)
                }

                override fun onPaused(playerView: VideoPlayer) {
                }

                override fun onProgress(
                    playerView: VideoPlayer,
                    position: Double,
                    extra: Int
                ) {
                }

                override fun onResumed(playerView: VideoPlayer) {
                }

                override fun onStarted(playerView: VideoPlayer) {
                }

                override fun onStopped(playerView: VideoPlayer) {
                    // The preview loops: the end of the video starts it again from the beginning.
                    playerView.seek()
                }

                override fun onVideoSizeChanged(
                    playerView: VideoPlayer,
                    videoWidth: Int,
                    videoHeight: Int,
                    rotate: Int
                ) {
                }
            })
        }
    }

    private fun playVideo(playUrl: String) {
        exoPlayerView?.apply {
            load(requireContext(), Uri.parse(playUrl), false)
            // The preview loops (see onStopped) until it is paused in onStop.
            seek()
        }
    }

    private fun showCloneDialog() {
        // The selection screen gets isMaterial = true plus this screen's own gender flags, so it
        // offers the same genders the material was opened with.
        val arguments: BaseModel = CloneSelectArguments(
            isMaterial = true,
            isMan = getViewModel().arguments.isMan,
            isFemale = getViewModel().arguments.isFemale
        )
        val fragment = NavigatableFragment.newInstance(CloneSelectFragment::class.java, arguments.toJsonString())
        // If the fragment cannot be created, nothing is shown and no verification takes place.
        if (fragment == null) return
        (fragment as CloneSelectFragment).setOnConfirmListener { femaleId, manId ->
            onCloneSelect(femaleId, manId)
        }
        screenNavigator?.push(fragment, R.anim.bottom_in_short, R.anim.bottom_out_short, 0, 0)
    }

    private fun verifyResult(response: VerifyFaceResponse) {
        // 剩余次数为0时按可购买类型跳转购买页，否则直接提交
        FaceDiamondShortageDialog(this, response.pay) {
            // When no uses remain, the VIP page is preferred over diamonds. For example, with
            // is_buy_svip null, is_buy_vip false and is_buy_diamond true, the diamond page opens.
            // Null flags count as false because of == true, and if all are false or null, nothing
            // happens.
            if (response.residue_amount == 0) {
                if (response.pay.is_buy_svip == true || response.pay.is_buy_vip == true) {
                    val params = JsonObject(mapOf(
                        "source" to JsonPrimitive("单素材换脸"),
                        "tabIndex" to JsonPrimitive(0)
                    ))
                    ScreenRouter.openPage("main", "mine/bought_vip", params.toString())
                } else if (response.pay.is_buy_diamond == true) {
                    ScreenRouter.openPage("main", "mine/buy_diamond")
                }
            } else {
                presenter.submitFaceSwap()
            }
        }.show()
    }

    private fun onSubmitSuccess(resp: FaceSwapResponse) {
        showToast("提交成功")
        screenNavigator?.pop()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be set before initPlayer, because initPlayer reaches frameLayout
        // through it.
        bindingHolder.set(SolrozoCreateFaceMaterialPreviewFragmentBinding.inflate(layoutInflater, container, false))
        bindingHolder.binding.ivBack.setOnClickListener {
            onBackClick(it)
        }
        initPlayer()
        playVideo(getViewModel().arguments.url)
        bindingHolder.binding.btnSubmit.onClick {
            onSubmitClick(it)
        }
        getViewModel().verifyResult.observe(viewLifecycleOwner) {
            if (it != null) {
                verifyResult(it)
                // Posting null marks the response as handled, so a recreated view observing the
                // same LiveData does not act on it twice. The null check skips that cleared value
                // when it is delivered.
                getViewModel().verifyResult.postValue(null)
            }
        }
        getViewModel().submitResult.observe(viewLifecycleOwner) {
            if (it != null) {
                onSubmitSuccess(it)
                getViewModel().submitResult.postValue(null)
            }
        }
        return bindingHolder.binding.root
    }

    override fun isInsetsHandled(): Boolean {
        return true
    }

    fun isStatusBarVisible(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        exoPlayerView?.destroy()
        // Clearing the reference means a later onStart or onStop has no player to touch until a
        // new view builds one.
        exoPlayerView = null
    }

    override fun onStart() {
        super.onStart()
        exoPlayerView?.apply {
            // A released player cannot be resumed, so it is reloaded from the argument URL.
            // Otherwise playback continues from where onStop paused it.
            if (isReleased()) {
                playVideo(getViewModel().arguments.url)
            } else {
                resume()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        exoPlayerView?.pause()
    }
}
