/*
 * Lets the user take a front-camera photo or pick one from the album, then turns it into a face
 * clone. It prepares two JPEGs from the photo: a 1080-scaled full image and a square logo. It
 * uploads both and asks the presenter to create the face. A non-zero faceId from the view model
 * then opens a simulated "analyzing" progress dialog and starts polling the face state every 5
 * seconds until the state is 2 or 3. The camera is bound only after the permission is granted, and
 * takePhoto does nothing until bindPreview has set imageCapture. The analyze dialog, its progress
 * text and its counter job are shared between showAnalyzeDialog and dismissAnalyzeDialog.
 */
package tv.solrozo.modules.solrozo.create.face

import android.Manifest
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.lifecycle.viewModelScope

import com.google.common.util.concurrent.ListenableFuture

import java.io.File
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext


import org.greenrobot.eventbus.EventBus



import tv.solrozo.base.BaseApplication
import tv.solrozo.base.PermissionState
import tv.solrozo.base.screen.NoneArgumentsScreenFragment
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.media.MediaManager
import tv.solrozo.components.network.UploadManager
import tv.solrozo.components.network.UploadRequest
import tv.solrozo.components.ui.ChoosePhotoFragment
import tv.solrozo.components.ui.PhotoChooseListener
import tv.solrozo.components.utils.PermissionUtils
import tv.solrozo.libraries.navigation.NavigatableFragment
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.libraries.utils.ImageUtils
import tv.solrozo.libraries.utils.MD5Utils
import tv.solrozo.libraries.utils.Permission
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateCloneFragmentBinding
import tv.solrozo.libraries.utils.onClick
import tv.solrozo.base.FileNameBuilder

/**
 * 页面「数字分身」
 */
class CreateCloneFragment : NoneArgumentsScreenFragment<CreateCloneViewModel, CreateClonePresenter>(), PhotoChooseListener {
    /** 使用CameraX绑定相机 */
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null

    /** 照相对象 */
    private var imageCapture: ImageCapture? = null

    /** 形象分析进度显示框的进度文本 */
    private var progressText: TextView? = null

    /** 形象分析进度显示框 */
    private var loadingDialog: BaseDialog? = null

    /** 模拟形象分析耗时的协程Job */
    private var analyzeJob: Job? = null

    /**
     * Holds the inflated binding for later use; bindPreview reads the preview view through it, and
     * the permission callback checks isBound before acting.
     */
    private val bindingHolder = ViewBindingHolder<SolrozoCreateCloneFragmentBinding>(this)

    /**
     * Registers the click handlers and both LiveData observers first, and only then requests the
     * camera permission, which may start the camera.
     */
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SolrozoCreateCloneFragmentBinding.inflate(layoutInflater, container, false)
        bindingHolder.set(binding)

        // Cancel simply pops this screen without any cleanup of its own.
        binding.tvCancel.setOnClickListener { screenNavigator?.pop() }

        // 点击跳转到相册
        binding.layoutAlbum.onClick { openAlbum() }

        // 点击按钮启动相机进行拍照
        binding.imageCapture.onClick { takePhoto() }

        // 监听数字分身创建成功
        getViewModel().getFaceId().observe(viewLifecycleOwner) { faceId ->
            if (faceId != null && faceId != 0) {
                // 展示形象分析进度框
                showAnalyzeDialog()

                // 开始获取数字分身信息
                presenter.getFaceState()
            }
        }
        // 监听获取数字分身信息接口回调
        getViewModel().getFaceState().observe(viewLifecycleOwner) { faceState ->
            if (faceState != null) {
                // Only states 2 and 3 end polling. State 2 is handled as success: an event is
                // posted, the screen closes and a success toast is shown. State 3 shows a failure
                // toast and keeps the screen open. Any other value schedules one more request.
                if (faceState.state == 2) {
                    // 关闭「形象分析中」进度框
                    analyzeJob?.cancel()
                    // The counter job is cancelled before the dialog is dismissed, so it stops
                    // writing percentages once the result is in.
                    dismissAnalyzeDialog()
                    // 广播数字分身创建成功事件
                    EventBus.getDefault().post(FaceCloneEvent(faceState.id))
                    // 关闭当前页面
                    screenNavigator?.pop()
                    // 提示数字分身创建成功
                    showToast("创建角色成功")
                } else if (faceState.state == 3) {
                    // 关闭「形象分析中」进度框
                    analyzeJob?.cancel()
                    dismissAnalyzeDialog()
                    // 提示数字分身创建失败
                    showToast("照片不符合要求")
                } else {
                    // 开始轮询获取数字分身信息
                    getViewModel().viewModelScope.launch {
                        // Waits 5000 ms between polls. The wait runs in viewModelScope, so it is
                        // bound to the view model rather than to the view.
                        delay(5 * 1000L)
                        presenter.getFaceState()
                    }
                }
                // Resets the value after every real emission, so the observer also fires once with
                // null; the null check above skips that pass. A later poll result that equals the
                // last one still arrives as a new value.
                getViewModel().getFaceState().postValue(null)
            }
        }

        // 检查相机权限并启动相机用于拍照
        checkCameraPermission {
            // Runs only on PermissionState.Granted; the other branches never start the camera.
            startCamera()
        }

        // The observers above are bound to viewLifecycleOwner, so they stop when this view is
        // destroyed.
        return binding.root
    }

    /**
     * 拍照后，对照片及其缩小进行上传和创建数字分身
     */
    fun uploadPhoto(uri: Uri?) {
        // Runs in viewModelScope. Any Throwable from the steps below, including a null uri hitting
        // the non-null assertion, is passed to showError. The finally block hides the loading
        // indicator on success and on failure alike.
        getViewModel().viewModelScope.launch {
            showLoading()
            try {
                // 获取图片文件
                val imageFile = if (uri!!.scheme == "file") {
                    // A file: Uri is read in place.
                    uri.toFile()
                } else {
                    // Any other scheme is first copied into a new temp file, so the later steps
                    // always work on a local path.
                    FileNameBuilder.newTempFile().also {
                        MediaManager.exportSuspend(requireContext(), uri, it)
                    }
                }

                // 转换为1080P
                val fHDBitmap = ImageUtils.scaleToCoverRotated(BitmapFactory.decodeFile(imageFile.absolutePath), 1080, ImageUtils.readExifRotation(imageFile.absolutePath).toFloat())
                // A random UUID name keeps each attempt from overwriting earlier cache files.
                val hdImageFile = File(FileNameBuilder.cacheDir, "${UUID.randomUUID()}.jpg")
                // Saved as JPEG at quality 100. If scaling returned null, the assertion throws and
                // the catch in uploadPhoto reports it.
                ImageUtils.saveBitmapSuspend(fHDBitmap!!, hdImageFile, 100, Bitmap.CompressFormat.JPEG)
                // The bitmap is no longer needed once written to disk.
                fHDBitmap.recycle()

                // 上传图片
                val faceImageMd5 = MD5Utils.getMD5StringSuspend(hdImageFile)
                // The remote name combines the configured face_image path with the MD5 of the
                // saved file, so identical image bytes produce the same remote name.
                val faceImage = ConfigManager.baseConfig.path.face_image
                val fileName = FileNameBuilder.buildPath(faceImage, faceImageMd5, "jpg")
                // The full image is uploaded before the logo is produced, and presenter.createFace
                // is reached only if neither upload throws.
                UploadManager.uploadQiniu(UploadRequest(fileName, hdImageFile.absolutePath))

                // 压缩图片
                val compressImageFile = compressImageFile(hdImageFile) ?: hdImageFile

                // 上传图片
                val faceLogoMd5 = MD5Utils.getMD5StringSuspend(compressImageFile)
                // If compression returned null, the logo falls back to the full image file, so
                // both MD5s and uploads use the same bytes.
                val faceLogo = ConfigManager.baseConfig.path.face_logo
                val logoName = FileNameBuilder.buildPath(faceLogo, faceLogoMd5, "jpg")
                UploadManager.uploadQiniu(UploadRequest(logoName, compressImageFile.absolutePath))

                // 调用创建数字分身接口
                presenter.createFace(fileName, logoName)
            } catch (t: Throwable) {
                // Upload, decode and file errors all end here instead of reaching createFace.
                showError(t)
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * 打开相册，选择照片
     */
    fun openAlbum() {
        // The chooser reports back through onPhotoChosen because this fragment is set as its
        // listener.
        val choosePhotoFragment = NavigatableFragment.newInstance(ChoosePhotoFragment::class.java)!! as ChoosePhotoFragment
        choosePhotoFragment.listener = this
        screenNavigator?.open(choosePhotoFragment)
    }

    /**
     * Disables the swipe-to-go-back gesture on this screen.
     */
    override fun isPopGestureEnabled(): Boolean = false

    override fun onPhotoChosen(fragment: ChoosePhotoFragment, mediaFile: MediaFile) {
        // Closes the chooser before uploading, so the loading indicator appears over this screen.
        screenNavigator?.pop()
        uploadPhoto(mediaFile.uri)
    }

    /**
     * 检查相机权限
     */
    private fun checkCameraPermission(callback: () -> Unit) {
        // Requests only the CAMERA permission.
        val permissions = listOf(Permission(Manifest.permission.CAMERA, BaseApplication.instance))
        val screenActivity = requireScreenActivity()
        screenActivity.requestPermissions(permissions, false) { permissionState ->
            if (context == null || !bindingHolder.isBound) return@requestPermissions
            // The guard above drops callbacks that arrive after the view is gone, so callback()
            // never touches an unbound binding.
            when (permissionState) {
                PermissionState.Granted -> {
                    callback()
                }

                // On the first request only the explanation dialog is shown, and the camera is not
                // started in this branch.
                PermissionState.NotRequest -> {
                    // 第一次请求，显示说明对话框
                    PermissionUtils.showCameraExplainDlg(this)
                }

                else -> {
                    // 权限被拒绝，提示需要权限
                    showToast("拍照需要摄像头权限!")
                }
            }
        }
    }

    /**
     * 通过照相机拍照
     */
    private fun takePhoto() {
        // Returns quietly if the camera has not been bound yet.
        val imageCapture = this.imageCapture ?: return

        // 图片保存位置
        val photoFile = File(FileNameBuilder.cacheDir, "${UUID.randomUUID()}.jpg")
        val outputOption = ImageCapture.OutputFileOptions.Builder(photoFile).build()

        // 拍照
        imageCapture.takePicture(outputOption, ContextCompat.getMainExecutor(requireContext()), object : ImageCapture.OnImageSavedCallback {

            override fun onError(exc: ImageCaptureException) {
                val msg = "Photo capture failed: ${exc.message}"
            }

            // Called on the main executor. The saved Uri goes to uploadPhoto, which reads file:
            // Uris directly and copies any other scheme first.
            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                val msg = "Photo capture succeeded: ${output.savedUri}"
                uploadPhoto(output.savedUri)
            }

        })
    }

    /**
     * 启动相机
     */
    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        // The future is stored so that onDestroyView can reach the same provider to unbind.
        this.cameraProviderFuture = cameraProviderFuture
        cameraProviderFuture.addListener({
            try {
                // 获取 CameraProvider
                val cameraProvider = this@CreateCloneFragment.cameraProviderFuture?.get() ?: return@addListener

                // 绑定相机到 lifecycle
                bindPreview(cameraProvider)
            } catch (error: Exception) {
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    /**
     * 绑定预览
     */
    private fun bindPreview(cameraProvider: ProcessCameraProvider) {
        // 配置预览
        val preview = Preview.Builder().build()

        // 配置相机选择器
        val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()

        // 绑定预览到 PreviewView
        preview.setSurfaceProvider(bindingHolder.binding.preview.surfaceProvider)

        // 配置拍照对象
        imageCapture = ImageCapture.Builder().build()

        // 先解绑之前绑定的相机
        cameraProvider.unbindAll()
        // 绑定相机
        cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, preview, imageCapture)
    }

    /**
     * 显示“形象分析中”进度框
     */
    private fun showAnalyzeDialog() {
        // Inflated with a null root, since the view is attached by BaseDialog.
        val contentView = layoutInflater.inflate(R.layout.solrozo_create_face_analyze_dialog, null)
        progressText = contentView.findViewById(R.id.tv_progress)
        loadingDialog = BaseDialog(this, contentView, false)
        loadingDialog?.show()
        // Cancels any earlier counter, so two jobs never write to the same text.
        analyzeJob?.cancel()
        // Counts from 1% to 99% in 200 ms steps, about 19.8 s in all, then stays at 99% until a
        // final state cancels it. Each text update is switched to the main thread.
        analyzeJob = getViewModel().viewModelScope.launch(Dispatchers.Default) {
            for (index in 0 until 99) {
                withContext(Dispatchers.Main) {
                    progressText?.text = "${index + 1}%"
                }
                delay(200)
            }
        }
    }

    /**
     * 关闭“形象分析中”进度框
     */
    private fun dismissAnalyzeDialog() {
        // Cleared first, so a counter step still in flight writes to nothing.
        progressText = null
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Declared without override, so it is only an ordinary public method here.
     */
    fun isStatusBarDark(): Boolean = true

    override fun isFullscreen(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs only if startCamera ever stored a future. get() waits for the provider, then every
        // use case bound to this provider is unbound.
        cameraProviderFuture?.let { it.get().unbindAll() }
    }

    /**
     * 压缩图片
     */
    private suspend fun compressImageFile(file: File): File? {
        // Decodes the file, applies the EXIF rotation, crops to a square and saves it as JPEG at
        // quality 80. Any Throwable yields null, which uploadPhoto treats as a signal to reuse the
        // original file.
        return try {
            // 加载原图
            val originalBitmap = BitmapFactory.decodeFile(file.absolutePath)

            // 校正图片方向
            val exifRotation = ImageUtils.readExifRotation(file.absolutePath)
            // A rotation of 0 reuses the decoded bitmap as is, so rotatedBitmap and originalBitmap
            // are then the same object.
            val rotatedBitmap = if (exifRotation != 0) {
                ImageUtils.rotate(originalBitmap, exifRotation.toFloat())
            } else {
                originalBitmap
            }

            // 裁剪图片
            val squareBitmap = ImageUtils.cropToSquare(rotatedBitmap)

            // 释放内存
            originalBitmap.recycle()
            rotatedBitmap.recycle()

            // 保存
            val compressedFile = File(FileNameBuilder.cacheDir, "${UUID.randomUUID()}.jpg")
            // Quality 80, against 100 for the full image, keeps the logo file smaller.
            ImageUtils.saveBitmapSuspend(squareBitmap, compressedFile, 80, Bitmap.CompressFormat.JPEG)
            compressedFile
        } catch (t: Throwable) {
            null
        }
    }
}
