/*
 * Serializable holder for a required list of photo strings.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GalleryArray(
    val photos: List<String>,
) : BaseModel()
