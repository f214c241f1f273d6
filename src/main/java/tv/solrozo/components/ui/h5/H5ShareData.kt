/*
 * Serializable page title, description, link and icon for webpage sharing.
 */
package tv.solrozo.components.ui.h5

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class H5ShareData(
    val title:String,
    val desc:String,
    val url:String,
    val icon:String,
):BaseModel()
