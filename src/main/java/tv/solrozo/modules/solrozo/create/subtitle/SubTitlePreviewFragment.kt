package tv.solrozo.modules.solrozo.create.subtitle

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import navigation.navigateBack
import views.setSafeClickListener
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.ui.video.ExoPlayerView
import tv.solrozo.components.ui.video.PreviewControl
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateSubtitlePreviewFragmentBinding

/**
 * Full-screen preview of one subtitle style that plays its demo video and returns a use/unuse
 * choice to the previous screen.
 */
class SubTitlePreviewFragment :
    BaseScreenFragment<SubTitlePreviewArguments, SubTitlePreviewViewModel, SubTitlePreviewPresenter>() {

    override fun shouldInterceptBack(): Boolean = false

    private var playerView: ExoPlayerView? = null

    private val bindingDelegate: ViewBindingHolder<SolrozoCreateSubtitlePreviewFragmentBinding> =
        ViewBindingHolder(this)

    /**
     * Must run after the binding is set in onCreateView, since it adds the player into the
     * inflated frame layout.
     */
    private fun initPlayer() {
        val view = ExoPlayerView(requireContext())
        playerView = view
        bindingDelegate.get().frameLayout.addView(
            view, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        bindingDelegate.get().frameLayout.setOnClickListener { onContainerClick(it) }
        view.callback = object : PreviewControl.Callback {
            override fun onBuffering(playerView: PreviewControl) {
                super.onBuffering(playerView)
            }

            override fun onPrepared(playerView: PreviewControl) {

            }

            override fun onProgress(
                playerView: PreviewControl,
                position: Double,
                buffered: Int
            ) {
            }

            override fun onVideoSizeChanged(
                playerView: PreviewControl,
                width: Int,
                height: Int,
                rotation: Int
            ) {

            }

            override fun onPause(playerView: PreviewControl) {

            }

            override fun onPlay(playerView: PreviewControl) {
                super.onPlay(playerView)
                bindingDelegate.refresh()
            }

            override fun onEnded(playerView: PreviewControl) {
                bindingDelegate.refresh()
            }

            override fun onStop(playerView: PreviewControl) {
                bindingDelegate.refresh()
            }

            override fun onResume(playerView: PreviewControl) {

            }

        }
    }

    override fun isFullScreen(): Boolean = true
    override fun isToolbarShown(): Boolean = false

    private fun onContainerClick(it: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun onBackClick(it: View?) {
        screenNavigator()?.navigateBack()
    }

    /**
     * The result carries the inverse of the incoming selection, so the button toggles: a selected
     * item comes back unselected and vice versa.
     */
    fun onSubmitClick(it: View?) {
        setResultData(
            ChooseSubtitleResultData(
                viewModel().args().type,
                viewModel().args().item,
                !viewModel().args().isSelected
            )
        )
        screenNavigator()?.navigateBack()
    }

    /**
     * Does nothing when the player has not been created yet or was already destroyed, so lifecycle
     * calls outside the view's life are ignored.
     */
    private fun startPlayback(playUrl: String) {
        val view = playerView ?: return
        view.play(requireContext(), Uri.parse(playUrl), false)
        view.repeat = true
        view.seekTo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        bindingDelegate.set(SolrozoCreateSubtitlePreviewFragmentBinding.inflate(layoutInflater, container, false))
        bindingDelegate.get().backImage.setOnClickListener { onBackClick(it) }
        initPlayer()
        // A missing demo URL becomes an empty string rather than skipping playback.
        startPlayback(viewModel().args().item.demo_url ?: "")
        // The label matches what submitting will do: "不使用" when the item is already selected, "使用"
        // otherwise.
        if (viewModel().args().isSelected) {
            bindingDelegate.get().submitButton.text = "不使用"
        } else {
            bindingDelegate.get().submitButton.text = "使用"
        }
        bindingDelegate.get().submitButton.setSafeClickListener { onSubmitClick(it) }
        return bindingDelegate.get().root
    }

    /**
     * The player is released and cleared so onStart after a view rebuild does not touch a
     * destroyed instance.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        playerView?.destroy()
        playerView = null
    }

    override fun onStart() {
        super.onStart()
        val view = playerView ?: return
        // A finished video is restarted from the URL because resume alone would not replay it.
        if (view.isEnded()) {
            startPlayback(viewModel().args().item.demo_url ?: "")
        } else {
            view.resume()
        }
    }

    /**
     * Pausing on stop keeps the video from playing while the screen is hidden; onStart resumes it.
     */
    override fun onStop() {
        super.onStop()
        val view = playerView ?: return
        view.pause()
    }
}
