/*
 * Wraps a list of categories under the normal field.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * An absent normal field yields an empty list.
 */
@Serializable
class CategoryResponse(
    val normal: List<CategoryBean> = emptyList()
) : BaseModel()
