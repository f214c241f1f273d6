/*
 * Holds the views of one segment tile, read from the binding when the holder is created.
 * MVSegmentMaterialAdapter toggles the remove button and both face flags per item, and reuses the
 * icon button for both file thumbnails and the add tile.
 */
package tv.solrozo.modules.solrozo.create.mv.view

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.libraries.ui.view.ImageButton
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvWorkEditSegmentMaterialItemBinding

class MVSegmentMaterialViewHolder(
    binding: SolrozoCreateMvWorkEditSegmentMaterialItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    val iconImageButton: ImageButton = binding.iconImageButton
    val durationTextView: AppCompatTextView = binding.durationTextview
    val removeButton: ImageButton = binding.removeButton
    val iconContainer: Container = binding.iconContainer
    val fakeFaceFlagFemale: AppCompatImageView = binding.fakeFaceFlagFemale
    val fakeFaceFlagMan: AppCompatImageView = binding.fakeFaceFlagMan
}
