/*
 * Serializable album file entry with a url, a type and optional coordinates; localPath is
 * @Transient, so serialization skips it.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import tv.solrozo.base.BaseModel

@Serializable()
class AlbumPersonaFileModel(
    var url: String = "",
    val file_type: String = "image",
    val lat: Double?,
    val lng: Double?,
    @Transient()
    val localPath: String = "",
) : BaseModel()
