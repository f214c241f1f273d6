/*
 * Kotlin wrapper that hands an Android Surface to native code through JNI externals.
 */
package tv.solrozo.renderer.library.ecgl

import android.view.Surface

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * Android 渲染 Surface
 *
 */
open class AndroidSurface : NativeObject() {

    external fun init(surface: Surface): AndroidSurface

    external fun getSurface(): Surface

}
