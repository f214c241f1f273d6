/*
 * Singleton through which callers reach the Context directory properties, always using
 * BaseApplication.instance.applicationContext. The get*File helpers join a name onto a directory
 * and run ensureDirectory on its parent. The scene and local-compress builders name a file by the
 * MD5 of a uri or url, plus an optional suffix, and leave the parent as the directory getter
 * returned it. repairWorkDir moves a work directory left in the internal files dir into the
 * current work location.
 */
package app.storage2

import android.net.Uri
import tv.solrozo.libraries.utils.ensureDirectory
import tv.solrozo.base.BaseApplication
import tv.solrozo.libraries.utils.FileUtils
import tv.solrozo.libraries.utils.MD5Utils
import java.io.File

object StorageDirs {

    /**
     * Returns the object itself; JvmStatic lets Java callers write StorageDirs.getInstance().
     */
    @JvmStatic
    val instance: StorageDirs
        get() = this

    fun repairWorkDir() {
        // Moves the old work directory from the internal files dir into place while the current work dir is empty.
        val oldWorkDir = File(BaseApplication.instance.applicationContext.filesDir, "work")
        // list() gives null when work is not a readable directory, so `== true` skips the move
        // then, as it does when work already holds entries.
        if (oldWorkDir.exists() && getWorkDir().list()?.isEmpty() == true) {
            // The empty target is removed first so that renameTo does not land on an existing
            // directory.
            getWorkDir().delete()
            oldWorkDir.renameTo(getWorkDir())
        }
    }

    fun getCdnDir(): File = BaseApplication.instance.applicationContext.cdnDir

    /**
     * relativePath may contain subfolders: "a/b.json" runs ensureDirectory on cdn/a before
     * returning cdn/a/b.json.
     */
    fun getCdnFile(relativePath: String): File =
        File(getCdnDir(), relativePath).also { it.parentFile?.ensureDirectory() }

    fun getConfigDir(): File = BaseApplication.instance.applicationContext.configDir

    /**
     * The name is the MD5 of the url with no extension, so the same url always maps to the same
     * file.
     */
    fun getConfigFileByUrl(url: String): File {
        return File(getConfigDir(), MD5Utils.stringMd5(url))
    }

    fun getAudioDir(): File = BaseApplication.instance.applicationContext.audioDir

    fun getAudioFile(filename: String): File =
        File(getAudioDir(), filename).also { it.parentFile?.ensureDirectory() }

    fun getWorkDir(): File = BaseApplication.instance.applicationContext.workDir

    fun getFilesDir(): File = BaseApplication.instance.applicationContext.workFilesDir

    /**
     * Each draft directory is a direct child of work, beside audio, files, lyrics and the other
     * fixed subfolders.
     */
    fun getDraftDir(draftId: String): File =
        File(getWorkDir(), draftId).also { it.ensureDirectory() }

    fun getLyricsDir(): File = BaseApplication.instance.applicationContext.lyricsDir

    fun getLyricsFile(filename: String): File =
        File(getLyricsDir(), filename).also { it.parentFile?.ensureDirectory() }

    fun getResourcesDir(): File = BaseApplication.instance.applicationContext.resourcesDir
    fun getLocalDir(): File = BaseApplication.instance.applicationContext.localDir
    fun getRewriteLyricsDir(): File = BaseApplication.instance.applicationContext.rewriteLyricsDir
    fun getRewriteLyricsFile(filename: String): File =
        File(getRewriteLyricsDir(), filename).also { it.parentFile?.ensureDirectory() }

    fun getTemplateDir(): File = BaseApplication.instance.applicationContext.templateDir

    fun getTemplateFile(filename: String): File =
        File(getTemplateDir(), filename).also { it.parentFile?.ensureDirectory() }

    fun getLocalCompressDir(): File = BaseApplication.instance.applicationContext.localCompressDir

    fun getCompressDir(): File = BaseApplication.instance.applicationContext.compressDir

    fun getSceneDir(): File = BaseApplication.instance.applicationContext.sceneDir

    fun getSceneFileForUri(uri: Uri, extension: String? = null): File {
        var ext = extension ?: ""
        if (ext.isEmpty() && FileUtils.isFileUri(uri)) {
            uri.path?.let { ext = File(it).extension }
        }

        val filename = StringBuilder()
            .append(MD5Utils.stringMd5(uri.toString()))
            .append(if (ext.isNotEmpty()) ".$ext" else "")
            .toString()
        return File(getSceneDir(), filename)
    }

    /**
     * Unlike the uri variant, passing "" here suppresses the suffix instead of triggering
     * inference.
     */
    fun getSceneFileForUrl(url: String, extension: String? = null): File {
        // Without an explicit extension, everything after the last dot of the last segment is used,
        // so "a.com/x" gives no suffix and a url with a query keeps the query in the suffix.
        val ext = extension ?: url.substringAfterLast("/").substringAfterLast(".", "")
        val filename = StringBuilder()
            .append(MD5Utils.stringMd5(url))
            .append(if (ext.isNotEmpty()) ".$ext" else "")
            .toString()
        return File(getSceneDir(), filename)
    }

    /**
     * Cache file for locally compressed media.
     *
     * The name is the MD5 of the uri, followed by `_<pipelineFingerprint>` when one is given,
     * so different compression pipelines get different cache files.
     */
    fun getLocalCompressFile(
        uri: Uri,
        pipelineFingerprint: Int? = null,
        extension: String? = null
    ): File {
        // A file uri with a null path becomes File(""), whose extension is empty, so no suffix is
        // added.
        var ext = extension ?: ""
        if (ext.isEmpty() && FileUtils.isFileUri(uri)) {
            ext = File(uri.path ?: "").extension
        }

        // With fingerprint 42 and extension mp4 the name is "<md5>_42.mp4"; with no fingerprint it
        // is "<md5>.mp4".
        val filename = StringBuilder(MD5Utils.stringMd5(uri.toString())).apply {
            pipelineFingerprint?.let { append("_$it") }
            if (ext.isNotEmpty()) append(".$ext")
        }.toString()

        return File(getLocalCompressDir(), filename)
    }

    /**
     * Temporary counterpart of [getLocalCompressFile]: the same name with a `_temp` suffix
     * before the extension.
     */
    fun getLocalCompressTempFile(
        uri: Uri,
        pipelineFingerprint: Int? = null,
        extension: String? = null
    ): File {
        var ext = extension ?: ""
        if (ext.isEmpty() && FileUtils.isFileUri(uri)) {
            ext = File(uri.path ?: "").extension
        }

        val filename = StringBuilder(MD5Utils.stringMd5(uri.toString())).apply {
            pipelineFingerprint?.let { append("_$it") }
            // The marker follows the fingerprint, so fingerprint 42 and mp4 give
            // "<md5>_42_temp.mp4", which stays distinct from the final file.
            append("_temp")
            if (ext.isNotEmpty()) append(".$ext")
        }.toString()

        return File(getLocalCompressDir(), filename)
    }

    /**
     * Lies under the module cache directory, not under work.
     */
    fun getTransformLyricsDir(): File = BaseApplication.instance.applicationContext.transformLyricsDir

    fun getTransformLyricsFile(filename: String): File =
        File(getTransformLyricsDir(), filename).also { it.parentFile?.ensureDirectory() }
}
