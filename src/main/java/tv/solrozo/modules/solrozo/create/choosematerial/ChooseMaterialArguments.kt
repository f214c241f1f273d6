/*
 * Serializable arguments for the material-choosing screen. Only title, shape and isFreeStyle must
 * be passed; the rest default to the Online tab, no song tags, a null leftDuration and a
 * maxSelectCount of 3.
 */
package tv.solrozo.modules.solrozo.create.choosematerial

import kotlinx.serialization.Serializable

import tv.solrozo.base.screen.BaseArguments
import tv.solrozo.components.ui.Shape

@Serializable
class ChooseMaterialArguments(
    val title: String,
    val shape: Shape,
    val tab: ChooseMaterialTab = ChooseMaterialTab.Online,
    val songTag: List<String> = mutableListOf(),
    val leftDuration: Double? = null,
    val maxSelectCount: Int = 3,
    val isFreeStyle: Boolean
) : BaseArguments()
