/*
 * Has no fields and is the argument type for ChooseSongImportHelpFragment; its SerialName spells
 * the package as import, without the underscore.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
@SerialName("tv.solrozo.modules.solrozo.create.choosesong.import.ChooseSongImportHelpArguments")
class ChooseSongImportHelpArguments: BaseArguments() {
}
