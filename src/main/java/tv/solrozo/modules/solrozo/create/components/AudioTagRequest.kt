/*
 * Sends the given lyrics, wrapped in GetAudioTagBody, as the request body to "solrozo/aduioGlobal"
 * on the primary host.
 */
package tv.solrozo.modules.solrozo.create.components

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class AudioTagRequest(lyrics: String) : HttpRequest(
    HttpConfig.primaryHost(),
    "solrozo/aduioGlobal",
    body = GetAudioTagBody(lyrics)
) {

}
