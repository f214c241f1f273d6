/*
 * Pairs each render template kind with a fixed integer code in value.
 */
package tv.solrozo.modules.solrozo.create.components

enum class MVRenderTemplateType(val value: Int) {
    Whole(0),
    Lyrics(1),
    MultiLineLyrics(2),
    Header(3),
    /**
     * Codes skip 4, so from here on value no longer equals ordinal.
     */
    PictureInPicture(5),
    Overlay(6),
    Album(14)
}
