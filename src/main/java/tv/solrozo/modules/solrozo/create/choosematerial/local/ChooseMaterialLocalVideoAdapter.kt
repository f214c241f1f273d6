package tv.solrozo.modules.solrozo.create.choosematerial.local

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.R
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.utils.formatDuration
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialItemViewHolder
import tv.solrozo.modules.solrozo.create.choosesong.import_.resolveShape
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseMaterialItemBinding

/**
 * Selection state is held by the fragment; the toggle adds the whole video, tapping the cell goes
 * through the crop screen.
 */
class ChooseMaterialLocalVideoAdapter(private val fragment: ChooseMaterialLocalVideoFragment, private var mediaFiles: List<MediaFile>) :
    RecyclerView.Adapter<ChooseMaterialItemViewHolder>() {

    fun updateList(list: List<MediaFile>) {
        mediaFiles = list
    }

    override fun onBindViewHolder(holder: ChooseMaterialItemViewHolder, position: Int) {
        val mediaFile = mediaFiles[position]

        holder.selectedToggleButton.setOnClickListener {
            fragment.toggleVideoSelectionDirectly(this, mediaFile)
        }

        holder.itemView.setOnClickListener {
            fragment.toggleVideoSelectionWithCrop(this, mediaFile)
        }

        holder.selectedToggleButton.isSelected = fragment.isMaterialSelected(this, mediaFile)
        // duration is in milliseconds
        holder.durationTextView.text = formatDuration(mediaFile.duration / 1000.0)
        holder.applyShape(mediaFile.resolveShape())

        fragment.getRequestManager().load(mediaFile.thumbnail).placeholder(R.drawable.components_default_icon).centerCrop().dontAnimate()
            .into(holder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseMaterialItemViewHolder {
        return ChooseMaterialItemViewHolder(SolrozoCreateChooseMaterialItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount() = mediaFiles.size
}
