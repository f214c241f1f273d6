package tv.solrozo.base

import java.io.File
import kotlin.reflect.KClass

/**
 * Keeps models as JSON files: by default one file per model class (named by the class's
 * qualified name) in the data directory's "cache" folder; drafts go to the file they name. Reads
 * that fail (no file, old format) give null.
 */
object CacheWriter {

    private fun fileOf(key: String): File = File(File(FileNameBuilder.dataDir, "cache").also { it.mkdirs() }, key)

    private fun keyOf(clazz: KClass<*>): String = clazz.qualifiedName ?: clazz.java.name

    @JvmStatic
    fun save(model: BaseModel) {
        write(model, fileOf(keyOf(model::class)))
    }

    /**
     * Writes the model to the file, through a temp file so a reader never sees half a file; one
     * write at a time, as two writers of one file share its temp file.
     */
    @JvmStatic
    @Synchronized
    fun write(model: BaseModel, file: File) {
        file.parentFile?.mkdirs()
        val temp = File(file.path + ".tmp")
        temp.writeText(model.toJsonString())
        if (!temp.renameTo(file)) {
            temp.copyTo(file, true)
            temp.delete()
        }
    }

    @JvmStatic
    fun <T : BaseModel> load(clazz: KClass<T>): T? = load(keyOf(clazz), clazz)

    /**
     * Reads what was saved under another class name (for data written by an older class).
     */
    @JvmStatic
    fun <T : BaseModel> load(key: String, clazz: KClass<T>): T? = read(fileOf(key), clazz)

    @JvmStatic
    fun <T : BaseModel> read(file: File, clazz: KClass<T>): T? =
        if (file.isFile) BaseModel.fromJsonStringOrNull(clazz, file.readText()) else null

    @JvmStatic
    fun clear(clazz: KClass<*>) {
        fileOf(keyOf(clazz)).delete()
    }
}
