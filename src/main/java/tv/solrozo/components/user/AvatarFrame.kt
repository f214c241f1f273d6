/*
 * Serializable avatar frame whose type uses a custom serializer; the getters work out how to
 * render the frame and which URL to load.
 */
package tv.solrozo.components.user

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel
import tv.solrozo.components.utils.UrlResolver

@Serializable
class AvatarFrame(
  @Serializable(AvatarFrameTypeSerializer::class) val type: AvatarFrameType,
  val url: String,
  val scale: Float = 1f
) : BaseModel() {

  val displayType: AvatarFrameDisplayType
    get() {
      return when (type) {
        // MV, KG and Svga all render as SVGA, and only Image renders as a plain image.
        AvatarFrameType.MV, AvatarFrameType.KG, AvatarFrameType.Svga -> AvatarFrameDisplayType.Svga
        AvatarFrameType.Image -> AvatarFrameDisplayType.Image
      }
    }

  val avatarFrameUrl: String
    get() {
      var outString = url
      // An empty url falls back to a built-in CDN SVGA for MV and KG only; Svga and Image keep the
      // empty string.
      if (outString.isEmpty()) {
        when (type) {
          AvatarFrameType.MV -> outString = UrlResolver.getCdnUrl("/official/user/avatar_frame/mv.svga")
          AvatarFrameType.KG -> outString = UrlResolver.getCdnUrl("/official/user/avatar_frame/kg.svga")
          AvatarFrameType.Svga -> {}
          AvatarFrameType.Image -> {}
        }
      }

      return outString
    }
}
