/*
 * Adds nothing to BasePresenter; the page actions live in the child presenter.
 */
package tv.solrozo.modules.solrozo.create.choosesong.history

import tv.solrozo.base.screen.BasePresenter

class ChooseSongHistoryPresenter : BasePresenter()
