/*
 * Plays one face material's video in an embedded player fragment and carries out the popup menu
 * actions on it. onArgumentsReady builds the player holder that the seek bar, lifecycle hooks,
 * save methods and pager events all drive, so it must run before onStart or any seek. Progress
 * flows from the player into the progress bar, and seeks flow back the other way. Saving passes a
 * storage permission check, pauses playback and then hands off to the presenter's download.
 */
package tv.solrozo.modules.solrozo.scene

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.PermissionState
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentHolder
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.ui.video.player.PlayerSource
import tv.solrozo.components.ui.video.player.ShareType
import tv.solrozo.components.ui.video.player.SingleVideoPlayerArguments
import tv.solrozo.components.ui.video.player.SingleVideoPlayerFragment
import tv.solrozo.components.ui.video.player.SingleVideoPlayerListener
import tv.solrozo.components.ui.video.player.WorkViewPagerSelectEvent
import tv.solrozo.components.utils.PermissionUtils
import tv.solrozo.components.work.AlbumSaveResult
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.libraries.utils.Permission
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneMySingleFaceMaterialFragmentBinding

class MySingleFaceMaterialFragment : BaseScreenFragment<MySingleFaceMaterialArguments, MySingleFaceMaterialViewModel, MySingleFaceMaterialPresenter>(), SingleVideoPlayerListener, PlayerSource {

    /**
     * Cancel only dismisses the dialog. Confirm dismisses it and then calls callback with null, so
     * callback never receives a Throwable from here.
     */
    fun showDeleteDialog(callback: (Throwable?) -> Unit){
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

    private val viewBindingHolder = ViewBindingHolder<SolrozoSceneMySingleFaceMaterialFragmentBinding>(this)
    /**
     * Assigned only in onArgumentsReady. Reading it before then throws because it is lateinit.
     */
    private lateinit var playVideoFragmentWrapper: FragmentHolder<SingleVideoPlayerFragment>

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBindingHolder.set(SolrozoSceneMySingleFaceMaterialFragmentBinding.inflate(inflater, container, false))
        // Seek positions go to the player, which reports progress back through onProgressChanged.
        viewBindingHolder.binding.progressBar.onSeekListener = { _: View, progress: Double ->
            playVideoFragmentWrapper.fragment.seekTo(progress)
        }
        return viewBindingHolder.binding.root
    }

    override fun onFragmentStart(fragment: SingleVideoPlayerFragment) {
    }

    override fun onProgressChanged(fragment: SingleVideoPlayerFragment, progress: Double) {
        // Progress can arrive after the view is torn down, so the bar updates only while resumed
        // and while the binding is still set.
        runWhenResumed {
            if (viewBindingHolder.isBound) {
                viewBindingHolder.binding.progressBar.setProgress(progress)
            }
        }
    }

    override fun onArgumentsReady(arguments: MySingleFaceMaterialArguments) {
        val video = arguments.material.video
        val videoArguments = SingleVideoPlayerArguments(
            video, ShareType.All,
            true,
            false,
            true,
            ConfigManager.baseConfig.http_dns_user_homepage
        )
        // Embeds the player in fragment_container using JSON arguments. The block makes this
        // fragment both its listener and its video source.
        playVideoFragmentWrapper = FragmentHolder(this, R.id.fragment_container, SingleVideoPlayerFragment::class.java, videoArguments.toJsonString()) {
            it.setListener(this)
            it.videoSource = this
        }
    }

    private fun checkStoragePermission(callback: (Throwable?) -> Unit) {
        // From API 29 (Q) upward no runtime permission is requested, and callback gets null at
        // once.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) return callback.invoke(null)
        val permission = Permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, BaseApplication.instance)
        requireScreenActivity().requestPermissions(listOf(permission), false) {
            // Results that arrive after detach or view teardown are dropped, and callback is never
            // called.
            if (context==null || !viewBindingHolder.isBound) return@requestPermissions
            when(it){
                PermissionState.Granted -> callback.invoke(null)
                // NotRequest shows the explanation dialog instead of calling callback, so the save
                // flow stops here.
                PermissionState.NotRequest->{
                    PermissionUtils.showStorageExplainDlg(this)
                }else->{
                    callback.invoke(BusinessException("下载、保存作品需要获取到读写存储权限"))
                }
            }
        }
    }

    override fun saveVideoAndCopyToAlbum(callback: (AlbumSaveResult) -> Unit) {
        checkStoragePermission {
            // A permission error goes to showError and callback is skipped. Playback pauses before
            // the download starts.
            if (it!=null) return@checkStoragePermission showError(it)
            playVideoFragmentWrapper.fragment.pausePlayback()
            presenter.download {
                callback(it)
            }
        }
    }

    override fun saveVideo(callback: (File) -> Unit) {
        checkStoragePermission {
            if (it!=null) return@checkStoragePermission showError(it)
            playVideoFragmentWrapper.fragment.pausePlayback()
            // Same flow as saveVideoAndCopyToAlbum, but only the downloaded local file is passed
            // on.
            presenter.download { result->
                callback(result.localFile)
            }
        }
    }

    override fun onFragmentPause(fragment: SingleVideoPlayerFragment) {
    }

    override fun onFragmentStop(fragment: SingleVideoPlayerFragment) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so pager events reach this fragment for
        // its whole lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        playVideoFragmentWrapper.fragment.resumeOrReplay()
    }

    override fun onStop() {
        super.onStop()
        playVideoFragmentWrapper.fragment.pausePlayback()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWorkViewPagerSelectEvent(event: WorkViewPagerSelectEvent) {
        // Only events whose tag occurs in this screen's tag are handled. With arguments.position
        // 1, selecting page 1 starts playback, while selecting page 2 destroys this page's player
        // and reports the stop.
        if ((screenTag ?: "").contains(event.tag)) {
            if (event.position == getViewModel().arguments.position) {
                playVideoFragmentWrapper.fragment.markPlaybackStarted()
                playVideoFragmentWrapper.fragment.resumeOrReplay()
            } else {
                playVideoFragmentWrapper.fragment.destroyPlayer()
                playVideoFragmentWrapper.fragment.stopPlaybackAndReport()
            }
        }
    }

    /**
     * The player streams the material video's cdnUrl, and getLocalFile offers no file.
     */
    override fun getUrl(): String {
        return getViewModel().arguments.material.video.cdnUrl
    }

    override fun isLocal(): Boolean {
        return true
    }

    override fun getLocalFile(): File? {
        return null
    }
}
