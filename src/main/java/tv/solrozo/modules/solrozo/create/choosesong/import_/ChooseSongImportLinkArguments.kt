package tv.solrozo.modules.solrozo.create.choosesong.import_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

/**
 * 链接导入
 */
@Serializable
@SerialName("tv.solrozo.modules.solrozo.create.choosesong.import.ChooseSongImportLinkArguments")
class ChooseSongImportLinkArguments: BaseArguments() {
}
