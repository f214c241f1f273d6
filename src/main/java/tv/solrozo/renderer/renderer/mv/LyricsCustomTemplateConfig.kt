/*
 * Lyrics-oriented custom template with optional header, lyrics and text parts;
 * CustomTemplateConfig.text holds this type, and its own text part nests the per-element
 * CustomTemplateTextConfig.
 */
package tv.solrozo.renderer.renderer.mv

import tv.solrozo.renderer.library.foundation.NativeObject
import tv.solrozo.renderer.library.json.Value

class LyricsCustomTemplateConfig internal constructor() : NativeObject() {
    external fun init(): LyricsCustomTemplateConfig

    external fun init(configRoot: Value): LyricsCustomTemplateConfig

    var header: TemplateConfigHeader? external get external set

    var lyrics: TemplateConfigLyrics? external get external set

    var text: CustomTemplateTextConfig? external get external set
}
