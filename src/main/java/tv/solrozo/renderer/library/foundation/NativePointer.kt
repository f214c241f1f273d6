/*
 * Holds a raw native handle that this class never allocates itself. __destroy__ hands the handle
 * back to native code once and then zeroes it, so any later call does nothing.
 */
package tv.solrozo.renderer.library.foundation

class NativePointer {
    var mNativeHandler: Long = 0
        private set

    constructor() {
        mNativeHandler = 0
    }

    constructor(nativeHandler: Long) {
        mNativeHandler = nativeHandler
    }

    @Synchronized
    fun __destroy__() {
        if (mNativeHandler != 0L) {
            destroyNativePointer(NativePointer::class.java.name, mNativeHandler)
            mNativeHandler = 0L
        }
    }

    companion object {
        external fun destroyNativePointer(nativeName: String, nativeHandler: Long)
    }
}
