/*
 * Runs a three-page import screen (link, video, song) whose ViewPager2 changes page only when the
 * user taps one of three tab containers. The link tab switches at once. The video and song tabs
 * first request media-read permissions and switch only if those are granted, then post an
 * ImportPosition event. Every page change writes the index into the view model's tabIndex and
 * updates which container is highlighted. When the view is rebuilt, the pager goes back to that
 * stored index.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.PermissionState
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.utils.PermissionUtils
import tv.solrozo.libraries.utils.Permission
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvChooseSongImportFragmentBinding

class ChooseSongImportFragment :
    BaseScreenFragment<ChooseSongImportArguments, ChooseSongImportViewModel, ChooseSongImportPresenter>() {

    /**
     * Filled in onCreateContentView; click handlers and the permission callback read the binding
     * through it.
     */
    private val bindingHolder = ViewBindingHolder<SolrozoCreateMvChooseSongImportFragmentBinding>(this)

    fun G0(): Boolean {
        return false
    }

    private fun onLinkTabClick(view: View) {
        bindingHolder.binding.importViewPager.setCurrentItem(0)
    }

    private fun onVideoTabClick(view: View) {
        // Index 1 must match the video page's position in ImportViewPagerAdapter and the mapping
        // in setTabSelected, as index 2 must for the song tab.
        checkPermission(1)
    }

    private fun onSongTabClick(view: View) {
        checkPermission(2)
    }

    /**
     * 请求存储权限，然后切换到 Tab
     */
    private fun checkPermission(targetIndex: Int) {
        // On API 33 and above, the separate video and audio media permissions are requested
        // together; below that, READ_EXTERNAL_STORAGE alone covers both tabs.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Permission(Manifest.permission.READ_MEDIA_VIDEO, BaseApplication.instance),
                Permission(Manifest.permission.READ_MEDIA_AUDIO, BaseApplication.instance)
            )
        } else {
            listOf(
                Permission(Manifest.permission.READ_EXTERNAL_STORAGE, BaseApplication.instance)
            )
        }

        // The result arrives asynchronously, so the view may be gone by then, hence the context
        // and isBound check.
        requireScreenActivity().requestPermissions(permissions, false) { permissionState ->
            // 管理好销毁时机
            if (context != null && bindingHolder.isBound) {
                when (permissionState) {
                    PermissionState.Granted -> {
                        bindingHolder.binding.importViewPager.setCurrentItem(targetIndex)
                        // Posted only after a granted switch to index 1 or 2; tapping the link tab
                        // never posts it.
                        EventBus.getDefault().post(ImportPosition(targetIndex))
                    }
                    PermissionState.NotRequest -> {
                        // NotRequest leads to the storage explanation dialog, and the page stays
                        // where it was.
                        PermissionUtils.showStorageExplainDlg(this)
                    }
                    else -> {
                        showToast("提取本地音乐需要读写存储权限!")
                    }
                }
            }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SolrozoCreateMvChooseSongImportFragmentBinding.inflate(inflater, container, false)
        // Must come before the apply block below, which reads bindingHolder.binding.
        bindingHolder.set(binding)

        bindingHolder.binding.apply {
            linkContainer.setOnClickListener {
                onLinkTabClick(it)
            }
            videoContainer.setOnClickListener {
                onVideoTabClick(it)
            }
            songContainer.setOnClickListener {
                onSongTabClick(it)
            }
            importViewPager.apply {
                // With swiping off, pages 1 and 2 can only be reached through checkPermission.
                isUserInputEnabled = false
                offscreenPageLimit = 2 // 预加载另外两个 Tab
                // Handles taps and the restore below alike, so tabIndex and the highlighted
                // container always follow the current page.
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        getViewModel().tabIndex = position
                        setTabSelected(position)
                    }
                })
                adapter = ImportViewPagerAdapter(this@ChooseSongImportFragment)
                // Restores the stored tab without animation; this path does not request
                // permissions again.
                setCurrentItem(getViewModel().tabIndex, false)
            }
        }

        return binding.root
    }

    /**
     * Highlights exactly one container for positions 0 to 2, for example only videoContainer for
     * 1; any other position changes nothing.
     */
    private fun setTabSelected(position: Int) {
        when (position) {
            0 -> {
                bindingHolder.binding.linkContainer.isSelected = true
                bindingHolder.binding.videoContainer.isSelected = false
                bindingHolder.binding.songContainer.isSelected = false
            }
            1 -> {
                bindingHolder.binding.linkContainer.isSelected = false
                bindingHolder.binding.videoContainer.isSelected = true
                bindingHolder.binding.songContainer.isSelected = false
            }
            2 -> {
                bindingHolder.binding.linkContainer.isSelected = false
                bindingHolder.binding.videoContainer.isSelected = false
                bindingHolder.binding.songContainer.isSelected = true
            }
        }
    }
}
