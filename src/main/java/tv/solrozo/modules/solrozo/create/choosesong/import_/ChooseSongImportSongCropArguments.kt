/*
 * Carries the chosen media file into the crop screen, and gives the argument type a fixed serial
 * name for when it is serialized.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments
import tv.solrozo.components.media.MediaFile

@Serializable
@SerialName("tv.solrozo.modules.solrozo.create.choosesong.import.ChooseSongImportSongCropArguments")
class ChooseSongImportSongCropArguments(
    val mediaFile: MediaFile,
) : BaseArguments()
