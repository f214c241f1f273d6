package tv.solrozo.modules.main.mine.personalcenter

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/**
 * <p>
 * 提币结果
 * </p>
 */
@Serializable
class WithdrawalResult(val result: Int): BaseModel()
