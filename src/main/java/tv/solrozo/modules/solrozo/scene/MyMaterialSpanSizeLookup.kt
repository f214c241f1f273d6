package tv.solrozo.modules.solrozo.scene

import androidx.recyclerview.widget.GridLayoutManager

/**
 * The banner row (position 0) spans the whole grid; every other item takes one column.
 */
class MyMaterialSpanSizeLookup(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (position == 0) spanCount else 1
}
