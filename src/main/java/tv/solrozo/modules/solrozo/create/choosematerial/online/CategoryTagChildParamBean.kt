/*
 * Serializable parameter model whose only data is a list of integer face types.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CategoryTagChildParamBean(val face_type: List<Int>) : BaseModel()
