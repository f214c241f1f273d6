/*
 * Carries no fields; it serves as the argument type for ChooseSongImportFragment, with a
 * SerialName spelling the package as import, without the underscore.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
@SerialName("tv.solrozo.modules.solrozo.create.choosesong.import.ChooseSongImportArguments")
class ChooseSongImportArguments: BaseArguments() {

}
