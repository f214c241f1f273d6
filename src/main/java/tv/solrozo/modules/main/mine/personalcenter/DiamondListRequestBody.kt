/*
 * Serializable request payload whose only field is an integer page number.
 */
package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class DiamondListRequestBody(
    val page: Int
) : BaseModel()
