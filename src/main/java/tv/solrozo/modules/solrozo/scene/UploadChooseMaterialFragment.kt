package tv.solrozo.modules.solrozo.scene

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.PermissionState
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.media.MediaFile
import tv.solrozo.libraries.utils.Permission
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateUploadChooseMaterialFragmentBinding

/**
 * 上传素材-选择视频：列出本地视频，选中后进入裁剪（3~30 秒）
 */
class UploadChooseMaterialFragment : NoneArgumentsScreenFragment<UploadChooseMaterialViewModel, UploadChooseMaterialPresenter>() {
    private val bindingHolder = ViewBindingHolder<SolrozoCreateUploadChooseMaterialFragmentBinding>(this)

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingHolder.set(SolrozoCreateUploadChooseMaterialFragmentBinding.inflate(inflater, container, false))
        setTitle("选择素材")

        val adapter = UploadChooseMaterialAdapter(this)
        adapter.items = getViewModel().materials
        bindingHolder.binding.mediaList.layoutManager = GridLayoutManager(requireActivity(), 3, RecyclerView.VERTICAL, false)
        bindingHolder.binding.mediaList.adapter = adapter

        bindingHolder.binding.permissionBtn.setOnClickListener {
            requestVideos()
        }
        requestVideos()

        return bindingHolder.binding.root
    }

    private fun requestVideos() {
        val permissions: List<Permission> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Permission(Manifest.permission.READ_MEDIA_VIDEO, BaseApplication.instance))
        } else {
            listOf(Permission(Manifest.permission.READ_EXTERNAL_STORAGE, BaseApplication.instance))
        }
        requireScreenActivity().requestPermissions(permissions, false) {
            if (context != null && bindingHolder.isBound) {
                val granted = it == PermissionState.Granted
                bindingHolder.binding.permissionBtn.isVisible = !granted
                if (granted) {
                    loadVideos()
                }
            }
        }
    }

    private fun loadVideos() {
        showLoading()
        presenter.loadVideos(
            callback = { result ->
                hideLoading()
                try {
                    val videos = result.getOrThrow()
                    if (bindingHolder.isBound) {
                        val adapter = bindingHolder.binding.mediaList.adapter as UploadChooseMaterialAdapter
                        adapter.items = videos
                        adapter.notifyDataSetChanged()
                    }
                } catch (t: Throwable) {
                    showError(t)
                }
            },
            updateCallback = { result ->
                try {
                    bindingHolder.bindingOrNull?.mediaList?.adapter?.notifyItemChanged(result.getOrThrow().index)
                } catch (t: Throwable) {
                }
            },
        )
    }

    /**
     * Videos shorter than 3 s cannot give a 3 to 30 s clip, so they are refused here.
     */
    fun onMaterialClick(adapter: UploadChooseMaterialAdapter, position: Int, item: MediaFile) {
        // duration is in milliseconds
        if (item.duration < 3000) {
            showToast("素材时长需大于等于3秒")
            return
        }
        getViewModel().selectedMedia = item
        screenNavigator?.openWithArguments(UploadCropVideoFragment::class.java,
            UploadCropVideoArguments(
                videoUri = item.uri,
                sceneInfo = UploadSceneInfo(
                    scene_name = item.title,
                    scene_native_path = item.uri.toString(),
                    duration = item.duration,
                    width = item.width,
                    height = item.height,
                    extName = item.extName,
                ),
            ),
        )
    }
}
