/*
 * HTTP request that queries the status of a recognition audio task on the primary host, passing
 * the task id as query parameters.
 */
package tv.solrozo.modules.solrozo.create.editlyrics

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class RecognitionAudioQueryRequest(taskId: String) :
    HttpRequest(
        host = HttpConfig.primaryHost(),
        path = "solrozo/recognition/audio/query",
        queries = RecognitionAudioQueryRequestQueries(taskId)
    )
