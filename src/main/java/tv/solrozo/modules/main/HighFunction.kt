/*
 * Serializable model holding two NameValue entries, faceswap and subtitle, each possibly null.
 */
package tv.solrozo.modules.main

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class HighFunction(
    /**
     * 换脸
     */
    val faceswap: NameValue?,
    val subtitle: NameValue?,
) : BaseModel()
