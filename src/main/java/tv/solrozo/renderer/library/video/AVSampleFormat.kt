/*
 * Supplies audio defaults: a fixed sample rate of 44100 and the signed 16-bit sample format code
 * read natively.
 */
package tv.solrozo.renderer.library.video

class AVSampleFormat {

    companion object {
        private const val DEFAULT_SAMPLE_RATE = 44100

        fun getDefaultSampleRate(): Int {
            return DEFAULT_SAMPLE_RATE
        }

        external fun AV_SAMPLE_FMT_S16(): Int

        fun defaultSampleFormat(): Int {
            return AV_SAMPLE_FMT_S16()
        }
    }
}
