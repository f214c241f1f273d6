/*
 * Shows a list of MediaFile entries as square grid cells. Each cell's thumbnail is loaded through
 * the fragment's request manager, and a tap on a cell is passed to
 * ChoosePhotoFragment.onMediaClick. The fragment replaces items and calls the notify methods
 * itself, so the adapter holds no other state.
 */
package tv.solrozo.components.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.R
import tv.solrozo.components.databinding.ComponentsChoosePhotoItemBinding
import tv.solrozo.components.media.MediaFile
import tv.solrozo.components.utils.getRequestManager

class ChoosePhotoAdapter(
    private val fragment: ChoosePhotoFragment,
    private val itemSize: Int
) :
    RecyclerView.Adapter<ChoosePhotoViewHolder>() {
    /**
     * ChoosePhotoFragment.loadPhotos replaces this whole list, so whoever assigns it must also
     * call a notify method.
     */
    var items = mutableListOf<MediaFile>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChoosePhotoViewHolder {
        val binding = ComponentsChoosePhotoItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChoosePhotoViewHolder(
            binding,
            itemSize
        )
    }

    override fun onBindViewHolder(
        holder: ChoosePhotoViewHolder,
        position: Int
    ) {
        val item = items[position]
        // The listener is set again on every bind, so a recycled holder reports the item now at
        // its position.
        holder.itemView.setOnClickListener { view: View ->
            handleItemClick(
                this@ChoosePhotoAdapter,
                item,
                view
            )
        }
        // The image is requested at itemSize in both dimensions and center-cropped, which matches
        // the square that ChoosePhotoViewHolder gives the cell.
        fragment.getRequestManager()
            .load(item.thumbnail)
            .placeholder(R.drawable.components_default_icon)
            .override(itemSize)
            .centerCrop()
            .dontAnimate()
            .into(holder.imageView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun handleItemClick(
        adapter: ChoosePhotoAdapter,
        mediaFile: MediaFile,
        v: View?
    ) {
        adapter.fragment.onMediaClick(adapter, mediaFile)
    }
}
