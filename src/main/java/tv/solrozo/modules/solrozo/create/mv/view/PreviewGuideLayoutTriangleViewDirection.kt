/*
 * Two orientations, Top and Bottom, that choose which triangle path onDraw builds.
 */
package tv.solrozo.modules.solrozo.create.mv.view

enum class PreviewGuideLayoutTriangleViewDirection {
    Top,
    Bottom,
}
