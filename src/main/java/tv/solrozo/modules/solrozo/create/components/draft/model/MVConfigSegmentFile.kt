/*
 * Holds one serializable segment file of a draft config: its source paths, type, trim range, size
 * and an optional scene.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import app.storage2.StorageDirs
import java.io.File
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MVConfigSegmentFile(
    var path: String,
    var compress_path: String?,
    var logo_path: String,

    var type: String, // 普通视频和灯光视频 是video 人物抠图是humanseg 色度抠图是chromakey
    var rect_h: MVConfigRect? = null, // 色度抠图 参数
    var rect_s: MVConfigRect? = null, // 色度抠图 参数
    var rect_v: MVConfigRect? = null, // 色度抠图 参数

    var rotate: Int = 0,
    var start: Double = 0.0,
    var end: Double = -1.0,

    var duration: Double,
    var width: Int,
    var height: Int,

    // 用户自己加入的视频 都没这个值
    var scene: MVConfigSceneInfo? = null,

    var options: MVConfigFileOptionsInfo? = null,
) : BaseModel() {
    /**
     * Uses compress_path whenever it is non-null, even if it is empty; only a null compress_path
     * falls back to path.
     */
    val localPath: File get() = StorageDirs.getCdnFile(compress_path ?: path)
    fun shouldContain(containsUserScene: Boolean, containsPublicScene: Boolean): Boolean {
        // Requires a non-empty compress_path. A null scene marks a user-added video, so each flag
        // admits only its own group.
        return compress_path.isNullOrEmpty().not()
                && (containsUserScene && scene == null ||
                containsPublicScene && scene != null)
    }
}
