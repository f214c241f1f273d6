/*
 * Groups the text styles for title, subtitle, editor and lyrics, each a nullable CustomTextConfig
 * so any part can stay unset. Create it empty with init() or fill it from a JSON root with
 * init(configRoot).
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

class CustomTemplateTextConfig internal constructor() : NativeObject() {
    external fun init(): CustomTemplateTextConfig

    external fun init(configRoot: Value): CustomTemplateTextConfig

    var title: CustomTextConfig? external get external set

    var subtitle: CustomTextConfig? external get external set

    var editor: CustomTextConfig? external get external set

    var lyrics: CustomTextConfig? external get external set
}
