package tv.solrozo.renderer.renderer.album

import tv.solrozo.renderer.library.foundation.NativeObject

/**
 * User-supplied album settings held natively; audio is nullable so an album can have no
 * soundtrack.
 */
class UserConfig internal constructor() : NativeObject() {
    external fun init(): UserConfig

    external var content: String

    external var title: String

    external var subtitle: String

    external var files: Array<UserConfigFile>

    external var audio: UserConfigAudio?
}
