package tv.solrozo.components.ui

import tv.solrozo.base.screen.BasePresenter

/**
 * Presenter for the web view screen that adds nothing to BasePresenter.
 */
class WebViewPresenter : BasePresenter()
