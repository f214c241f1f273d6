/*
 * Serializable payload that carries only an integer type for a regulation popup.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Keep
@Serializable
class RegulationPopupData(
    val type: Int) : BaseModel()
