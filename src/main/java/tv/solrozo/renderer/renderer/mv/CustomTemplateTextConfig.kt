package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

/**
 * Each text role is nullable, so any of them may be left without custom styling.
 */
class CustomTemplateTextConfig internal constructor() : NativeObject() {
    external fun init(): CustomTemplateTextConfig

    external fun init(configRoot: Value): CustomTemplateTextConfig

    external var title: CustomTextConfig?

    external var subtitle: CustomTextConfig?

    external var editor: CustomTextConfig?

    external var lyrics: CustomTextConfig?
}
