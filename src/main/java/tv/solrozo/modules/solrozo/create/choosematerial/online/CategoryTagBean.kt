/*
 * Serializable tag category with a numeric id, a name and structured child entries.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * The id and name fields are required, while child defaults to empty.
 */
@Serializable
class CategoryTagBean(
    val id: Int,
    val name: String,
    val child: List<CategoryTagChildBean> = emptyList()
) : BaseModel()
