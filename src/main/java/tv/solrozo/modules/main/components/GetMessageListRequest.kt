package tv.solrozo.modules.main.components

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Lists messages of one type in fixed pages of 50; a null cursor and null keywords are passed on
 * unchanged.
 */
class GetMessageListRequest(type: MessageType, pageCursor: Int?, keywords: String?) : HttpRequest(
    HttpConfig.SolroZoHttp, "solrozo/message/list", queries = GetMessageListRequestQueries(
        type = type.value, pCursor = pageCursor, pSize = 50, keywords = keywords
    )
) {
}
