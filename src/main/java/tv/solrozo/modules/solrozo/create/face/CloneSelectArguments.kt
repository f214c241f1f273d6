package tv.solrozo.modules.solrozo.create.face

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseArguments

/**
 * @param isMaterial 是否是从素材库中选择
 * @param isMan 是否是男声
 * @param isFemale 是否是女声
 */
@Serializable
class CloneSelectArguments(
    val workId: Int? = null,
    val isMaterial: Boolean = false,
    val isMan:Boolean = false,
    val isFemale:Boolean = false,
) : BaseArguments()
