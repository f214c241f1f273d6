/*
 * Open ViewModel subclass that adds no state or behaviour of its own.
 */
package tv.solrozo.base.screen

import androidx.lifecycle.ViewModel

open class BaseActivityViewModel : ViewModel()
