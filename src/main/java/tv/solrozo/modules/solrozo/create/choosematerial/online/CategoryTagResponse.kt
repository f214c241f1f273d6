/*
 * Serializable response holding the normal category tags, with the list defaulting to empty when
 * that field is absent.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CategoryTagResponse(val normal: List<CategoryTagBean> = listOf()): BaseModel()
