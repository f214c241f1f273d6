/*
 * Loads each material's thumbnail with Glide, center-cropped, and puts a foreground drawable on
 * the material passed to setSelectedMaterial. Selection is matched by equality with the bound
 * item, not by position, so the mark follows that material wherever it sits in the list.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.components.draft.model.Material
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryPreviewItemBinding

class PreviewAdapter : BaseQuickAdapter<Material, QuickViewBindingHolder<SolrozoGalleryPreviewItemBinding>>() {

    /**
     * Null until setSelectedMaterial is called, so no row is marked at first.
     */
    private var selectedMaterial: Material? = null

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewBindingHolder<SolrozoGalleryPreviewItemBinding> {
        val binding = SolrozoGalleryPreviewItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return QuickViewBindingHolder(binding)
    }

    fun setSelectedMaterial(mediaFile: Material) {
        this.selectedMaterial = mediaFile
        // Rebinds all rows so the previous mark is cleared and the new one drawn.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: QuickViewBindingHolder<SolrozoGalleryPreviewItemBinding>,
        position: Int,
        item: Material?
    ) {
        // A null item returns early, leaving the holder's earlier image and foreground as they
        // were.
        item ?: return
        Glide.with(context)
            .load(item.thumbnail)
            .centerCrop()
            .into(holder.binding.imageItem)
        if (selectedMaterial == item) {
            holder.binding.imageItem.foreground = context.resources.getDrawable(R.drawable.solrozo_gallery_preview_item_fg)
        } else {
            // Clearing is needed because holders are reused; without it a recycled row would keep
            // the selection mark.
            holder.binding.imageItem.foreground = null
        }
    }

}
