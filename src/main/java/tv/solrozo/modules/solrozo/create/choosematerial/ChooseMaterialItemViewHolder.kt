/*
 * Gives one cell of the material list direct access to its bound views and sizes the aspect-ratio
 * badge for a given Shape. applyShape reads the badge's ConstraintLayout params, sets a fixed dp
 * size and margins for each known ratio, and writes the params back.
 */
package tv.solrozo.modules.solrozo.create.choosematerial

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import tv.solrozo.libraries.utils.DisplayUtils

import tv.solrozo.components.ui.Shape
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.libraries.ui.view.ToggleButton
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseMaterialItemBinding

class ChooseMaterialItemViewHolder(binding: SolrozoCreateChooseMaterialItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val imageView: AppCompatImageView = binding.imageView
    val selectedToggleButton: ToggleButton = binding.selectedToggleButton
    val durationTextView: AppCompatTextView = binding.durationTextView
    val choicestTextView: AppCompatTextView = binding.choicestTextView
    val shapeIcon: Container = binding.shapeIcon
    val fakeFaceFlagMan: AppCompatImageView = binding.fakeFaceFlagMan
    val fakeFaceFlagFemale: AppCompatImageView = binding.fakeFaceFlagFemale

    /**
     * The badge's width:height follows the ratio (14x14, 12x18 or 18x12 dp), and the margins
     * change with it. Any other Shape leaves the current params as they are, so a recycled cell
     * keeps the last badge size it was given.
     */
    fun applyShape(shape: Shape) {
        // The cast requires the badge's parent to be a ConstraintLayout; any other parent throws
        // ClassCastException here.
        val params = shapeIcon.layoutParams as ConstraintLayout.LayoutParams
        val context = shapeIcon.context

        when (shape) {
            Shape.R1_1 -> {
                params.width = DisplayUtils.dpToPx(context, 14f)
                params.height = DisplayUtils.dpToPx(context, 14f)
                params.bottomMargin = DisplayUtils.dpToPx(context, 9f)
                params.leftMargin = DisplayUtils.dpToPx(context, 12f)
            }

            Shape.R9_16 -> {
                params.width = DisplayUtils.dpToPx(context, 12f)
                params.height = DisplayUtils.dpToPx(context, 18f)
                params.bottomMargin = DisplayUtils.dpToPx(context, 7f)
                params.leftMargin = DisplayUtils.dpToPx(context, 13f)
            }

            Shape.R16_9 -> {
                params.width = DisplayUtils.dpToPx(context, 18f)
                params.height = DisplayUtils.dpToPx(context, 12f)
                params.bottomMargin = DisplayUtils.dpToPx(context, 10f)
                params.leftMargin = DisplayUtils.dpToPx(context, 10f)
            }

            else -> {}
        }

        // Assigning the params back, and not only changing their fields, is what makes the view
        // lay itself out again with the new size.
        shapeIcon.layoutParams = params
    }
}
