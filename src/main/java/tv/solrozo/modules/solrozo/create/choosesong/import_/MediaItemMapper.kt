/*
 * Classifies a media file as 16:9, 9:16 or square from its width-to-height ratio, swapping the two
 * wide shapes when the orientation is an odd number of quarter turns.
 */
@file:JvmName("MediaItemMapper")

package tv.solrozo.modules.solrozo.create.choosesong.import_

import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.ui.Shape

fun MediaFile.resolveShape(): Shape {
    val ratio = width.toDouble() / height
    // An odd number of quarter turns swaps portrait and landscape
    val rotationCount = orientation / 90
    return when {
        // For example, 1920 by 1080 gives about 1.78, which is landscape. With orientation 90 this
        // becomes 9:16.
        ratio > 1.1 -> {
            if (rotationCount % 2 == 0) Shape.R16_9 else Shape.R9_16
        }

        ratio < 0.9 -> {
            if (rotationCount % 2 == 0) Shape.R9_16 else Shape.R16_9
        }

        else -> Shape.R1_1
    }
}
