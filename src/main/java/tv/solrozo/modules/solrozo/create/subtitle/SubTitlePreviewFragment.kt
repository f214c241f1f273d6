/*
 * Shows a full-screen video preview of one subtitle item's demo and lets the user toggle whether
 * that item is chosen. onCreateContentView inflates the layout, creates an ExoPlayerView inside
 * the frame container and loads the item's demo_url. onStart resumes the player and onStop pauses
 * it; onDestroyView destroys it and drops the reference. The submit button returns a
 * ChooseSubtitleResultData with the item's type, the item and the opposite of its current
 * isSelected flag, then pops the screen, as the back button also does.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.ui.video.ExoPlayerView
import tv.solrozo.components.ui.video.VideoPlayer
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateSubtitlePreviewFragmentBinding
import tv.solrozo.libraries.utils.onClick

class SubTitlePreviewFragment :
    BaseScreenFragment<SubTitlePreviewArguments, SubTitlePreviewViewModel, SubTitlePreviewPresenter>() {

    fun shouldInterceptBack(): Boolean = false

    /**
     * Set only by initPlayer and cleared in onDestroyView, so it is null before the view exists
     * and after it is torn down; every lifecycle method checks it before use.
     */
    private var playerView: ExoPlayerView? = null

    private val bindingDelegate: ViewBindingHolder<SolrozoCreateSubtitlePreviewFragmentBinding> =
        ViewBindingHolder(this)

    /**
     * Reads binding.frameLayout, so bindingDelegate.set must already have run; the player fills
     * the container at MATCH_PARENT in both directions.
     */
    private fun initPlayer() {
        val view = ExoPlayerView(requireContext())
        playerView = view
        bindingDelegate.binding.frameLayout.addView(
            view, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        bindingDelegate.binding.frameLayout.setOnClickListener { onContainerClick(it) }
        view.setCallback(object : VideoPlayer.PlayerCallback {
            override fun onBuffering(playerView: VideoPlayer) {
            }

            override fun onReady(playerView: VideoPlayer) {

            }

            override fun onProgress(
                playerView: VideoPlayer,
                position: Double,
                extra: Int
            ) {
            }

            override fun onVideoSizeChanged(
                playerView: VideoPlayer,
                width: Int,
                height: Int,
                rotate: Int
            ) {

            }

            override fun onPaused(playerView: VideoPlayer) {

            }

            override fun onStarted(playerView: VideoPlayer) {
            }

            override fun onStopped(playerView: VideoPlayer) {
                // The demo loops: the end of the video starts it again from the beginning.
                playerView.seek()
            }

            override fun onResumed(playerView: VideoPlayer) {

            }

        })
    }

    override fun isFullscreen(): Boolean = true
    override fun isInsetsHandled(): Boolean = true

    private fun onContainerClick(view: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun onBackClick(view: View?) {
        screenNavigator?.pop()
    }

    /**
     * Flips the flag: an item opened with isSelected true comes back with false, and the reverse.
     * The result is stored before pop so it is in place when the screen closes.
     */
    fun onSubmitClick(view: View?) {
        putResultData(
            ChooseSubtitleResultData(
                getViewModel().arguments.type,
                getViewModel().arguments.item,
                !getViewModel().arguments.isSelected
            )
        )
        screenNavigator?.pop()
    }

    /**
     * Returns without loading if initPlayer has not yet created the player. Otherwise it loads the
     * parsed URI and then calls seek() with no position.
     */
    private fun startPlayback(playUrl: String) {
        val view = playerView ?: return
        view.load(requireContext(), Uri.parse(playUrl), false)
        view.seek()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        bindingDelegate.set(SolrozoCreateSubtitlePreviewFragmentBinding.inflate(layoutInflater, container, false))
        bindingDelegate.binding.ivBack.setOnClickListener { onBackClick(it) }
        // initPlayer must come before startPlayback, or playerView is still null and the demo
        // never loads.
        initPlayer()
        startPlayback(getViewModel().arguments.item.demo_url ?: "")
        // The label follows isSelected, which matches the flipped flag that onSubmitClick sends
        // back.
        if (getViewModel().arguments.isSelected) {
            bindingDelegate.binding.btnSubmit.text = "不使用"
        } else {
            bindingDelegate.binding.btnSubmit.text = "使用"
        }
        bindingDelegate.binding.btnSubmit.onClick { onSubmitClick(it) }
        return bindingDelegate.binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field after destroy keeps onStart and onStop from reaching a destroyed
        // player.
        playerView?.destroy()
        playerView = null
    }

    /**
     * A player that has finished is loaded again from demo_url; one that has not finished resumes
     * where it paused in onStop.
     */
    override fun onStart() {
        super.onStart()
        val view = playerView ?: return
        if (view.isFinished()) {
            startPlayback(getViewModel().arguments.item.demo_url ?: "")
        } else {
            view.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        val view = playerView ?: return
        view.pause()
    }
}
