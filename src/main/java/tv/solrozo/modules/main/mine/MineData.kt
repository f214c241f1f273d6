/*
 * Serializable model pairing nullable account data with nullable mine info.
 */
package tv.solrozo.modules.main.mine

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.account.AccountData
/**
 * Either field may be null, so callers must check before use.
 */
@Serializable
class MineData (
    val accountData:AccountData?,
    val info:MineInfo?
):BaseModel()
