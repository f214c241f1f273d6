/*
 * Queries the device MediaStore for photos, videos and audio, and generates missing thumbnails,
 * picking API 29+ helpers or legacy helpers by SDK level. Each load method runs on its own
 * HandlerThread: it queries, posts the full list to the main thread through callback, then creates
 * the thumbnails one by one and posts each finished item through updateCallback. The same threads
 * also run inserts, exports and bitmap decodes, some wrapped as suspend functions through
 * suspendCoroutine. Tasks posted to one handler run one at a time in posting order, so an insert
 * on the photo thread waits behind a running photo load.
 */
package tv.solrozo.components.media

import tv.solrozo.libraries.utils.FileUtils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import app.util2.TryResult
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object MediaManager {
    /**
     * Every thread is started when the object is first touched and is never quit; all of them use
     * THREAD_PRIORITY_URGENT_AUDIO.
     */
    private val videoThread = HandlerThread("MediaManagerVideo", android.os.Process.THREAD_PRIORITY_URGENT_AUDIO).apply { start() }
    private val videoHandler = Handler(videoThread.looper)
    private val photoThread = HandlerThread("MediaManagerPhoto", android.os.Process.THREAD_PRIORITY_URGENT_AUDIO).apply { start() }
    private val photoHandler = Handler(photoThread.looper)
    private val audioThread = HandlerThread("MediaManagerAudio", android.os.Process.THREAD_PRIORITY_URGENT_AUDIO).apply { start() }
    private val audioHandler = Handler(audioThread.looper)
    private val exportThread = HandlerThread("MediaManagerExport", android.os.Process.THREAD_PRIORITY_URGENT_AUDIO).apply { start() }
    private val exportHandler = Handler(exportThread.looper)
    private val videoAndPhotoThread =
        HandlerThread("MediaManagerVideoAndPhoto", android.os.Process.THREAD_PRIORITY_URGENT_AUDIO)
            .apply { start() }
    private val videoAndPhotoHandler = Handler(videoAndPhotoThread.looper)
    /**
     * Only the four load methods deliver through this handler; the export, bitmap and
     * thumbnail-request callbacks run on the worker thread itself.
     */
    private var mainHandler = Handler(Looper.getMainLooper())
    private val threadCount = 8

    // 获取所有图片列表
    private fun getPhotos(context: Context, aWidth: Int = 200, aHeight: Int = 200): List<MediaFile> {
        val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStoreHelper.queryPhotosApi29(context)
        } else MediaStoreHelper.queryPhotosLegacy(context)
        // 不加载尺寸太小的文件
        return filterByDimensions(context, list, aWidth, aHeight)
    }

    // 获取所有视频列表
    private fun getVideos(context: Context): List<MediaFile> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStoreHelper.queryVideosApi29(context)
        } else MediaStoreHelper.queryVideosLegacy(context)
    }

    // 获取所有音频列表
    private fun getAudios(context: Context): List<MediaFile> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStoreHelper.queryAudiosApi29(context)
        } else MediaStoreHelper.queryAudiosLegacy(context)
    }

    /**
     * callback gets the full filtered list once. updateCallback gets one IndexedMediaFile for each
     * thumbnail created, and its index is the photo's position in that list, so a caller can
     * refresh just that entry. If the query throws, an empty list is delivered instead of an
     * error.
     */
    fun loadPhotos(context: Context, callback: (TryResult<Any>) -> Unit, updateCallback: (TryResult<Any>) -> Unit) {
        photoHandler.post {
            val originalPhotos = try { getPhotos(context) } catch (e: Throwable) { emptyList<MediaFile>() }
            mainHandler.post {
                callback(TryResult(originalPhotos))
            }
            val list = mutableListOf<IndexedMediaFile>()
            for (index in originalPhotos.indices) {
                val photo = originalPhotos[index]
                // A photo is queued only when neither its thumbnail file nor its info file exists;
                // either one existing is enough to skip it.
                if (!photo.thumbnail.exists() && !photo.info.exists()) {
                    list.add(IndexedMediaFile(index, photo))
                }
            }
            // 图片缩略图(和视频无关)
            for (indexed in list) {
                // A failure on one item is swallowed, so that item gets no update and the loop
                // goes on to the next.
                try {
                    ensurePhotoThumbnail(context, indexed.mediaFile)
                    mainHandler.post {
                        updateCallback(TryResult(indexed))
                    }
                } catch (e: Throwable) { }
            }
        }
    }

    fun loadVideos(context: Context, callback: (TryResult<Any>) -> Unit, updateCallback: (TryResult<Any>) -> Unit) {
        videoHandler.post {
            val originalVideos = try { getVideos(context) } catch (e: Throwable) { emptyList<MediaFile>() }
            mainHandler.post {
                callback(TryResult(originalVideos))
            }
            val list = mutableListOf<IndexedMediaFile>()
            for (index in originalVideos.indices) {
                val video = originalVideos[index]
                // Unlike photos, a video is queued when its thumbnail is missing, or when its
                // duration is negative and it has no info file. For example, thumbnail present,
                // duration -1 and no info file still queues it; ensureVideoThumbnail then does no
                // work, but the update is still posted.
                if (!video.thumbnail.exists() || (video.duration < 0 && !video.info.exists())
                ) list.add(IndexedMediaFile(index, video))
            }
            // 视频缩略图(和图片无关)
            for (indexed in list) {
                try {
                    ensureVideoThumbnail(context, indexed.mediaFile)
                    mainHandler.post {
                        updateCallback(TryResult(indexed))
                    }
                } catch (e: Throwable) { }
            }
        }
    }

    fun loadAudios(context: Context, callback: (TryResult<Any>) -> Unit, updateCallback: (TryResult<Any>) -> Unit) {
        audioHandler.post {
            val originalAudios = try { getAudios(context) } catch (e: Throwable) { emptyList<MediaFile>() }
            mainHandler.post {
                callback(TryResult(originalAudios))
            }
            val list = mutableListOf<IndexedMediaFile>()
            for (index in originalAudios.indices) {
                val audio = originalAudios[index]
                // Same rule as photos: only items with neither a thumbnail nor an info file are
                // processed.
                if (!audio.thumbnail.exists() && !audio.info.exists()
                ) list.add(IndexedMediaFile(index, audio))
            }
            // 音频缩略图
            for (indexed in list) {
                try {
                    ensureAudioThumbnail(context, indexed.mediaFile)
                    mainHandler.post {
                        updateCallback(TryResult(indexed))
                    }
                } catch (e: Throwable) { }
            }
        }
    }

    /**
     * Photos and videos are queried separately, so a failure drops only that kind. They run on a
     * thread separate from loadPhotos and loadVideos, so this load does not queue behind them.
     */
    fun loadAllMedia(context: Context, callback: (TryResult<Any>) -> Unit, updateCallback: (TryResult<Any>) -> Unit) {
        videoAndPhotoHandler.post {
            val resultList = ArrayList<MediaFile>()
            try {
                val photos = getPhotos(context)
                resultList.addAll(photos)
            } catch (e: Throwable) { }
            try {
                val videos = getVideos(context)
                resultList.addAll(videos)
            } catch (e: Throwable) { }
            // Sorted newest first before the list is posted, so the indices in later updates point
            // into this merged, sorted list.
            resultList.sortByDescending { it.timeStamp }
            mainHandler.post {
                callback(TryResult(resultList))
            }
            val list = mutableListOf<IndexedMediaFile>()
            for (index in resultList.indices) {
                val mediaFile = resultList[index]
                if (!mediaFile.thumbnail.exists() && !mediaFile.info.exists()) {
                    list.add(IndexedMediaFile(index, mediaFile))
                }
            }
            // 图片缩略图
            for (indexed in list) {
                try {
                    // Videos in the merged list go through the video thumbnail path, photos
                    // through the photo one.
                    if (indexed.mediaFile.type == MediaFileType.Video) ensureVideoThumbnail(context, indexed.mediaFile)
                    else ensurePhotoThumbnail(context, indexed.mediaFile)
                    mainHandler.post {
                        updateCallback(TryResult(indexed))
                    }
                } catch (e: Throwable) { }
            }
        }
    }

    /**
     * Runs on the caller's thread and returns without work if the thumbnail already exists. On Q
     * and later all three media kinds share createThumbnailApi29; before Q each kind has its own
     * helper.
     */
    fun ensurePhotoThumbnail(context: Context, aMediaFile: MediaFile) {
        if (!aMediaFile.thumbnail.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStoreHelper.createThumbnailApi29(context, aMediaFile)
            } else MediaStoreHelper.createPhotoThumbnailLegacy(context, aMediaFile)
        }
    }

    /**
     * The legacy audio helper takes no Context, unlike the photo and video ones.
     */
    fun ensureAudioThumbnail(context: Context, aMediaFile: MediaFile) {
        if (!aMediaFile.thumbnail.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStoreHelper.createThumbnailApi29(context, aMediaFile)
            } else MediaStoreHelper.createAudioThumbnailLegacy(aMediaFile)
        }
    }

    fun ensureVideoThumbnail(context: Context, aMediaFile: MediaFile) {
        if (!aMediaFile.thumbnail.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStoreHelper.createThumbnailApi29(context, aMediaFile)
            } else MediaStoreHelper.createVideoThumbnailLegacy(context, aMediaFile)
        }
    }

    /**
     * Suspends the caller while the insert runs on the photo thread, then resumes with the new Uri
     * or rethrows whatever the helper threw.
     */
    suspend fun insertPhotoSuspend(context: Context, imageFile: File, imageFileName: String): Uri {
        return suspendCoroutine { cont ->
            photoHandler.post {
                try {
                    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        MediaStoreHelper.insertPhotoApi29(context, imageFile, imageFileName)
                    } else MediaStoreHelper.insertPhotoLegacy(context, imageFile, imageFileName)
                    cont.resume(uri)
                } catch (e: Throwable) { cont.resumeWithException(e) }
            }
        }
    }

    /**
     * Runs the synchronous insertVideo on the video thread, so it waits behind any loadVideos work
     * already queued there.
     */
    suspend fun insertVideoSuspend(context: Context, videoFile: File, videoFileName: String): Uri {
        return suspendCoroutine { cont ->
            videoHandler.post {
                try {
                    val uri = insertVideo(context, videoFile, videoFileName)
                    cont.resume(uri)
                } catch (e: Throwable) { cont.resumeWithException(e) }
            }
        }
    }

    /**
     * Synchronous; it runs on whatever thread calls it.
     */
    @Throws(IOException::class)
    fun insertVideo(context: Context, videoFile: File, name: String): Uri {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStoreHelper.insertVideoApi29(context, videoFile, name)
        } else MediaStoreHelper.insertVideoLegacy(context, videoFile, name)
    }

    /**
     * On Q and later, setting IS_PENDING to 0 on the entry makes it visible to other apps. Before
     * Q, a media-scanner broadcast with the Uri is sent instead. Runs on the caller's thread.
     */
    fun publishMediaFile(context: Context, fileUri: Uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.IS_PENDING, 0)
            }
            context.contentResolver.update(fileUri, values, null, null)
        } else {
            val intent = Intent().apply {
                action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                data = fileUri
            }
            context.sendBroadcast(intent)
        }
    }

    /**
     * Synchronous copy on the caller's thread.
     */
    @Throws(FileNotFoundException::class)
    fun exportUriToFile(context: Context, uri: Uri, file: File) {
        MediaStoreHelper.copyUriToFile(context, uri, file)
    }

    /**
     * callback runs on the export thread, not the main thread, with null on success or the thrown
     * error.
     */
    fun exportUriToFileAsync(
        context: Context,
        uri: Uri,
        file: File,
        callback: (Throwable?) -> Unit
    ) {
        exportHandler.post {
            try {
                MediaStoreHelper.copyUriToFile(context, uri, file)
                callback(null)
            } catch (e: Throwable) {
                callback(e)
            }
        }
    }

    /**
     * Resumes from the export thread once the copy finishes, and rethrows a failed copy's error to
     * the suspended caller.
     */
    suspend fun exportSuspend(context: Context, uri: Uri, file: File) {
        suspendCoroutine<Unit> { cont ->
            exportUriToFileAsync(context, uri, file) {
                if (it == null) cont.resume(Unit)
                else cont.resumeWithException(it)
            }
        }
    }

    /**
     * Decodes share the export thread with file exports, so the two queue behind each other.
     * callback gets a TryResult holding either the Bitmap or the Throwable.
     */
    fun loadBitmapAsync(context: Context, uri: Uri, callback: (TryResult<Any>) -> Unit) {
        exportHandler.post {
            try {
                val output = MediaStoreHelper.decodeBitmap(context, uri)
                callback(TryResult(output))
            } catch (e: Throwable) { callback(TryResult(e)) }
        }
    }

    suspend fun exportBitmapSuspend(context: Context, uri: Uri): Bitmap = suspendCoroutine { cont ->
        loadBitmapAsync(context, uri) { result ->
            try {
                // Any exception, from getOrThrow or from the cast to Bitmap, goes to
                // resumeWithException.
                cont.resume(result.getOrThrow() as Bitmap)
            } catch (e: Throwable) { cont.resumeWithException(e) }
        }
    }

    /**
     * callback always receives the path, whether the thumbnail already existed or was just made.
     * Nothing here catches a throw from createPhotoThumbnail, so in that case callback is not
     * called.
     */
    fun requestPhotoThumbnail(path: String, thumbnail: File, callback: (TryResult<Any>) -> Unit) {
        photoHandler.post {
            if (thumbnail.exists()) {
                callback(TryResult(path))
                return@post
            }
            MediaStoreHelper.createPhotoThumbnail(path, thumbnail)
            callback(TryResult(path))
        }
    }

    /**
     * When the thumbnail already exists, callback gets a default VideoMetrics instead of metrics
     * read from the video.
     */
    fun requestVideoThumbnail(path: String, thumbnail: File, callback: (TryResult<Any>) -> Unit) {
        videoHandler.post {
            if (thumbnail.exists()) {
                callback(TryResult(VideoMetrics()))
                return@post
            }
            val info = MediaStoreHelper.createVideoThumbnail(path, thumbnail)
            callback(TryResult(info))
        }
    }

    /**
     * Fills in width and height from EXIF for items where either is 0, reading from a content Uri
     * or a file path. This changes the items in the input list itself, including those later
     * filtered out. A failed read is swallowed and leaves 0, which always fails the strict > test.
     * For example, a 0x0 entry whose EXIF gives 4000x3000 is kept; one with no EXIF size is
     * dropped.
     */
    fun filterByDimensions(context: Context, list: List<MediaFile>, aWidth: Int, aHeight: Int): List<MediaFile> {
        for (file in list) {
            try {
                if (file.width == 0 || file.height == 0) {
                    val uri = file.uri
                    if (FileUtils.isContentUri(uri)) {
                        // If openInputStream returns null, the block is skipped and the sizes stay
                        // 0.
                        context.contentResolver.openInputStream(uri)?.use {
                            val exif = ExifInterface(it)
                            file.width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
                            file.height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)
                        }
                    } else if (FileUtils.isFileUri(uri)) {
                        val path = uri.path
                        if (path != null) {
                            val exif = ExifInterface(File(path))
                            file.width = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
                            file.height = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)
                        }
                    }
                }
            } catch (e: Throwable) {
            }
        }
        // 过滤宽高
        return list.filter { it.width > aWidth && it.height > aHeight }
    }

}
