/*
 * Hosts a three-tab gallery picker whose tabs are child fragments built once per instance for the
 * all, photo and video material types, all sharing the selection in the view model's
 * chooseMaterialData. On view creation it asks for media read permissions. Once they are granted,
 * each child loads its materials; otherwise a permission panel stays shown. Children report
 * selection changes through onMaterialTypeChanged, which refreshes the title count and the other
 * tabs. Submitting posts the presenter's cleanup, metadata and transcode steps in order onto a
 * dedicated background thread, then opens the song screen. The preview screen can start the same
 * submission through its result.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.PermissionState
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.FragmentBehavior
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.utils.PermissionUtils
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.libraries.utils.Permission
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryChooseMaterialBinding
import tv.solrozo.libraries.utils.onClick

class ChooseGalleryMaterialFragment : BaseScreenFragment<ChooseGalleryMaterialArguments, ChooseGalleryMaterialViewModel, ChooseGalleryMaterialPresenter>(),
    FragmentBehavior {
    /**
     * One started HandlerThread per fragment instance, so posted submissions run one after
     * another, off the main thread; it is quit in onDestroy.
     */
    private val transcodeThread = HandlerThread("Transcode", Process.THREAD_PRIORITY_URGENT_AUDIO).apply {
        start()
    }
    private val transcodeHandler: Handler = Handler(transcodeThread.looper)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so the callback is in place whenever GalleryPreviewFragment
        // hands back a PreviewResult.
        registerResultDataClass<PreviewResult>(GalleryPreviewFragment::class.java) {
            // 用户点击了预览，下一步按钮所以得再次处理导出工作
            if (it.next) {
                submitSelection()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // quitSafely lets tasks that are already due finish and then stops the looper; a post made
        // after this is not run.
        transcodeThread.quitSafely()
    }

    override fun shouldHideSystemUi(): Boolean {
        return false
    }

    override fun getBackgroundColorOverride(): Int? {
        return Color.parseColor("#0D0D13")
    }

    override fun isCacheable(): Boolean = false

    private val tabTitles = arrayOf("全部", "照片", "视频")

    /**
     * The three children are held as fields so the adapter, the permission callback and
     * onMaterialTypeChanged all reach the same instances.
     */
    private val allFragment: ChooseGalleryMaterialChildFragment =
        NavigatableFragment.newInstance(
            ChooseGalleryMaterialChildFragment::class.java,
            ChooseGalleryMaterialChildArguments(GalleryMaterialType.ALL.type).toJsonString(),
        )!! as ChooseGalleryMaterialChildFragment

    private val photoFragment: ChooseGalleryMaterialChildFragment =
        NavigatableFragment.newInstance(
            ChooseGalleryMaterialChildFragment::class.java,
            ChooseGalleryMaterialChildArguments(GalleryMaterialType.PHOTO.type).toJsonString(),
        )!! as ChooseGalleryMaterialChildFragment

    private val videoFragment: ChooseGalleryMaterialChildFragment =
        NavigatableFragment.newInstance(
            ChooseGalleryMaterialChildFragment::class.java,
            ChooseGalleryMaterialChildArguments(GalleryMaterialType.VIDEO.type).toJsonString(),
        )!! as ChooseGalleryMaterialChildFragment

    private val bindingHolder = ViewBindingHolder<SolrozoGalleryChooseMaterialBinding>(this)

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The title shows the current selection count and is rebuilt in the same format by
        // onMaterialTypeChanged.
        setTitle("选择照片 (" + getViewModel().chooseMaterialData.materials.size + "/60)")

        getNavigationBar().applyDarkStyle()

        getNavigationBar().setBackgroundColor(Color.parseColor("#0D0D13"))

        bindingHolder.set(
            binding = SolrozoGalleryChooseMaterialBinding.inflate(inflater, container, false),
        )

        // Position 0 maps to all, 1 to photo, and any other position to video; the item count
        // comes from tabTitles, so the titles must stay in this same order.
        val pagerAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = tabTitles.size
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> allFragment
                    1 -> photoFragment
                    else -> videoFragment
                }
            }
        }
        bindingHolder.binding.viewPager.adapter = pagerAdapter

        // With autoRefresh set to false the tabs are not rebuilt on adapter data changes; each tab
        // text is taken from tabTitles by position.
        TabLayoutMediator(bindingHolder.binding.tabLayout, bindingHolder.binding.viewPager, false) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        bindingHolder.binding.permissionButton.setOnClickListener {
            requestMediaPermissions()
        }

        // Asked on every view creation; the permission button lets the user retry after a denial.
        requestMediaPermissions()

        bindingHolder.binding.btnNext.onClick {
            submitSelection()
        }

        bindingHolder.binding.btnPreview.onClick {
            openPreview()
        }

        return bindingHolder.binding.root
    }

    private fun requestMediaPermissions() {
        // From TIRAMISU on, separate image and video read permissions are requested; older
        // releases use READ_EXTERNAL_STORAGE.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Permission(android.Manifest.permission.READ_MEDIA_VIDEO, BaseApplication.instance),
                Permission(android.Manifest.permission.READ_MEDIA_IMAGES, BaseApplication.instance),
            )
        } else {
            listOf(
                Permission(android.Manifest.permission.READ_EXTERNAL_STORAGE, BaseApplication.instance),
            )
        }

        // The result can arrive after the view is gone, so the callback returns early without a
        // context or a bound binding before touching any view.
        requireScreenActivity().requestPermissions(permissions, false) { permissionState ->
            if (context == null || !bindingHolder.isBound) return@requestPermissions

            when (permissionState) {
                PermissionState.Granted -> {
                    // 删除未授权界面
                    bindingHolder.binding.permissionContainer.isGone = true

                    // Children load only after permission is granted, and all three load at that
                    // point.
                    allFragment.loadMaterials()
                    photoFragment.loadMaterials()
                    videoFragment.loadMaterials()
                }

                else -> {
                    // 保留未授权界面
                    bindingHolder.binding.permissionContainer.isVisible = true
                    // Only the NotRequest state adds the storage explanation dialog; other
                    // non-granted states just keep the panel.
                    if (permissionState == PermissionState.NotRequest) {
                        PermissionUtils.showStorageExplainDlg(this@ChooseGalleryMaterialFragment)
                    }
                }
            }
        }
    }

    private fun submitSelection() {
        // An empty selection shows a toast and returns before any loading indicator or background
        // work starts.
        if (getViewModel().chooseMaterialData.materials.isEmpty()) {
            showToast("请选择照片或视频")
            return
        }

        showLoading()

        // The order matters: missing files are dropped first, video sizes and durations are filled
        // in before transcoding reads them, and the list is cleaned again afterwards. The closing
        // block, passed to runWhenAttached, hides loading, opens the song screen and logs the
        // event.
        transcodeHandler.post {
            presenter.run {
                removeMissingMaterials()
                loadVideoMetadata()
                transcodeMaterials()
                removeMissingMaterials()
                runWhenAttached {
                    hideLoading()
                    screenNavigator?.openWithArguments(ChooseGallerySongFragment::class.java)
                    StatUtils.logEvent("gallery_select_photo")
                }
            }
        }
    }

    private fun openPreview() {
        // The preview's answer comes back to the callback registered in onCreate.
        screenNavigator?.openWithArguments(GalleryPreviewFragment::class.java)
    }

    /**
     * source is the type of the child whose selection changed. ALL refreshes the photo and video
     * tabs; PHOTO or VIDEO refreshes only the all tab; any other value just updates the title.
     */
    fun onMaterialTypeChanged(source: Int) {
        val selectionCount = getViewModel().chooseMaterialData.materials.size
        setTitle("选择照片 ($selectionCount/60)")

        when (source) {
            GalleryMaterialType.ALL.type -> {
                photoFragment.refreshAdapter()
                videoFragment.refreshAdapter()
            }

            GalleryMaterialType.PHOTO.type,
            GalleryMaterialType.VIDEO.type,
            -> allFragment.refreshAdapter()
        }
    }
}
