/*
 * Shows one material's video as a page of a pager. It embeds a single-video player child fragment,
 * mirrors the player's progress into a seek bar, and offers a collect toggle and a "more" popup.
 * The player holder is built in onArgumentsReady, so the lifecycle methods and event handlers that
 * use it depend on that call coming first. The fragment is both the player's listener and its
 * source, and the URL comes from the material's video. Collect state flows from the button to
 * presenter.toggleCollect, then to the view model's collectedLiveData, then to setCollectedState.
 */
package tv.solrozo.modules.solrozo.scene

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentHolder
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.video.player.MoreButtonClickEvent
import tv.solrozo.components.ui.video.player.ShareType
import tv.solrozo.components.ui.video.player.SingleVideoPlayerArguments
import tv.solrozo.components.ui.video.player.SingleVideoPlayerFragment
import tv.solrozo.components.ui.video.player.VideoPlayerListener
import tv.solrozo.components.ui.video.player.PlayerSource
import tv.solrozo.components.ui.video.player.WorkViewPagerSelectEvent
import tv.solrozo.components.ui.work.ModifyTagArguments
import tv.solrozo.components.ui.work.ModifyTagFragment
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.components.work.SceneManager
import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneUserSingleMaterialFragmentBinding

class UserSingleMaterialFragment :
    BaseScreenFragment<UserSingleMaterialArguments, UserSingleMaterialViewModel, UserSingleMaterialPresenter>(),
    VideoPlayerListener, PlayerSource {

    private val bindingHolder = ViewBindingHolder<SolrozoSceneUserSingleMaterialFragmentBinding>(this)

    private lateinit var playVideoFragmentWrapper: FragmentHolder<SingleVideoPlayerFragment>

    private lateinit var morePopupWindow: ActionPopupWindow

    /**
     * Progress callbacks go through runOnUiThread, so the seek bar is updated on the main thread
     * whichever thread reports them.
     */
    override fun onProgressChanged(fragment: SingleVideoPlayerFragment, progress: Double) {
        requireActivity().runOnUiThread {
            updateProgress(progress)
        }
    }

    override fun onArgumentsReady(arguments: UserSingleMaterialArguments) {
        // Creating the holder here sets the lateinit field. The lambda wires this fragment into
        // each player instance as its listener and its videoSource.
        playVideoFragmentWrapper = FragmentHolder(
            this,
            R.id.fragment_container,
            SingleVideoPlayerFragment::class.java,
            SingleVideoPlayerArguments(
                arguments.material.video,
                ShareType.WechatOnly,
                true,
                false,
                true,
                ConfigManager.baseConfig.http_dns_other
            ).toJsonString()
        ) { fragment ->
            fragment.setListener(this)
            fragment.videoSource = this
        }
    }

    /**
     * Besides switching the button label, every call posts a MaterialCollectedEvent carrying the
     * material id on the default EventBus. This includes the initial value applied when the view
     * is created.
     */
    private fun setCollectedState(collected: Boolean) {
        bindingHolder.binding.bottomButton.text = if (collected) "取消收藏" else "收藏"
        EventBus.getDefault().post(MaterialCollectedEvent(getViewModel().arguments.material.id, collected))
    }

    override fun addStateListener(callback: Function1<*, *>) {}

    override fun onPlay(fragment: SingleVideoPlayerFragment) {}

    override fun getUrl(): String = getViewModel().arguments.material.video.cdnUrl

    override fun isLocal(): Boolean = true

    override fun getLocalFile(): File? = null

    override fun onPause(fragment: SingleVideoPlayerFragment) {}

    /**
     * When playback finishes, the video's user is handed to UserInfoManager with the navigator. A
     * video without a user ends here with no action.
     */
    override fun onComplete(fragment: SingleVideoPlayerFragment) {
        val user = getViewModel().arguments.material.video.user ?: return
        UserInfoManager.onUserSelected(screenNavigator, user)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is registered for the whole span from onCreate to onDestroy, not just while
        // its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Only events addressed to this screen and to this page position are handled
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoreButtonClickedEvent(event: MoreButtonClickEvent) {
        if (!(screenTag ?: "").contains(event.tag)) return
        if (event.position == getViewModel().arguments.position) {
            morePopupWindow.show()
        }
    }

    override fun onStart() {
        super.onStart()
        // Playback follows visibility: it resumes on onStart and pauses on onStop.
        playVideoFragmentWrapper.fragment.resumePlayback()
    }

    override fun onStop() {
        super.onStop()
        playVideoFragmentWrapper.fragment.pausePlayback()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkViewPagerSelectEvent(event: WorkViewPagerSelectEvent) {
        // The same tag filter applies as for the more-button event.
        if (!(screenTag ?: "").contains(event.tag)) return
        // Only the page at the selected position plays. For example, selecting position 2 starts
        // page 2, while every other matching page pauses and then calls stopPlaybackAndReport.
        if (event.position == getViewModel().arguments.position) {
            playVideoFragmentWrapper.fragment.startPlayback()
        } else {
            playVideoFragmentWrapper.fragment.pausePlayback()
            playVideoFragmentWrapper.fragment.stopPlaybackAndReport()
        }
    }

    override fun removeStateListener(callback: Function1<*, *>) {}

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be set first, because every later step reads bindingHolder.binding.
        bindingHolder.set(SolrozoSceneUserSingleMaterialFragmentBinding.inflate(inflater, container, false))
        createMorePopupWindow()
        bindingHolder.binding.bottomButton.setOnClickListener { view -> onBottomButtonClick(view) }
        // This applies the state at once if it is already known. The presenter seeds it with
        // postValue, which may not have been delivered yet.
        getViewModel().collectedLiveData.value?.let {
            setCollectedState(it)
        }
        // Dragging the seek bar passes its progress value unchanged to the player's seekTo.
        bindingHolder.binding.progressBar.onSeekListener = { _: View, progress: Double ->
            playVideoFragmentWrapper.fragment.seekTo(progress)
        }
        // The observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        getViewModel().collectedLiveData.observe(viewLifecycleOwner) {
            setCollectedState(it)
        }
        return bindingHolder.binding.root
    }

    private fun createMorePopupWindow() {
        morePopupWindow = ActionPopupWindow(this).apply {
            addItem(PopupMenuItem("修改标签") { _, _ ->
                dismiss()
                // Tags come from SceneManager, which falls back to the material's own tags. Only
                // the first two are passed on, and getOrNull yields null for a missing one, so a
                // single tag gives a null second argument.
                val tags = SceneManager.getTagsOrDefault(
                    getViewModel().arguments.material.id,
                    getViewModel().arguments.material.tags
                )
                screenNavigator?.openWithArguments(
                    ModifyTagFragment::class.java,
                    ModifyTagArguments(
                        getViewModel().arguments.material.id,
                        tags.getOrNull(0),
                        tags.getOrNull(1)
                    )
                )
            })
            addItem(PopupMenuItem("举报") { _, _ ->
                dismiss()
                showToast("举报成功")
            })
        }
    }

    private fun onBottomButtonClick(view: View) {
        // The result does not return here. It arrives through collectedLiveData and its observer.
        presenter.toggleCollect()
    }

    private fun updateProgress(progress: Double) {
        // Progress can still arrive after the view is gone. The isBound check skips the update in
        // that case.
        if (!bindingHolder.isBound) return

        bindingHolder.binding.progressBar.setProgress(progress)
    }
}
