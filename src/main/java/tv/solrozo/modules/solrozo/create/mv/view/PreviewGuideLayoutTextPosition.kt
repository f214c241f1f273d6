/*
 * Enumerates the two text placements, Top and Bottom, with no other members.
 */
package tv.solrozo.modules.solrozo.create.mv.view

enum class PreviewGuideLayoutTextPosition {
    Top,
    Bottom,
}
