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
import tv.solrozo.modules.solrozo.create.crop.CropPhotoArguments
import tv.solrozo.modules.solrozo.create.crop.CropPhotoFragment
import tv.solrozo.modules.solrozo.create.crop.CropPhotoResult
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseMaterialLocalPhotoFragmentBinding

/**
 * Grid of local photos for picking materials; the toggle adds the whole photo, tapping the photo
 * opens the crop screen first. Selection state lives in the shared choose-material data.
 */
class ChooseMaterialLocalPhotoFragment : NoneArgumentsScreenFragment<ChooseMaterialLocalPhotoViewModel, ChooseMaterialLocalPhotoPresenter>() {
    val bindingHolder = ViewBindingHolder<SolrozoCreateChooseMaterialLocalPhotoFragmentBinding>(this)

    override fun isInsetsHandled(): Boolean = true

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingHolder.set(SolrozoCreateChooseMaterialLocalPhotoFragmentBinding.inflate(inflater, container, false))

        bindingHolder.binding.mediaList.layoutManager = GridLayoutManager(requireActivity(), 3, RecyclerView.VERTICAL, false)
        bindingHolder.binding.mediaList.adapter = ChooseMaterialLocalPhotoAdapter(this, getViewModel().photoList)

        return bindingHolder.binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerResultDataClass<CropPhotoResult>(CropPhotoFragment::class.java) { result ->
            addCroppedMaterial(result)
        }
    }

    fun loadMediaFiles() {
        showLoading()

        presenter.loadMediaPhotos(
            callback = { photoList ->
                hideLoading()
                try {
                    if (bindingHolder.isBound) {
                        val adapter = bindingHolder.binding.mediaList.adapter as ChooseMaterialLocalPhotoAdapter
                        adapter.mediaFiles = photoList.getOrThrow()
                        adapter.notifyDataSetChanged()
                    }
                } catch (t: Throwable) {
                    showError(t)
                }
            },
            updateCallback = { result ->
                try {
                    // A thumbnail made later refreshes its own cell.
                    bindingHolder.bindingOrNull?.mediaList?.adapter?.notifyItemChanged(result.getOrThrow().index)
                } catch (t: Throwable) {
                }
            },
        )
    }

    fun isSelected(adapter: ChooseMaterialLocalPhotoAdapter, mediaFile: MediaFile): Boolean {
        return getViewModel().chooseMaterialData.hasMaterial(mediaFile.uri)
    }

    /**
     * Removes a selected photo, or adds the whole photo when there is room.
     */
    fun onToggleSelected(adapter: ChooseMaterialLocalPhotoAdapter, mediaFile: MediaFile) {
        if (getViewModel().chooseMaterialData.hasMaterial(mediaFile.uri)) {
            getViewModel().chooseMaterialData.removeMaterial(mediaFile.uri)
        } else if (getViewModel().chooseMaterialData.isAddMaterial()) {
            getViewModel().chooseMaterialData.addMaterial(
                Material(
                    type = MaterialType.Photo,
                    uri = mediaFile.uri,
                    extName = mediaFile.extName,
                    thumbnail = mediaFile.thumbnail.path,
                    width = mediaFile.width,
                    height = mediaFile.height,
                    sandBox = false,
                    orientation = mediaFile.orientation,
                )
            )
        } else {
            showToast("一次最多添加3个素材")
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Removes a selected photo; otherwise opens the crop screen and adds the photo from its result.
     */
    fun onItemClicked(adapter: ChooseMaterialLocalPhotoAdapter, mediaFile: MediaFile) {
        if (getViewModel().chooseMaterialData.hasMaterial(mediaFile.uri)) {
            getViewModel().chooseMaterialData.removeMaterial(mediaFile.uri)
            adapter.notifyDataSetChanged()
        } else if (getViewModel().chooseMaterialData.isAddMaterial()) {
            getViewModel().selectedFile = mediaFile
            // Photos stored sideways (orientation 90 or 270) are passed with width and height as shown.
            val rotated = mediaFile.orientation == 90 || mediaFile.orientation == 270
            screenNavigator?.openWithArguments(CropPhotoFragment::class.java,
                CropPhotoArguments(
                    uri = mediaFile.uri,
                    cropRatio = getViewModel().chooseMaterialData.arguments.shape.ratio,
                    width = if (rotated) mediaFile.height else mediaFile.width,
                    height = if (rotated) mediaFile.width else mediaFile.height,
                ),
            )
        } else {
            showToast("一次最多添加3个素材")
        }
    }

    /**
     * Ignores a result that has no pending selection; the pending file is cleared either way.
     */
    fun addCroppedMaterial(result: CropPhotoResult) {
        val selectedFile = getViewModel().selectedFile
        if (selectedFile != null) {
            getViewModel().chooseMaterialData.addMaterial(
                Material(
                    type = MaterialType.Photo,
                    uri = result.videoUri,
                    extName = selectedFile.extName,
                    thumbnail = selectedFile.thumbnail.path,
                    rotate = result.rotate,
                    x = result.cropRect?.left ?: -1,
                    y = result.cropRect?.top ?: -1,
                    w = result.cropRect?.width ?: -1,
                    h = result.cropRect?.height ?: -1,
                    width = selectedFile.width,
                    height = selectedFile.height,
                    sandBox = false,
                    orientation = selectedFile.orientation,
                )
            )
            bindingHolder.bindingOrNull?.mediaList?.adapter?.notifyDataSetChanged()
        }
        getViewModel().selectedFile = null
    }
}
