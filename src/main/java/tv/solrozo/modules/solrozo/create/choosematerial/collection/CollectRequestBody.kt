/*
 * Serializable request body whose only field, seq, may be sent as null.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.collection

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class CollectRequestBody(
    val seq: String?
) : BaseModel()
