/*
 * Builds a MediaFile from media properties that are already known, adding thumbnail and info files
 * named after the MD5 hash of the URI string.
 */
package tv.solrozo.components.media

import android.net.Uri
import app.storage.SolrozoFiles
import tv.solrozo.libraries.utils.MD5Utils

fun createMediaFile(
    id: Long, uri: Uri,
    size: Long,
    type: MediaFileType,
    storage: MediaFileStorage,
    duration: Long,
    width: Int,
    height: Int,
    rotation: Int,
    extName: String,
    artist: String = "",
    title: String = "",
): MediaFile {
    val tag = uri.toString()
    // Equal URI strings hash alike, so repeated calls for one item name the same two files.
    val mediaThumbnailFilename = MD5Utils.stringMd5(tag)
    return MediaFile(
        id,
        uri,
        size,
        type,
        storage,
        duration,
        SolrozoFiles.getThumbnailFile("${mediaThumbnailFilename}_thumbnail"),
        SolrozoFiles.getThumbnailFile("${mediaThumbnailFilename}_info"),
        width,
        height,
        rotation,
        artist, title, extName
    )
}
