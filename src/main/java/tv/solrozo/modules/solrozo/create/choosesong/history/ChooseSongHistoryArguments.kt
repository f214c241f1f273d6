/*
 * Serializable arguments for the choose-song history screen, with no fields beyond BaseArguments.
 */
package tv.solrozo.modules.solrozo.create.choosesong.history

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class ChooseSongHistoryArguments : BaseArguments()
