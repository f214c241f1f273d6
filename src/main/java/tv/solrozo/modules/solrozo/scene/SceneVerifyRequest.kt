/*
 * Sends the MD5 string, wrapped in SceneVerifyRequestBody, to the scene upload verify path.
 */
package tv.solrozo.modules.solrozo.scene

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class SceneVerifyRequest(md5: String) : HttpRequest(HttpConfig.primaryHost(), "solrozo/scene/upload/verify", body = SceneVerifyRequestBody(md5))
