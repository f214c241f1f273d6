/*
 * Screen arguments for the song chooser; it carries no fields.
 */
package tv.solrozo.modules.solrozo.create.choosesong

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class ChooseSongArguments : BaseArguments()
