package tv.solrozo.libraries.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt

object ImageUtils {
    private val handler: Handler

    init {
        // All asynchronous saves run one after another on this single background thread, which is
        // started once and never quit.
        val handlerThread = HandlerThread("ImageUtils")
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    /**
     * 图片裁成正方形
     *
     * @param bitmap 原来的图像
     * @return 正方形图像
     */
    fun cropToSquare(bitmap: Bitmap): Bitmap {
        var imgWidth = bitmap.width
        val imgHeight = bitmap.height

        // The crop keeps the top-left corner; when the image is wider than tall, the shorter
        // height becomes the side length.
        if (imgWidth >= imgHeight)
            imgWidth = imgHeight

        return Bitmap.createBitmap(
            bitmap, 0, 0, imgWidth, imgWidth
        )
    }

    /**
     * 读取指定大小的图像
     *
     * @param maxEdge  缩放后较短边的大小
     * @param path     图像路径
     * @return 读取到的图像
     */
    fun loadScaledBitmap(path: String, maxEdge: Int): Bitmap {
        // The EXIF angle is read before decoding so the rotation can be applied in the same matrix
        // as the final resize.
        val degrees = readExifRotation(path)

        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        // This first pass fills only outWidth and outHeight, with no pixel allocation, so the
        // sample size can be chosen from the real dimensions.
        BitmapFactory.decodeFile(path, opts)

        opts.inJustDecodeBounds = false
        // Integer division by the shorter side keeps both sides at or above maxEdge after
        // sampling. For example, 4000x3000 with maxEdge 1000 gives min(4, 3) = 3.
        var scaleValue = (opts.outWidth / maxEdge).coerceAtMost(opts.outHeight / maxEdge)
        // Images already smaller than maxEdge give 0 here. This clamps it to 1 so they decode at
        // full size.
        if (scaleValue < 1) scaleValue = 1
        opts.inSampleSize = scaleValue

        val sampledBitmap = BitmapFactory.decodeFile(
            path, opts
        )

        //取最接近的缩小倍数 保证图片不会拉伸
        val scaleRatio = (sampledBitmap.width * 1.0 / maxEdge)
            .coerceAtMost(sampledBitmap.height * 1.0 / maxEdge)
            .coerceAtLeast(1.0)

        // The ratio is taken on the shorter side, so that side ends near maxEdge and the longer
        // side stays proportional. For example, 1333x1000 gives ratio 1.0, so the size is
        // unchanged.
        val width = (sampledBitmap.width / scaleRatio).roundToInt()
        val height = (sampledBitmap.height / scaleRatio).roundToInt()

        val scaledBitmap = resizeAndRotate(
            sampledBitmap, width, height, degrees.toFloat()
        )

        // createBitmap may return the same instance when nothing changes, so the source is
        // recycled only when a new bitmap was made.
        if (sampledBitmap != scaledBitmap) {
            sampledBitmap.recycle()
        }

        return scaledBitmap
    }

    /**
     * 读取图片[path]的旋转角度
     *
     * @param path 图片地址
     * @return 图片定的旋转角度
     */
    fun readExifRotation(path: String): Int {
        var degrees = 0

        try {
            val exifInterface = ExifInterface(path)
            val orientation = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
            )
            // Mirrored and transposed orientations are not listed and fall through as 0 degrees.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degrees = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degrees = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degrees = 270
            }
        } catch (exception: IOException) {
            // An unreadable file is logged and treated as unrotated, not passed on as an error.
            exception.printStackTrace()
        }

        return degrees
    }

    /**
     * 读取图片大小
     */
    fun readImageSize(path: String): Size {
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, opts)

        // If the file cannot be decoded, both sides are reported as -1.
        return Size(opts.outWidth, opts.outHeight)
    }

    /**
     * 等比例缩放图片到适应[maxSideLength]的大小
     *
     * @param bitmap 需要缩放的图片
     * @param maxSideLength 缩放后的边长
     *
     * @return 缩放过后的图片
     */
    fun scaleToFit(bitmap: Bitmap, maxSideLength: Int): Bitmap {
        return scaleToFitRotated(bitmap, maxSideLength, 0f)
    }

    /**
     * 等比例缩放图片到适应[maxSideLength]的大小
     *
     * @param bitmap 需要缩放的图片
     * @param maxSideLength 缩放后的边长
     * @param degrees 同时旋转的角度
     *
     * @return 缩放过后的图片
     */
    fun scaleToFitRotated(bitmap: Bitmap, maxSideLength: Int, degrees: Float): Bitmap {
        //取最接近的缩小倍数 保证图片不会拉伸
        val scaleValue = (bitmap.width * 1.0 / maxSideLength)
            .coerceAtLeast(bitmap.height * 1.0 / maxSideLength)
            .coerceAtLeast(1.0)

        val width = (bitmap.width / scaleValue).roundToInt()
        val height = (bitmap.height / scaleValue).roundToInt()

        return resizeAndRotate(bitmap, width, height, degrees)
    }

    /**
     * 缩放图片到指定大小
     *
     * @param bitmapOrg 需要缩放的图片
     * @param width 缩放后的宽度
     * @param height 缩放后的高度
     *
     * @return 缩放过后的图片
     */
    fun resize(bitmapOrg: Bitmap, width: Int, height: Int): Bitmap {
        return resizeAndRotate(bitmapOrg, width, height, 0f)
    }

    /**
     * 缩放图片到指定大小
     *
     * @param bitmapOrg 需要缩放的图片
     * @param width 缩放后的宽度
     * @param height 缩放后的高度
     * @param degrees 同时旋转的角度
     *
     * @return 缩放过后的图片
     */
    fun resizeAndRotate(bitmapOrg: Bitmap, width: Int, height: Int, degrees: Float): Bitmap {
        val sourceWidth = bitmapOrg.width
        val sourceHeight = bitmapOrg.height

        val verticalPadding = 0
        val horizontalPadding = 0

        //Now we create a matrix for the manipulation
        val matrix = Matrix()
        // Scale is applied first, then rotation about the centre of the scaled size. createBitmap
        // then re-fits the bounds, so a 90 degree turn swaps width and height.
        matrix.postScale(
            width.toFloat() / sourceWidth, height.toFloat() / sourceHeight
        )
        if (degrees != 0f) {
            matrix.postRotate(degrees, width.toFloat() / 2, height.toFloat() / 2)
        }

        // Because filter is true, the bitmap is smoothed by bilinear filtering. The source is left
        // intact and the caller owns both bitmaps.
        return Bitmap.createBitmap(
            bitmapOrg, horizontalPadding, verticalPadding,
            sourceWidth, sourceHeight, matrix, true
        )
    }

    /**
     * 等比例缩放图片到适应[minSideLength]的大小
     *
     * @param bitmap 需要缩放的图片
     * @param minSideLength 缩放后的边长
     *
     * @return 缩放过后的图片
     */
    fun scaleToCover(bitmap: Bitmap, minSideLength: Int): Bitmap {
        return scaleToCoverRotated(bitmap, minSideLength, 0f)
    }

    /**
     * 等比例缩放并旋转图片到适应[minSideLength]的大小
     *
     * @param bitmap 需要缩放的图片
     * @param minSideLength 缩放后的边长
     * @param degrees 同时旋转的角度
     *
     * @return 缩放过后的图片
     */
    fun scaleToCoverRotated(bitmap: Bitmap, minSideLength: Int, degrees: Float): Bitmap {
        //取最接近的缩小倍数 保证图片不会拉伸
        val scaleValue = (bitmap.width * 1.0 / minSideLength)
            .coerceAtMost(bitmap.height * 1.0 / minSideLength)
            .coerceAtLeast(1.0)

        val width = (bitmap.width / scaleValue).roundToInt()
        val height = (bitmap.height / scaleValue).roundToInt()

        return resizeAndRotate(bitmap, width, height, degrees)
    }

    /**
     * 旋转图片到指定角度
     *
     * @param bitmapOrg 需要旋转的图片
     * @param degrees 旋转角度
     *
     * @return 旋转过后的图片
     */
    fun rotate(bitmapOrg: Bitmap, degrees: Float): Bitmap {
        val sourceWidth = bitmapOrg.width
        val sourceHeight = bitmapOrg.height

        //Now we create a matrix for the manipulation
        val matrix = Matrix()
        matrix.postRotate(
            degrees, sourceWidth.toFloat() / 2,
            sourceHeight.toFloat() / 2
        )

        return Bitmap.createBitmap(
            bitmapOrg, 0, 0, sourceWidth, sourceHeight, matrix, true
        )
    }

    /**
     * 保存图片到指定的路径
     *
     * 在子线程调用这个方法会阻塞子线程
     *
     * @param bitmap 要保存的图片
     * @param path 要存放到的文件
     * @param compressQuality 图片压缩质量
     * @param format 存放的格式
     *
     * @throws IOException 如果图片已被回收或保存数据失败将会抛出此异常
     */
    fun saveBitmap(
        bitmap: Bitmap, path: File, compressQuality: Int, format: Bitmap.CompressFormat
    ) {
        // A recycled bitmap cannot be compressed, so it is reported as an IOException to match the
        // declared contract.
        if (bitmap.isRecycled
        ) {
            throw IOException()
        }

        // A false result from compress is not checked, so a failed encode can leave a partial file
        // without throwing.
        path.outputStream().use { stream ->
            bitmap.compress(format, compressQuality, stream)
        }
    }

    /**
     * 保存图片，异步版本
     *
     * @param bitmap the target bitmap
     * @param file the target file
     * @param compressQuality 图片的压缩质量
     * @param format 图片的格式
     */
    suspend fun saveBitmapSuspend(
        bitmap: Bitmap,
        file: File,
        compressQuality: Int,
        format: Bitmap.CompressFormat
    ) {
        // The suspending caller resumes only after the handler thread finishes, and any exception
        // from the save is rethrown at the call site.
        suspendCoroutine { cont ->
            handler.post(object : Runnable {
                override fun run() {
                    try {
                        saveBitmap(
                            bitmap, file, compressQuality, format
                        )
                        cont.resume(Unit)
                    } catch (t: Throwable) {
                        cont.resumeWithException(t)
                    }
                }
            })
        }
    }

    /**
     * 使用JPEG保存图片，质量为90
     *
     * 在子线程调用这个方法会阻塞子线程
     *
     * @param bitmap 要保存的图片
     * @param path 要存放到的文件
     *
     * @throws IOException 如果图片已被回收或保存文件失败
     */
    fun saveAsJpeg(bitmap: Bitmap, path: File) {
        saveBitmap(
            bitmap, path, 90, Bitmap.CompressFormat.JPEG
        )
    }
}
