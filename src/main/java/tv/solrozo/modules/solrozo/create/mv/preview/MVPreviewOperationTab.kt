/*
 * The two operation tabs of the MV preview: material and style.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

enum class MVPreviewOperationTab {
    Material,
    Style
}
