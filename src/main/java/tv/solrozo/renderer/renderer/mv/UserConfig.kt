/*
 * Holds the user's music-video settings in a native-backed object whose properties all read and
 * write through external accessors. It nests album, audio, segment, song and template settings as
 * further native objects, and is built either empty or from a json Value through the two init
 * overloads.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

class UserConfig : NativeObject() {

    var album: AlbumConfig?
        external get
        external set
    var audios: Array<UserConfigAudio>
        external get
        external set
    var customTemplateConfig: CustomTemplateConfig?
        external get
        external set
    var editor: String?
        external get
        external set
    var freeStyle: Boolean
        external get
        external set
    var segments: Array<UserConfigSegment>
        external get
        external set
    var songConfig: SongConfig?
        external get
        external set
    var subtitle: String?
        external get
        external set
    var templateConfig: TemplateConfig?
        external get
        external set
    var title: String?
        external get
        external set
    var hideHeader: Boolean
        /**
         * The JVM getter is named hideHeader rather than getHideHeader, so the native method bound
         * to it must carry that name; changing the annotation breaks the binding.
         */
        @JvmName("hideHeader")
        external get
        external set
    var hideLyrics: Boolean
        @JvmName("hideLyrics")
        external get
        external set

    external fun init(): UserConfig

    external fun init(configRoot: Value): UserConfig
}
