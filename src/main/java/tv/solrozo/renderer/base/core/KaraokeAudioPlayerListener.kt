/*
 * Callback contract for a KaraokeAudioPlayer: a latency Double, recorded buffers paired with a
 * time in seconds, and start, stop and error calls that pass the player back.
 */
package tv.solrozo.renderer.base.core

import java.nio.ByteBuffer

import tv.solrozo.renderer.library.foundation.NativeInterface

interface KaraokeAudioPlayerListener : NativeInterface {
    fun onCalculateLatency(latency: Double)
    fun onError(player: KaraokeAudioPlayer)
    fun onRecord(data: ByteBuffer, seconds: Double)
    fun onStart(player: KaraokeAudioPlayer)
    fun onStop(player: KaraokeAudioPlayer)
}
