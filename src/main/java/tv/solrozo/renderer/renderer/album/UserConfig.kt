/*
 * User settings for an album held in native memory: content, title and subtitle text, the ordered
 * file list and an optional audio track, all reached through JNI getters and setters.
 */
package tv.solrozo.renderer.renderer.album

import tv.solrozo.renderer.library.foundation.NativeObject

class UserConfig internal constructor() : NativeObject() {
    external fun init(): UserConfig

    var content: String external get external set

    var title: String external get external set

    var subtitle: String external get external set

    var files: Array<UserConfigFile> external get external set

    /**
     * Nullable, so an album can carry no audio track at all.
     */
    var audio: UserConfigAudio? external get external set
}
