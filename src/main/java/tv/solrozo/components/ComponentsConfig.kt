/*
 * Serializable configuration model for the components module, with no fields of its own.
 */
package tv.solrozo.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class ComponentsConfig : BaseModel()
