/*
 * Serializable user record whose avatar frame may be absent; it can be converted into a
 * SceneItemUser.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.choosematerial.online.SceneItemUser

@Serializable
class MaterialFlowUser(val id:Int,val sex: Int, var user_image: String, val user_name: String,val avatar_frame_new: MaterialFlowUserAvatarFrameInfo? = null): BaseModel() {

    /**
     * Passes the current user_image value, since it is mutable, and leaves out avatar_frame_new.
     */
    fun toSceneUser():SceneItemUser{
        return SceneItemUser(id, sex, user_image, user_name)
    }

}
