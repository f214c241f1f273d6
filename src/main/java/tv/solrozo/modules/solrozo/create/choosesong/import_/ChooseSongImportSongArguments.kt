/*
 * Declares the serializable argument type, with no fields, for the song import screen, under a
 * fixed serial name.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
@SerialName("tv.solrozo.modules.solrozo.create.choosesong.import.ChooseSongImportSongArguments")
class ChooseSongImportSongArguments : BaseArguments()
