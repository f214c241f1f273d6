package tv.solrozo.modules.main.setting

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Saves the edited profile; null fields are left as they are on the server.
 */
class EditUserInfoRequest(
    nickname: String?,
    icon: String?,
    sex: Int?,
    background: String?,
    city: String,
    province: String,
) : HttpRequest(
    HttpConfig.primaryHost(),
    "solrozo/user/update",
    body = EditUserInfoRequestBody(nickname, icon, sex, null, null, background, province, city),
)
