/*
 * Exposes the thumbnail and duration views and sizes the private shape icon to match each aspect
 * ratio. bindShape edits the icon's existing layout params and assigns them back, so the view is
 * laid out again at its new size.
 */
package tv.solrozo.modules.solrozo.create.choosesong.import_

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.components.ui.Shape
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongImportVideoItemBinding

class ImportVideoHolder(binding: SolrozoCreateChooseSongImportVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
    // 封面
    val thumbImageView = binding.thumbImageView
    // 时长
    val durationTextView = binding.durationTextView
    // 形状
    private val shapeIcon = binding.shapeIcon

    /**
     * 绑定形状
     */
    fun bindShape(shape: Shape) {
        // The cast requires the icon to sit in a ConstraintLayout; any other parent throws
        // ClassCastException.
        val marginLayoutParams = this.shapeIcon.layoutParams as ConstraintLayout.LayoutParams
        val context = this.shapeIcon.context
        when (shape) {
            // For 16:9 the icon is 18 dp wide by 12 dp high, a landscape mark. 9:16 swaps these to
            // 12 by 18, and 1:1 is a 14 dp square.
            Shape.R16_9 -> {
                marginLayoutParams.width = DisplayUtils.dpToPx(context, 18f)
                marginLayoutParams.height = DisplayUtils.dpToPx(context, 12f)
                marginLayoutParams.bottomMargin = DisplayUtils.dpToPx(context, 10f)
                marginLayoutParams.leftMargin = DisplayUtils.dpToPx(context, 10f)
            }
            Shape.R1_1 -> {
                marginLayoutParams.width = DisplayUtils.dpToPx(context, 14f)
                marginLayoutParams.height = DisplayUtils.dpToPx(context, 14f)
                marginLayoutParams.bottomMargin = DisplayUtils.dpToPx(context, 9f)
                marginLayoutParams.leftMargin = DisplayUtils.dpToPx(context, 12f)
            }
            Shape.R9_16 -> {
                marginLayoutParams.width = DisplayUtils.dpToPx(context, 12f)
                marginLayoutParams.height = DisplayUtils.dpToPx(context, 18f)
                marginLayoutParams.bottomMargin = DisplayUtils.dpToPx(context, 7f)
                marginLayoutParams.leftMargin = DisplayUtils.dpToPx(context, 13f)
            }
            else -> Unit
        }
        this.shapeIcon.layoutParams = marginLayoutParams
    }
}
