/*
 * ViewModel exposing one untyped MutableLiveData, which callers both set and observe through the
 * same mutable object.
 */
package tv.solrozo.base

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class VMViewModel : ViewModel(), LifecycleObserver {
    private val liveData: MutableLiveData<Any?> = MutableLiveData()

    fun getLiveData(): MutableLiveData<Any?> = liveData
}
