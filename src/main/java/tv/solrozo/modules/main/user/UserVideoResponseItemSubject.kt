/*
 * Serializable title and path strings, both required when decoding.
 */
package tv.solrozo.modules.main.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UserVideoResponseItemSubject (
    val title: String,
    val path: String
): BaseModel() {

}
