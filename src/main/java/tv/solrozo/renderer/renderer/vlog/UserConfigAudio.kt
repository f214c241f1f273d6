/*
 * Audio for the whole vlog or for one segment, with integer start, end, offset and duration, a
 * volume double and an optional path, all native; init creates it empty.
 */
package tv.solrozo.renderer.renderer.vlog

import tv.solrozo.renderer.library.foundation.NativeObject

class UserConfigAudio : NativeObject() {

    var duration: Int
        external get
        external set
    var end: Int
        external get
        external set
    var offset: Int
        external get
        external set
    var path: String?
        external get
        external set
    var start: Int
        external get
        external set
    var volume: Double
        external get
        external set

    external fun init(): UserConfigAudio
}
