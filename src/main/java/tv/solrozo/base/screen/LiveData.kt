/*
 * Adds requireValue to MutableLiveData. It throws NullPointerException when the current value is
 * null.
 */
package tv.solrozo.base.screen

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.requireValue(): T = value!!
