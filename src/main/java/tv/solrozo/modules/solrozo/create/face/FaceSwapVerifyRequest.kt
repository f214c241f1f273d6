/*
 * Posts a VerifyFaceSwapRequestBody, which holds only a scene id, to the secondary host's face
 * scene verify path.
 */
package tv.solrozo.modules.solrozo.create.face

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class FaceSwapVerifyRequest(
    body: VerifyFaceSwapRequestBody
) : HttpRequest(
    HttpConfig.secondaryHost(), "solrozo/mv/create/face/scene/verify",
    body = body
)
