/*
 * Plays one of the user's own works inside a paged list, and when the video is not available it
 * shows a recovery panel instead: a daily queue for non-members, or a VIP recovery flow that polls
 * for progress. The fragment registers with EventBus in onCreate and filters page-select and
 * more-button events by screen tag prefix and page position, so only the matching page plays or
 * opens its menu. View model LiveData (recoverStatus, recoverState, progress, toggleState,
 * copyDone) drives the UI through observers set in onCreateContentView, while the presenter does
 * the network and cache work. The child player is created in onCreate and follows this fragment's
 * onStart and onStop. Every save path goes through checkStoragePermission first, which skips the
 * prompt from Android Q onward.
 */
package tv.solrozo.modules.main.mine

import tv.solrozo.modules.main.activity.NumberFormatter
import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BaseModel
import tv.solrozo.base.BusinessException
import tv.solrozo.base.LoadingEvent
import tv.solrozo.base.PermissionState
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.BooleanActionResult
import tv.solrozo.base.screen.FragmentHolder
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.video.player.PlayerSource
import tv.solrozo.components.ui.video.player.ShareScene
import tv.solrozo.components.ui.video.player.ShareType
import tv.solrozo.components.ui.video.player.SingleVideoPlayerArguments
import tv.solrozo.components.ui.video.player.SingleVideoPlayerFragment
import tv.solrozo.components.ui.video.player.SingleVideoPlayerListener
import tv.solrozo.components.ui.video.player.MoreButtonClickEvent
import tv.solrozo.components.ui.video.player.WorkViewPagerSelectEvent
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.components.utils.PermissionUtils
import tv.solrozo.components.work.AlbumSaveResult
import tv.solrozo.components.work.MyWorkManager
import tv.solrozo.components.work.SceneManager
import tv.solrozo.components.work.WorkManager
import tv.solrozo.components.work.WorkRecoverSuccessEvent
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.libraries.utils.Permission
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainMineMySingleWorkFragmentBinding
import java.io.File
import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.PopupMenuItem
import tv.solrozo.libraries.utils.onClick
import tv.solrozo.base.jsonFormat
import kotlinx.serialization.decodeFromString
import app.storage.SolrozoFiles

/**
 * Screen for one of the user's own works. It hosts a SingleVideoPlayerFragment and serves as both
 * its listener and its PlayerSource. When the video is not available, it shows either the
 * queued recovery panel or the VIP recovery panel instead.
 */
class MySingleWorkFragment : BaseScreenFragment<MySingleWorkArguments, MySingleWorkViewModel, MySingleWorkPresenter>(), SingleVideoPlayerListener, PlayerSource {
    /**
     * Holds the view binding. Callbacks that can run after the view is destroyed check isBound or
     * use bindingOrNull before they touch any view.
     */
    private val bindingHolder = ViewBindingHolder<MainMineMySingleWorkFragmentBinding>(this)
    /**
     * Assigned in onCreate, so every lifecycle method and event handler that reaches .fragment
     * depends on onCreate having run first.
     */
    private lateinit var playVideoFragmentWrapper: FragmentHolder<SingleVideoPlayerFragment>
    /**
     * Replaced each time createMorePopupWindow runs, at view creation and on every toggleState
     * change. onMoreButtonClickedEvent shows whichever instance was built last.
     */
    private lateinit var morePopupWindow: ActionPopupWindow

    /**
     * Calls back with null when writing is allowed and with a BusinessException when permission is
     * denied. On Android Q and later it calls back at once without asking. For NotRequest it only
     * shows the explanation dialog, and the callback is not invoked.
     */
    private fun checkStoragePermission(callback: (throwable: Throwable?) -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            callback(null)
            return
        }
        val permission = Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, BaseApplication.instance)
        requireScreenActivity().requestPermissions(listOf(permission), false) {
            // The permission result can arrive after the fragment has detached or its view is
            // gone. Returning here means the caller's callback never runs in that case.
            if (context == null || !bindingHolder.isBound) {
                return@requestPermissions
            }
            when (it) {
                PermissionState.Granted -> {
                    callback(null)
                }
                PermissionState.NotRequest -> {
                    PermissionUtils.showStorageExplainDlg(this)
                }
                else -> {
                    val throwable = BusinessException("下载、保存作品需要获取到读写存储权限")
                    callback(throwable)
                }
            }
        }
    }

    /**
     * Both recovery panels start hidden. Which one appears is decided by the recoverStatus and
     * recoverState observers registered at the end, which also replay the current values to a
     * recreated view.
     */
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.bindingHolder.set(MainMineMySingleWorkFragmentBinding.inflate(inflater, container, false))
        this.createMorePopupWindow()
        val binding = this.bindingHolder.binding
        binding.vipRecoverContainer.visibility = View.GONE
        binding.recoverStatusContainer.visibility = View.GONE
        // Members get the VIP panel through recoverState. Everyone else triggers a queue-status
        // request, and its answer arrives through the recoverStatus observer.
        if (!this.presenter.isVideoAvailable()) {
            // An existing state is re-rendered by the observer below, which replays it to a
            // recreated view. Setting None lets the observer below render it.
            if (AccountManager.accountData?.isVip() == true || AccountManager.accountData?.isSvip() == true) {
                val state = this.getViewModel().recoverState.value
                if (state == null) {
                    this.getViewModel().recoverState.value = VipRecoverState.None
                }
            } else {
                this.presenter.requestRecoverQueueStatus()
            }
        }
        // Refuses only when the last fetched status reports 0 recoveries left. A status that has
        // not been fetched yet (null) still lets the enqueue request through.
        binding.queueUpRecoverButton.setOnClickListener {
            val status = this.getViewModel().recoverStatus.value
            if (status != null && status.remain_recover_amount == 0) {
                this.showToast("今日恢复次数已满")
                return@setOnClickListener
            }
            this.presenter.enqueueRecovery()
        }
        binding.speedUpRecoverButton.setOnClickListener {
            // Remember the request so the VIP recovery starts once the user comes back as a member
            this.getViewModel().pendingVipRecovery = true
            UserInfoManager.onFollowEntry(this.screenNavigator, "恢复作品")
        }
        binding.recoverStatusDeleteButton.setOnClickListener {
            this.showDeleteDialog {
                this.presenter.delete()
            }
        }
        binding.vipRecoverButton.setOnClickListener {
            this.presenter.submitVipRecoveryTask()
        }
        binding.vipRecoverDeleteButton.setOnClickListener {
            this.showDeleteDialog {
                this.presenter.delete()
            }
        }
        // The seek bar value goes to the player unchanged except for widening to Double, so the
        // bar and seekTo must use the same unit.
        binding.progressBar.onSeekListener = { _, value ->
            this.playVideoFragmentWrapper.fragment.seekTo(value.toDouble())
        }
        // pendingVipRecovery lives in the view model, so it survives the view being destroyed
        // while the user becomes a member. The flag is cleared before submitting, so a later view
        // rebuild does not submit the task again.
        if (this.getViewModel().pendingVipRecovery && (AccountManager.accountData?.isVip() == true || AccountManager.accountData?.isSvip() == true)) {
            this.getViewModel().pendingVipRecovery = false
            this.presenter.submitVipRecoveryTask()
        }
        binding.editButton.setOnClickListener {
            // Copying the work into a new creation runs inside the presenter's loading wrapper.
            this.presenter.launchWithLoading {
                copyWorkToCreate()
            }
        }
        // Editing is hidden for face-swap works and in the tv.solrozo.album package.
        binding.editButton.visibility = if (this.getViewModel().arguments.work.is_faceswap || this.requireContext().packageName == "tv.solrozo.album") {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.btnVote.onClick {
            presenter.voteWork {
                // The new count is shown even without a ranking object, but only stored when one
                // exists. For example, a missing ranking displays 1票.
                val ranking = getViewModel().arguments.work.video.activity?.ranking
                val pollAmount = (ranking?.poll_amount ?: 0) + 1
                ranking?.poll_amount = pollAmount
                bindingHolder.bindingOrNull?.tvVoteCount?.text = "${NumberFormatter.formatCount(pollAmount)}票"
            }
        }
        // The callback is empty, so the AlbumSaveResult from this button is discarded.
        binding.downloadButton.onClick {
            this.saveVideoAndCopyToAlbum { }
        }
        // Any channel name containing "kuaishou" shares to Kuaishou, and every other channel
        // shares to DouYin. In both cases the tap does nothing when the video has no user.
        if (BaseApplication.instance.channel.contains("kuaishou")) {
            binding.shareButton.text = "分享快手"
            binding.shareButton.setOnClickListener {
                val user = this.getViewModel().arguments.work.video.user ?: return@setOnClickListener
                this.playVideoFragmentWrapper.fragment.shareToScene(user, ShareScene.Kuaishou)
            }
        } else {
            binding.shareButton.text = "分享抖音"
            binding.shareButton.setOnClickListener {
                val user = this.getViewModel().arguments.work.video.user ?: return@setOnClickListener
                this.playVideoFragmentWrapper.fragment.shareToScene(user, ShareScene.DouYin)
            }
        }
        // Each toggleState change rebuilds the popup so the top and privacy titles are read again
        // from the presenter.
        this.getViewModel().toggleState.observe(this.viewLifecycleOwner) {
            this.createMorePopupWindow()
        }
        this.getViewModel().copyDone.observe(this.viewLifecycleOwner) {
            this.showDescribeHasCopiedToClipboardTipsDialog()
        }
        this.getViewModel().recoverStatus.observe(this.viewLifecycleOwner) {
            // These observers expect non-null values; posting null to recoverStatus, progress or
            // recoverState throws here.
            this.applyRecoverQueueStatus(it!!)
        }
        this.getViewModel().progress.observe(this.viewLifecycleOwner) {
            this.bindingHolder.binding.vipRecoverBarLoadingView.progress = it!!
        }
        this.getViewModel().recoverState.observe(this.viewLifecycleOwner) {
            this.updateVipRecoverState(it!!)
        }
        return binding.root
    }

    /**
     * The update goes through runWhenResumed and rechecks isBound inside it, so a progress tick
     * that arrives after the view is torn down does not touch a dead binding.
     */
    override fun onProgressChanged(fragment: SingleVideoPlayerFragment, value: Double) {
        this.runWhenResumed {
            if (this.bindingHolder.isBound) {
                this.bindingHolder.binding.progressBar.setProgress(value)
            }
        }
    }

    /**
     * Order after permission is granted: stop playback with a report, then download and copy to
     * the album, then wrap the local file and album URI for the caller. A permission error is
     * shown and nothing is downloaded.
     */
    override fun saveVideoAndCopyToAlbum(callback: (result: AlbumSaveResult) -> Unit) {
        this.checkStoragePermission {
            if (it != null) {
                this.showError(it)
                return@checkStoragePermission
            }
            this.playVideoFragmentWrapper.fragment.stopPlaybackAndReport()
            this.presenter.downloadAndCopyToAlbum {
                callback(AlbumSaveResult(it.localFile, it.albumUri))
            }
        }
    }

    /**
     * Builds a new popup on every call. The top and privacy titles are snapshots of the presenter
     * state at build time, and every item dismisses the popup before acting.
     */
    fun createMorePopupWindow() {
        val popupWindow = ActionPopupWindow(this)
        val topMenu = PopupMenuItem(title = if (this.presenter.isOnTop()) "取消置顶" else "置顶", action = { _, _ ->
            popupWindow.dismiss()
            this.presenter.switchOnTopState()
        })
        popupWindow.addItem(topMenu)
        popupWindow.addItem(PopupMenuItem(title = "生成视频描述", action = { _, _ ->
            popupWindow.dismiss()
            this.presenter.getShareWorkDescribe()
        }))
        var privacyText = if (this.presenter.isHidden()) "改为公开" else "改为私密"
        popupWindow.addItem(PopupMenuItem(title = privacyText, action = { _, _ ->
            popupWindow.dismiss()
            this.presenter.switchHiddenState()
        }))
        popupWindow.addItem(PopupMenuItem(title = "保存到相册", action = { _, _ ->
            popupWindow.dismiss()
            this.saveVideoAndCopyToAlbum { }
        }))
        popupWindow.addItem(PopupMenuItem(title = "更换封面", action = { _, _ ->
            popupWindow.dismiss()
            this.presenter.openSelectCoverFragment()
        }))
        // The current name comes from the tab's MyWorkManager cache, falling back to video.name.
        // An empty entry shows a toast and keeps the dialog open, while a valid one closes it and
        // saves under loading.
        popupWindow.addItem(PopupMenuItem(title = "修改作品名称", action = { _, _ ->
            popupWindow.dismiss()
            val workName = MyWorkManager.getCache(this.getViewModel().arguments.tabIndex).getWorkName(this.getViewModel().arguments.work.id, this.getViewModel().arguments.work.video.name)
            EditNameDialog(this, workName) { dialog, editName ->
                if (editName.isEmpty()) {
                    this.showToast("请输入作品名称")
                } else {
                    dialog.dismiss()
                    this.presenter.launchWithLoading {
                        MyWorkManager.getCache(this.getViewModel().arguments.tabIndex).updateWorkName(this.getViewModel().arguments.work.id, editName)
                        this.showToast("修改成功")
                    }
                }
            }.showAndFocus()
        }))
        popupWindow.addItem(PopupMenuItem(title = "查看素材", action = { _, _ ->
            popupWindow.dismiss()
            SceneManager.openScene(screenNavigator, this.getViewModel().arguments.work.id, this.getViewModel().arguments.work.video.name, this.getViewModel().arguments.work.video.coverUrl, this.getViewModel().arguments.work.video.user)
        }))
        popupWindow.addItem(PopupMenuItem(title = "删除", action = { _, _ ->
            popupWindow.dismiss()
            this.showDeleteDialog {
                this.presenter.delete()
            }
        }))
        this.morePopupWindow = popupWindow
    }

    override fun onFragmentStart(fragment: SingleVideoPlayerFragment) {
    }

    /**
     * Returns the cdn half of the URL pair cached for this work in the tab's cache. The video's
     * cdnUrl and originUrl serve as the default pair when nothing is cached.
     */
    override fun getUrl(): String {
        return MyWorkManager.getCache(this.getViewModel().arguments.tabIndex).getUrlPairOrDefault(this.getViewModel().arguments.work.id, this.getViewModel().arguments.work.video.cdnUrl, this.getViewModel().arguments.work.video.originUrl).cdn
    }

    /**
     * Hands the player the work's localPath, which may be null when no local copy is recorded.
     */
    override fun getLocalFile(): File? {
        return this.getViewModel().arguments.work.localPath
    }

    override fun onFragmentPause(fragment: SingleVideoPlayerFragment) {
    }

    override fun onFragmentStop(fragment: SingleVideoPlayerFragment) {
    }

    /**
     * Arguments arrive as JSON under FRAGMENT_JSON_PARAM_KEY. A missing key falls back to an empty
     * object, which decodes only if every field of MySingleWorkArguments has a default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val value = this.arguments?.getString("FRAGMENT_JSON_PARAM_KEY") ?: "{}"
        val args = jsonFormat.decodeFromString<MySingleWorkArguments>(value)
        val arguments = SingleVideoPlayerArguments(
                args.work.video,
                ShareType.All, false,
                false, true, ConfigManager.baseConfig.http_dns_user_homepage)
        // The init block makes this fragment the player's listener and video source, so getUrl,
        // getLocalFile, isLocal and the save calls are answered here.
        this.playVideoFragmentWrapper = FragmentHolder(this, R.id.fragment_container, SingleVideoPlayerFragment::class.java, arguments.toJsonString()) {
            it.setListener(this)
            it.videoSource = this
        }
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so events arrive even while the
        // view is destroyed or the fragment is paused.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoreButtonClickedEvent(data: MoreButtonClickEvent) {
        // MoreButtonClickEvent events reach every registered instance. The tag prefix keeps only this host's
        // pages, and the count must equal this page's position, so only one page opens its menu.
        if (!(screenTag ?: "").startsWith(data.tag)) {
            return
        }
        if (data.position == this.getViewModel().arguments.position) {
            this.morePopupWindow.show()
        }
    }

    /**
     * The screen is kept on only while this fragment is resumed. onResume sets the flag and
     * onPause clears it.
     */
    override fun onPause() {
        super<BaseScreenFragment>.onPause()
        this.requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        this.requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Playback follows the visible lifecycle: it starts on onStart, and onStop stops it with a
     * report.
     */
    override fun onStart() {
        super.onStart()
        this.playVideoFragmentWrapper.fragment.startPlayback()
    }

    override fun onStop() {
        super.onStop()
        this.playVideoFragmentWrapper.fragment.stopPlaybackAndReport()
    }

    /**
     * For the selected page: play if the video is available; otherwise show Progress and poll if a
     * recovery is already running; otherwise submit a VIP task for members. A non-member with an
     * unavailable video gets no action here. Every other page resumes or replays and then pauses,
     * in that order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkViewPagerSelectEvent(data: WorkViewPagerSelectEvent) {
        if (!(screenTag ?: "").startsWith(data.tag)) {
            return
        }
        if (data.position == this.getViewModel().arguments.position) {
            if (this.presenter.isVideoAvailable()) {
                this.playVideoFragmentWrapper.fragment.markPlaybackStarted()
                this.playVideoFragmentWrapper.fragment.startPlayback()
            } else if (this.getViewModel().arguments.work.isRecovering) {
                // postValue hands the state to the recoverState observer, which shows the loading
                // bar.
                this.getViewModel().recoverState.postValue(VipRecoverState.Progress)
                this.presenter.queryVipRecoveryProgress()
            } else if (AccountManager.accountData?.isVip() == true || AccountManager.accountData?.isSvip() == true) {
                this.presenter.submitVipRecoveryTask()
            }
        } else {
            this.playVideoFragmentWrapper.fragment.resumeOrReplay()
            this.playVideoFragmentWrapper.fragment.pausePlayback()
        }
    }

    /**
     * The callback runs with null only when the user confirms. Cancel just dismisses the dialog.
     */
    fun showDeleteDialog(callback: (throwable: Throwable?) -> Unit) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage("确定删除当前作品么？")
        builder.setPositiveText("确定")
        builder.setOnPositiveClick {
            it.dismiss()
            callback(null)
        }
        builder.setNegativeText("取消")
        builder.setOnNegativeClick {
            it.dismiss()
        }
        builder.create().show()
    }

    fun showDescribeHasCopiedToClipboardTipsDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage("视频描述已经复制到剪贴板，可以粘贴去分享。")
        builder.setPositiveText("确定")
        builder.setOnPositiveClick {
            it.dismiss()
        }
        builder.create().show()
    }

    /**
     * Whether the player treats the work as local follows the presenter's availability check.
     */
    override fun isLocal(): Boolean {
        return this.presenter.isVideoAvailable()
    }

    /**
     * Shows the queue panel with red HTML counts. For example, max 3, sequence 12 and remaining 5
     * render 每天最多恢复3个作品 and 前面还有12个作品排队，需等待5小时. A status other than NotStarted or Recovering
     * leaves the titles and button as they were.
     */
    fun applyRecoverQueueStatus(data: RecoverQueueStatusResponse) {
        // This toast fires on every delivery, including the replay when the view is recreated.
        if (data.remain_recover_amount == 0) {
            this.showToast("今日恢复次数已满")
        }
        val binding = this.bindingHolder.binding
        binding.recoverStatusContainer.visibility = View.VISIBLE
        val desc1 = "· 每天最多恢复<font color='#FF0000'>" + data.max_recover_amount + "个</font>作品(会员无限制)"
        val desc2 = "· 前面还有<font color='#FF0000'>" + data.sequence + "个</font>作品排队，需等待<font color='#FF0000'>" + data.remaining + "小时</font>"
        binding.recoverStatusDescLine1.text = Html.fromHtml(desc1, Html.FROM_HTML_MODE_LEGACY)
        binding.recoverStatusDescLine2.text = Html.fromHtml(desc2, Html.FROM_HTML_MODE_LEGACY)
        binding.recoverStatusDescLine3.text = Html.fromHtml("· 提速需购买<font color='#FF0000'>会员</font>", Html.FROM_HTML_MODE_LEGACY)
        when (data.status) {
            RecoverStatus.NotStarted.index -> {
                binding.recoverStatusTitleLine1.text = "您手机上的作品文件已被您删除"
                binding.recoverStatusTitleLine2.visibility = View.VISIBLE
                binding.recoverStatusTitleLine2.text = "恢复需要排队等候～"
                binding.queueUpRecoverButton.visibility = View.VISIBLE
            }
            RecoverStatus.Recovering.index -> {
                binding.recoverStatusTitleLine1.text = "正在排队恢复中..."
                binding.recoverStatusTitleLine2.visibility = View.GONE
                binding.queueUpRecoverButton.visibility = View.GONE
            }
        }
    }

    /**
     * None and Failed show the panel without the loading bar, while SubmitSuccess and Progress
     * show the bar. vipRecoverContentContainer stays hidden in every visible state.
     */
    fun updateVipRecoverState(state: VipRecoverState) {
        val binding = this.bindingHolder.binding
        when (state) {
            VipRecoverState.None -> {
                binding.vipRecoverContainer.visibility = View.VISIBLE
                binding.vipRecoverBarLoadingView.visibility = View.GONE
                binding.vipRecoverContentContainer.visibility = View.GONE
            }
            VipRecoverState.SubmitSuccess -> {
                binding.vipRecoverContainer.visibility = View.VISIBLE
                binding.vipRecoverBarLoadingView.visibility = View.VISIBLE
                binding.vipRecoverContentContainer.visibility = View.GONE
                // Start polling the recovery progress shortly after the task was accepted
                this.getViewModel().viewModelScope.launch {
                    delay(1000)
                    this@MySingleWorkFragment.presenter.queryVipRecoveryProgress()
                }
            }
            VipRecoverState.Progress -> {
                binding.vipRecoverContainer.visibility = View.VISIBLE
                binding.vipRecoverBarLoadingView.visibility = View.VISIBLE
                binding.vipRecoverContentContainer.visibility = View.GONE
            }
            // Hides the panel, clears loading, stops playback with a report, and posts WorkRecoverSuccessEvent for
            // this work id. It also drops the WorkManager cache keyed by originUrl.
            VipRecoverState.Success -> {
                binding.vipRecoverContainer.visibility = View.GONE
                EventBus.getDefault().post(LoadingEvent(false))
                this.playVideoFragmentWrapper.fragment.stopPlaybackAndReport()
                EventBus.getDefault().post(WorkRecoverSuccessEvent(this.getViewModel().arguments.work.id))
                // The file removed is the one SolrozoFiles maps to the video's originUrl, not the
                // cdn URL that getUrl returns.
                SolrozoFiles.getDownloadFile(this.getViewModel().arguments.work.video.originUrl).delete()
            }
            VipRecoverState.Failed -> {
                binding.vipRecoverContainer.visibility = View.VISIBLE
                binding.vipRecoverBarLoadingView.visibility = View.GONE
                binding.vipRecoverContentContainer.visibility = View.GONE
                this.showToast("出错了，请稍后再试")
                EventBus.getDefault().post(LoadingEvent(false))
            }
        }
    }

    /**
     * Same permission and stop-playback steps as saveVideoAndCopyToAlbum, but it hands the
     * downloaded File straight to the caller without an album copy.
     */
    override fun saveVideo(callback: (file: File) -> Unit) {
        this.checkStoragePermission {
            if (it != null) {
                this.showError(it)
                return@checkStoragePermission
            }
            this.playVideoFragmentWrapper.fragment.stopPlaybackAndReport()
            this.presenter.download {
                callback(it)
            }
        }
    }

}
