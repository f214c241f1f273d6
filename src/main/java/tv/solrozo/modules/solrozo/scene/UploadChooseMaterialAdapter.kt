/*
 * RecyclerView adapter that shows MediaFile entries as rows with a thumbnail, duration text and a
 * shape, and hands taps back to the owning UploadChooseMaterialFragment. Each bind reads items by
 * position. Assigning a new list triggers no refresh by itself.
 */
package tv.solrozo.modules.solrozo.scene

import tv.solrozo.libraries.utils.setRoundedCorners
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.ViewUtils

import tv.solrozo.components.R
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.utils.formatDuration
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.create.choosesong.import_.resolveShape
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateUploadChooseMaterialItemBinding

class UploadChooseMaterialAdapter(val fragment: UploadChooseMaterialFragment) :
    RecyclerView.Adapter<UploadChooseMaterialHolder>() {
    /**
     * Starts empty, so getItemCount returns zero until a list is assigned.
     */
    var items: List<MediaFile> = ArrayList()

    override fun onBindViewHolder(holder: UploadChooseMaterialHolder, position: Int) {
        val item = items[position]
        // duration is in milliseconds
        holder.durationView.text = formatDuration(item.duration / 1000.0)
        item.resolveShape().apply {
            holder.bindShape(this)
        }
        holder.itemView.setOnClickListener {
            // Hands this adapter, the position bound here and the item to the fragment.
            fragment.onMaterialClick(this, position, item)
        }
        // The 4 dp radius is converted to pixels for this device's density.
        setRoundedCorners(
            holder.thumbnailView, DisplayUtils.dpToPx(holder.itemView.context, 4f)
        )
        // Loads through the fragment's request manager. The default icon shows until the thumbnail
        // arrives, and dontAnimate skips the fade on recycled rows.
        fragment.getRequestManager().load(item.thumbnail).placeholder(
            R.drawable.components_default_icon
        ).centerCrop().dontAnimate().into(holder.thumbnailView)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UploadChooseMaterialHolder {
        // Inflates with attachToParent false because RecyclerView attaches rows itself.
        return UploadChooseMaterialHolder(
            SolrozoCreateUploadChooseMaterialItemBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
