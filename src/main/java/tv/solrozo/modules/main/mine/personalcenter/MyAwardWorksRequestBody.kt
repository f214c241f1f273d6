/*
 * Serializable request body whose only field is an integer type.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MyAwardWorksRequestBody(
    val type: Int,
) : BaseModel()
