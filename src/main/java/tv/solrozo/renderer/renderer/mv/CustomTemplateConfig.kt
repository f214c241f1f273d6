/*
 * Native custom template config with two init overloads, one that starts empty and one that reads
 * a JSON root; both the video part and the text part are nullable, so either may be absent.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

class CustomTemplateConfig internal constructor() : NativeObject() {
    external fun init(): CustomTemplateConfig

    external fun init(configRoot: Value): CustomTemplateConfig

    var video: TemplateConfigVideo? external get external set

    var text: LyricsCustomTemplateConfig? external get external set
}
