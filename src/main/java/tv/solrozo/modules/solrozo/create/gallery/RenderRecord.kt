package tv.solrozo.modules.solrozo.create.gallery

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.modules.solrozo.create.components.draft.model.MVUserConfigAudioEffectChain

/**
 * 演唱合成时录音的设置：偏移、原唱音量、伴奏音量、混响和均衡效果
 */
@Serializable
class RenderRecord(
    val offset: Double,
    val muteOrigin: Double,
    val volume: Double,
    val reverb: MVUserConfigAudioEffectChain? = null,
    val eq: MVUserConfigAudioEffectChain? = null,
) : BaseModel()
