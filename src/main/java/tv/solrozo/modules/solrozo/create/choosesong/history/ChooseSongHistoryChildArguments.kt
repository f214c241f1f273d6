/*
 * Serializable arguments for one history tab, carrying the MVOnlineSongType whose history the
 * child fragment shows and clears.
 */
package tv.solrozo.modules.solrozo.create.choosesong.history

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments
import tv.solrozo.modules.solrozo.create.components.draft.model.MVOnlineSongType

@Serializable
class ChooseSongHistoryChildArguments(val songType: MVOnlineSongType) : BaseArguments()
