/*
 * Serializable arguments for the child gallery screen; type is 1 when not given.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class ChooseGalleryMaterialChildArguments(
    val type: Int = 1,
) : BaseArguments()
