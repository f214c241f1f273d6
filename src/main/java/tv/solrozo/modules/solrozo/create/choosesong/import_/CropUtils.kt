/*
 * Cuts a time range from a media file into targetPath. crop calls exportAudio to copy the URI's
 * content into a cache file, transcodes the range into a fixed temporary file, then copies that
 * over the target. Everything runs on dispatcher, which defaults to IO, and failures propagate to
 * the caller.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import tv.solrozo.base.BusinessException
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.media.MediaManager
import tv.solrozo.libraries.utils.MD5Utils
import tv.solrozo.libraries.utils.FileUtils
import tv.solrozo.modules.solrozo.create.components.AudioTranscoder
import tv.solrozo.base.FileNameBuilder

object CropUtils {
    suspend fun crop(
        context: Context,
        mediaFile: MediaFile,
        targetPath: File,
        start: Double,
        end: Double,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ) {
        withContext(dispatcher) {
            // 导出音频
            val originFile = exportAudio(context, mediaFile)
            // 创建临时文件
            val tempFile = File(FileNameBuilder.cacheDir, "crop_song.mp4")
            // 开始编码
            val transcoder = AudioTranscoder(originFile, tempFile, start, end)
            transcoder.startAndAwait()
            // 裁剪完成，写入输出文件
            tempFile.copyTo(targetPath, true)
        }
    }

    fun exportAudio(context: Context, mediaFile: MediaFile): File {
        val uriString = mediaFile.uri.toString()
        // The name is the MD5 of the URI string plus extName, so the same URI always maps to the
        // same cache file and later calls skip the export.
        val exportPath =
            FileNameBuilder.cacheFile("${MD5Utils.stringMd5(uriString)}.${mediaFile.extName}")
        if (!exportPath.exists()) {
            if (!FileUtils.exists(context, mediaFile.uri)) {
                throw BusinessException("导出音频失败")
            }

            try {
                MediaManager.exportUriToFile(
                    context = context,
                    uri = mediaFile.uri,
                    file = exportPath
                )
            } catch (ex: Throwable) {
                ex.printStackTrace()
                // Any export failure is printed and then rethrown as the same BusinessException,
                // so the caller does not receive the original cause.
                throw BusinessException("导出音频失败")
            }
        }
        return exportPath
    }
}
