package tv.solrozo.modules.main.setting

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Sends the user's feedback: its type, an optional image path and the text.
 */
class FeedbackRequest(type: Int, image: String, content: String) : HttpRequest(
    HttpConfig.primaryHost(),
    "solrozo/feedback",
    body = FeedbackRequestBody(type, image, content)
)
