package tv.solrozo.components.media

/**
 * Kind of a media file.
 */
enum class MediaFileType {
    Photo,
    Video,
    Audio
}
