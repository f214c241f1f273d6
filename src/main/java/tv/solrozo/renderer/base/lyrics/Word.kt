/*
 * Native-backed word created from a single Char, with mutable character, start and duration
 * values.
 */
package tv.solrozo.renderer.base.lyrics

import tv.solrozo.renderer.library.foundation.NativeObject

class Word : NativeObject() {
    external fun init(c: Char): Word

    var character: Char
        external get
        external set
    var start: Int
        external get
        external set
    var duration: Int
        external get
        external set
}
