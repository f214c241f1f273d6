/*
 * Presenter for the select-work screen; it adds nothing to BasePresenter.
 */
package tv.solrozo.modules.main.mine.selectwork

import tv.solrozo.base.screen.BasePresenter

class SelectWorkPresenter : BasePresenter() {
}
