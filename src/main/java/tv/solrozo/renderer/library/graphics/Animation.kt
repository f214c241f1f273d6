/*
 * Abstract native object that gives an animation's begin value and its value at a given time.
 */
package tv.solrozo.renderer.library.graphics

import tv.solrozo.renderer.library.foundation.NativeObject

abstract class Animation<T>: NativeObject() {
    abstract fun getBeginValue(): T
    abstract fun getValue(time: Double): T

}
