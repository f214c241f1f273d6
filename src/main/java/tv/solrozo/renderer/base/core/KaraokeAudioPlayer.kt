/*
 * Wraps a native karaoke player: init takes CPU ids, an audio format and two file paths, and
 * setup, destroy and the playback calls then act on that native object. Volume, recording and
 * tuning settings are all read and written through external accessors, events go to the listener,
 * and state is a plain Int; the KaraokeAudioPlayerState constants name the values 0 to 13.
 */
package tv.solrozo.renderer.base.core

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.video.AudioFormat

open class KaraokeAudioPlayer : NativeObject() {
    external fun init(cpuIds: IntArray, audioFormat: AudioFormat, originPath: String, accompanyPath: String): KaraokeAudioPlayer
    external fun setup()
    external fun destroy()

    val progress: Double
        external get
    /**
     * Overload that calls the two-argument start with delay set to 0.0.
     */
    fun start(seconds: Double) = start(seconds = seconds, delay = 0.0)
    external fun start(seconds: Double, delay: Double)
    external fun pause()
    external fun resume()
    external fun stop()

    var isPlayAccompany: Boolean
        external get
        external set

    var playerVolume: Double
        external get
        external set
    var isEnableRecord: Boolean
        external get
        external set
    val recordingSessionId: Int
        external get
    /**
     * Plain Int; the KaraokeAudioPlayerRecordPreset constants supply named values.
     */
    var recordPreset: Int
        external get
        external set
    var recorderVolume: Double
        external get
        external set
    /**
     * Thread affinity and the latency tuner are switched by methods and read back through
     * read-only properties, unlike the var-based flags around them.
     */
    external fun enableThreadAffinity(enabled: Boolean)
    val isEnableThreadAffinity: Boolean
        external get
    external fun enableLatencyTuner(enabled: Boolean)
    val isEnableLatencyTuner: Boolean
        external get
    var isEnableLatencyCalculation: Boolean
        external get
        external set

    var listener: KaraokeAudioPlayerListener?
        external get
        external set

    external fun setPitch(cents: Int)

    val state: Int
        external get
}
