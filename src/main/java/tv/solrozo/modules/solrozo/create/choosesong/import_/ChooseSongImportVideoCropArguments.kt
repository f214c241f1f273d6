/*
 * Passes a media file to a crop screen together with crop-length bounds, which default to 15.0 and
 * 360.0. The SerialName keeps the serialized type name separate from the Kotlin package path.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments
import tv.solrozo.components.media.MediaFile

@Serializable
@SerialName("tv.solrozo.modules.solrozo.create.choosesong.import.ChooseSongImportVideoCropArguments")
class ChooseSongImportVideoCropArguments(val mediaFile: MediaFile, val minCropDuration: Double = 15.0, val maxCropDuration: Double = 360.0) : BaseArguments()
