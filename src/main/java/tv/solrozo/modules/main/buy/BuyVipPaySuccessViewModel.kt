/*
 * View model for the success screen, typed by its arguments, adding no state.
 */
package tv.solrozo.modules.main.buy

import tv.solrozo.base.screen.BaseViewModel

class BuyVipPaySuccessViewModel : BaseViewModel<BuyVipPaySuccessArguments>() {
}
