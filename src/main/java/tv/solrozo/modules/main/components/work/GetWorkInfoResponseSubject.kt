/*
 * Serializable model holding a title and a path, both required non-null strings.
 */
package tv.solrozo.modules.main.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class GetWorkInfoResponseSubject (
    val title: String,
    val path: String
): BaseModel() {

}
