package tv.solrozo.modules.main.user

import tv.solrozo.components.user.UserInfoResponseMedalInfo
import tv.solrozo.modules.main.components.popup.MedalInfo

/**
 * medal_url becomes the shown image and obtain_medal_url the locked image. alertTypeTextSimulation
 * is always true, whatever the source holds.
 */
fun UserInfoResponseMedalInfo.toMedalInfo(): MedalInfo {
    return MedalInfo(
        id = this.id,
        type = this.type,
        name = this.name,
        desc = this.desc,
        image = this.medal_url,
        lockImage = this.obtain_medal_url,
        isHave = this.is_have,
        scheme = this.scheme,
        delayDuration = this.delay_duration,
        alertTypeTextSimulation = true
    )
}
