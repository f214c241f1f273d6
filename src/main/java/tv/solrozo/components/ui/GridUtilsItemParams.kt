/*
 * Pairs a grid item size with an optional RecyclerView item decoration.
 */
package tv.solrozo.components.ui

import androidx.recyclerview.widget.RecyclerView

data class GridItemParams(val size: Int, val decoration: RecyclerView.ItemDecoration?)
