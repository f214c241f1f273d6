/*
 * Serializable model carrying a single text string, built on BaseModel.
 */
package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RecSuccessInfo(val text: String) : BaseModel()
