/*
 * Serializable holder of one medal URL string; unlike its siblings, it does not extend BaseModel.
 */
package tv.solrozo.modules.main.components.popup

import kotlinx.serialization.Serializable

@Serializable
class CancelMedalEvent(
    val medalUrl: String
)
