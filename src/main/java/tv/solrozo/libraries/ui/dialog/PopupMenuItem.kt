package tv.solrozo.libraries.ui.dialog

import android.view.View

/**
 * One row of an ActionPopupWindow: its title, an optional title color and what a tap does.
 */
class PopupMenuItem(
    val title: String,
    val color: Int? = null,
    val action: (View, PopupMenuItem) -> Unit,
)
