/*
 * Singleton of native helpers that query GL limits and extension support and switch depth, blend
 * and clear state. Every method is a JNI external, so no Kotlin state is kept here.
 */
package tv.solrozo.renderer.library.glkit

import android.opengl.GLES30

import java.nio.DoubleBuffer

object Utils {

    external fun getMaxTextureSize(): Int

    external fun getMaxTextureUnits(): Int

    external fun getMaxVaringVectors(): Int

    @JvmOverloads
    external fun enableDepthTest(func: Int = GLES30.GL_LEQUAL)

    external fun disableDepthTest()

    external fun enableDepthWrite()

    external fun disableDepthWrite()

    external fun enableBlend(sFactor: Int, dFactor: Int)

    external fun enableBlend()

    external fun enableBlendPremultiply()

    external fun enableBlendSeparate(sFactorRgb: Int, dFactorRgb: Int, sFactorAlpha: Int, dFactorAlpha: Int)

    external fun disableBlend()

    /**
     * The clear colour is passed as a single Int rather than as separate channels.
     */
    external fun clear(color: Int)

    external fun setClearColor(color: Int)

    external fun flush()

    external fun finish()

    external fun deviceSupportsFramebufferReads(): Boolean

    external fun deviceSupportsRedTextures(): Boolean

    external fun deviceSupportsOpenGLExtension(extension: String): Boolean
    /**
     * The fitted size comes back through the two DoubleBuffer arguments instead of a return value.
     */
    external fun sizeThatFitsWithinATexture(inWidth: Double, inHeight: Double,
                                            outWidth: DoubleBuffer, outHeight: DoubleBuffer)
}
