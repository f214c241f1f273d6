/*
 * Serializable arguments with no fields beyond those of BaseArguments.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable

import tv.solrozo.base.screen.BaseArguments

@Serializable
class ChooseGallerySongArguments : BaseArguments()
