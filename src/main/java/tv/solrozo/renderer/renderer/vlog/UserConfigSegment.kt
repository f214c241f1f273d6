/*
 * One vlog segment as the user set it: an array of photo or video files, optional title and text,
 * and its own audio, kept natively and created empty by init.
 */
package tv.solrozo.renderer.renderer.vlog

import tv.solrozo.renderer.library.foundation.NativeObject

class UserConfigSegment : NativeObject() {

    var audio: UserConfigAudio?
        external get
        external set
    var files: Array<UserConfigFile>
        external get
        external set
    var text: String?
        external get
        external set
    var title: String?
        external get
        external set

    external fun init(): UserConfigSegment
}
