/*
 * Exposes the album's segments as a read-only array fetched from native code through an external
 * getter.
 */
package tv.solrozo.renderer.renderer.album

import tv.solrozo.renderer.library.foundation.NativeObject

class Strategy internal constructor() : NativeObject() {
    val segments: Array<Segment> external get
}
