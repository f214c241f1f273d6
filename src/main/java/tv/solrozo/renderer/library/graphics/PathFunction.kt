/*
 * Generic abstract native object that maps a Double percent to a value of type T.
 */
package tv.solrozo.renderer.library.graphics

import tv.solrozo.renderer.library.foundation.NativeObject

abstract class PathFunction<T>(): NativeObject() {
    abstract fun getValue(percent: Double): T

}
