package tv.solrozo.components.ui

import tv.solrozo.base.screen.BaseViewModel

/**
 * Holds the WebViewArguments; the fragment reads the URL to load from them.
 */
class WebViewViewModel : BaseViewModel<WebViewArguments>()
