package tv.solrozo.modules.solrozo.create.components.draft

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Posts the body to solrozo/pushAudio on the base URL of the current API environment.
 */
class PushAudioRequest(body: PushAudioRequestBody) : HttpRequest(HttpConfig.primaryHost(), "solrozo/pushAudio", body = body)
