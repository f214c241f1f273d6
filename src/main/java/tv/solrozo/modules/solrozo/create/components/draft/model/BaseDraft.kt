package tv.solrozo.modules.solrozo.create.components.draft.model

import app.storage2.StorageDirs
import java.io.File
import java.util.UUID
import tv.solrozo.base.BaseModel
import tv.solrozo.components.ui.Shape

/**
 * Abstract base draft class; resolves the draft's storage directory and file paths.
 */
abstract class BaseDraft : BaseModel() {
    /**
     * Read directly through draftId and filesDir, so a null id here gets replaced by a generated
     * UUID on first access.
     */
    open var id: String? = null
    open var title: String = ""

    abstract var shape: Shape
    open val logo: String get() = ""

    open val uploadedLogoPath: String? get() = null
    /**
     * 草稿 ID，为空时线程安全地生成一次随机 UUID 并保存
     */
    val draftId: String
        get() = id ?: synchronized(this) {
            // Rechecked under the lock so two threads that both saw a null id keep the same UUID
            // instead of each assigning their own.
            id ?: UUID.randomUUID().toString().also { id = it }
        }

    /** 草稿文件目录 */
    val filesDir: File get() = StorageDirs.getDraftDir(draftId)

    /** 路径：config.json */
    val configPath: File get() = File(filesDir, "config.json")

    /** 路径：video.mp4 — output video */
    val outputPath: File get() = File(filesDir, "video.mp4")

    /**
     * Builds the same path as configPath without needing a draft instance.
     */
    companion object {
        /** config.json path for a given draft id (static) */
        fun configFileFor(id: String): File = File(StorageDirs.getDraftDir(id), "config.json")
    }
}
