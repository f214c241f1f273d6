/*
 * Holds the views of one template tile, read once from the binding so onBindViewHolder does not
 * look them up on every bind.
 */
package tv.solrozo.modules.solrozo.create.mv.view

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.ui.view.ConstraintButton
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvWorkChooseTemplateItemBinding
import tv.solrozo.libraries.utils.setRoundedCorners
import tv.solrozo.libraries.utils.DisplayUtils

class MVChooseTemplateViewHolder (
    binding: SolrozoCreateMvWorkChooseTemplateItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    val iconImageView: AppCompatImageView = binding.iconImageView
    val templateButton: ConstraintButton = binding.templateButton
    val lockImageView: AppCompatImageView = binding.lockImageView
    val lineTextView: AppCompatTextView = binding.lineTextView
    val vipImageView: AppCompatImageView = binding.vipImageView

    /**
     * Rounds the line label's corners once at creation; 3 dp is converted to pixels for the
     * current display density.
     */
    init {
        setRoundedCorners(lineTextView, DisplayUtils.dpToPx(binding.root.context, 3f))
    }
}
