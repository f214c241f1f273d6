/*
 * Adds nothing to BasePresenter; it fills the presenter type slot of WeChatLoginFragment.
 */
package tv.solrozo.modules.main.login

import tv.solrozo.base.screen.BasePresenter

class WeChatLoginPresenter: BasePresenter() {
}
