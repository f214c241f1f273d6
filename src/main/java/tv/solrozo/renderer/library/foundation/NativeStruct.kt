/*
 * Wraps a native struct that is either created here, keyed by the runtime class name, or adopted
 * from a handle passed in by the caller.
 */
package tv.solrozo.renderer.library.foundation

open class NativeStruct {
    var mNativeHandler: Long = 0
        private set
    
    val mNeedFree: Boolean

    constructor() {
        mNativeHandler = createNativeStruct(javaClass.name)
        mNeedFree = true
    }

    constructor(nativeHandler: Long) {
        mNativeHandler = nativeHandler
        // Because the handle was adopted, __destroy__ passes needFree as false to tell native code
        // that this wrapper did not create it.
        mNeedFree = false
    }

    @Synchronized
    fun __destroy__() {
        if (mNativeHandler != 0L) {
            destroyNativeStruct(javaClass.name, mNativeHandler, mNeedFree)
            mNativeHandler = 0L
        }
    }



    companion object {
        external fun createNativeStruct(nativeName: String): Long
        external fun destroyNativeStruct(nativeName: String, nativeHandler: Long, needFree: Boolean)
    }
}
