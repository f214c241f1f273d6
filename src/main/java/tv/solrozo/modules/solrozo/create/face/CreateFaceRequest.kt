/*
 * Sends an image and icon, wrapped in CreateFaceRequestBody, to the secondary host's face-creation
 * path.
 */
package tv.solrozo.modules.solrozo.create.face

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class CreateFaceRequest(
    val image: String,
    val icon: String
) : HttpRequest(
    HttpConfig.secondaryHost(),
    "solrozo/mv/create/face/create",
    body = CreateFaceRequestBody(image, icon)
)
