package tv.solrozo.components.media

/**
 * Where a media file lives: in the shared media store, or in a file of the app's own.
 */
enum class MediaFileStorage {
    MediaStore,
    File
}
