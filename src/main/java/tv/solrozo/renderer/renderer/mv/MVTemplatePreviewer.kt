/*
 * TemplatePreviewer subclass that adds native volume controls, one for the audio track and one for
 * a recording picked by index.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.base.core.TemplatePreviewer

class MVTemplatePreviewer internal constructor() : TemplatePreviewer() {
    external fun setAudioVolume(volume: Double)

    external fun setRecordingVolume(volume: Double, index: Int)
}
