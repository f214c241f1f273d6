/*
 * Lets the user pan and zoom a picture behind a fixed crop frame, then saves the framed part of
 * the full-size image as a JPEG. onCreateContentView inflates the layout and adds a confirm
 * button. It then loads the argument uri into the zoomable image once the container has been laid
 * out. When the image finishes loading, layoutCropArea sizes and centers the frame and passes it
 * to the image view. The confirm button maps the frame from view coordinates to source pixels,
 * decodes that region from a cached copy of the image and writes it to the cache. It then stores
 * the file's path in editMyInfoScopedData and pops to the root screen.
 */
package tv.solrozo.modules.main.setting

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import java.io.File
import java.io.FileInputStream


import tv.solrozo.libraries.utils.DisplayUtils

import tv.solrozo.base.R
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.media.MediaManager
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.utils.ImageUtils
import tv.solrozo.modules.main.databinding.MainMineCropPhotoFragmentBinding
import tv.solrozo.base.FileNameBuilder
import tv.solrozo.libraries.utils.ViewUtils

class CropPhotoFragment :
    BaseScreenFragment<CropPhotoArguments, CropPhotoViewModel, CropPhotoPresenter>() {

    /**
     * Every later access goes through bindingHolder.binding, so set must run before the load
     * listener or the posted task uses it.
     */
    private val bindingHolder = ViewBindingHolder<MainMineCropPhotoFragmentBinding>(this)

    // (the decompiled allowsBackPress() = true is the default: back pops the screen)

    override fun isInsetsHandled(): Boolean = true

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.setTitle("移动和缩放")
        getNavigationBar().visibility = View.GONE
        val binding = MainMineCropPhotoFragmentBinding.inflate(inflater, container, false)
        bindingHolder.set(binding)

        addConfirmButton()
        // CENTER_INSIDE starts with the whole image visible, and the user can zoom in up to five
        // times from there.
        binding.photoImageView.maximumScale = 5F
        binding.photoImageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // The frame depends on the measured container, so it is laid out only after the image has
        // loaded, not at inflate time.
        binding.photoImageView.setOnLoadListener {
            layoutCropArea()
        }
        // Posting delays the load until the container has been measured, so layoutCropArea sees
        // real sizes rather than zero.
        binding.contentContainer.post {
            getRequestManager()
                .load(getViewModel().arguments.uri)
                .into(bindingHolder.binding.photoImageView)
        }

        return bindingHolder.binding.root
    }

    /**
     * Builds a 62 by 30 dp rounded red button and places it at the right of the navigation bar.
     * Its click handler runs the whole crop-and-save job.
     */
    private fun addConfirmButton() {
        val layoutParams = Toolbar.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.RIGHT
        layoutParams.rightMargin = DisplayUtils.dpToPx(requireContext(), 18f)

        val button = Button(requireContext())
        button.width = DisplayUtils.dpToPx(requireContext(), 62f)
        button.height = DisplayUtils.dpToPx(requireContext(), 30f)
        button.titleColor = this.resources.getColor(R.color.base_text_white)
        button.text = "确定"
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        button.setBackgroundColor(this.resources.getColor(R.color.base_red))
        ViewUtils.clipCircle(button)

        getNavigationBar().addRightView(button, layoutParams) { _ ->
            getViewModel().viewModelScope.launch {
                try {
                    showLoading()
                    // If either rectangle is null, the job ends without a message, and finally
                    // still hides the loading indicator.
                    val rect = bindingHolder.binding.photoImageView.attacher.getDisplayedImageRect()
                        ?: return@launch
                    val displayRect = bindingHolder.binding.photoImageView.displayRect ?: return@launch
                    // Source pixels per displayed pixel. For example, with a source 2000 wide
                    // shown 500 wide the value is 4, and a frame edge 100 px right of the image's
                    // left edge maps to source x 400.
                    val magnification = getViewModel().arguments.width / displayRect.width()
                    val sourceFile = File(FileNameBuilder.cacheDir, "mine_background.jpg")

                    // The uri's image is exported into a fixed cache file, which is then read as a
                    // stream for region decoding.
                    MediaManager.exportSuspend(requireContext(), getViewModel().arguments.uri, sourceFile)

                    // Map the crop rectangle from view coordinates to pixels of the source image
                    val cropX = ((rect.left - displayRect.left) * magnification).toInt()
                    val cropY = ((rect.top - displayRect.top) * magnification).toInt()
                    // cropWidth and cropHeight hold the right and bottom edges, which is the order
                    // Rect(left, top, right, bottom) expects.
                    val cropWidth =
                        ((rect.left - displayRect.left + rect.width()) * magnification).toInt()
                    val cropHeight =
                        ((rect.top - displayRect.top + rect.height()) * magnification).toInt()

                    FileInputStream(sourceFile).use { raw ->
                        val decoder = BitmapRegionDecoder.newInstance(raw, false)
                        val cropRect = Rect(cropX, cropY, cropWidth, cropHeight)
                        // A null decoder or a null region falls through to the failure toast
                        // instead of throwing.
                        val cropStream = decoder?.decodeRegion(cropRect, BitmapFactory.Options())
                        if (cropStream == null) {
                            showToast("图片截取失败")
                        } else {
                            val cropFile = File(FileNameBuilder.cacheDir, "mine_background_crop.jpg")
                            ImageUtils.saveBitmapSuspend(
                                cropStream,
                                cropFile,
                                90,
                                Bitmap.CompressFormat.JPEG,
                            )

                            // This field is set by the presenter in onCreate. If it is still unset
                            // here, the lateinit access throws, and showError reports it.
                            getViewModel().editMyInfoScopedData.backgroundLocalPath = cropFile.absolutePath
                            // Without a screenNavigator, the path is still stored but the failure
                            // toast is shown.
                            screenNavigator?.popToRoot() ?: showToast("图片截取失败")
                        }
                    }
                } catch (error: Throwable) {
                    // Failures from the export, decode or save all end up here and are reported
                    // through showError.
                    this@CropPhotoFragment.showError(error)
                } finally {
                    hideLoading()
                }
            }
        }
    }

    // Fits the image into the container, then trims one side so the crop area matches the crop ratio.
    private fun layoutCropArea() {
        val selfWidth = bindingHolder.binding.contentContainer.width
        val selfHeight = bindingHolder.binding.contentContainer.height

        val imageWidth = getViewModel().arguments.width
        val imageHeight = getViewModel().arguments.height

        var displayWidth = imageWidth.toDouble()
        var displayHeight = imageHeight.toDouble()
        val imageRatio = displayWidth / displayHeight

        // An image that fits inside the container keeps its own size. Otherwise it is scaled down
        // to fit, keeping its ratio. For example, a 2000x1000 image in a 1000x800 container
        // becomes 1000x500.
        if (imageWidth > selfWidth || imageHeight > selfHeight) {
            if (imageWidth > selfWidth) {
                if (imageHeight <= selfHeight) {
                    displayWidth = selfWidth.toDouble()
                    displayHeight = displayWidth / imageRatio
                } else {
                    displayWidth = selfWidth.toDouble()
                    displayHeight = selfHeight.toDouble()
                    if (imageRatio > displayWidth / displayHeight) {
                        displayHeight = displayWidth / imageRatio
                    } else {
                        displayWidth = displayHeight * imageRatio
                    }
                }
            } else {
                displayHeight = selfHeight.toDouble()
                displayWidth = displayHeight * imageRatio
            }
        }
        // Continuing the example with cropRatio 1: the image ratio 2 is at least 1, so the width
        // is trimmed to 500, giving a 500x500 frame.
        if (imageRatio >= getViewModel().arguments.cropRatio) {
            displayWidth = displayHeight * getViewModel().arguments.cropRatio
        } else {
            displayHeight = displayWidth / getViewModel().arguments.cropRatio
        }

        bindingHolder.binding.cropContainer.layoutParams = bindingHolder.binding.cropContainer.layoutParams.apply {
            width = displayWidth.toInt()
            height = displayHeight.toInt()
        }

        // The frame is centered in the container. In the example it runs from (250, 150) to (750,
        // 650).
        val x = (selfWidth - displayWidth) / 2.0
        val y = (selfHeight - displayHeight) / 2.0
        val rectangle = RectF(
            x.toFloat(),
            y.toFloat(),
            (x + displayWidth).toFloat(),
            (y + displayHeight).toFloat()
        )

        // The image view receives the frame, and the attacher is then refreshed so the new frame
        // takes effect.
        bindingHolder.binding.photoImageView.setCropRect(rectangle)
        bindingHolder.binding.photoImageView.attacher.update()
    }
}
