/*
 * Serializable screen arguments holding a list of image strings, defaulting to an empty list.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class SearchGallerySongArguments(
    val images: List<String> = emptyList()
) : BaseArguments()
