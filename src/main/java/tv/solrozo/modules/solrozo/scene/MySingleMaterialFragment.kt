/*
 * Shows one of the user's own material videos in an embedded player fragment, with a seek bar, a
 * download button and a "more" menu for retagging, saving to the album and deleting. The fragment
 * is registered on the default EventBus from onCreate to onDestroy. It acts only on events whose
 * tag is part of its screenTag and whose position equals its own arguments' position: that page
 * plays or opens its menu, and other pages pause and destroy their player. The player wrapper is
 * assigned in onArgumentsReady, which has to run before onStart or any event handler uses it. The
 * player reports progress and completion back through the listener and reads its URL from this
 * fragment as its PlayerSource, while saves pass a storage permission check before the presenter
 * downloads.
 */
package tv.solrozo.modules.solrozo.scene

import android.Manifest
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import tv.solrozo.libraries.utils.DisplayUtils
import java.io.File
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.PermissionState
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentHolder
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.video.player.MoreButtonClickEvent
import tv.solrozo.components.ui.video.player.ShareType
import tv.solrozo.components.ui.video.player.SingleVideoPlayerArguments
import tv.solrozo.components.ui.video.player.SingleVideoPlayerFragment
import tv.solrozo.components.ui.video.player.SingleVideoPlayerListener
import tv.solrozo.components.ui.video.player.PlayerSource
import tv.solrozo.components.ui.video.player.WorkViewPagerSelectEvent
import tv.solrozo.components.ui.work.ModifyTagArguments
import tv.solrozo.components.ui.work.ModifyTagFragment
import tv.solrozo.components.user.UserInfoManager
import tv.solrozo.components.utils.PermissionUtils
import tv.solrozo.components.work.SceneManager
import tv.solrozo.components.work.AlbumSaveResult
import tv.solrozo.libraries.ui.dialog.ActionPopupWindow
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.libraries.ui.dialog.PopupMenuItem
import tv.solrozo.libraries.utils.Permission
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneMySingleMaterialFragmentBinding

class MySingleMaterialFragment : BaseScreenFragment<MySingleMaterialArguments, MySingleMaterialViewModel,
    MySingleMaterialPresenter>(), SingleVideoPlayerListener, PlayerSource {

    /**
     * Assigned only in onArgumentsReady; reading it earlier throws
     * UninitializedPropertyAccessException, so onStart, onStop and the event handlers depend on
     * that call coming first.
     */
    private lateinit var playVideoFragmentWrapper: FragmentHolder<SingleVideoPlayerFragment>
    /**
     * Replaced by a fresh window on every view creation and every liveData emission, so show()
     * always opens the most recently built menu.
     */
    private lateinit var morePopupWindow: ActionPopupWindow
    private val viewBindingHolder = ViewBindingHolder<SolrozoSceneMySingleMaterialFragmentBinding>(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoreButtonClickedEvent(event: MoreButtonClickEvent) {
        // A null screenTag is compared as an empty string, and this is a substring test, not
        // equality: screenTag "works_3" accepts an event tagged "works".
        if (!(screenTag ?: "").contains(event.tag)) {
            return
        }
        // Several pages can pass the tag check, so the position test leaves exactly the page the
        // event names to open its menu.
        if (event.position == getViewModel().arguments.position) {
            morePopupWindow.show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkViewPagerSelectEvent(event: WorkViewPagerSelectEvent) {
        if (!(screenTag ?: "").contains(event.tag)) {
            return
        }
        // The selected page starts playing, and every non-matching page pauses and destroys its
        // player, so only the selected page keeps a live player.
        if (event.position == getViewModel().arguments.position) {
            playVideoFragmentWrapper.fragment.startPlayback()
        } else {
            playVideoFragmentWrapper.fragment.pausePlayback()
            playVideoFragmentWrapper.fragment.destroyPlayer()
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the root is returned for the fragment framework to
        // attach.
        val binding = SolrozoSceneMySingleMaterialFragmentBinding.inflate(inflater, container, false)
        viewBindingHolder.set(binding)

        // Built here rather than in onCreate because the menu needs requireContext() and
        // resources.
        createMorePopupWindow()

        binding.downloadButton.setOnClickListener {
            saveVideo {

            }
        }

        // The seek bar's progress value is passed straight to the player's seekTo, so both must
        // use the same scale.
        binding.progressBar.onSeekListener = { view: View, progress: Double ->
            playVideoFragmentWrapper.fragment.seekTo(progress)
        }

        // Tied to viewLifecycleOwner, so the menu is rebuilt only while the view exists.
        getViewModel().liveData.observe(viewLifecycleOwner) {
            createMorePopupWindow()
        }

        return binding.root
    }

    override fun getUrl(): String {
        return getViewModel().arguments.material.video.cdnUrl
    }

    override fun getLocalFile(): File? {
        return null
    }

    override fun isLocal(): Boolean {
        return true
    }

    /**
     * Posted to the UI thread because the player may report from another thread; the isBound check
     * drops updates that arrive after the view is destroyed.
     */
    override fun onProgressChanged(fragment: SingleVideoPlayerFragment, progress: Double) {
        requireActivity().runOnUiThread {
            if (viewBindingHolder.isBound) {
                viewBindingHolder.binding.progressBar.setProgress(progress)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        playVideoFragmentWrapper.fragment.resumePlayback()
    }

    override fun onStop() {
        super.onStop()
        playVideoFragmentWrapper.fragment.pausePlayback()
    }

    override fun onArgumentsReady(arguments: MySingleMaterialArguments) {
        // Places a SingleVideoPlayerFragment in R.id.fragment_container with arguments serialized
        // to JSON; onAttached makes this fragment both its listener and its video source, which is
        // how progress, completion and getUrl reach here.
        playVideoFragmentWrapper = FragmentHolder(
            this@MySingleMaterialFragment,
            containerId = R.id.fragment_container,
            fragmentClass = SingleVideoPlayerFragment::class.java,
            argumentsJson = SingleVideoPlayerArguments(
                arguments.material.video,
                ShareType.All,
                true,
                false,
                true,
                ConfigManager.baseConfig.http_dns_user_homepage,
            ).toJsonString(),
            onAttached = {
                it.setListener(this)
                it.videoSource = this
            },
        )
    }

    /**
     * On a permission error the message is shown and nothing is downloaded; otherwise playback
     * pauses and the presenter's AlbumSaveResult goes to the callback unchanged.
     */
    override fun saveVideoAndCopyToAlbum(callback: (AlbumSaveResult) -> Unit) {
        checkStoragePermission {
            if (it != null) {
                showError(it)
                return@checkStoragePermission
            }
            playVideoFragmentWrapper.fragment.pausePlayback()
            presenter.download(callback)
        }
    }

    /**
     * Same flow as the album save, but the callback receives only the downloaded local file from
     * the result.
     */
    override fun saveVideo(callback: (file: File) -> Unit) {
        checkStoragePermission {
            if (it != null) {
                showError(it)
                return@checkStoragePermission
            }
            playVideoFragmentWrapper.fragment.pausePlayback()
            presenter.download { result ->
                callback.invoke(result.localFile)
            }
        }
    }

    /**
     * Calls back with null when saving may proceed, or with an error for the caller to show.
     */
    private fun checkStoragePermission(callback: (error: Throwable?) -> Unit) {
        // From Android 10 on, the write storage permission is not requested
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            callback(null)
            return
        }
        requireScreenActivity().requestPermissions(
            listOf(Permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, BaseApplication.instance)),
            false,
        ) {
            // The permission result can arrive after the fragment has detached or its view is
            // gone; then the callback is never invoked.
            if (context == null || !viewBindingHolder.isBound) {
                return@requestPermissions
            }
            when (it) {
                PermissionState.Granted -> {
                    callback.invoke(null)
                }
                // An explanation dialog is shown and the callback is not invoked, so the download
                // does not run until the user tries again.
                PermissionState.NotRequest -> {
                    PermissionUtils.showStorageExplainDlg(this)
                }
                else -> {
                    // Any other state reaches the caller as a BusinessException, which the save
                    // methods pass to showError.
                    callback(BusinessException("下载、保存作品需要获取到读写存储权限"))
                }
            }
        }
    }

    private fun createMorePopupWindow() {
        // A new window each call; items appear in the order added: retag, save to album, delete.
        val popupWindow = ActionPopupWindow(this)
        popupWindow.addItem(
            PopupMenuItem(title = "修改标签") { view, item ->
                popupWindow.dismiss()

                // The cached tags (else the material's own) give the primary tag at index 0 and
                // the sub tag at index 1; getOrNull passes null when fewer tags exist.
                val tags = SceneManager.getTagsOrDefault(getViewModel().arguments.material.id, getViewModel().arguments.material.tags)
                // The safe call means nothing opens when there is no screen navigator.
                screenNavigator?.openWithArguments(
                    ModifyTagFragment::class.java,
                    ModifyTagArguments(
                        sceneId = getViewModel().arguments.material.id,
                        tag1 = tags.getOrNull(0),
                        tag2 = tags.getOrNull(1),
                    ),
                )
            }
        )

        popupWindow.addItem(
            PopupMenuItem(title = "保存到相册") { view, item ->
                popupWindow.dismiss()
                saveVideoAndCopyToAlbum {

                }
            }
        )

        // The 10 dp value is converted to pixels for the device's density before it is passed.
        popupWindow.setBackground(DisplayUtils.dpToPx(requireContext(), 10f), Color.parseColor("#F5F5F5"))

        popupWindow.addItem(
            PopupMenuItem(
                title = "删除",
                action = { view, item ->
                    popupWindow.dismiss()
                    showDeleteDialog {
                        // Runs only after the dialog's positive button; the error argument is
                        // ignored here.
                        presenter.delete()
                    }
                },
                color = resources.getColor(tv.solrozo.base.R.color.base_text_red)
            ),
        )
        morePopupWindow = popupWindow
    }

    /**
     * The callback fires only from the positive button and always receives null; the negative
     * button just closes the dialog.
     */
    private fun showDeleteDialog(callback: (error: Throwable?) -> Unit) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("提示")
        builder.setMessage("确定删除当前素材么？")
        builder.setPositiveText("确定")
        builder.setOnPositiveClick {
            it.dismiss()
            callback.invoke(null)
        }
        builder.setNegativeText("取消")
        builder.setOnNegativeClick {
            it.dismiss()
        }
        builder.create().show()
    }

    /**
     * When playback completes, the video's owner is opened through UserInfoManager; a video
     * without an owner does nothing.
     */
    override fun onComplete(fragment: SingleVideoPlayerFragment) {
        val owner = getViewModel().arguments.material.video.user
        owner ?: return
        UserInfoManager.onUserSelected(screenNavigator, owner)
    }

    override fun onPlay(fragment: SingleVideoPlayerFragment) {

    }

    override fun onPause(fragment: SingleVideoPlayerFragment) {

    }
}
