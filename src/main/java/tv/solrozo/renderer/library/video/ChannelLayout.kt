/*
 * Reads native mono and stereo channel layout values and returns stereo as the default.
 */
package tv.solrozo.renderer.library.video

class ChannelLayout {

    companion object {
        external fun AV_CH_LAYOUT_MONO(): Long
        external fun AV_CH_LAYOUT_STEREO(): Long

        fun defaultChannelLayout(): Long {
            return AV_CH_LAYOUT_STEREO()
        }
    }
}
