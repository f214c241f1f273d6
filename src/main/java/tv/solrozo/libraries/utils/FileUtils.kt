package tv.solrozo.libraries.utils

import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.StatFs
import java.io.File
import java.util.Locale

/**
 * Creates the directory (and its parents) when missing and returns it.
 */
fun File.ensureDirectory(): File {
    if (!isDirectory) mkdirs()
    return this
}

object FileUtils {

    @JvmStatic
    fun isFileUri(uri: Uri): Boolean = uri.scheme == null || uri.scheme == "file"

    @JvmStatic
    fun isContentUri(uri: Uri): Boolean = uri.scheme == "content"

    @JvmStatic
    fun isHttpUri(uri: Uri): Boolean = uri.scheme == "http" || uri.scheme == "https"

    /**
     * A file or content uri: something on this device.
     */
    @JvmStatic
    fun isLocalUri(uri: Uri): Boolean = isFileUri(uri) || isContentUri(uri)

    /**
     * A file uri whose file exists, or a content uri the resolver still answers for.
     */
    @JvmStatic
    fun exists(context: Context, uri: Uri): Boolean = when {
        isFileUri(uri) -> uri.path?.let { File(it).exists() } == true
        isContentUri(uri) -> try {
            context.contentResolver.query(uri, null, null, null, null)?.use { it.moveToFirst() } == true
        } catch (e: Exception) {
            false
        }
        else -> false
    }

    @JvmStatic
    fun createDirs(dir: File): Boolean = dir.ensureDirectory().isDirectory

    /**
     * Deletes the file, or the directory with everything in it.
     */
    @JvmStatic
    fun delete(file: File): Boolean = file.deleteRecursively()

    /**
     * Deletes every file under dir (the files, not the directories) for which the predicate holds.
     */
    @JvmStatic
    fun deleteRecursivelyIf(dir: File, predicate: (File) -> Boolean) {
        dir.walkBottomUp().filter { it.isFile && predicate(it) }.forEach { it.delete() }
    }

    @JvmStatic
    fun fileSize(file: File): Long = if (file.isFile) file.length() else 0L

    @JvmStatic
    fun folderSize(dir: File): Long = dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /**
     * Bytes as B, KB, MB or GB with one decimal above bytes: 1536 gives "1.5KB".
     */
    @JvmStatic
    fun formatSize(size: Long): String {
        if (size < 1024) return "${size}B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = size / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit])
    }

    /**
     * Free bytes on the volume holding the file (or its nearest existing parent).
     */
    @JvmStatic
    fun getAvailableSpace(file: File): Long {
        var dir: File? = file
        while (dir != null && !dir.exists()) dir = dir.parentFile
        return if (dir == null) 0L else StatFs(dir.path).availableBytes
    }

    /**
     * Copies the asset folder into targetDir, keeping existing files unless overwrite is set.
     */
    @JvmStatic
    fun copyAssetDir(assets: AssetManager, assetPath: String, targetDir: File, overwrite: Boolean) {
        val names = assets.list(assetPath) ?: return
        targetDir.ensureDirectory()
        for (name in names) {
            val childPath = "$assetPath/$name"
            val target = File(targetDir, name)
            val children = assets.list(childPath)
            if (!children.isNullOrEmpty()) {
                copyAssetDir(assets, childPath, target, overwrite)
            } else if (overwrite || !target.exists()) {
                assets.open(childPath).use { input -> target.outputStream().use { input.copyTo(it) } }
            }
        }
    }
}
