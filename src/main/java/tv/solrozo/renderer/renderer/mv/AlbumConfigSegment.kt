/*
 * One album segment: the user files it shows and an optional album template config, which may be
 * left null.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject

class AlbumConfigSegment internal constructor() : NativeObject() {
    external fun init(): AlbumConfigSegment

    var files: Array<UserConfigFile> external get external set

    var templateConfig: AlbumTemplateConfig? external get external set
}
