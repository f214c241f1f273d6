/*
 * Shows a grid of gallery media for one material type and builds the draft's shared material
 * selection from it. The selection lives in the view model's chooseGalleryMaterialData and is
 * keyed by media uri. A tap either removes a selected item or, if there is room, records the file
 * as pending and opens a photo or video crop screen. The crop screen returns a result through the
 * callbacks registered in onCreate, which turn the pending file into a Material. The toggle button
 * adds items uncropped instead. After each change the parent fragment, when it is a
 * ChooseGalleryMaterialFragment, is told to refresh for this fragment's type.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.media.MediaFileType
import tv.solrozo.components.ui.Shape
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.components.draft.model.Material
import tv.solrozo.modules.solrozo.create.components.draft.model.MaterialType
import tv.solrozo.modules.solrozo.create.crop.CropPhotoArguments
import tv.solrozo.modules.solrozo.create.crop.CropPhotoFragment
import tv.solrozo.modules.solrozo.create.crop.CropPhotoResult
import tv.solrozo.modules.solrozo.create.crop.CropVideoArguments
import tv.solrozo.modules.solrozo.create.crop.CropVideoArgumentsVideoInfo
import tv.solrozo.modules.solrozo.create.crop.CropVideoFragment
import tv.solrozo.modules.solrozo.create.crop.CropVideoResult
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryChooseMaterialAllFragmentBinding

class ChooseGalleryMaterialChildFragment : BaseScreenFragment<ChooseGalleryMaterialChildArguments, ChooseGalleryMaterialChildViewModel, ChooseGalleryMaterialChildPresenter>() {
    /**
     * Holds the binding only while a view exists; the callbacks below use bindingOrNull or isBound
     * so they do nothing after the view is destroyed.
     */
    private val viewBinding = ViewBindingHolder<SolrozoGalleryChooseMaterialAllFragmentBinding>(this)
    /**
     * The adapter gets isSelected and indexOf as function references, so each row reads its state
     * from the shared selection data instead of from a copy of its own.
     */
    private val adapter =
        ChooseGalleryMaterialAdapter(::isSelected, ::indexOf).apply {
            setOnItemClickListener { adapter, view, index ->
                val mediaFile = adapter.getItem(index) ?: return@setOnItemClickListener
                onItemSelected(adapter, mediaFile)
            }
            addOnItemChildClickListener(R.id.selected_toggle_button) { adapter, view, index ->
                val mediaFile = adapter.getItem(index) ?: return@addOnItemChildClickListener
                onToggleSelected(adapter, mediaFile)
            }
        }

    /**
     * Set when loadMaterials is called before the view exists, or when results arrive after the
     * binding is gone; onResume then runs the load again.
     */
    private var dataPending = false

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding.set(
            SolrozoGalleryChooseMaterialAllFragmentBinding.inflate(inflater, container, false)
        )
        viewBinding.binding.recyclerView.adapter = adapter
        // Shows whatever list the view model already holds, so a recreated view is filled at once
        // before any reload finishes.
        adapter.submitList(getViewModel().materialList)
        return viewBinding.binding.root
    }

    fun getStatusBarColor(): Int? = Color.parseColor("#0D0D13")

    override fun isInsetsHandled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Results are matched by the class of the screen that produced them; each handler then
        // needs the view model's pending mediaFile that was set before navigating.
        registerResultDataClass<CropPhotoResult>(
            CropPhotoFragment::class.java
        ) { addPhotoMaterial(it) }
        registerResultDataClass<CropVideoResult>(
            CropVideoFragment::class.java
        ) { addVideoMaterial(it) }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before loading so that a load which defers again can set it anew.
        if (dataPending) {
            dataPending = false
            loadMaterials()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun loadMaterials() {
        // Without a view there is no RecyclerView to fill, so the request is only remembered.
        if (!viewCreated) {
            dataPending = true
            return
        }
        showLoading()
        presenter.loadMaterials(
            callback = {
                hideLoading()
                try {
                    // The load may finish after the view is destroyed; the list is then dropped
                    // and a reload is queued for the next resume.
                    if (viewBinding.isBound) {
                        (viewBinding.binding.recyclerView.adapter as ChooseGalleryMaterialAdapter).submitList(
                            it.getOrThrow()
                        )
                    } else {
                        // No view yet; reload once the fragment resumes
                        dataPending = true
                    }
                } catch (cause: Throwable) {
                    // Both a failed result from getOrThrow and any error while submitting end up
                    // here.
                    showError(cause)
                }
            },
            updateCallback = {
                try {
                    // Refreshes a single row by the index carried in the update; failures and a
                    // missing view are ignored, since the next full load redraws everything.
                    viewBinding.bindingOrNull?.recyclerView?.adapter?.notifyItemChanged(it.getOrThrow().index)
                } catch (cause: Throwable) {
                    /* ignore */
                }
            }
        )
    }

    /**
     * Looks the item up by uri only, so two MediaFile objects with the same uri count as the same
     * material.
     */
    fun indexOf(mediaFile: MediaFile): Int =
        (getViewModel().chooseGalleryMaterialData.indexOf(mediaFile.uri))

    fun isSelected(mediaFile: MediaFile): Boolean {
        return getViewModel().chooseGalleryMaterialData.hasMaterial(mediaFile.uri)
    }

    /**
     * Runs when the photo crop screen returns; if no file is pending, the result is dropped.
     */
    private fun addPhotoMaterial(result: CropPhotoResult) {
        val fileItem = getViewModel().mediaFile ?: return
        // Size and orientation come from the gallery file, not the crop result; a missing crop
        // rect puts -1 into all four crop values, for example x, y, w and h are all -1.
        val material = Material(
            MaterialType.Photo,
            result.videoUri,
            fileItem.extName,
            fileItem.thumbnail.path!!,
            result.rotate,
            result.cropRect?.left ?: -1,
            result.cropRect?.top ?: -1,
            result.cropRect?.width ?: -1,
            result.cropRect?.height ?: -1,
            width = fileItem.width,
            height = fileItem.height,
            sandBox = false,
            orientation = fileItem.orientation,
        )
        getViewModel().chooseGalleryMaterialData.addMaterial(material)
        viewBinding.bindingOrNull?.recyclerView?.adapter?.notifyDataSetChanged()
        // Clearing the pending file ensures that a repeated result cannot add the same pick twice.
        getViewModel().mediaFile = null
        (parentFragment as? ChooseGalleryMaterialFragment)?.onMaterialTypeChanged(getViewModel().arguments.type)
    }

    fun addVideoMaterial(result: CropVideoResult) {
        val fileItem = getViewModel().mediaFile ?: return
        // The trimmed duration falls back to the full video duration when the crop gives none;
        // width and height come from the crop screen's video info, not the gallery file.
        val material = Material(
            type = MaterialType.Video,
            uri = result.videoInfo.uri,
            extName = fileItem.extName,
            thumbnail = fileItem.thumbnail.path,
            rotate = result.cropInfo.rotate,
            x = result.cropInfo.rect?.left ?: -1,
            y = result.cropInfo.rect?.top ?: -1,
            w = result.cropInfo.rect?.width ?: -1,
            h = result.cropInfo.rect?.height ?: -1,
            start = result.cropInfo.start,
            end = result.cropInfo.end,
            duration = result.cropInfo.duration ?: result.videoInfo.duration,
            videoDuration = result.videoInfo.duration,
            width = result.videoInfo.width,
            height = result.videoInfo.height,
            sandBox = false,
            videoWidth = result.videoInfo.width,
            videoHeight = result.videoInfo.height,
        )
        getViewModel().chooseGalleryMaterialData.addMaterial(material)
        viewBinding.bindingOrNull?.recyclerView?.adapter?.notifyDataSetChanged()
        getViewModel().mediaFile = null
        (parentFragment as? ChooseGalleryMaterialFragment)?.onMaterialTypeChanged(getViewModel().arguments.type)
    }



    /**
     * Handles a tap on a row: a selected item is removed at once, and an unselected one goes
     * through cropping before it is added.
     */
    fun onItemSelected(
        adapter: BaseQuickAdapter<*, *>,
        mediaFile: MediaFile
    ) {
        if (getViewModel().chooseGalleryMaterialData.hasMaterial(mediaFile.uri)) {
            getViewModel().chooseGalleryMaterialData.removeMaterial(mediaFile.uri)
            // The whole list is redrawn because removing one item can change the index every other
            // selected row shows.
            adapter.notifyDataSetChanged()
            (parentFragment as? ChooseGalleryMaterialFragment)?.onMaterialTypeChanged(
                getViewModel().arguments.type
            )
        } else {
            // When isAddMaterial returns false, nothing is stored and only a toast is shown.
            if (getViewModel().chooseGalleryMaterialData.isAddMaterial()) {
                // Stored before navigating so that the crop result handlers can rebuild the
                // Material from this file; for a type that is neither photo nor video, it is
                // stored but no screen opens.
                getViewModel().mediaFile = mediaFile
                if (mediaFile.type == MediaFileType.Photo) {
                    // 开启裁剪
                    val width =
                        if (mediaFile.orientation == 90 || mediaFile.orientation == 270) {
                            // For a rotated photo the sides are swapped so the crop screen gets
                            // the displayed size; for example 4000x3000 at orientation 90 is
                            // passed as width 3000 and height 4000.
                            mediaFile.height
                        } else mediaFile.width
                    val height =
                        if (mediaFile.orientation == 90 || mediaFile.orientation == 270) {
                            mediaFile.width
                        } else mediaFile.height
                    // Opened with a 9:16 crop ratio; nothing is added until CropPhotoResult comes
                    // back.
                    screenNavigator?.openWithArguments(
                        CropPhotoFragment::class.java,
                        CropPhotoArguments(
                            uri = mediaFile.uri,
                            cropRatio = Shape.R9_16.ratio,
                            width = width,
                            height = height,
                            0,
                        ),
                    )
                } else if (mediaFile.type == MediaFileType.Video) {
                    // 开启裁剪
                    screenNavigator?.openWithArguments(
                        CropVideoFragment::class.java,
                        CropVideoArguments(
                            "",
                            videoInfo = CropVideoArgumentsVideoInfo(
                                uri = mediaFile.uri,
                                duration = mediaFile.duration.toDouble() / 1000.0,
                            ),
                            null,
                            cropRatio = Shape.R9_16.ratio,
                        ),
                    )
                }

            } else {
                showToast("一次最多添加60个素材")
            }
        }
    }

    /**
     * Adds an item straight away without cropping, so the Material has no crop rect or rotation;
     * any type other than photo is built as a video.
     */
    fun onToggleSelected(
        adapter: BaseQuickAdapter<*, *>,
        mediaFile: MediaFile
    ) {
        if (getViewModel().chooseGalleryMaterialData.hasMaterial(mediaFile.uri)) {
            getViewModel().chooseGalleryMaterialData.removeMaterial(mediaFile.uri)
            adapter.notifyDataSetChanged()
        } else {
            if (getViewModel().chooseGalleryMaterialData.isAddMaterial()) {
                val newMaterial =
                    if (mediaFile.type == MediaFileType.Photo) {
                        // The thumbnail path is asserted non-null for photos, while the video
                        // branch passes it as nullable.
                        Material(
                            type = MaterialType.Photo,
                            uri = mediaFile.uri,
                            extName = mediaFile.extName,
                            thumbnail = mediaFile.thumbnail.getPath()!!,
                            width = mediaFile.width,
                            height = mediaFile.height,
                            sandBox = false,
                            orientation = mediaFile.orientation,
                        )
                    } else {
                        // The media duration is taken as milliseconds and turned into seconds, for
                        // example 15000 becomes 15.0, and it is used as both the full and the
                        // selected length.
                        Material(
                            type = MaterialType.Video,
                            uri = mediaFile.uri,
                            extName = mediaFile.extName,
                            thumbnail = mediaFile.thumbnail.getPath(),
                            width = mediaFile.width,
                            height = mediaFile.height,
                            sandBox = false,
                            videoDuration = mediaFile.duration.toDouble() / 1000.0,
                            duration = mediaFile.duration.toDouble() / 1000.0
                        )
                    }
                getViewModel().chooseGalleryMaterialData.addMaterial(newMaterial)
                adapter.notifyDataSetChanged()
            } else {
                showToast("最多添加60个素材")
                // Returns before the parent is notified, because the selection did not change.
                return
            }
        }
        (parentFragment as? ChooseGalleryMaterialFragment)?.onMaterialTypeChanged(
            getViewModel().arguments.type
        )
    }

    /**
     * Lets callers outside this fragment redraw every row after the shared selection changed
     * elsewhere.
     */
    fun refreshAdapter() {
        adapter.notifyDataSetChanged()
    }
}
