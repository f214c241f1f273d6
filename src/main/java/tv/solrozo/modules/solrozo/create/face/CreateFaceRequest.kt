package tv.solrozo.modules.solrozo.create.face

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

/**
 * Creates a face from the image and icon strings passed in.
 */
class CreateFaceRequest(
    val image: String,
    val icon: String
) : HttpRequest(
    ApiEnvironment.getAppBaseUrl(),
    "solrozo/mv/create/face/create",
    body = CreateFaceRequestBody(image, icon)
)
