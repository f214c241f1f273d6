/*
 * Serializable model that carries one integer type field as a request body.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class DeleteUserMessageRequestBody(val type: Int) : BaseModel()
