/*
 * Serializable payload for sharing a web page: title, description, link, thumbnail bytes and
 * scene.
 */
package tv.solrozo.components.social

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class WebPageShareData(
    val title: String,
    val description: String,
    val url: String,
    val thumbData: ByteArray,
    val scene: WXShareScene,
) : BaseModel() {

}
