/*
 * Describes one child tag entry by its tag and type, with optional parameters.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * A missing param field decodes as null.
 */
@Serializable
class CategoryTagChildBean(
    val tag: String,
    val type: String,
    val param: CategoryTagChildParamBean? = null
) : BaseModel()
