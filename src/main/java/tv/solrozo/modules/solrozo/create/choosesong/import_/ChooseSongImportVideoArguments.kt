/*
 * Carries no values. The SerialName fixes the serialized type name, which uses "import" without
 * the package's underscore.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
@SerialName("tv.solrozo.modules.solrozo.create.choosesong.import.ChooseSongImportVideoArguments")
class ChooseSongImportVideoArguments : BaseArguments()
