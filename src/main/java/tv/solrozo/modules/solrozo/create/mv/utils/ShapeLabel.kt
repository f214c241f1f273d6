/*
 * Pairs a display title with a drawable resource id for one preview shape.
 */
package tv.solrozo.modules.solrozo.create.mv.utils

class ShapeLabel(
    val title: String,
    val iconRes: Int,
)
