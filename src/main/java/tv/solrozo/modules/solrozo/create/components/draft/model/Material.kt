/*
 * Describes one piece of media in a draft as a serializable record of its uri, crop box, rotation,
 * trim range and sizes, and maps that uri to a local file path. Both companion helpers branch the
 * same way on the uri kind: content, file, http, then any other kind. A file uri in a sandbox is
 * the only case used as is. Every other case asks StorageDirs for a file. The size-aware helper
 * differs only in passing photoSize for non-http uris.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import android.net.Uri
import kotlinx.serialization.Transient
import app.storage2.StorageDirs
import tv.solrozo.base.BaseModel
import tv.solrozo.base.UriSerializer
import tv.solrozo.libraries.utils.FileUtils

/**
 * x, y, w, h, end, videoWidth and videoHeight default to -1, while width, height and sandBox have
 * no default, so every caller must supply them.
 */
@kotlinx.serialization.Serializable
data class Material(
    val type: MaterialType,
    @kotlinx.serialization.Serializable(with = UriSerializer::class)
    val uri: Uri,
    val extName: String?,
    val thumbnail: String,
    var rotate: Int = 0,
    var x: Int = -1,
    var y: Int = -1,
    var w: Int = -1,
    var h: Int = -1,
    val start: Double = 0.0,
    var end: Double = -1.0,
    var duration: Double = 0.0,
    val videoDuration: Double = 0.0,
    val scene: MaterialSceneInfo? = null,
    var width: Int,
    var height: Int,
    val sandBox: Boolean,
    var videoWidth: Int = -1,
    var videoHeight: Int = -1,
    var compressPath:String? = null,
    var orientation:Int = 0,
    var uploadPath:String? = null,
    var is_face:Boolean = false,
    val face_type:Int = -1,
) : BaseModel() {
    // Local file path derived from the uri; recomputed instead of serialized
    @Transient
    val path = resolveFilePath(sandBox, uri, extName)

    companion object {
        // photoSize reaches only getLocalCompressFile, so an http uri resolves exactly as in
        // resolveFilePath.
        fun resolveFilePathWithSize(sandBox: Boolean, uri: Uri, photoSize: Int?,extName: String?): String {
            var path = when {
                FileUtils.isContentUri(uri) -> {
                    StorageDirs.getLocalCompressFile(uri, photoSize, extName).absolutePath
                }

                FileUtils.isFileUri(uri) -> {
                    if (sandBox) {
                        // A uri with no path yields an empty string instead of throwing.
                        uri.path ?: ""
                    } else {
                        StorageDirs.getLocalCompressFile(uri, photoSize,extName).absolutePath
                    }
                }

                FileUtils.isHttpUri(uri) -> {
                    // The full uri string, scheme included, is passed rather than just its path.
                    StorageDirs.getSceneFileForUrl(uri.toString(), extName).absolutePath
                }

                else -> {
                    StorageDirs.getLocalCompressFile(uri, photoSize, extName).absolutePath
                }
            }
            return path
        }

        // Called by the path initializer, so it runs each time a Material is built.
        fun resolveFilePath(sandBox: Boolean, uri: Uri, extName: String?): String {
            return when {
                FileUtils.isContentUri(uri) -> {
                    StorageDirs.getSceneFileForUri(uri, extName).absolutePath
                }

                FileUtils.isFileUri(uri) -> {
                    if (sandBox) {
                        uri.path ?: ""
                    } else {
                        StorageDirs.getSceneFileForUri(uri, extName).absolutePath
                    }
                }

                FileUtils.isHttpUri(uri) -> {
                    StorageDirs.getSceneFileForUrl(uri.toString(), extName).absolutePath
                }

                else -> {
                    StorageDirs.getSceneFileForUri(uri, extName).absolutePath
                }
            }
        }
    }

}
