/*
 * Shows device videos in a three-column grid and lets the user add them to, or remove them from,
 * the ChooseMaterialData held by the view model. loadVideos asks the presenter for the list, fills
 * the adapter, and redraws single cells as per-item updates arrive. A video is added in one of two
 * ways. It is either added whole as a Material, or sent to CropVideoFragment. In the crop case the
 * tapped file is parked in selectedFile until the crop result comes back to addCroppedMaterial
 * through the handler registered in onCreate.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.local

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.media.MediaFile
import tv.solrozo.modules.solrozo.create.components.draft.model.Material
import tv.solrozo.modules.solrozo.create.components.draft.model.MaterialType
import tv.solrozo.modules.solrozo.create.crop.CropVideoArguments
import tv.solrozo.modules.solrozo.create.crop.CropVideoArgumentsVideoInfo
import tv.solrozo.modules.solrozo.create.crop.CropVideoFragment
import tv.solrozo.modules.solrozo.create.crop.CropVideoResult
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseMaterialLocalVideoFragmentBinding

class ChooseMaterialLocalVideoFragment : NoneArgumentsScreenFragment<ChooseMaterialLocalVideoViewModel, ChooseMaterialLocalVideoPresenter>() {
    /**
     * Callbacks below check isBound or use bindingOrNull before touching views, because they can
     * run when no view is bound.
     */
    val bindingHolder = ViewBindingHolder<SolrozoCreateChooseMaterialLocalVideoFragmentBinding>(this)
    
    override fun isInsetsHandled(): Boolean = true
    
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingHolder.set(SolrozoCreateChooseMaterialLocalVideoFragmentBinding.inflate(inflater, container, false))
        
        bindingHolder.binding.mediaList.layoutManager = GridLayoutManager(requireActivity(), 3, RecyclerView.VERTICAL, false)
        // The adapter starts with the view model's current list, and loadVideos later replaces it
        // through updateList.
        bindingHolder.binding.mediaList.adapter = ChooseMaterialLocalVideoAdapter(this@ChooseMaterialLocalVideoFragment, getViewModel().videoList)
        
        return bindingHolder.binding.root
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is registered in onCreate, so a receiver exists before the user can open the crop
        // screen. Results are matched by the CropVideoFragment class.
        registerResultDataClass<CropVideoResult>(CropVideoFragment::class.java) { result ->
            addCroppedMaterial(result)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun loadVideos() {
        showLoading()
        
        presenter.loadMediaVideos(
            callback = { videoList ->
                hideLoading()
                try {
                    // hideLoading runs before this check, so the spinner clears even when the load
                    // failed or the view is gone. A failed result throws from getOrThrow and ends
                    // in showError.
                    if (bindingHolder.isBound) {
                        (bindingHolder.binding.mediaList.adapter as ChooseMaterialLocalVideoAdapter).updateList(
                            videoList.getOrThrow()
                        )
                        (bindingHolder.binding.mediaList.adapter as ChooseMaterialLocalVideoAdapter).notifyDataSetChanged()
                    }
                } catch (t: Throwable) {
                    showError(t)
                }
            },
            updateCallback = { downloadFinishResult ->
                try {
                    // Only the changed cell is redrawn, using the index carried by the update. A
                    // failed update is dropped and the list stays as it was.
                    bindingHolder.bindingOrNull?.mediaList?.adapter?.notifyItemChanged(downloadFinishResult.getOrThrow().index)
                } catch (t: Throwable) {
                }
            },
        )
    }
    
    fun isMaterialSelected(adapter: ChooseMaterialLocalVideoAdapter, mediaFile: MediaFile): Boolean {
        // Selection is looked up by uri alone.
        return getViewModel().chooseMaterialData.hasMaterial(mediaFile.uri)
    }
    
    fun toggleVideoSelectionWithCrop(
        adapter: ChooseMaterialLocalVideoAdapter,
        mediaFile: MediaFile,
    ) {
        // Tapping a video that is already chosen removes it. Otherwise it is added only while
        // isAddMaterial allows, and if not, the limit toast is shown.
        if (getViewModel().chooseMaterialData.hasMaterial(mediaFile.uri)) {
            getViewModel().chooseMaterialData.removeMaterial(mediaFile.uri)
            bindingHolder.bindingOrNull?.mediaList?.adapter?.notifyDataSetChanged()
        } else if (getViewModel().chooseMaterialData.isAddMaterial()) {
            // The file is kept because addCroppedMaterial takes extName and thumbnail from it
            // rather than from the crop result.
            getViewModel().selectedFile = mediaFile
            // Duration is divided by 1000.0, so 12500 becomes 12.5. The title, remaining duration
            // and crop ratio all come from the chooser's arguments.
            screenNavigator?.openWithArguments(CropVideoFragment::class.java,
                CropVideoArguments(
                    title = getViewModel().chooseMaterialData.arguments.title,
                    videoInfo = CropVideoArgumentsVideoInfo(
                        uri = mediaFile.uri,
                        duration = mediaFile.duration / 1000.0,
                    ),
                    leftDuration = getViewModel().chooseMaterialData.arguments.leftDuration,
                    cropRatio = getViewModel().chooseMaterialData.arguments.shape.ratio
                ),
            )
        } else {
            // This toast is shown when isAddMaterial returns false, and its text states a limit of
            // three materials.
            showToast("一次最多添加3个素材")
        }
    }
    
    fun toggleVideoSelectionDirectly(
        adapter: ChooseMaterialLocalVideoAdapter,
        mediaFile: MediaFile,
    ) {
        if (getViewModel().chooseMaterialData.hasMaterial(mediaFile.uri)) {
            getViewModel().chooseMaterialData.removeMaterial(mediaFile.uri)
            // notifyDataSetChanged redraws every cell so that all selection marks match the data.
            bindingHolder.bindingOrNull?.mediaList?.adapter?.notifyDataSetChanged()
        } else if (getViewModel().chooseMaterialData.isAddMaterial()) {
            // 直接添加整个视频，不进行裁剪
            getViewModel().chooseMaterialData.addMaterial(
                Material(
                    type = MaterialType.Video,
                    uri = mediaFile.uri,
                    extName = mediaFile.extName,
                    thumbnail = mediaFile.thumbnail.path,
                    duration = mediaFile.duration / 1000.0,
                    videoDuration = mediaFile.duration / 1000.0,
                    width = mediaFile.width,
                    height = mediaFile.height,
                    sandBox = false,
                    videoWidth = mediaFile.width,
                    videoHeight = mediaFile.height,
                )
            )
            bindingHolder.bindingOrNull?.mediaList?.adapter?.notifyDataSetChanged()
        } else {
            showToast("一次最多添加3个素材")
        }
    }
    
    fun addCroppedMaterial(cropResult: CropVideoResult) {
        // If no crop was started from this screen, selectedFile is null and the result is ignored.
        val selectedFile = getViewModel().selectedFile
        if (selectedFile != null) {
            // Duration falls back to the full video duration when the crop gives none. A missing
            // crop rect turns x, y, w and h into -1 each.
            getViewModel().chooseMaterialData.addMaterial(
                Material(
                    type = MaterialType.Video,
                    uri = cropResult.videoInfo.uri,
                    extName = selectedFile.extName,
                    thumbnail = selectedFile.thumbnail.path,
                    start = cropResult.cropInfo.start,
                    end = cropResult.cropInfo.end,
                    rotate = cropResult.cropInfo.rotate,
                    duration = cropResult.cropInfo.duration ?: cropResult.videoInfo.duration,
                    videoDuration = cropResult.videoInfo.duration,
                    width = cropResult.videoInfo.width,
                    height = cropResult.videoInfo.height,
                    videoWidth = cropResult.videoInfo.width,
                    videoHeight = cropResult.videoInfo.height,
                    x = cropResult.cropInfo.rect?.left ?: -1,
                    y = cropResult.cropInfo.rect?.top ?: -1,
                    w = cropResult.cropInfo.rect?.width ?: -1,
                    h = cropResult.cropInfo.rect?.height ?: -1,
                    sandBox = false
                )
            )
            bindingHolder.bindingOrNull?.mediaList?.adapter?.notifyDataSetChanged()
        }
        // selectedFile is cleared in every case, so a later result cannot reuse an old file.
        getViewModel().selectedFile = null
    }
}
