/*
 * Serializable model pairing full image bytes and thumbnail bytes with a WXShareScene value.
 */
package tv.solrozo.components.social

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ImageShareData : BaseModel {
    val imageData: ByteArray
    val thumbData: ByteArray
    val scene: WXShareScene

    /**
     * Both arrays are stored as passed, not copied.
     */
    constructor(imageData: ByteArray, thumbData: ByteArray, scene: WXShareScene) {
        this.imageData = imageData
        this.thumbData = thumbData
        this.scene = scene
    }


}
