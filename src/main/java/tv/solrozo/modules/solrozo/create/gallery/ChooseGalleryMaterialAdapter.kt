/*
 * Binds each MediaFile to a gallery grid cell, with a selection toggle, a duration label, an
 * aspect-ratio badge and a Glide thumbnail. Selection state is not held here: both constructor
 * lambdas are called on every bind. After the caller changes its selection, it must notify the
 * adapter so the number badges refresh. Each bind sets the toggle and duration views in both
 * branches, because recycled holders keep values from earlier items.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import tv.solrozo.libraries.utils.DisplayUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.media.MediaFileType
import tv.solrozo.components.ui.Shape
import tv.solrozo.components.utils.formatDuration
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.choosesong.import_.resolveShape
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryChooseMaterialItemBinding

/**
 * isSelected picks the toggle style. indexOf should give a zero-based position among selected
 * items, since the badge shows it plus one.
 */
class ChooseGalleryMaterialAdapter(
    private val isSelected: (item: MediaFile) -> Boolean,
    private val indexOf: (item: MediaFile) -> Int
) :
    BaseQuickAdapter<MediaFile, QuickViewBindingHolder<SolrozoGalleryChooseMaterialItemBinding>>() {
    // Sizes and positions the shape badge to match the media's aspect ratio.
    private fun updateShapeIcon(shapeIcon: Container, shape: Shape) {
        // The cast assumes the badge's parent is a ConstraintLayout; any other parent throws
        // ClassCastException.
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
        // Reassigning layoutParams requests a new layout pass so the changed size and margins are
        // applied.
        shapeIcon.layoutParams = params
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewBindingHolder<SolrozoGalleryChooseMaterialItemBinding> {
        return QuickViewBindingHolder(
            SolrozoGalleryChooseMaterialItemBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: QuickViewBindingHolder<SolrozoGalleryChooseMaterialItemBinding>,
        position: Int,
        item: MediaFile?
    ) {
        // A null item leaves the holder's views exactly as they were.
        item ?: return

        if (isSelected(item)) {
            // For example, if indexOf returns 0, the badge shows "1".
            holder.binding.selectedToggleButton.setText((indexOf(item) + 1).toString())
            holder.binding.selectedToggleButton.setBackgroundResource(R.drawable.solrozo_gallery_material_selected)
        } else {
            holder.binding.selectedToggleButton.setText("")
            holder.binding.selectedToggleButton.setBackgroundResource(R.drawable.solrozo_gallery_material_normal)
        }

        if (item.type == MediaFileType.Photo) {
            // INVISIBLE rather than GONE keeps the label's space, so the cell layout does not
            // shift between photos and videos.
            holder.binding.durationTextView.visibility = View.INVISIBLE
        } else {
            holder.binding.durationTextView.visibility = View.VISIBLE
            // Duration is divided by 1000.0, so 65000 becomes 65.0 before formatting.
            holder.binding.durationTextView.text = formatDuration(item.duration / 1000.0)
        }

        updateShapeIcon(holder.binding.shapeIcon, item.resolveShape())

        // Glide bound to the ImageView cancels any earlier load into that view when the holder is
        // reused; dontAnimate skips the placeholder cross-fade.
        Glide.with(holder.binding.imageView)
            .load(item.thumbnail)
            .placeholder(tv.solrozo.components.R.drawable.components_default_icon)
            .centerCrop()
            .dontAnimate()
            .into(holder.binding.imageView)
    }
}
