/*
 * Shows one work as a page of a video pager: it hosts a SingleVideoPlayerFragment in the fragment
 * container, serves as that player's listener and PlayerSource, and mirrors playback progress into
 * a seekable progress bar. The player holder is built in onArgumentsReady, so that step must run
 * before the view, onStart or any event uses playVideoFragmentWrapper. Pager-wide EventBus events
 * are filtered by screen tag prefix and by the position in the arguments, so only the matching
 * page plays, stops or shows its popup. The companion extension playWork fetches a work by id and
 * opens either an activity video screen or a one-item player pager.
 */
package tv.solrozo.modules.main.components.work

import tv.solrozo.base.screen.BaseArguments
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.DefaultScreenActivity
import tv.solrozo.base.R
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentHolder
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.video.player.ShareType
import tv.solrozo.components.ui.video.player.SingleVideoPlayerArguments
import tv.solrozo.components.ui.video.player.SingleVideoPlayerFragment
import tv.solrozo.components.ui.video.player.VideoPlayerBase
import tv.solrozo.components.ui.video.player.SingleVideoPlayerListener
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerArguments
import tv.solrozo.components.ui.video.player.VideoPlayerViewPagerFragment
import tv.solrozo.components.ui.video.player.PlayerSource
import tv.solrozo.components.ui.video.player.MoreButtonClickEvent
import tv.solrozo.components.ui.video.player.WorkViewPagerSelectEvent
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.components.work.SceneManager
import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem
import tv.solrozo.modules.main.R as MainR
import tv.solrozo.modules.main.activity.ActivityVideoArguments
import tv.solrozo.modules.main.activity.ActivityVideoFragment
import tv.solrozo.modules.main.databinding.MainSingleWorkFragmentBinding
import java.io.File
import java.nio.charset.StandardCharsets
import tv.solrozo.libraries.utils.onClick

class SingleWorkFragment :
    BaseScreenFragment<SingleWorkArguments, SingleWorkViewModel, SingleWorkPresenter>(),
    SingleVideoPlayerListener,
    PlayerSource {

    companion object {

        // 直接播放视频
        suspend fun RootScreenFragment.playWork(workId: Int) {
            val response = NetworkManager.request(
                WorkSceneRequest(workId),
                GetWorkInfoResponse::class
            )
            val sceneAndUser = response.data

            val work = sceneAndUser.scene.toPlayableWork(sceneAndUser.user, 0)

            if (sceneAndUser.scene.activity != null &&
                sceneAndUser.scene.activity.state != 3
            ) {
                // 进入视频活动
                val intent = Intent(requireContext(), DefaultScreenActivity::class.java)
                val bundle = Bundle()
                // The two extras hand DefaultScreenActivity its root fragment's JSON arguments and
                // the root fragment class.
                bundle.putString(
                    "DefaultScreenActivityArguments",
                    ActivityVideoArguments(work.video, work.id).toJsonString()
                )
                bundle.putSerializable(
                    "DefaultScreenActivityRootFragmentClass",
                    ActivityVideoFragment::class.java
                )
                intent.putExtras(bundle)
                // If the fragment lost its context while the request was suspended, the safe call
                // drops the intent and nothing opens.
                context?.startActivity(intent)
            } else {
                // 将listData设置为当前视频
                val dataStoreManager = scopedDataStoreManager
                // The list data is shared through the scoped store under the VideoPlayerBase key;
                // the pager is opened with the same simple names, so changing either class name
                // here breaks the lookup on the other side.
                // Created on first use: a home without a player (the album's) has none yet.
                val scopeId = dataStoreManager.scopeRegistry().findScopeId(VideoPlayerBase::class.java)
                    ?: dataStoreManager.scopeRegistry().createScopeId(VideoPlayerBase::class.java)
                val listData = dataStoreManager.getScopedData(
                    scopeId,
                    DefaultPlayableWorkListScopedData::class.java
                ) as DefaultPlayableWorkListScopedData
                // The list is replaced with only this work, so the pager's start position 0 below
                // points at it.
                listData.videoData = listOf(work)
                // The pager opens only inside the reload callback, after the list has reloaded.
                // The callback's argument is ignored.
                listData.reload { _ ->
                    // 打开视频播放器
                    screenNavigator?.openWithArguments(
                        VideoPlayerViewPagerFragment::class.java,
                        VideoPlayerViewPagerArguments(
                            VideoPlayerBase::class.java.name,
                            DefaultPlayableWorkListScopedData::class.java.name,
                            SingleWorkFragment::class.java.name,
                            0
                        ),
                        animated = true
                    )
                }
            }
        }
    }

    private val bindingHolder = ViewBindingHolder<MainSingleWorkFragmentBinding>(this)
    /**
     * Assigned in onArgumentsReady. Any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playVideoFragmentWrapper: FragmentHolder<SingleVideoPlayerFragment>

    /**
     * Lazy, so the popup is built the first time a matching more-button event asks for it.
     */
    private val morePopupWindow = lazy {
        createMorePopupWindow()
    }

    private fun createMorePopupWindow(): ActionPopupWindow {
        val popupWindow = ActionPopupWindow(this)
        // Each item dismisses the popup before acting, so the popup never stays over the screen it
        // opens.
        popupWindow.addItem(
            PopupMenuItem(
                title = "查看素材",
                action = { _, _ ->
                    popupWindow.dismiss()
                    // 查询素材
                    SceneManager.openScene(
                        screenNavigator,
                        getViewModel().arguments.work.id,
                        getViewModel().arguments.work.video.name,
                        getViewModel().arguments.work.video.coverUrl,
                        getViewModel().arguments.work.video.user
                    )
                }
            )
        )

        popupWindow.addItem(
            PopupMenuItem(
                title = "举报",
                action = { _, _ ->
                    popupWindow.dismiss()
                    // 举报
                    showToast("举报成功")
                }
            )
        )

        return popupWindow
    }

    private val popupWindow get() = morePopupWindow.value

    /**
     * The player may report progress off the main thread, so the update is posted to the UI
     * thread. If the fragment has no activity, the update is dropped.
     */
    override fun onProgressChanged(fragment: SingleVideoPlayerFragment, progress: Double) {
        activity?.runOnUiThread {
            updateProgress(progress)
        }
    }

    private fun updateProgress(progress: Double) {
        // Progress can arrive while no view is bound, and binding would then be unusable, so the
        // update is skipped.
        if (bindingHolder.isBound) {
            bindingHolder.binding.progressBar.setProgress(progress)
        }
    }


    /**
     * Runs from onCreateContentView right after the binding is set. With no operation button, the
     * view is hidden and no listener is installed.
     */
    private fun initBottomButton() {
        val bottomButton = getViewModel().arguments.work.operationButton
        if (bottomButton != null) {
            bindingHolder.binding.bottomButton.backgroundDrawableColor = getColorCompat(R.color.base_red)
            bindingHolder.binding.bottomButton.visibility = View.VISIBLE
            bindingHolder.binding.bottomButton.text = bottomButton.text
            bindingHolder.binding.bottomButton.onClick { view ->
                onBottomButtonClicked(bottomButton, this, view)
            }
        } else {
            bindingHolder.binding.bottomButton.visibility = View.GONE
        }
    }

    private fun onBottomButtonClicked(
        button: PlayableWorkOperationButton,
        self: SingleWorkFragment,
        view: View
    ) {
        // The scheme is stored as Base64. It is decoded with DEFAULT flags and read as UTF-8 to
        // get the command string for ScreenRouter. Malformed Base64 makes Base64.decode throw
        // IllegalArgumentException.
        val scheme = String(Base64.decode(button.scheme, Base64.DEFAULT), StandardCharsets.UTF_8)
        // The router reports loading as true or false. Each report launches a coroutine in
        // viewModelScope, whose main dispatcher runs showLoading or hideLoading on the UI thread.
        ScreenRouter.doCommand(scheme, { isShowLoading ->
            if (isShowLoading) {
                // 加载中
                self.getViewModel().viewModelScope.launch {
                    self.showLoading()
                }
            } else {
                // 结束
                self.getViewModel().viewModelScope.launch { self.hideLoading() }
            }
        })
    }

    private fun onCommentContainerClicked(view: View) {
        // A work without a user ignores the tap.
        val user = getViewModel().arguments.work.video.user ?: return
        playVideoFragmentWrapper.fragment.showCommentPopup(user)
    }

    override fun onArgumentsReady(arguments: SingleWorkArguments) {
        super.onArgumentsReady(arguments)
        // The holder places the player in the fragment container with JSON arguments built from
        // this work's video. Its init block wires the player back to this fragment.
        playVideoFragmentWrapper = FragmentHolder(
            this,
            MainR.id.fragment_container,
            SingleVideoPlayerFragment::class.java,
            SingleVideoPlayerArguments(
                arguments.work.video,
                ShareType.WechatOnly,
                false,
                false,
                true,
                ConfigManager.baseConfig.http_dns_other
            ).toJsonString()
        ) {
            // As listener, this fragment receives progress and completion. As videoSource, it
            // makes the player read its file and URL from the presenter.
            it.setListener(this@SingleWorkFragment)
            it.videoSource = this
        }
    }

    override fun isLocal(): Boolean {
        return true
    }


    override fun onPlay(fragment: SingleVideoPlayerFragment) {
    }

    override fun getLocalFile(): File? {
        return presenter.localFile
    }

    override fun getUrl(): String {
        return presenter.playUrl
    }

    override fun onPause(fragment: SingleVideoPlayerFragment) {
    }

    /**
     * When playback completes, the user's home page opens. Without a user, nothing happens.
     */
    override fun onComplete(fragment: SingleVideoPlayerFragment) {
        // 打开个人主页
        val user = getViewModel().arguments.work.video.user ?: return
        UserInfoManager.onUserSelected(screenNavigator, user)
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MainSingleWorkFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        bindingHolder.set(binding)

        initBottomButton()

        binding.commentContainer.setOnClickListener { view ->
            onCommentContainerClicked(view)
        }
        // A seek on the progress bar is forwarded to the player unchanged, so both use the same
        // progress scale.
        binding.progressBar.onSeekListener = { view: View, progress: Double ->
            playVideoFragmentWrapper.fragment.seekTo(
                progress
            )
        }

        return binding.root
    }

    /**
     * Playback follows visibility: it resumes on start and pauses on stop.
     */
    override fun onStart() {
        super.onStart()
        playVideoFragmentWrapper.fragment.resumePlayback()
    }

    override fun onStop() {
        super.onStop()
        playVideoFragmentWrapper.fragment.pausePlayback()
    }

    /**
     * The screen is kept awake only between onResume and onPause.
     */
    override fun onPause() {
        super<BaseScreenFragment>.onPause()
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Registration spans onCreate to onDestroy, so this page still receives pager events while it
     * is stopped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkViewPagerSelectEvent(event: WorkViewPagerSelectEvent) {
        // Events from a pager whose tag is not a prefix of this screen's tag are ignored. Other
        // pager instances therefore cannot drive this page.
        if (!(screenTag ?: "").startsWith(event.tag)) {
            return
        }

        // Example: if the pager selects position 2 and this page holds position 2, playback
        // starts. Every other page pauses and then stops with a report.
        if (event.position == getViewModel().arguments.position) {
            playVideoFragmentWrapper.fragment.startPlayback()
        } else {
            playVideoFragmentWrapper.fragment.pausePlayback()
            playVideoFragmentWrapper.fragment.stopPlaybackAndReport()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoreButtonClickedEvent(event: MoreButtonClickEvent) {
        if (!(screenTag ?: "").startsWith(event.tag)) {
            return
        }

        // Only the page at the clicked position shows the popup. The first show builds it through
        // the lazy holder.
        if (event.position == getViewModel().arguments.position) {
            popupWindow.show()
        }
    }
}
