/*
 * Native template config built from a parsed JSON root; unlike the album variant, its init takes
 * no frame rate.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

class TemplateConfig internal constructor() : NativeObject() {
    external fun init(configRoot: Value): TemplateConfig
}
