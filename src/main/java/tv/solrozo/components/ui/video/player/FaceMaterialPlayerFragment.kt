/*
 * Shows a vertical ViewPager2 of video pages built from the view model's ArgumentSource list,
 * where each page is a fragment of the arguments' childFragmentClass. onCreate builds the adapter
 * once per fragment instance, and onCreateContentView attaches it to a fresh pager, restores the
 * saved position and observes the videos LiveData to replace the adapter's items. Page selections
 * are broadcast over EventBus as WorkViewPagerSelectEvent tagged with screenTag, and scrolling
 * near the end asks the presenter for more videos. Share and download buttons first pass through
 * checkStoragePermission, then act on the video at the pager's current index.
 */
package tv.solrozo.components.ui.video.player

import tv.solrozo.libraries.utils.onClick

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.setRoundedCorners
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.PermissionState
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentBehavior
import tv.solrozo.base.utils.Displayable
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.databinding.ComponentsFaceMaterialViewPagerFragmentBinding
import tv.solrozo.components.utils.PermissionUtils
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.libraries.utils.Permission

class FaceMaterialPlayerFragment :
    BaseScreenFragment<FaceMaterialPlayerArguments, FaceMaterialPlayerViewModel, FaceMaterialPlayerPresenter>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onPrepareScope may replace screenTag, and page tags and posted events read screenTag
        // later, so it runs before anything uses it.
        onPrepareScope()
        // Registration follows the fragment lifecycle, not the view lifecycle, and is undone in
        // onDestroy.
        EventBus.getDefault().register(this)
        val videos = getViewModel().videos.value
        // Starts with an empty list if the LiveData has no value yet; later values arrive through
        // refreshVideos.
        adapter = VideoPlayerViewPagerAdapter(
            this,
            videos ?: listOf(),
            getViewModel().arguments.position
        ) { work, index ->
            (NavigatableFragment.newInstance(
                getViewModel().arguments.childFragmentClass,
                work.createArgumentJsonString(),
            )!! as RootScreenFragment).apply {
                // Each page's tag is the host tag plus its index, e.g. "player" and index 3 give
                // "player-3"; a null screenTag would render as "null-3".
                this.screenTag = "${this@FaceMaterialPlayerFragment.screenTag}-$index"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun onDestroyView() {
        // Because isSaveEnabled is false, the position survives a view rebuild only by being
        // stored in the adapter here, before it is detached.
        adapter.setCurrentItem(binding.binding.videoViewPager.currentItem)
        // Detaching drops the destroyed view's hold on the adapter; the adapter itself stays in
        // the fragment field and is reattached on the next view.
        binding.binding.videoViewPager.adapter = null
        super.onDestroyView()
    }

    private val binding = ViewBindingHolder<ComponentsFaceMaterialViewPagerFragmentBinding>(this)

    private fun onPrepareScope() {
        // A scope id is looked up only when the argument class is a screen that owns a scope
        // (FragmentBehavior). If none is registered, the screen tag stays as it is.
        if (FragmentBehavior::class.java.isAssignableFrom(getViewModel().arguments.scopeClass)) {
            // findScopeId can return null, in which case the screen tag stays unchanged.
            val scopeName = scopedDataStoreManager.scopeRegistry().findScopeId(getViewModel().arguments.scopeClass)
            if (scopeName != null) {
                screenTag = scopeName
            }
        }
    }

    /**
     * Prefers a Displayable's displayMessage and falls back to the raw exception message.
     */
    private fun showAlert(e: Throwable) {
        AlertDialog.Builder(this)
            .setMessage((e as? Displayable)?.displayMessage ?: e.message)
            .setNegativeText(null)
            .create()
            .show()
    }

    /**
     * Set in onCreate, so onCreateContentView and postCurrentPage depend on onCreate having run
     * first.
     */
    lateinit var adapter: VideoPlayerViewPagerAdapter

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.set(
            ComponentsFaceMaterialViewPagerFragmentBinding.inflate(
                inflater,
                container,
                false
            )
        )
        val view = binding.binding
        with(view.videoViewPager) {
            adapter = this@FaceMaterialPlayerFragment.adapter
            // Keeps one neighbouring page on each side alive beside the visible one.
            offscreenPageLimit = 1
            isUserInputEnabled = true
            orientation = ViewPager2.ORIENTATION_VERTICAL
            // The pager's own state saving is off; the page position is restored from
            // adapter.getCurrentItem() instead.
            isSaveEnabled = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // This runs on every scroll callback, so requestMoreVideos can be called
                    // repeatedly while the position stays near the end.
                    if (presenter.isNearListEnd(position)) {
                        presenter.requestMoreVideos()
                    }
                }

                override fun onPageSelected(position: Int) {
                    // A null screenTag is sent as an empty string, so subscribers match on "" in
                    // that case.
                    EventBus.getDefault()
                        .post(WorkViewPagerSelectEvent(screenTag ?: "", position))
                }
            })
            // false jumps straight to the stored page without a scroll animation.
            setCurrentItem(this@FaceMaterialPlayerFragment.adapter.getCurrentItem(), false)
            // For a restored nonzero position, the selection event is sent again after the view's
            // current message queue pass, using the adapter's stored index.
            if (this@FaceMaterialPlayerFragment.adapter.getCurrentItem() > 0) {
                post {
                    postCurrentPage()
                }
            }
        }
        with(view.backButton) {
            setOnClickListener {
                onBackClick()
            }
        }
        // 15 dp is converted to pixels for the share container's corner radius.
        val radius = DisplayUtils.dpToPx(BaseApplication.instance, 15F)
        setRoundedCorners(view.shareContainer, radius)
        view.deleteButton.setOnClickListener {
        }
        view.wechatButton.onClick(1200) {
            onWechatClick()
        }
        view.downloadButton.onClick(1200) {
            onDownloadClick()
        }
        view.douyinButton.onClick(1200) {
            onDouyinClick()
        }
        view.kuaishouButton.onClick(1200) {
            onKuaishouClick()
        }
        // Bound to viewLifecycleOwner, so the observer stops with the view and is added again each
        // time a view is created.
        getViewModel().videos.observe(this.viewLifecycleOwner) {
            refreshVideos(it)
        }

        return view.root
    }

    fun updateAdapter(data: List<ArgumentSource>) {
        // The adapter is read back from the pager, so this must only run while the view exists and
        // the adapter is attached.
        val adapter = binding.binding.videoViewPager.adapter as VideoPlayerViewPagerAdapter
        with(adapter) {
            setItems(data)
            // Rebinds every page, since no per-item change information is computed.
            notifyDataSetChanged()
        }
    }

    private fun refreshVideos(data: List<ArgumentSource>) {
        updateAdapter(data)

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadWork(event: VideoPlayerConstants) {

    }

    private fun postCurrentPage() {
        // Uses the adapter's stored index rather than the pager's currentItem.
        EventBus.getDefault().post(WorkViewPagerSelectEvent(screenTag ?: "", adapter.getCurrentItem()))
    }

    private fun checkStoragePermission(callback: (error: Throwable?) -> Unit) {
        // No runtime storage permission is requested on Android 10 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            callback.invoke(null)
            return
        }
        requireScreenActivity().requestPermissions(
            listOf(
                Permission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    BaseApplication.instance
                )
            ),
            false
        ) {
            // The result can arrive after the fragment is detached or its view is gone; the
            // callback is then not invoked at all.
            if (context == null || !binding.isBound) {
                return@requestPermissions
            }
            // Granted passes a null error; NotRequest shows the storage explanation dialog without
            // invoking the callback; any other state passes a BusinessException, which callers
            // show through showAlert.
            when (it) {
                PermissionState.Granted -> {
                    callback.invoke(null)
                }
                PermissionState.NotRequest -> {
                    PermissionUtils.showStorageExplainDlg(this)
                }
                else -> {
                    callback.invoke(BusinessException("下载、保存作品需要获取到读写存储权限"))
                    return@requestPermissions
                }
            }
        }
    }


    private fun onBackClick() {
        // Does nothing when no navigator is available.
        screenNavigator?.pop()
    }

    private fun onWechatClick() {
        checkStoragePermission {
            if (it != null) {
                showAlert(it)
                return@checkStoragePermission
            }
            // A null video list ends the action silently.
            val videos: List<ArgumentSource> = getViewModel().videos.value ?: return@checkStoragePermission
            // getOrNull returns null for an index past the list's end, which also ends the action
            // without an error.
            val video = videos.getOrNull(binding.binding.videoViewPager.currentItem) ?: return@checkStoragePermission
            // Shares the current page's video in the Session scene.
            presenter.share(ShareScene.Session, video.video)
        }
    }

    private fun onDownloadClick() {
        saveVideo {

        }
    }

    /**
     * After the permission check, the callback receives the localFile of the presenter's download
     * result; permission errors are shown and the callback is skipped.
     */
    private fun saveVideo(callback: (file: File) -> Unit) {
        checkStoragePermission {
            if (it != null) {
                showAlert(it)
                return@checkStoragePermission
            }
            val videos: List<ArgumentSource> =
                getViewModel().videos.value ?: return@checkStoragePermission
            val video = videos.getOrNull(binding.binding.videoViewPager.currentItem)
                ?: return@checkStoragePermission
            presenter.download(video.video) {
                callback.invoke(it.localFile)
            }
        }
    }

    private fun onDouyinClick() {
        checkStoragePermission {
            if (it != null) {
                showAlert(it)
                return@checkStoragePermission
            }
            val videos: List<ArgumentSource> =
                getViewModel().videos.value ?: return@checkStoragePermission
            val workSource =
                videos.getOrNull(binding.binding.videoViewPager.currentItem)
                    ?: return@checkStoragePermission
            // Same lookup as the other share actions, sharing to the DouYin scene.
            presenter.share(ShareScene.DouYin, workSource.video)
        }
    }

    private fun onKuaishouClick() {
        checkStoragePermission {
            if (it != null) {
                showAlert(it)
                return@checkStoragePermission
            }
            val videos: List<ArgumentSource> = getViewModel().videos.value ?: return@checkStoragePermission
            val workSource = videos.getOrNull(binding.binding.videoViewPager.currentItem)
                ?: return@checkStoragePermission
            // Same lookup again, sharing to the Kuaishou scene.
            presenter.share(ShareScene.Kuaishou, workSource.video)
        }
    }

}
