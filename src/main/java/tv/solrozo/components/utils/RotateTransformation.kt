/*
 * Glide bitmap transformation that rotates each loaded image by a fixed angle about its centre.
 */
package tv.solrozo.components.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RotateTransformation(private val degrees: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val matrix = Matrix()
        matrix.setRotate(degrees, toTransform.width / 2f, toTransform.height / 2f)
        // The matrix makes createBitmap size the output to the rotated bounds, so turning a
        // 200x100 image by 90 degrees gives 100x200. outWidth and outHeight are not used, and
        // filtering is on.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The angle is part of the cache key, so results rotated by different angles are cached
        // apart.
        messageDigest.update("RotateTransformation - $degrees".toByteArray())
    }

}
