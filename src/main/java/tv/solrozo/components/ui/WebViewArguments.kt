/*
 * Serializable screen arguments carrying the URL that the web view screen loads.
 */
package tv.solrozo.components.ui

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class WebViewArguments(val url: String) : BaseArguments()
