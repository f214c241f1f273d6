/*
 * Serializable screen arguments carrying a URL plus three display flags. Each flag is false unless
 * set, so only url is required.
 */
package tv.solrozo.components.ui.h5

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

@Serializable
class H5Arguments(
	val url: String,
	val isNavigationBarHidden: Boolean = false,
	val shareHidden: Boolean = false,
	val isDark: Boolean = false
) : BaseArguments() {

}
