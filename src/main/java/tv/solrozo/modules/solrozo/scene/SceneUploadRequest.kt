/*
 * Posts the given upload body to the scene upload path on the primary host.
 */
package tv.solrozo.modules.solrozo.scene

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class SceneUploadRequest(requestBody: SceneUploadRequestBody) : HttpRequest(HttpConfig.primaryHost(), "solrozo/scene/upload/post", body = requestBody)
