/*
 * Lets the user pan, zoom and rotate a photo under a fixed crop frame, and returns the chosen
 * region in the photo's unrotated pixel coordinates. Once the content container has been laid out,
 * the image is loaded, rotated and downsized to fit it. An image load triggers
 * layoutCropContainer, which sizes the crop frame to the requested ratio and, when a crop
 * rectangle was passed in, zooms and pans so that rectangle fills the frame. The view model holds
 * the working image size, which swaps width and height for quarter turns, and the result that
 * rotate clicks and the confirm button write to. Confirming maps the on-screen frame back through
 * the rotation and pops the screen.
 */
package tv.solrozo.modules.solrozo.create.crop

import android.graphics.RectF
import android.os.Bundle
import android.util.Size
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import kotlin.math.round
import app.path.OnLoadListener
import tv.solrozo.base.R
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.utils.RotateTransformation
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateCropPhotoFragmentBinding
import tv.solrozo.libraries.utils.DisplayUtils
import androidx.core.view.updateLayoutParams
import tv.solrozo.libraries.utils.onClick

/**
 * 编辑室-图片-裁剪页面
 */
class CropPhotoFragment : BaseScreenFragment<CropPhotoArguments, CropPhotoViewModel, CropPhotoPresenter>() {
    private val viewBinding = ViewBindingHolder<SolrozoCreateCropPhotoFragmentBinding>(this)

    /**
     * 为指定的布局新建一个确认按钮
     */
    private fun addConfirmButton() {
        val layout = Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.RIGHT
            rightMargin = DisplayUtils.dpToPx(requireContext(), 18f)
        }
        val confirmButton = Button(requireContext()).apply {
            setWidth(DisplayUtils.dpToPx(requireContext(), 62f))
            setHeight(DisplayUtils.dpToPx(requireContext(), 30f))
            titleColor = resources.getColor(R.color.base_text_white)
            setText("确定")
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            setBackgroundColor(resources.getColor(R.color.base_red))
            updateStateAnimator()
        }
        // On click the crop frame (borderRect) and the image's on-screen bounds (displayRect) are
        // read; if either is null, nothing is stored and the screen stays open.
        getNavigationBar().addRightView(confirmButton, layout) {
            val imageRect = viewBinding.binding.photoImageView.attacher.borderRect ?: return@addRightView
            val photoViewRect = viewBinding.binding.photoImageView.displayRect ?: return@addRightView
            // scale converts screen pixels into pixels of the rotated working image, whose width
            // is imageWidth. Image width and height scale alike, so one factor serves both axes.
            // Example: a 3000 px wide image drawn 1000 px wide gives 3.
            val scale = getViewModel().imageWidth / photoViewRect.width()
            getViewModel().result.cropRect = toImageCropRect(imageRect, photoViewRect, scale)
            screenNavigator?.pop()
        }

    }

    /**
     * 将基于窗口坐标系的裁剪框转换成基于图片的裁剪框
     */
    fun toImageCropRect(borderRect: RectF, displayRect: RectF, scale: Float): CropPhotoArgumentsRect = when (getViewModel().result.rotate) {
        // The frame's offsets inside the displayed image are measured along the screen edges that
        // the rotation maps onto the original image's left and top, then scaled. Right and bottom
        // add the frame's size to those offsets. Each branch undoes getRotatedCropRect for the
        // same rotate value. Example for rotate 0: display (100,200,600,700), frame
        // (150,250,450,550) and scale 2 give (100,100,700,700).
        1 -> CropPhotoArgumentsRect(
            ((borderRect.top - displayRect.top) * scale).toInt(),
            ((displayRect.right - borderRect.right) * scale).toInt(),
            ((borderRect.top - displayRect.top + borderRect.height()) * scale).toInt(),
            ((displayRect.right - borderRect.right + borderRect.width()) * scale).toInt()
        )
        // For a half turn, both offsets are measured from the display's right and bottom edges.
        2 -> CropPhotoArgumentsRect(
            ((displayRect.right - borderRect.right) * scale).toInt(),
            ((displayRect.bottom - borderRect.bottom) * scale).toInt(),
            ((displayRect.right - borderRect.right + borderRect.width()) * scale).toInt(),
            ((displayRect.bottom - borderRect.bottom + borderRect.height()) * scale).toInt()
        )
        3 -> CropPhotoArgumentsRect(
            ((displayRect.bottom - borderRect.bottom) * scale).toInt(),
            ((borderRect.left - displayRect.left) * scale).toInt(),
            ((displayRect.bottom - borderRect.bottom + borderRect.height()) * scale).toInt(),
            ((borderRect.left - displayRect.left + borderRect.width()) * scale).toInt()
        )
        else -> CropPhotoArgumentsRect(
            ((borderRect.left - displayRect.left) * scale).toInt(),
            ((borderRect.top - displayRect.top) * scale).toInt(),
            ((borderRect.left - displayRect.left + borderRect.width()) * scale).toInt(),
            ((borderRect.top - displayRect.top + borderRect.height()) * scale).toInt()
        )
    }

    /**
     * 当图片加载到给定布局中再进行后续的显示布局配置
     */
    private fun layoutCropContainer() {
        // The working image is first fitted into the content container. Then a centered frame of
        // the argument crop ratio is sized inside that fitted area. When a crop rectangle from the
        // arguments is still present, the view is zoomed and panned so that rectangle fills the
        // frame.
        val constraintContainerWidth = viewBinding.binding.contentContainer.width
        val constraintContainerHeight = viewBinding.binding.contentContainer.height
        val imageWidth = getViewModel().imageWidth
        val imageHeight = getViewModel().imageHeight
        val imageAspectRatio = imageWidth / imageHeight.toDouble()
        var bestWidth: Double
        var bestHeight: Double
        // The image keeps its natural size if it fits. Otherwise it is scaled down to the
        // container's limiting side, keeping its aspect ratio. Example: a 1080x1600 container and
        // a 2000x1000 image take the third branch and fit at 1080 by 540.
        when {
            imageWidth <= constraintContainerWidth && imageHeight <= constraintContainerHeight -> {
                bestWidth = imageWidth.toDouble()
                bestHeight = imageHeight.toDouble()
            }
            imageWidth <= constraintContainerWidth -> {
                bestHeight = constraintContainerHeight.toDouble()
                bestWidth = bestHeight * imageAspectRatio
            }
            imageHeight <= constraintContainerHeight -> {
                bestWidth = constraintContainerWidth.toDouble()
                bestHeight = bestWidth / imageAspectRatio
            }
            else -> {
                bestWidth = constraintContainerWidth.toDouble()
                bestHeight = constraintContainerHeight.toDouble()
                if (imageAspectRatio > bestWidth / bestHeight) {
                    bestHeight = bestWidth / imageAspectRatio
                } else {
                    bestWidth = bestHeight * imageAspectRatio
                }
            }
        }
        val calculatedWidth: Double
        val calculatedHeight: Double
        when {
            // The frame is the largest rectangle of the crop ratio inside the fitted image, so an
            // image wider than the ratio keeps its full height. Continuing the example, aspect 2 ≥
            // crop ratio 1 gives a 540 by 540 frame.
            imageAspectRatio >= getViewModel().arguments.cropRatio -> {
                calculatedHeight = bestHeight
                calculatedWidth = bestHeight * getViewModel().arguments.cropRatio
            }
            else -> {
                calculatedWidth = bestWidth
                calculatedHeight = bestWidth / getViewModel().arguments.cropRatio
            }
        }
        // The frame is centered in the container: left (1080-540)/2 = 270, top (1600-540)/2 = 530.
        val left = (constraintContainerWidth - calculatedWidth) / 2
        val top = (constraintContainerHeight - calculatedHeight) / 2
        val cropRect = RectF(left.toFloat(), top.toFloat(), (left + calculatedWidth).toFloat(), (top + calculatedHeight).toFloat())
        viewBinding.binding.run {
            viewBinding.binding.cropContainer.updateLayoutParams { width = calculatedWidth.toInt(); height = calculatedHeight.toInt() }
            photoImageView.setCropRect(cropRect)
            val rect = getRotatedCropRect()
            // Without a saved crop, the attacher is only updated to the new frame.
            if (null == rect) {
                photoImageView.attacher.update()
            } else {
                val minScale = photoImageView.minimumScale
                val maxScale = photoImageView.maximumScale
                // screenX is the saved crop's on-screen width at the fitted size, so scale is the
                // zoom that makes it span the frame, clamped to the view's minimum and maximum
                // scale. Example: a 2000 px image fitted at 1080 with a 1000 px crop gives screenX
                // 540, and a 540 frame gives scale 1.
                val screenX = bestWidth * rect.width / imageWidth.toFloat()
                val scale = cropRect.width() / screenX.toFloat()
                val finalScale = scale.coerceAtLeast(minScale).coerceAtMost(maxScale)
                // tx and ty are the offsets, in image pixels, from the crop's center to the
                // image's center. The translation below turns them into screen pixels by
                // finalScale times bestWidth/imageWidth and posts them after the scale.
                val tx = getViewModel().imageWidth * 0.5f - (rect.left + rect.right) * 0.5f
                val ty = getViewModel().imageHeight * 0.5f - (rect.top + rect.bottom) * 0.5f
                val screenWidth = bestWidth.toFloat()
                photoImageView.attacher.update()
                photoImageView.attacher.setScale(finalScale)
                photoImageView.attacher.displayMatrix.postTranslate((tx * finalScale * screenWidth) / imageWidth, (ty * finalScale * screenWidth) / imageWidth)
                photoImageView.attacher.applyMatrix()
            }
        }
    }

    /**
     * 当返回键被按下
     */
    override fun handleBackPressed(): Boolean {
        // The soft keyboard is hidden before the default back handling runs.
        hideKeyboard()
        return super.handleBackPressed()
    }

    /**
     * The pop gesture is turned off for this screen.
     */
    override fun isPopGestureEnabled(): Boolean = false

    override fun isInsetsHandled(): Boolean = true

    /**
     * 获取旋转后的裁剪框
     */
    fun getRotatedCropRect(): CropPhotoArgumentsRect? {
        // The argument crop rectangle is in unrotated image pixels. It is mapped into the image as
        // turned by arguments.rotate, using the working imageWidth and imageHeight. Null when no
        // crop rectangle was given, and a rotate click clears it, so after any rotation this
        // returns null.
        var cropRect = getViewModel().arguments.cropRect ?: return null
        cropRect = when (getViewModel().arguments.rotate) {
            1 -> {
                // 旋转90度
                val left = getViewModel().imageWidth - cropRect.bottom
                val top = cropRect.left
                val right = left + cropRect.height
                val bottom = top + cropRect.width
                CropPhotoArgumentsRect(left, top, right, bottom)
            }
            2 -> {
                // 旋转180度
                val left = getViewModel().imageWidth - cropRect.right
                val top = getViewModel().imageHeight - cropRect.bottom
                val right = left + cropRect.width
                val bottom = top + cropRect.height
                CropPhotoArgumentsRect(left, top, right, bottom)
            }
            3 -> {
                // 旋转270度
                val left = cropRect.top
                val top = getViewModel().imageHeight - cropRect.right
                val right = left + cropRect.height
                val bottom = top + cropRect.width
                CropPhotoArgumentsRect(left, top, right, bottom)
            }
            else -> {
                // 旋转0度
                cropRect
            }
        }
        return cropRect
    }

    /**
     * 当旋转按钮被按下
     */
    private fun onRotateClick(view: View) {
        // Before any image is shown, a rotate click only shows a toast.
        if (null == viewBinding.binding.photoImageView.drawable) {
            showToast("图片初始化失败，请稍后重试!")
            return
        }
        // 更新旋转角度
        val rotate = (getViewModel().result.rotate + 1) % 4
        getViewModel().result.rotate = rotate
        // 更新旋转后的重绘尺寸
        getViewModel().arguments.cropRect = null
        // Quarter turns swap the working width and height, which computeTargetSize and
        // layoutCropContainer then use.
        if (rotate == 1 || rotate == 3) {
            getViewModel().imageWidth = getViewModel().arguments.height
            getViewModel().imageHeight = getViewModel().arguments.width
        } else {
            getViewModel().imageWidth = getViewModel().arguments.width
            getViewModel().imageHeight = getViewModel().arguments.height
        }
        // 重绘旋转之后的图片
        val targetSize = computeTargetSize()
        getRequestManager().load(getViewModel().arguments.uri)
            .override(targetSize.width, targetSize.height)
            .transform(RotateTransformation(90f * rotate))
            .into(viewBinding.binding.photoImageView)
    }

    /**
     * 当布局加载完毕之后重绘旋转后的图片
     */
    private fun reloadRotatedImage() {
        // This swaps the size the same way a rotate click does, but it is driven by
        // arguments.rotate. The drawn rotation comes from result.rotate, which the presenter
        // starts at the same value.
        if (getViewModel().arguments.rotate == 1 || getViewModel().arguments.rotate == 3) {
            getViewModel().imageWidth = getViewModel().arguments.height
            getViewModel().imageHeight = getViewModel().arguments.width
        } else {
            getViewModel().imageWidth = getViewModel().arguments.width
            getViewModel().imageHeight = getViewModel().arguments.height
        }
        // 重绘旋转之后的图片
        val targetSize = computeTargetSize()
        getRequestManager().load(getViewModel().arguments.uri)
            .override(targetSize.width, targetSize.height)
            .transform(RotateTransformation(getViewModel().result.rotate * 90f))
            .into(viewBinding.binding.photoImageView)
    }

    /**
     * 计算重绘之后的图片期望尺寸
     */
    fun computeTargetSize(): Size {
        // The decode size uses the same fitting as layoutCropContainer, rounded to whole pixels.
        // It reads the container's measured size, so it must run after layout. Example: a
        // 1080x1600 container and a 4000x3000 image fit neither way, and aspect 1.33 > 0.675 gives
        // 1080 by 810.
        val constraintContainerWidth = viewBinding.binding.contentContainer.width
        val constraintContainerHeight = viewBinding.binding.contentContainer.height
        val imageWidth = getViewModel().imageWidth
        val imageHeight = getViewModel().imageHeight
        val imageAspectRatio = imageWidth / imageHeight.toDouble()
        val targetSize = when {
            imageWidth <= constraintContainerWidth && imageHeight <= constraintContainerHeight -> Size(imageWidth, imageHeight)
            imageWidth <= constraintContainerWidth -> Size(
                round(constraintContainerHeight * imageAspectRatio).toInt(),
                constraintContainerHeight
            )
            imageHeight <= constraintContainerHeight -> Size(
                constraintContainerWidth,
                round(constraintContainerWidth / imageAspectRatio).toInt()
            )
            else -> {
                if (imageAspectRatio > constraintContainerWidth / constraintContainerHeight.toDouble()) {
                    Size(
                        constraintContainerWidth,
                        round(constraintContainerWidth / imageAspectRatio).toInt()
                    )
                } else {
                    Size(
                        round(constraintContainerHeight * imageAspectRatio).toInt(),
                        constraintContainerHeight
                    )
                }
            }
        }
        // If both sides came out larger than the working image, the image's own size is used
        // instead.
        return when {
            targetSize.width > imageWidth && targetSize.height > imageHeight -> Size(imageWidth, imageHeight)
            else -> targetSize
        }
    }

    /**
     * 页面布局方法
     */
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setTitle("移动和缩放")
        viewBinding.set(SolrozoCreateCropPhotoFragmentBinding.inflate(inflater, container, false))
        // The bar that isInsetsHandled hides holds the title and the confirm button.
        getNavigationBar().visibility = View.VISIBLE
        addConfirmButton()

        viewBinding.binding.run {
            rotateImageView.onClick { onRotateClick(it) }
            photoImageView.run {
                maximumScale = 5f
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                // 当图片加载完毕之后
                setOnLoadListener(object : OnLoadListener {
                    override fun onLoad() {
                        layoutCropContainer()
                    }
                })
            }
            // post defers the first load until the container is measured. Before layout its width
            // and height are zero, which would give a zero target size.
            contentContainer.post {
                reloadRotatedImage()
            }
        }
        return viewBinding.binding.root
    }
}
