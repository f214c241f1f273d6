package tv.solrozo.renderer.android

import android.content.Context

/**
 * The device's preferred output sample rate and buffer size, read once from Android's AudioManager.
 */
object AudioManager {
    private var sampleRate = 44100
    private var bufSize = 256

    fun readOptimalSampleRateAndBufSize(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as android.media.AudioManager
        audioManager.getProperty(android.media.AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)?.toIntOrNull()?.let { sampleRate = it }
        audioManager.getProperty(android.media.AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)?.toIntOrNull()?.let { bufSize = it }
    }

    fun getSampleRate(): Int = sampleRate

    fun getBufSize(): Int = bufSize
}
