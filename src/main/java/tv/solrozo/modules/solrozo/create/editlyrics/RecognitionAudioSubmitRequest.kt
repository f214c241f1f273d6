package tv.solrozo.modules.solrozo.create.editlyrics

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * name and artist may be null. url and duration are always passed into the body.
 */
class RecognitionAudioSubmitRequest(
    url: String,
    duration: Int,
    name: String?,
    artist: String?,
) :
    HttpRequest(
        host = ApiEnvironment.getApiBaseUrl(),
        path = "solrozo/recognition/audio/submit",
        body = RecognitionAudioSubmitRequestBody(url, duration, name, artist),
    )
