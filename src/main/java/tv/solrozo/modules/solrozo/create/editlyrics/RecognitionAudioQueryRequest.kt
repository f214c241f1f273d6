package tv.solrozo.modules.solrozo.create.editlyrics

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * taskId is sent as query parameters. The submit request sends a body instead.
 */
class RecognitionAudioQueryRequest(taskId: String) :
    HttpRequest(
        host = ApiEnvironment.getApiBaseUrl(),
        path = "solrozo/recognition/audio/query",
        queries = RecognitionAudioQueryRequestQueries(taskId)
    )
