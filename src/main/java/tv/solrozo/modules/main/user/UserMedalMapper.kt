package tv.solrozo.modules.main.user

import tv.solrozo.components.user.UserInfoResponseMedalInfo
import tv.solrozo.modules.main.components.popup.MedalInfo

/**
 * Copies the user-info medal into the popup's MedalInfo field by field. The decompiled mapper
 * also forced an "alert type text simulation" flag, which MedalInfo does not carry.
 */
fun UserInfoResponseMedalInfo.toMedalInfo(): MedalInfo {
    return MedalInfo(
        id = this.id,
        type = this.type,
        name = this.name,
        desc = this.desc,
        medal_url = this.medal_url,
        obtain_medal_url = this.obtain_medal_url,
        is_have = this.is_have,
        scheme = this.scheme,
        delay_duration = this.delay_duration
    )
}
