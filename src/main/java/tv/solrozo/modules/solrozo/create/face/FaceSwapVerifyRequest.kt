package tv.solrozo.modules.solrozo.create.face

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

class FaceSwapVerifyRequest(
    body: VerifyFaceSwapRequestBody
) : HttpRequest(
    ApiEnvironment.getAppBaseUrl(), "solrozo/mv/create/face/scene/verify",
    body = body
)
