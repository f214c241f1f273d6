package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Sends only the audio path, wrapped in RecognitionRequestBody, with no further parameters.
 */
class RecognitionSubmitRequest(audioPath: String) : HttpRequest(
    domain = ApiEnvironment.domain(),
    apiPath = "solrozo/cover/recognition/submit",
    requestBody = RecognitionRequestBody(audioPath)
)
