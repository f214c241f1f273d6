/*
 * Kotlin-side callbacks that give an mv Strategy its frame rate and map a lyrics path string to a
 * returned path.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeInterface

interface StrategyDataSource : NativeInterface {
    fun getFrameRate(strategy: Strategy): Double

    fun getLyricsPath(strategy: Strategy, path: String): String
}
