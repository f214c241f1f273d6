/*
 * Builds a request to the secondary host's advertiser path whose body carries only the given show
 * position's position value.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class AdBannerRequest(
    type: AdvertiserShowPosition
) : HttpRequest(
    host = HttpConfig.secondaryHost(),
    path = "advertiser/internal/get",
    body = AdBannerRequestBody(
        position = type.position
    )
)
