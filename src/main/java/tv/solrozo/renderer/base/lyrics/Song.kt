/*
 * Abstract native-backed song. Subclasses supply the four-argument init, and the three-argument
 * overload delegates to it. File path, duration, metadata and lines are read natively. parse fills
 * them in.
 */
package tv.solrozo.renderer.base.lyrics

import tv.solrozo.renderer.library.foundation.NativeObject

abstract class Song : NativeObject() {
    val filePath: String
        external get

    val duration: Int
        external get

    val metadata: Metadata
        external get

    val segmentationFilePath: String
        external get

    abstract fun init(
        filePath: String,
        segmentationFilePath: String?,
        duration: Int,
        offset: Int
    ): Song

    /**
     * Passes an offset of 0.
     */
    fun init(filePath: String, segmentationFilePath: String?, duration: Int): Song {
        return init(filePath, segmentationFilePath, duration, 0)
    }

    external fun parse()

    /**
     * Returns the Line that the native side selects for the given time; getLastLine uses the same
     * time argument.
     */
    external fun getLine(time: Int): Line

    external fun getLastLine(time: Int): Line

    val lines: Array<Line>
        external get
}
