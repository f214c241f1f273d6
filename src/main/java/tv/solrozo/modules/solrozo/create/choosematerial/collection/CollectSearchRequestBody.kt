/*
 * Serializable search body for CollectSearchRequest; limit defaults to 50 when the caller omits
 * it.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.collection

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CollectSearchRequestBody(
    val keywords:String,
    val offset:Int,
    val limit:Int = 50
) : BaseModel()
