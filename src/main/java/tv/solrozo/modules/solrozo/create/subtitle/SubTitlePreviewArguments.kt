/*
 * Serializable arguments for the subtitle preview screen: the item, its type, and whether it is
 * currently selected.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class SubTitlePreviewArguments(
    val type: Int,
    val item: SubTitleItem,
    val isSelected: Boolean
) : BaseArguments()
