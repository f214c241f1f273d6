package tv.solrozo.components.account

import tv.solrozo.base.http.HttpConfig

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * 查询用户是否绑定手机号
 */
class QueryPhoneRequest(status: Int = 2) : HttpRequest(
    HttpConfig.primaryHost(),
    "solrozo/user/phone/query",
    queries = QueryPhoneRequestQueries(status)
)
