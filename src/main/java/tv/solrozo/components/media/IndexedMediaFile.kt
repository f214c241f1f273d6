package tv.solrozo.components.media

/**
 * Both fields are var, so equals and hashCode change after mutation.
 */
data class IndexedMediaFile(
    var index: Int,
    var mediaFile: MediaFile
) {
}
