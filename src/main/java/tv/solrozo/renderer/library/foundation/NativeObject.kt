/*
 * Serves as the base for Kotlin wrappers of native objects. The constructor asks native code for a
 * handle keyed by the runtime class name, and a manual reference count decides when that handle is
 * destroyed.
 */
package tv.solrozo.renderer.library.foundation

open class NativeObject {
    private var mNativeHandler: Long = 0

    private var mRefCount: Int = 1

    constructor() {
        mNativeHandler = createNativeObject(javaClass.name)
    }

    @Synchronized
    fun __destroy__() {
        if (mNativeHandler != 0L) {
            destroyNativeObject(javaClass.name, mNativeHandler)
            mNativeHandler = 0L
        }
    }

    fun __retain__() {
        ++mRefCount
    }

    fun __release__() {
        // The count starts at 1, so a single release without a matching retain destroys the native
        // object.
        --mRefCount

        if (mRefCount <= 0) {
            __destroy__()
        }
    }

    val isValid: Boolean
        get() = mNativeHandler != 0L

    external fun isNull(): Boolean

    companion object {
        external fun createNativeObject(nativeName: String): Long
        external fun destroyNativeObject(nativeName: String, nativeHandler: Long)
    }
}
