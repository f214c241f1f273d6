/*
 * Holds one media item as a serializable value: its id, Uri, timestamp, type, storage, duration,
 * thumbnail and info files, size, orientation and text tags.
 */
package tv.solrozo.components.media

import android.net.Uri
import java.io.File
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.base.FileSerializer
import tv.solrozo.base.UriSerializer

/**
 * Uri and File fields use the named serializers; duration, size, orientation, artist and title are
 * var so they can change after construction.
 */
@Serializable
data class MediaFile(
    val id: Long,
    @Serializable(with = UriSerializer::class)
    val uri: Uri,
    val timeStamp: Long,
    val type: MediaFileType,
    val storage: MediaFileStorage,

    var duration: Long,

    @Serializable(with = FileSerializer::class)
    val thumbnail: File,
    @Serializable(with = FileSerializer::class)
    val info: File,
    var width: Int,
    var height: Int,
    var orientation: Int,

    var artist: String = "",
    var title: String = "",
    val extName: String = "",
) : BaseModel()
