/*
 * Gallery material kinds, each carrying an integer type code.
 */
package tv.solrozo.modules.solrozo.create.gallery

enum class GalleryMaterialType(val type: Int) {
  ALL(0),
  PHOTO(1),
  VIDEO(2),
}
