/*
 * Avatar frame kinds with numeric indexes; fromIndex maps any unmatched index, such as 0, to
 * Image.
 */
package tv.solrozo.components.user

enum class AvatarFrameType(val index: Int) {
  MV(1), KG(2), Image(3), Svga(4);

  companion object {
    fun fromIndex(index: Int): AvatarFrameType {
      return when (index) {
        MV.index -> MV
        KG.index -> KG
        Image.index -> Image
        Svga.index, 1, 2 -> Svga
        else -> Image
      }
    }
  }
}
