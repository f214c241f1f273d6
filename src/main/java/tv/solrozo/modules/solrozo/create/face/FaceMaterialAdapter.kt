/*
 * Binds scene items to face-material cards, each showing gender flags, a formatted duration, a
 * cover image loaded with Glide, and a small shape icon. The icon's size and margins follow the
 * item's aspect-ratio shape. The quick adapter library calls onCreateViewHolder to inflate a
 * card's binding and onBindViewHolder to fill it. onBindViewHolder then calls
 * updateShapeIconLayout to size the icon.
 */
package tv.solrozo.modules.solrozo.create.face

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.components.ui.Shape
import tv.solrozo.components.utils.formatDuration
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.modules.solrozo.create.choosematerial.online.SceneItemContent
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateFaceMaterialItemBinding

class FaceMaterialAdapter :
    BaseQuickAdapter<SceneItemContent, QuickViewBindingHolder<SolrozoCreateFaceMaterialItemBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewBindingHolder<SolrozoCreateFaceMaterialItemBinding> {
        return QuickViewBindingHolder(
            SolrozoCreateFaceMaterialItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Sizes the icon in dp to echo the ratio: 16:9 gets 18×12 (wide), 1:1 gets 14×14 (square) and
     * 9:16 gets 12×18 (tall). The margins shift per shape so each icon sits near the card's lower
     * left. Any other shape leaves the params as they are, so a recycled view keeps the size it
     * was last given.
     */
    fun updateShapeIconLayout(shapeIcon: Container, shape: Shape) {
        val params = shapeIcon.layoutParams as ConstraintLayout.LayoutParams
        val context = shapeIcon.context

        when (shape) {
            Shape.R16_9 -> {
                params.width = DisplayUtils.dpToPx(context, 18f)
                params.height = DisplayUtils.dpToPx(context, 12f)
                params.bottomMargin = DisplayUtils.dpToPx(context, 10f)
                params.leftMargin = DisplayUtils.dpToPx(context, 10f)
            }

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

            else -> {}
        }
        // Assigning layoutParams back to the view is what requests a new layout, so the changed
        // values take effect on screen.
        shapeIcon.layoutParams = params
    }

    override fun onBindViewHolder(
        holder: QuickViewBindingHolder<SolrozoCreateFaceMaterialItemBinding>,
        position: Int,
        item: SceneItemContent?
    ) {
        // A null item is skipped without touching the view.
        if (item == null) {
            return
        }
        val binding = holder.binding

        // faceType 0 shows only the male flag, 1 only the female flag and 2 shows both. Items that
        // are not faces show neither flag. FaceMaterialItemFragment.openPreview applies the same
        // rule.
        binding.fakeFaceFlagMan.isVisible =
            item.isFace && (item.faceType == 0 || item.faceType == 2)
        binding.fakeFaceFlagFemale.isVisible =
            item.isFace && (item.faceType == 1 || item.faceType == 2)

        binding.durationTextView.text = formatDuration(item.duration)
        updateShapeIconLayout(binding.shapeIcon, Shape.fromIndex(item.shape))

        // Glide is tied to the cover view, so the request follows that view's lifecycle. Loading
        // into the same view replaces a request left pending from an earlier binding.
        Glide.with(binding.imageCover)
            .load(item.logoUrl)
            .into(binding.imageCover)
    }
}
