/*
 * A serializable tag that can hold child tags of the same type, forming a tree of any depth; a
 * missing children key decodes as null.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GallerySongTag (
    val id: Int,
    val name: String,
    val children: List<GallerySongTag>? = null
): BaseModel()
