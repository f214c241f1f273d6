package tv.solrozo.base

import java.io.File
import java.util.UUID
import tv.solrozo.libraries.utils.ensureDirectory

/**
 * Where the app keeps its files: the cache, private data and shared (external app) roots, one
 * directory per module (named by the module's scheme) under the shared and cache roots, and temp
 * files. Directory getters create their directory. buildPath builds the server-side key of an upload.
 */
object FileNameBuilder {

    private val context get() = BaseApplication.instance

    @JvmStatic
    val cacheDir: File
        get() = context.cacheDir.ensureDirectory()

    @JvmStatic
    val dataDir: File
        get() = context.filesDir.ensureDirectory()

    @JvmStatic
    val sharedDir: File
        get() = (context.getExternalFilesDir(null) ?: context.filesDir).ensureDirectory()

    @JvmStatic
    val tempDir: File
        get() = File(cacheDir, "temp").ensureDirectory()

    @JvmStatic
    val recordDir: File
        get() = File(dataDir, "record").ensureDirectory()

    @JvmStatic
    fun moduleDir(module: AppEndpoint): File = File(sharedDir, module.scheme).ensureDirectory()

    @JvmStatic
    fun moduleCacheDir(module: AppEndpoint): File = File(cacheDir, module.scheme).ensureDirectory()

    /**
     * A directory inside the module's directory; a null name gives the module directory itself.
     */
    @JvmStatic
    fun moduleSubDir(module: AppEndpoint, name: String?): File =
        (if (name.isNullOrEmpty()) moduleDir(module) else File(moduleDir(module), name)).ensureDirectory()

    /**
     * A new, not yet existing file in tempDir, with the extension when one is given.
     */
    @JvmStatic
    @JvmOverloads
    fun newTempFile(extension: String? = null): File {
        val name = UUID.randomUUID().toString()
        return File(tempDir, if (extension.isNullOrEmpty()) name else "$name.$extension")
    }

    @JvmStatic
    fun cacheFile(name: String): File = File(cacheDir, name)

    /**
     * The upload key "<dir>/<name>.<extension>" (dir keeps or gains one trailing slash).
     */
    @JvmStatic
    fun buildPath(dir: String, name: String, extension: String): String =
        "${dir.trimEnd('/')}/$name.$extension"
}
