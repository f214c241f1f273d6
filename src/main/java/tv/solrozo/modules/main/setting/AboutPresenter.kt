/*
 * Presenter for the about screen; it adds nothing to BasePresenter.
 */
package tv.solrozo.modules.main.setting

import tv.solrozo.base.screen.BasePresenter

class AboutPresenter : BasePresenter() {
}
