/*
 * Holds the edit screen's pending name, sex, icon and background path, and is serializable so it
 * can be kept as scoped data.
 */
package tv.solrozo.modules.main.setting

import kotlinx.serialization.Serializable
import tv.solrozo.base.screen.BaseScopedData
import tv.solrozo.components.user.Sex

@Serializable
class EditMyInfoScopedData(
    var userName: String? = null,
    var sex: Sex? = null,
    val icon: String? = null,
    var backgroundLocalPath: String? = null,
) : BaseScopedData()
