/*
 * Wraps a native image set up from a file path; its size, alpha flag, raw bytes and Android Bitmap
 * are all read through JNI, and it can be written out as PNG or JPEG.
 */
package tv.solrozo.renderer.library.graphics

import android.graphics.Bitmap
import java.nio.ByteBuffer
import tv.solrozo.renderer.library.foundation.NativeObject

class Image: NativeObject() {

    @JvmOverloads
    external fun init(filePath: String, loadData: Boolean = true): Image

    companion object {
        // 四个字节，红、绿、蓝、透明度
        const val RGBA = 4
    }

    external fun hasAlpha(): Boolean
    external fun setHasAlpha(hasAlpha: Boolean)
    external fun getWidth(): Int
    external fun getHeight(): Int
    external fun getData(): ByteBuffer
    external fun getBitmap(): Bitmap
    external fun writeToPngFile(filePath: String): Boolean
    @JvmOverloads
    external fun writeToJpegFile(filePath: String, quality: Int = 90): Boolean
}
