/*
 * Carries four integer query values as a kotlinx-serializable model built on BaseModel.
 */
package tv.solrozo.modules.main.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class UserVideoRequestQueries (
    val id: Int,
    val start: Int,
    val limit: Int,
    val type: Int
): BaseModel() {

}
