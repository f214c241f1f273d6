/*
 * A module-internal serializable body whose property names give the serialized keys id and
 * logo_path.
 */
package tv.solrozo.components.work

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
internal class WorkSetLogoRequestBody(
    val id: Int,
    val logo_path: String
) : BaseModel()
