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
     * Arguments are positional, so their order must track SceneItemContent's constructor
     * parameters.
     */
    fun toSceneItem():SceneItemContent {
        val myScene_ID: Int = scene_id
        val myUserID: Int = user_id
        val myDuration: Double = duration
        val myWidth: Int = width
        val myHeight: Int = height
        val myShape: Int = shape
        val myCover_url: String = cover_url
        val myCover: String = cover
        val myCdn_play_url: String = cdn_play_url
        val myOriginal_play_url: String = original_play_url
        val myPath: String = path
        val myMd5Path: String = MD5Utils.stringMd5(path)
        // The local path starts equal to path, the same value the md5 is taken from.
        val myLocalPath = path
        // These values and the trailing literals are fixed here, not read from the response.
        val myScene_play_url = ""
        val myCategoryID = 0
        return SceneItemContent(myScene_ID,myUserID, myDuration,myWidth,myHeight,myShape,myPath,myMd5Path, myCategoryID, myLocalPath, myScene_play_url, 0, myCover,
            myCover_url, myCdn_play_url, myOriginal_play_url, 0, false)
    }
}
