/*
 * Serializable model of an official work's info: id, name, logo path and type.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class OfficialWorkInfoModel (
    val id: Int,
    val name: String,
    val logo_path: String,
    val type: Int) : BaseModel()
