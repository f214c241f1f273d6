/*
 * Serializable model pairing an integer id with an ordered list of MVConfigAudioEffect entries,
 * extending BaseModel.
 */
package tv.solrozo.modules.solrozo.create.components.draft.model

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

@Serializable
class MVConfigAudioEffectChain(
    val id: Int,
    val effects: List<MVConfigAudioEffect>,
    ) : BaseModel() {
}
