/*
 * Presenter for the success screen; it adds nothing to BasePresenter.
 */
package tv.solrozo.modules.main.buy

import tv.solrozo.base.screen.BasePresenter

class BuyVipPaySuccessPresenter : BasePresenter() {
}
