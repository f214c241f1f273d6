/*
 * HTTP request that submits audio for recognition on the primary host; url, duration and the
 * optional name and artist go in the request body.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class RecognitionAudioSubmitRequest(
    url: String,
    duration: Int,
    name: String?,
    artist: String?,
) :
    HttpRequest(
        host = HttpConfig.primaryHost(),
        path = "solrozo/recognition/audio/submit",
        body = RecognitionAudioSubmitRequestBody(url, duration, name, artist),
    )
