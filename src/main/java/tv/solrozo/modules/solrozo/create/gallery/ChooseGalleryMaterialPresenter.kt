/*
 * Prepares the chosen gallery materials for the next step, working on the list in the shared
 * chooseMaterialData, which onCreate takes from data scoped to ChooseGalleryMaterialFragment.
 * removeMissingMaterials drops entries whose file cannot be found or re-exported from its uri.
 * loadVideoMetadata fills in missing video size and duration. transcodeMaterials writes compressed
 * photos and, when the bitrate is high, re-encoded videos, setting compressPath and rescaling the
 * stored size and region. Each step blocks its calling thread, so the fragment runs them in
 * sequence on its background thread.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlin.math.roundToInt
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import kotlinx.coroutines.runBlocking
import app.storage2.StorageDirs
import tv.solrozo.base.screen.BasePresenter
import tv.solrozo.components.media.MediaManager
import tv.solrozo.libraries.utils.ImageUtils
import tv.solrozo.libraries.utils.FileUtils
import tv.solrozo.modules.solrozo.SolrozoConfig
import tv.solrozo.modules.solrozo.SolrozoModule
import tv.solrozo.modules.solrozo.create.components.VideoTranscoder
import tv.solrozo.modules.solrozo.create.components.draft.model.Material
import tv.solrozo.modules.solrozo.create.components.draft.model.MaterialType
import java.io.File
import java.io.FileInputStream

class ChooseGalleryMaterialPresenter : BasePresenter() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (viewModel as ChooseGalleryMaterialViewModel).chooseMaterialData =
            getScopedData(ChooseGalleryMaterialFragment::class.java, ChooseGalleryMaterialData::class.java) as ChooseGalleryMaterialData
    }

    private fun getTargetExtension(extName: String): String {
        // A png extension stays png; any other value, including an empty one, maps to jpg, which
        // also picks the JPEG format when saving.
        return if (extName == "png") { "png" } else { "jpg" }
    }

    /**
     * Uses one factor for both axes, taken from the width ratio, or from newWidth over the old
     * height when orientation is 90 or 270. Example: orientation 0, width 4000, newWidth 1000
     * gives scale 0.25, so x 400 becomes 100.
     */
    private fun scaleMaterial(material: Material, newWidth: Int, newHeight: Int) {
        // 计算缩放比例（转码后像素 / 原始物料像素）
        val scale = when (material.orientation) {
            90, 270 -> newWidth.toDouble() / material.height
            else -> newWidth.toDouble() / material.width
        }

        // scene 内的元素位置都要缩放下
        if ((material.x >= 0) && (material.y >= 0) && (material.w >= 0) && (material.h >= 0)) {
            material.x = (material.x * scale).toInt()
            material.y = (material.y * scale).toInt()
            material.w = (material.w * scale).toInt()
            material.h = (material.h * scale).toInt()
        }

        material.width = newWidth
        material.height = newHeight
    }

    fun removeMissingMaterials() {
        // Entries are collected first and removed after the loop, so the list is not changed while
        // it is being iterated.
        val removePathSet = ArrayList<Material>()
        (viewModel as ChooseGalleryMaterialViewModel).chooseMaterialData.materials.forEach {
            // An empty path is always dropped. An existing file is kept. A missing file is
            // re-exported from its uri to the same path, and the entry is dropped if the uri is
            // gone or the export throws.
            if (it.path.isEmpty()) {
                removePathSet.add(it)
            } else {
                val file = File(it.path)
                if (!file.exists()) {
                    if (FileUtils.exists(context, it.uri)) {
                        try {
                            MediaManager.exportUriToFile(context, it.uri, file)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            removePathSet.add(it)
                        }
                    } else {
                        removePathSet.add(it)
                    }
                }
            }
        }
        (viewModel as ChooseGalleryMaterialViewModel).chooseMaterialData.materials.removeAll(removePathSet)
    }

    fun loadVideoMetadata() {
        // One retriever is reused for every video and released after the loop.
        val metadataRetriever = MediaMetadataRetriever()
        (viewModel as ChooseGalleryMaterialViewModel).chooseMaterialData.materials.forEach {
            // 视频部分摘要数据
            if (it.type == MaterialType.Video) {
                // Videos that already have a scene are skipped here and also in
                // transcodeMaterials.
                if (it.scene != null) {
                    return@forEach
                }

                // 如果数据没有, 那么主动获取下
                if ((it.width == 0) || (it.height == 0) || (it.duration == 0.0)) {
                    FileInputStream(it.path).use { stream ->
                        metadataRetriever.setDataSource(stream.fd)
                        it.width = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
                        it.height = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
                        it.duration = (metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toDouble() ?: 0.0) / 1000.0
                    }
                }
            }
        }
        metadataRetriever.release()
    }

    fun transcodeMaterials() {
        (viewModel as ChooseGalleryMaterialViewModel).chooseMaterialData.materials.forEach {
            when (it.type) {
                MaterialType.Photo -> {
                    // 照片按配置的尺寸压缩处理
                    try {
                        // The target path is derived from sandBox, uri, photo_size and extension.
                        // An existing file there is reused, and only its size is read.
                        val extName = getTargetExtension(it.extName ?: "")
                        val maxPixels = (SolrozoModule.model as SolrozoConfig).transcode.photo_size
                        val compressFile = File(Material.resolveFilePathWithSize(
                            sandBox = it.sandBox,
                            uri = it.uri,
                            photoSize = maxPixels,
                            extName = extName,
                        ))
                        if (compressFile.exists()) {
                            val imageSize = ImageUtils.readImageSize(compressFile.path)
                            scaleMaterial(it, imageSize.width, imageSize.height)
                            it.compressPath = compressFile.path
                        } else {
                            // Otherwise the photo is scaled, saved to a temp file at quality 90
                            // and renamed into place. compressPath is set only if the rename
                            // succeeds, and any exception leaves the material on its original
                            // path.
                            val compressBitmap = ImageUtils.loadScaledBitmap(it.path, maxPixels)
                            val tempFile = StorageDirs.getLocalCompressTempFile(it.uri, maxPixels, extName)
                            ImageUtils.saveBitmap(compressBitmap, tempFile, 90, if (extName == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG)
                            scaleMaterial(it, compressBitmap.width, compressBitmap.height)
                            compressBitmap.recycle()

                            if (tempFile.renameTo(compressFile)) {
                                it.compressPath = compressFile.path
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                MaterialType.Video -> {
                    if (it.scene != null) {
                        return@forEach
                    }

                    // 判断下是否已经转码过
                    // 视频部分转码逻辑
                    val compressFile = File(Material.resolveFilePathWithSize(
                        sandBox = it.sandBox,
                        uri = it.uri,
                        photoSize = null,
                        extName = it.extName,
                    ))
                    // An existing compressed video is reused without changing the stored
                    // dimensions.
                    if (compressFile.exists()) {
                        it.compressPath = compressFile.path
                        return@forEach
                    }

                    val inputFile = File(it.path)
                    val tempFile = StorageDirs.getLocalCompressTempFile(it.uri, null, it.extName)
                    // 计算视频的码率
                    // 如果 原始码率 大于 转码码率, 才做转码处理
                    val inputBitRate = if (it.videoDuration > 0.0) {
                        (inputFile.length() * 8 / it.videoDuration)
                    } else {
                        0.0
                    }

                    // 转码配置的码率, 适当放大1.5倍
                    val limitBitRate = (SolrozoModule.model as SolrozoConfig).transcode.encode_param.video_bit_rate
                    val checkBitRate = limitBitRate * 1.5
                    if (inputBitRate > checkBitRate) {
                        // 同步等待转码完成
                        runBlocking {
                            try {
                                val transcoder = VideoTranscoder(
                                    inputFile = inputFile,
                                    outputFile = tempFile,
                                )
                                val stretchScale = transcoder.startAndAwait()
                                // Size and region are divided by the returned stretchScale, for
                                // example 1920 / 2.0 = 960. If startAndAwait throws, none of them
                                // change and the original file stays in use.
                                it.width = (it.width / stretchScale).roundToInt()
                                it.height = (it.height / stretchScale).roundToInt()
                                if ((it.x >= 0) && (it.y >= 0) && (it.w >= 0) && (it.h >= 0)) {
                                    it.x = (it.x / stretchScale).roundToInt()
                                    it.y = (it.y / stretchScale).roundToInt()
                                    it.w = (it.w / stretchScale).roundToInt()
                                    it.h = (it.h / stretchScale).roundToInt()
                                }

                                // compressPath is set only when the temp file is renamed into its
                                // final place.
                                if (tempFile.renameTo(compressFile)) {
                                    it.compressPath = compressFile.path
                                }
                            } catch (e: Throwable) {
                                // 转码失败, 这里就使用原文件
                                e.printStackTrace()
                            }
                        }
                    }
                }

                else -> {
                    // 未支持的类型
                }
            }

        }
    }
}
