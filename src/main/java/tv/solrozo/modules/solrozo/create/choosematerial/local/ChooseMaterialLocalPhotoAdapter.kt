/*
 * Binds a list of media files to grid items for the photo page and leaves selection and click
 * handling to the owning fragment. Each bind reads the selection state from the fragment and hides
 * the duration label. It then applies a shape resolved from the file and loads the thumbnail
 * through the fragment's request manager. mediaFiles is a public var, and the item count follows
 * its current size.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.local

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.R
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialItemViewHolder
import tv.solrozo.modules.solrozo.create.choosesong.import_.resolveShape
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseMaterialItemBinding

class ChooseMaterialLocalPhotoAdapter(private val fragment: ChooseMaterialLocalPhotoFragment, var mediaFiles: List<MediaFile>) :
    RecyclerView.Adapter<ChooseMaterialItemViewHolder>() {

    override fun onBindViewHolder(holder: ChooseMaterialItemViewHolder, position: Int) {
        val mediaFile = mediaFiles[position]

        // Listeners are set again on every bind, so a recycled holder reports the file at its new
        // position rather than the one it held before.
        holder.selectedToggleButton.setOnClickListener {
            fragment.onToggleSelected(this, mediaFile)
        }

        holder.itemView.setOnClickListener {
            fragment.onItemClicked(this, mediaFile)
        }

        // Selection is read from the fragment at bind time, so an item shows a changed selection
        // only after it is rebound.
        holder.selectedToggleButton.isSelected = fragment.isSelected(this, mediaFile)
        holder.durationTextView.isInvisible = true
        holder.applyShape(mediaFile.resolveShape())

        // The default icon shows until the thumbnail loads. dontAnimate drops the crossfade, and
        // centerCrop fills the item's image view.
        fragment.getRequestManager().load(mediaFile.thumbnail).placeholder(R.drawable.components_default_icon).centerCrop().dontAnimate()
            .into(holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseMaterialItemViewHolder {
        return ChooseMaterialItemViewHolder(SolrozoCreateChooseMaterialItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount() = mediaFiles.size
}
