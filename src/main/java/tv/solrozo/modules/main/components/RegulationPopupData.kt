/*
 * Serializable model holding a single integer type field, built on BaseModel.
 */
package tv.solrozo.modules.main.components

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class RegulationPopupData(
    val type: Int
): BaseModel()
