/*
 * Native container that holds an album's ordered segments as configured for the mv renderer.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject

class AlbumConfig internal constructor() : NativeObject() {
    external fun init(): AlbumConfig

    var segments: Array<AlbumConfigSegment> external get external set
}
