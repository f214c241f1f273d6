package app.storage

import android.os.Environment
import tv.solrozo.base.FileNameBuilder
import tv.solrozo.base.BaseApplication
import tv.solrozo.components.ComponentsModule
import tv.solrozo.libraries.utils.MD5Utils
import java.io.File

object SolrozoFiles {
    fun getRootDir(): File {
        // The directory is created on first access; a mkdir failure is not reported.
        return File(FileNameBuilder.cacheDir, "solrozo").also {
            if (!it.exists()) {
                it.mkdir()
            }
        }
    }

    val dcimDirName: String
        get() = Environment.DIRECTORY_DCIM + File.separator + "solrozo"

    fun getRootFile(name: String): File {
        return File(getRootDir(), name)
    }

    /**
     * Builds the same path as getRootFile.
     */
    fun getNamedFile(name: String): File {
        return File(getRootDir(), name)
    }

    val apkCacheDir: File
        get() = BaseApplication.instance.applicationContext.apkCacheDir


    fun getApkFile(url: String): File {
        // The MD5 of the URL names the file, so one URL always maps to one cached APK.
        return File(apkCacheDir, MD5Utils.stringMd5(url) + ".apk")
    }

    fun getSubDir(name: String?): File {
        return FileNameBuilder.moduleSubDir(ComponentsModule, name)
    }

    val downloadWorkDir: File
        get() = BaseApplication.instance.applicationContext.downloadWorkDir

    /**
     * The text after the last dot of the URL's last path segment, query and fragment left out;
     * empty when that segment has no dot.
     */
    fun urlExtension(url: String): String =
        url.substringBefore('?').substringBefore('#').substringAfterLast('/').substringAfterLast('.', "").trim()

    fun getDownloadFile(url: String, extension: String? = null): File {
        // Without an explicit extension the URL's own extension is used, or none.
        val ext = (extension ?: urlExtension(url)).trim()
        val hashName = MD5Utils.stringMd5(url)
        // An empty extension leaves the hash without a trailing dot.
        val name = if (ext.isNotEmpty()) "$hashName.$ext" else hashName
        return File(downloadWorkDir, name)
    }

    fun getThumbnailFile(filename: String): File {
        return File(getSubDir("thumbnail"), filename)
    }
}
