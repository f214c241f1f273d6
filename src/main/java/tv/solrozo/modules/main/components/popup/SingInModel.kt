/*
 * A serializable sign-in payload holding the item list, a VIP flag and a signed-in flag that can
 * be changed.
 */
package tv.solrozo.modules.main.components.popup

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class SingInModel(

    val list: List<SignInItemModel>,
    val is_vip: Boolean,
    var is_sign_in: Boolean
): BaseModel()
