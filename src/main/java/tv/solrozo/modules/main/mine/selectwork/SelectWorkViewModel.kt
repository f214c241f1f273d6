/*
 * View model for the select-work screen; it takes no arguments.
 */
package tv.solrozo.modules.main.mine.selectwork

import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments

class SelectWorkViewModel : BaseViewModel<NoneArguments>() {
}
