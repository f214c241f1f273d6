/*
 * Template settings for an album segment, built in native code from a parsed JSON root by init.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

class AlbumTemplateConfig internal constructor() : NativeObject() {
    external fun init(configRoot: Value): AlbumTemplateConfig
}
