/*
 * Serializable scene record for a face-material flow entry, holding its media URLs, path, face
 * ids, duration, dimensions and shape. It maps itself into a SceneItemContent.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.libraries.utils.MD5Utils
import tv.solrozo.modules.solrozo.create.choosematerial.online.SceneItemContent

@Serializable
class FaceMaterialFlowItemScene(
    var cover_url:String,
    var cover:String,
    var cdn_play_url:String,
    val original_play_url:String,
    val path:String,
    val female_face_id :Int?,
    val male_face_id:Int?,
    val scene_id :Int,
    val user_id :Int,
    val duration :Double,
    val width :Int,
    val height:Int,
    val shape:Int
        ):BaseModel() {
    /**
     * Arguments are passed by position, so their order must match the SceneItemContent
     * constructor. The female and male face ids are not carried over.
     */
    fun toSceneItem():SceneItemContent {
        val md5: String = MD5Utils.stringMd5(path)
        // The compress path starts equal to path, the same value the md5 is taken from.
        val compressPath = path
        // No compressed md5 or size is computed here. Both stay at fixed defaults.
        val compressMd5 = ""
        val size = 0
        // The literal 0 and false arguments are fixed values and are not read from this object.
        return SceneItemContent(scene_id,user_id, duration,width,height,shape,path,md5, size, compressPath, compressMd5, 0, cover,
            cover_url, cdn_play_url, original_play_url, 0, false)
    }
}
