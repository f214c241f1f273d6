package tv.solrozo.components.ui.video.player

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
import utils.DisplayUtils
import utils.ViewUtils
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BusinessException
import tv.solrozo.base.PermissionState
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.databinding.ComponentsFaceMaterialViewPagerFragmentBinding
import tv.solrozo.components.utils.PermissionUtils
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.libraries.utils.Permission

class FaceMaterialPlayerFragment :
    BaseScreenFragment<FaceMaterialPlayerArguments, FaceMaterialPlayerViewModel, FaceMaterialPlayerPresenter>() {
    override val showBackButton: Boolean
        get() = true
    override val showBottomNavigationBar: Boolean
        get() = false
    override val isEnableTransition: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // The adapter is built in onCreate, not per view, so it lives as long as the fragment; a
        // null list from the view model starts as an empty list.
        val videos = requireViewModel().videos.value
        adapter = VideoPlayerViewPagerAdapter(
            this,
            items = videos ?: listOf(),
            position = requireViewModel().arguments.position
        ) { work, _ ->
            (NavigatableFragment.newInstance(
                requireViewModel().arguments.childFragmentClass,
                work.createArgumentJsonString(),
            )!! as RootScreenFragment).apply {
                // Each page's index is the parent index plus the page position, for example "3-0",
                // "3-1", so events from pages of different players can be told apart.
                this.index = "${this@FaceMaterialPlayerFragment.index}-$index"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    override fun onDestroyView() {
        // The pager's position is copied into the adapter before the view goes away; the fragment
        // and adapter outlive the view, so the next onCreateContentView restores this page.
        adapter.currentItem = binding.requireView().videoViewPager.currentItem
        // Detaching the adapter lets the pager release its page fragments and the old view tree,
        // which the adapter would otherwise keep referenced.
        binding.requireView().videoViewPager.adapter = null
        super.onDestroyView()
    }

    private val binding = ViewBindingHolder<ComponentsFaceMaterialViewPagerFragmentBinding>(this)

    override fun onPrepareScope() {
        // A scope name is looked up only when the argument class implements ScopeProvider. If none
        // is registered, the default scope stays in place.
        if (ScopeProvider::class.java.isAssignableFrom(requireViewModel().arguments.scopeClass)) {
            val scopeName = requireProvider().scopeRegistry().findScopeName(requireViewModel().arguments.scopeClass)
            if (scopeName != null) {
                setScopeName(scopeName)
            }
        }
        super.onPrepareScope()
    }

    lateinit var adapter: VideoPlayerViewPagerAdapter

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.bind(
            ComponentsFaceMaterialViewPagerFragmentBinding.inflate(
                inflater,
                container,
                false
            )
        )
        val view = binding.requireView()
        with(view.videoViewPager) {
            adapter = this@FaceMaterialPlayerFragment.adapter
            offscreenPageLimit = 1
            isUserInputEnabled = true
            orientation = ViewPager2.ORIENTATION_VERTICAL
            // The pager's own state saving is off; the page position is restored from
            // adapter.currentItem instead.
            isSaveEnabled = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // This runs on every scroll frame, so requestMoreVideos can be called many
                    // times near the end of the list.
                    if (requirePresenter().isNearListEnd(position)) {
                        requirePresenter().requestMoreVideos()
                    }
                }

                override fun onPageSelected(position: Int) {
                    EventBus.getDefault()
                        .post(WorkViewPagerSelectEvent(index, position))
                }
            })
            // Registered before this call, so the page change callback sees the restored position.
            setCurrentItem(this@FaceMaterialPlayerFragment.adapter.currentItem, false)
            // With an item above 0, the selection event is posted again once the view is laid out,
            // because the non-animated setCurrentItem can fire onPageSelected before listeners of
            // WorkViewPagerSelectEvent are ready. Page 0 is left out.
            if (this@FaceMaterialPlayerFragment.adapter.currentItem > 0) {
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
        val radius = DisplayUtils.dp2px(BaseApplication.getContext(), 15F)
        ViewUtils.setCornerRadius(
            view.shareContainer,
            radius,
            radius,
            0F,
            0F,
        )
        view.deleteButton.setOnClickListener {
        }
        // Clicks within 1200 ms of each other are throttled, so one tap does not trigger two
        // shares or downloads.
        ViewUtils.setOnThrottleClickListener(view.wechatButton, 1200L) {
            onWechatClick()
        }
        ViewUtils.setOnThrottleClickListener(view.downloadButton, 1200L) {
            onDownloadClick()
        }
        ViewUtils.setOnThrottleClickListener(view.douyinButton, 1200L) {
            onDouyinClick()
        }
        ViewUtils.setOnThrottleClickListener(view.kuaishouButton, 1200L) {
            onKuaishouClick()
        }
        // Each new list from the view model replaces the adapter's items, and the whole pager is
        // rebound.
        requireViewModel().videos.observe(this.viewLifecycleOwner) {
            refreshVideos(it)
        }

        return view.root
    }

    fun updateAdapter(data: List<WorkSource>) {
        // This reads the adapter from the pager, so it works only while a view exists.
        val adapter = binding.requireView().videoViewPager.adapter as VideoPlayerViewPagerAdapter
        with(adapter) {
            items = data
            notifyDataSetChanged()
        }
    }

    private fun refreshVideos(data: List<WorkSource>) {
        updateAdapter(data)

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadWork(event: VideoPlayerConstants) {

    }

    private fun postCurrentPage() {
        EventBus.getDefault().post(WorkViewPagerSelectEvent(index, adapter.currentItem))
    }

    private fun checkStoragePermission(callback: (error: Throwable?) -> Unit) {
        // No runtime storage permission is requested on Android 10 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            callback.invoke(null)
            return
        }
        requirePermissionRequester().requestPermissions(
            listOf(
                Permission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    BaseApplication.getContext()
                )
            ),
            false
        ) {
            // The result may come back after the view or context is gone; it is then dropped and
            // the callback is never called.
            if (context == null || !binding.isInitialized) {
                return@requestPermissions
            }
            when (it) {
                PermissionState.Granted -> {
                    callback.invoke(null)
                }
                // In this state the explain dialog is shown and the callback is not invoked, so
                // the pending share or download does not go ahead.
                PermissionState.NotRequest -> {
                    PermissionUtils.showStorageExplainDialog(this)
                }
                else -> {
                    // Any other state reports an error that the callers show as an alert.
                    callback.invoke(BusinessException("下载、保存作品需要获取到读写存储权限"))
                    return@requestPermissions
                }
            }
        }
    }


    private fun onBackClick() {
        navigateBack()
    }

    private fun onWechatClick() {
        checkStoragePermission {
            if (it != null) {
                showAlert(it)
                return@checkStoragePermission
            }
            // If the list is missing, or the current page is beyond it, the action quietly does
            // nothing.
            val videos: List<WorkSource> = requireViewModel().videos.value ?: return@checkStoragePermission
            val video = videos.getOrNull(binding.requireView().videoViewPager.currentItem) ?: return@checkStoragePermission
            requirePresenter().share(ShareScene.Session, video.video)
        }
    }

    private fun onDownloadClick() {
        saveVideo {

        }
    }

    private fun saveVideo(callback: (file: File) -> Unit) {
        checkStoragePermission {
            if (it != null) {
                showAlert(it)
                return@checkStoragePermission
            }
            val videos: List<WorkSource> =
                requireViewModel().videos.value ?: return@checkStoragePermission
            val video = videos.getOrNull(binding.requireView().videoViewPager.currentItem)
                ?: return@checkStoragePermission
            // The file from the download result is passed to the callback.
            requirePresenter().download(video.video) {
                callback.invoke(it.file)
            }
        }
    }

    private fun onDouyinClick() {
        checkStoragePermission {
            if (it != null) {
                showAlert(it)
                return@checkStoragePermission
            }
            val videos: List<WorkSource> =
                requireViewModel().videos.value ?: return@checkStoragePermission
            val workSource =
                videos.getOrNull(binding.requireView().videoViewPager.currentItem)
                    ?: return@checkStoragePermission
            requirePresenter().share(ShareScene.DouYin, workSource.video)
        }
    }

    private fun onKuaishouClick() {
        checkStoragePermission {
            if (it != null) {
                showAlert(it)
                return@checkStoragePermission
            }
            val videos: List<WorkSource> = requireViewModel().videos.value ?: return@checkStoragePermission
            val workSource = videos.getOrNull(binding.requireView().videoViewPager.currentItem)
                ?: return@checkStoragePermission
            requirePresenter().share(ShareScene.Kuaishou, workSource.video)
        }
    }

}
