package tv.solrozo.modules.main.components

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * The banners of one placement (mine or user page).
 */
class GetBannerListRequest(type: BannerType) : HttpRequest(
    HttpConfig.primaryHost(),
    "solrozo/banner/list",
    body = GetBannerListRequestBody(type.value)
)
