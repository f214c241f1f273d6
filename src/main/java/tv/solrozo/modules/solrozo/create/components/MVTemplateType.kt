/*
 * Names three template kinds that carry no data besides their name and ordinal.
 */
package tv.solrozo.modules.solrozo.create.components

enum class MVTemplateType {
    Header,
    Lyrics,
    PipAndOverlay
}
