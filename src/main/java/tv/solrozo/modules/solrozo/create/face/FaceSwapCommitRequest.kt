/*
 * Posts a caller-built SubmitFaceSwapRequestBody to the secondary host's face scene render commit
 * path.
 */
package tv.solrozo.modules.solrozo.create.face

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class FaceSwapCommitRequest(
    body: SubmitFaceSwapRequestBody,
) : HttpRequest(
    HttpConfig.secondaryHost(), "solrozo/mv/render/face/scene/commit",
    body = body
)
