/*
 * Lists three lyrics formats, each paired with a lowercase string value.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

enum class LyricsType(val value: String) {
    Lrc("lrc"),
    Krc("krc"),
    Json("json"),
}
