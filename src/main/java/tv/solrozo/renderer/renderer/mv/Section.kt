/*
 * One section of an mv segment: a user file, its frame count and a transition frame count, plus
 * attached and default flags. The flags are read through isAttached and isDefault and written
 * through explicit setters rather than properties. toJsonValue builds the section's JSON value
 * inside the Document it is given.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Document
import tv.solrozo.renderer.library.json.Value

class Section internal constructor() : NativeObject() {
    external fun init(): Section

    var file: UserConfigFile external get external set

    var frameCount: Int external get external set

    var transitionFrameCount: Int external get external set

    external fun isAttached(): Boolean

    external fun isDefault(): Boolean

    external fun setIsAttached(isAttached: Boolean)

    external fun setIsDefault(isDefault: Boolean)

    external fun toJsonValue(document: Document): Value
}
