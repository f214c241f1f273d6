/*
 * Lists two display kinds, Image and Svga, with no data or behavior.
 */
package tv.solrozo.components.user

enum class AvatarFrameDisplayType {
    Image, Svga
}
