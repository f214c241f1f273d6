/*
 * Serializable model carrying two required strings, a url and an icon.
 */
package tv.solrozo.modules.main

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class FlowerActivityModel(
    val url: String,
    val icon: String
) : BaseModel()
