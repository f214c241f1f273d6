/*
 * Pairs each template kind with a fixed integer code held in type.
 */
package tv.solrozo.modules.solrozo.create.subtitle

enum class TemplateType(val type: Int) {
    Title(1),

    Lyric(2)
}
