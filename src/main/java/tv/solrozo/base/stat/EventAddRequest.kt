package tv.solrozo.base.stat

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Posts eventName and eventData to solrozo/event/add using the default HTTP config.
 */
class EventAddRequest(
    eventName: String,
    eventData: String
) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/event/add",
    body = EventAddRequestBody(eventName, eventData)
)
