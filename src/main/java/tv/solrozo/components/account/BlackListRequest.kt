package tv.solrozo.components.account

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * 黑名单列表，每页 20 个
 */
class BlackListRequest(page: Int) : HttpRequest(HttpConfig.primaryHost(), "solrozo/user/blackList", body = GetBlackListRequestBody(page, 20))
