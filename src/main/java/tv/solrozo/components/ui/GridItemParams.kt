package tv.solrozo.components.ui

import androidx.recyclerview.widget.RecyclerView

/**
 * Edge length of a square grid cell and the decoration that spaces the cells.
 */
class GridItemParams(val size: Int, val decoration: RecyclerView.ItemDecoration)
