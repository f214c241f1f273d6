package tv.solrozo.modules.main.components

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Lists messages of one type in fixed pages of 50; a null user id and null cursor are passed on
 * unchanged.
 */
class GetMessageListRequest(type: MessageType, userId: Int?, seq: String?) : HttpRequest(
    HttpConfig.primaryHost(), "solrozo/message/list", queries = GetMessageListRequestQueries(
        type = type.value, user_id = userId, limit = 50, seq = seq
    )
) {
}
