/*
 * Kotlin-side callbacks that receive the Strategy and supply a UserConfig and a frame rate for it.
 */
package tv.solrozo.renderer.renderer.album

import tv.solrozo.renderer.library.foundation.NativeInterface

interface StrategyDataSource : NativeInterface {
    fun createUserConfig(strategy: Strategy): UserConfig

    fun getFrameRate(strategy: Strategy): Double
}
