/*
 * Holds a scene's parsed uploader and turns it into the app's User model.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.user.Sex
import tv.solrozo.components.user.User

@Serializable
class SceneItemUser(
    val id: Int,
    val sex: Int,
    var user_image: String,
    val user_name: String,
): BaseModel(){
    /**
     * The numeric sex goes through Sex.fromIndex; the last User argument is always null.
     */
    fun toUser(): User {
        return User(id, Sex.fromIndex(sex), user_name, user_image,null)
    }
}
