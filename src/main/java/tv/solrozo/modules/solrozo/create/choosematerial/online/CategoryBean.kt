/*
 * Serializable category with a name and its child name strings.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * A missing child field decodes as an empty list.
 */
@Serializable
class CategoryBean(
    val name: String,
    val child: List<String> = emptyList()
) : BaseModel()
