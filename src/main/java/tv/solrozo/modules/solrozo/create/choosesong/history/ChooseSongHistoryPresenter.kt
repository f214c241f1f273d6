package tv.solrozo.modules.solrozo.create.choosesong.history

import androidx.compose.runtime.internal.StabilityInferred
import tv.solrozo.base.screen.BasePresenter

/**
 * No logic of its own; the tab pages use ChooseSongHistoryChildPresenter.
 */
@StabilityInferred(parameters = 1)
class ChooseSongHistoryPresenter : BasePresenter()
