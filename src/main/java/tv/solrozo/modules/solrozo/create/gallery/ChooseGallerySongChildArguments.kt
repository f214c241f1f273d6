/*
 * Serializable arguments holding a GallerySongTag and a RecommendTag that may be null.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable

import tv.solrozo.base.screen.BaseArguments

@Serializable
class ChooseGallerySongChildArguments(
    val songTag: GallerySongTag,
    val preSelect: RecommendTag?
) : BaseArguments()
