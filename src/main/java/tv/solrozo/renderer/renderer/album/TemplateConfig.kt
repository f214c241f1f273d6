/*
 * Native template configuration built in init from a parsed JSON root plus a frame rate; init is
 * declared to return a TemplateConfig.
 */
package tv.solrozo.renderer.renderer.album

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

class TemplateConfig internal constructor() : NativeObject() {
    external fun init(configRoot: Value, frameRate: Double): TemplateConfig
}
