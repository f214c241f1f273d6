/*
 * Checks zoom settings and image state, and reads a colour channel.
 */
package ui.zoom

import android.widget.ImageView

internal object ZoomHelper {

    /**
     * The check is strict, so equal levels fail: min 1, medium 1 and max 3 fails the first check.
     */
    fun checkZoomLevels(minZoom: Float, mediumZoom: Float, maxZoom: Float) {
        require(minZoom < mediumZoom) { "Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value" }
        require(mediumZoom < maxZoom) { "Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value" }
    }

    /**
     * Returns false for null, throws for MATRIX, and returns true for every other scale type.
     */
    fun isSupportedScaleType(scaleType: ImageView.ScaleType?): Boolean {
        if (scaleType == null) {
            return false
        }

        when (scaleType) {
            ImageView.ScaleType.MATRIX -> throw IllegalStateException("Matrix scale type is not supported")
            else -> {}
        }

        return true
    }

    /**
     * Keeps bits 8–15 of the colour: 0xFF12AB34 gives 0xAB, which is 171.
     */
    fun getGreen(argb: Int): Int = ((argb and 0x0000ff00) ushr 8)

    fun hasDrawable(imageView: ImageView): Boolean = imageView.drawable != null
}
