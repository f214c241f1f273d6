/*
 * Declares a view model typed by SingleWorkArguments, adding nothing to BaseViewModel.
 */
package tv.solrozo.modules.main.components.work

import tv.solrozo.base.screen.BaseViewModel

class SingleWorkViewModel : BaseViewModel<SingleWorkArguments>()
