/*
 * View model over H5Arguments that exposes a LiveEvent of untyped events.
 */
package tv.solrozo.components.ui.h5

import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.libraries.utils.LiveEvent

class H5ViewModel : BaseViewModel<H5Arguments>() {
    val events = LiveEvent<Any?>()
}
