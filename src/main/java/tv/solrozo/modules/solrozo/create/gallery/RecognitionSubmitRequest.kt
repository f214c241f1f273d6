/*
 * Submits an audio path for cover recognition, sent to the primary host in a
 * RecognitionRequestBody.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class RecognitionSubmitRequest(audioPath: String) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/cover/recognition/submit",
    body = RecognitionRequestBody(audioPath)
)
