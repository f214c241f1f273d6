package tv.solrozo.components.media

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Size
import androidx.annotation.RequiresApi
import tv.solrozo.base.BaseApplication
import java.io.File
import java.io.FileNotFoundException

/**
 * MediaStore access of [MediaManager]: queries of the device's photos, videos and audio, their thumbnails, and
 * inserts into the shared album.
 */
object MediaStoreHelper {

    private const val THUMBNAIL_SIZE = 200

    fun queryPhotosApi29(context: Context): List<MediaFile> = queryPhotos(context)

    fun queryPhotosLegacy(context: Context): List<MediaFile> = queryPhotos(context)

    fun queryVideosApi29(context: Context): List<MediaFile> = queryVideos(context)

    fun queryVideosLegacy(context: Context): List<MediaFile> = queryVideos(context)

    fun queryAudiosApi29(context: Context): List<MediaFile> = queryAudios(context)

    fun queryAudiosLegacy(context: Context): List<MediaFile> = queryAudios(context)

    private fun queryPhotos(context: Context): List<MediaFile> {
        val projection = arrayOf(
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DISPLAY_NAME
        )
        return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection) { c, uri ->
            createMediaFile(
                c.getLong(0), uri, c.getLong(1) * 1000, MediaFileType.Photo, MediaFileStorage.MediaStore, 0,
                c.getInt(2), c.getInt(3), c.getInt(4), (c.getString(5) ?: "").substringAfterLast('.', "")
            )
        }
    }

    private fun queryVideos(context: Context): List<MediaFile> {
        val projection = arrayOf(
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DISPLAY_NAME
        )
        return query(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection) { c, uri ->
            createMediaFile(
                c.getLong(0), uri, c.getLong(1) * 1000, MediaFileType.Video, MediaFileStorage.MediaStore,
                if (c.isNull(4)) -1 else c.getLong(4), c.getInt(2), c.getInt(3), 0,
                (c.getString(5) ?: "").substringAfterLast('.', "")
            )
        }
    }

    private fun queryAudios(context: Context): List<MediaFile> {
        val projection = arrayOf(
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATE_ADDED, MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE
        )
        return query(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection) { c, uri ->
            createMediaFile(
                c.getLong(0), uri, c.getLong(1) * 1000, MediaFileType.Audio, MediaFileStorage.MediaStore,
                if (c.isNull(2)) -1 else c.getLong(2), 0, 0, 0, (c.getString(3) ?: "").substringAfterLast('.', ""),
                c.getString(4) ?: "", c.getString(5) ?: ""
            )
        }
    }

    /**
     * Newest first; each row's content URI is built from its id.
     */
    private fun query(
        context: Context, collection: Uri, projection: Array<String>,
        map: (android.database.Cursor, Uri) -> MediaFile
    ): List<MediaFile> {
        val list = mutableListOf<MediaFile>()
        context.contentResolver.query(collection, projection, null, null, "${projection[1]} DESC")?.use { c ->
            while (c.moveToNext()) {
                list.add(map(c, ContentUris.withAppendedId(collection, c.getLong(0))))
            }
        }
        return list
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun createThumbnailApi29(context: Context, mediaFile: MediaFile) {
        val bitmap = context.contentResolver.loadThumbnail(mediaFile.uri, Size(THUMBNAIL_SIZE, THUMBNAIL_SIZE), null)
        saveThumbnail(bitmap, mediaFile.thumbnail)
    }

    fun createPhotoThumbnailLegacy(context: Context, mediaFile: MediaFile) {
        val bitmap = decodeSampled(context, mediaFile.uri) ?: throw FileNotFoundException(mediaFile.uri.toString())
        saveThumbnail(bitmap, mediaFile.thumbnail)
    }

    fun createAudioThumbnailLegacy(mediaFile: MediaFile) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(BaseApplication.instance, mediaFile.uri)
            val picture = retriever.embeddedPicture ?: return
            saveThumbnail(BitmapFactory.decodeByteArray(picture, 0, picture.size), mediaFile.thumbnail)
        } finally {
            retriever.release()
        }
    }

    fun createVideoThumbnailLegacy(context: Context, mediaFile: MediaFile) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, mediaFile.uri)
            val frame = retriever.getFrameAtTime(0) ?: throw FileNotFoundException(mediaFile.uri.toString())
            saveThumbnail(frame, mediaFile.thumbnail)
            if (mediaFile.duration < 0) {
                mediaFile.duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0
            }
        } finally {
            retriever.release()
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    fun insertPhotoApi29(context: Context, file: File, name: String): Uri =
        insertApi29(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, name, "image/jpeg", Environment.DIRECTORY_PICTURES)

    fun insertPhotoLegacy(context: Context, file: File, name: String): Uri =
        insertLegacy(file, name, Environment.DIRECTORY_PICTURES)

    @RequiresApi(Build.VERSION_CODES.Q)
    fun insertVideoApi29(context: Context, file: File, name: String): Uri =
        insertApi29(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file, name, "video/mp4", Environment.DIRECTORY_MOVIES)

    fun insertVideoLegacy(context: Context, file: File, name: String): Uri =
        insertLegacy(file, name, Environment.DIRECTORY_MOVIES)

    /**
     * The item stays pending until [MediaManager.publishMediaFile] clears the flag.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun insertApi29(context: Context, collection: Uri, file: File, name: String, mimeType: String, directory: String): Uri {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val uri = context.contentResolver.insert(collection, values) ?: throw FileNotFoundException(name)
        val output = context.contentResolver.openOutputStream(uri) ?: throw FileNotFoundException(uri.toString())
        output.use { out -> file.inputStream().use { it.copyTo(out) } }
        return uri
    }

    private fun insertLegacy(file: File, name: String, directory: String): Uri {
        val target = File(Environment.getExternalStoragePublicDirectory(directory), name)
        target.parentFile?.mkdirs()
        file.copyTo(target, overwrite = true)
        return Uri.fromFile(target)
    }

    fun copyUriToFile(context: Context, uri: Uri, file: File) {
        val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        file.parentFile?.mkdirs()
        input.use { inp -> file.outputStream().use { inp.copyTo(it) } }
    }

    fun decodeBitmap(context: Context, uri: Uri): Bitmap {
        val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        return input.use { BitmapFactory.decodeStream(it) } ?: throw FileNotFoundException(uri.toString())
    }

    fun createPhotoThumbnail(path: String, thumbnail: File) {
        val bitmap = decodeSampled(path) ?: throw FileNotFoundException(path)
        saveThumbnail(bitmap, thumbnail)
    }

    fun createVideoThumbnail(path: String, thumbnail: File): VideoMetrics {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            retriever.getFrameAtTime(0)?.let { saveThumbnail(it, thumbnail) }
            fun number(key: Int) = retriever.extractMetadata(key)?.toLongOrNull() ?: 0L
            return VideoMetrics(
                width = number(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt(),
                durationMs = number(MediaMetadataRetriever.METADATA_KEY_DURATION),
                height = number(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt(),
                rotation = number(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION).toInt()
            )
        } finally {
            retriever.release()
        }
    }

    private fun sampleSize(width: Int, height: Int): Int {
        var sample = 1
        while (width / (sample * 2) >= THUMBNAIL_SIZE && height / (sample * 2) >= THUMBNAIL_SIZE) {
            sample *= 2
        }
        return sample
    }

    private fun decodeSampled(context: Context, uri: Uri): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        (context.contentResolver.openInputStream(uri) ?: return null).use { BitmapFactory.decodeStream(it, null, bounds) }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight) }
        return context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    private fun decodeSampled(path: String): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight) }
        return BitmapFactory.decodeFile(path, options)
    }

    private fun saveThumbnail(bitmap: Bitmap, file: File) {
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
    }
}
