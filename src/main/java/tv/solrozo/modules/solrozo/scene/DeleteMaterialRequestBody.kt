/*
 * Serializable request body that carries only the integer id of the material to delete.
 */
package tv.solrozo.modules.solrozo.scene

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class DeleteMaterialRequestBody(val id:Int) : BaseModel()
