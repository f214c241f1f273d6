package tv.solrozo.modules.solrozo.create.components

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Sends the lyrics as the request body through `GetAudioTagBody`.
 */
class AudioTagRequest(lyrics: String) : HttpRequest(
    ApiEnvironment.apiBaseUrl,
    "solrozo/aduioGlobal",
    data = GetAudioTagBody(lyrics)
) {

}
