/*
 * Native-backed lyric line holding start, duration, text, an array of nullable Word objects and an
 * IntArray segmentation, all read and written through external accessors.
 */
package tv.solrozo.renderer.base.lyrics

import tv.solrozo.renderer.library.foundation.NativeObject

class Line : NativeObject() {
    external fun init(): Line
    var start: Int
        external get
        external set
    var duration: Int
        external get
        external set
    var string: String
        external get
        external set
    var words: Array<Word?>
        external get
        external set
    var segmentation: IntArray
        external get
        external set

    /**
     * Both progress queries take an Int time and return a Double that the native side computes.
     */
    external fun getProgress(time: Int): Double
    external fun getWordProgress(time: Int): Double

    external fun hasPrefix(prefix: String): Boolean
}
