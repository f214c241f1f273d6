/*
 * Native time value held as a tick count with an AVRational time base. Instances are built with
 * init, can be converted to another base, can be compared through the companion, and can also be
 * read or written as seconds.
 */
package tv.solrozo.renderer.library.video

import tv.solrozo.renderer.library.foundation.NativeObject

class AVTime : NativeObject() {

    companion object {
        external fun compare(time1: AVTime, time2: AVTime): Int
    }

    external fun getTime(): Long

    external fun setTime(time: Long)

    external fun getTimeBase(): AVRational

    external fun setTimeBase(timeBase: AVRational)

    var seconds: Double
        external get
        external set

    external fun init(time: Long, timeBase: AVRational): AVTime
    external fun convertTime(timeBase: AVRational): AVTime
}
