/*
 * Picks a display shape from a media file's size and rotation.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.ui.Shape

fun MediaFile.detectShape(): Shape {
  val ratio = width.toDouble() / height
  // Degrees become quarter turns; odd counts swap sides, so 1920x1080 at 90 gives R9_16.
  val orientation = orientation / 90
  return when {
    ratio > 1.1 -> if (orientation % 2 == 0) Shape.R16_9 else Shape.R9_16
    ratio < 0.9 -> if (orientation % 2 == 0) Shape.R9_16 else Shape.R16_9
    else -> Shape.R1_1
  }
}
