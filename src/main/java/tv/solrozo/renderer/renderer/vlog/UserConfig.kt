/*
 * Holds the vlog user settings natively: optional title, subtitle and audio, an array of segments
 * and a staff list. Unlike the music-video config it has only the empty init, and
 * VLogRenderContext takes it through updateUserConfig.
 */
package tv.solrozo.renderer.renderer.vlog

import tv.solrozo.renderer.library.foundation.NativeObject

class UserConfig : NativeObject() {

    var audio: UserConfigAudio?
        external get
        external set
    var segments: Array<UserConfigSegment>
        external get
        external set
    var staff: Array<UserConfigStaff>
        external get
        external set
    var subtitle: String?
        external get
        external set
    var title: String?
        external get
        external set

    external fun init(): UserConfig
}
