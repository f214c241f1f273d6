/*
 * Prepares the materials held in the shared ChooseMaterialData before they are used. It drops
 * entries whose files are gone and cannot be restored, fills in missing video size and duration,
 * and compresses photos and high-bit-rate videos into cached files. When it compresses, it
 * rescales each item's dimensions and crop rectangle to match. onCreate must run first because it
 * sets the lateinit chooseMaterialData. extractVideoMetadata opens each video path before its try
 * block, so removeMissingMaterials should run before it.
 */
package tv.solrozo.modules.solrozo.create.choosematerial

import kotlin.math.roundToInt
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import java.io.File
import java.io.FileInputStream

import kotlinx.coroutines.runBlocking

import app.storage2.StorageDirs
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.media.MediaManager
import tv.solrozo.libraries.utils.FileUtils
import tv.solrozo.libraries.utils.ImageUtils
import tv.solrozo.modules.solrozo.SolrozoConfig
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.create.components.VideoTranscoder
import tv.solrozo.modules.solrozo.create.components.draft.model.Material
import tv.solrozo.modules.solrozo.create.components.draft.model.MaterialType

class ChooseMaterialPresenter : BasePresenter() {
    val screenModel: ChooseMaterialViewModel get() = viewModel as ChooseMaterialViewModel

    fun removeMissingMaterials() {
        // Changes are gathered in toRemove and applied after the loop, because removing from the
        // list while iterating it would throw ConcurrentModificationException.
        synchronized(screenModel.chooseMaterialData) {
            val all = screenModel.chooseMaterialData.materials
            val toRemove = arrayListOf<Material>()

            for (item in all) {
                val path = item.path
                if (path.isEmpty()) {
                    toRemove += item
                    continue
                }

                val file = File(path)
                if (!file.exists()) {
                    // Missing files that still have a local uri are restored from it
                    if (FileUtils.isLocalUri(item.uri)) {
                        try {
                            // Copies the uri's content back to the expected path. If the copy
                            // fails, the item is dropped instead of being kept with no file.
                            MediaManager.exportUriToFile(context, item.uri, file)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            toRemove += item
                        }
                    } else {
                        toRemove += item
                    }
                }
            }

            all.removeAll(toRemove)
        }
    }

    fun extractVideoMetadata() {
        synchronized(screenModel.chooseMaterialData) {
            // One retriever serves every video and is released only after the loop.
            val retriever = MediaMetadataRetriever()
            val all = screenModel.chooseMaterialData.materials
            val toRemove = arrayListOf<Material>()

            for (item in all) {
                if (item.type == MaterialType.Video && item.scene == null) {
                    // A video is skipped only if width, height and duration are all known. A
                    // single zero field makes it read all three again.
                    if (item.width != 0 && item.height != 0 && item.duration != 0.0) {
                        continue
                    }

                    FileInputStream(item.path).use {
                        try {
                            retriever.setDataSource(it.fd)
                            // A missing key gives 0. A value that is not numeric throws
                            // NumberFormatException, which the catch turns into removing the item.
                            item.width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                                ?.toInt() ?: 0
                            item.height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                                ?.toInt() ?: 0
                            // The duration key is in milliseconds, so "12345" becomes 12.345
                            // seconds.
                            item.duration = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                                ?.toDouble() ?: 0.0) / 1000.0
                        } catch (e: Exception) {
                            e.printStackTrace()
                            toRemove += item
                        }
                    }
                }
            }

            all.removeAll(toRemove)
            retriever.release()
        }
    }

    /**
     * The match is exact and case-sensitive, so "PNG", "webp" or "" all give "jpg".
     */
    fun chooseCompressExtension(extName: String): String {
        return when (extName) {
            "png" -> "png"
            else -> "jpg"
        }
    }

    /**
     * The scale is the new width over the old displayed width. At orientation 90 or 270 the stored
     * height is the displayed width, so with height 1080 and scaledWidth 540 the scale is 0.5 and
     * a crop x of 200 becomes 100. If any crop value is negative, the rectangle is not scaled.
     */
    fun scaleMaterial(item: Material, scaledWidth: Int, scaledHeight: Int) {
        val scale = scaledWidth / (if (item.orientation == 90 || item.orientation == 270) item.height else item.width).toDouble()

        if (item.x >= 0 && item.y >= 0 && item.w >= 0 && item.h >= 0) {
            item.x = (item.x * scale).toInt()
            item.y = (item.y * scale).toInt()
            item.w = (item.w * scale).toInt()
            item.h = (item.h * scale).toInt()
        }

        item.width = scaledWidth
        item.height = scaledHeight
    }

    /**
     * Iterates without the lock the other two methods take, and it changes the items in place.
     */
    fun transcodeMaterials() {
        for (item in screenModel.chooseMaterialData.materials) {
            when (item.type) {
                MaterialType.Photo -> {
                    try {
                        val extName = chooseCompressExtension(item.extName ?: "")
                        val uri = item.uri
                        val maxSize = (SolrozoModule.model as SolrozoConfig).transcode.photo_size
                        // The target path depends on the sandbox, the uri, the max size and the
                        // extension. If a file is already there, it is reused, and only its size
                        // is read to rescale the item.
                        val compressPath = Material.resolveFilePathWithSize(item.sandBox, uri, maxSize, extName)
                        val compressTarget = File(compressPath)

                        if (compressTarget.exists()) {
                            val size = ImageUtils.readImageSize(compressTarget.path)
                            scaleMaterial(item, size.width, size.height)
                            item.compressPath = compressTarget.path
                            continue
                        }

                        val compressBitmap = ImageUtils.loadScaledBitmap(item.path, maxSize)
                        // The photo is written to a temporary file and then renamed. Because the
                        // check above treats any file at the target as finished, an interrupted
                        // write never counts as a finished one.
                        val compressTempFile = StorageDirs.getLocalCompressTempFile(uri, maxSize, extName)

                        ImageUtils.saveBitmap(
                            compressBitmap,
                            compressTempFile,
                            90,
                            if (extName == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                        )
                        // Rescales to the bitmap's real size before recycle frees it.
                        scaleMaterial(item, compressBitmap.width, compressBitmap.height)
                        compressBitmap.recycle()

                        if (compressTempFile.renameTo(compressTarget)) {
                            item.compressPath = compressTarget.path
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                MaterialType.Video -> {
                    if (item.scene != null) {
                        continue
                    }

                    // Videos pass a null size, so their target path does not depend on a max size.
                    val compressPath = Material.resolveFilePathWithSize(item.sandBox, item.uri, null, item.extName)
                    val compressTarget = File(compressPath)

                    if (compressTarget.exists()) {
                        item.compressPath = compressTarget.path
                        continue
                    }

                    val videoFile = File(item.path)
                    val compressTempFile = StorageDirs.getLocalCompressTempFile(item.uri, null, item.extName)

                    val videoLength = videoFile.length()
                    // Gives the bit rate in bits per second. For example, 30,000,000 bytes over 60
                    // s gives 4,000,000. A duration of zero gives 0, so that video is never
                    // transcoded.
                    val videoBitRate = if (item.videoDuration > 0.0) videoLength * 8 / item.videoDuration else 0.0

                    // Only videos well above the configured bit rate are transcoded
                    if (videoBitRate > (SolrozoModule.model as SolrozoConfig).transcode.encode_param.video_bit_rate * 1.5) {
                        // runBlocking holds the calling thread until the transcoder finishes.
                        runBlocking {
                            val scaled = try {
                                val transcoder = VideoTranscoder(videoFile, compressTempFile)
                                // The result is the factor the frame was shrunk by. With 2.0, a
                                // 1920x1080 video becomes 960x540, and the crop rectangle is
                                // divided the same way.
                                transcoder.startAndAwait()
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                // If transcoding fails, the item keeps its original path and
                                // dimensions.
                                return@runBlocking
                            }

                            try {
                                item.width = (item.width / scaled).roundToInt()
                                item.height = (item.height / scaled).roundToInt()

                                if (item.x >= 0 && item.y >= 0 && item.w >= 0 && item.h >= 0) {
                                    item.x = (item.x / scaled).roundToInt()
                                    item.y = (item.y / scaled).roundToInt()
                                    item.w = (item.w / scaled).roundToInt()
                                    item.h = (item.h / scaled).roundToInt()
                                }

                                if (compressTempFile.renameTo(compressTarget)) {
                                    item.compressPath = compressTarget.path
                                }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                    }
                }

                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Looks up the data object scoped by the fragment and data types. Every later method works
        // on the list inside it.
        screenModel.chooseMaterialData =
            getScopedData(ChooseMaterialFragment::class.java, ChooseMaterialData::class.java) as ChooseMaterialData
        screenModel.chooseMaterialData.arguments = screenModel.arguments
    }
}
