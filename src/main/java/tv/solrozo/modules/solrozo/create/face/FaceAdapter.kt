/*
 * Shows face entries in a RecyclerView, each with a creation date, an icon, a delete control and a
 * select button, and reports deletions and selections to a FaceActionListener. Selection is kept
 * as a set of face ids rather than views, so every bind restores the button from it. Both the
 * select tap and select() add an id; removeSelected() drops one.
 */
package tv.solrozo.modules.solrozo.create.face

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import java.text.SimpleDateFormat


import tv.solrozo.modules.solrozo.databinding.SolrozoCreateCloneItemBinding
import tv.solrozo.libraries.utils.onClick

class FaceAdapter(private val listener: FaceActionListener) : RecyclerView.Adapter<FaceCloneViewHolder>() {

    /**
     * Read by position on each bind; nothing in this class adds to or clears it.
     */
    val items = mutableListOf<FaceInfo>()
    private val dateFormat = SimpleDateFormat("yyyy.M.d")

    /**
     * Keyed by id rather than position, so a selection stays with its face if the list order
     * changes; several ids can be held at once.
     */
    private val selectedIds = mutableSetOf<Int>()

    override fun onBindViewHolder(holder: FaceCloneViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            tvDelete.onClick {
                listener.onFaceRemoved(item)
            }
            selectButton.onClick {
                selectButton.text = "已选"
                selectButton.isSelected = true
                selectedIds += item.id
                listener.onFaceSelected(item)
            }
            // Recycled holders may still show an earlier item's state, so both the selected flag
            // and the text are reset here.
            val selected = selectedIds.contains(item.id)
            selectButton.isSelected = selected
            selectButton.text = if (selected) "已选" else "选择"
            // create_time is a Long, which DateFormat formats as epoch milliseconds.
            tvDate.text = "生成于 ${dateFormat.format(item.create_time)}"
            Glide.with(imageIcon)
                .load(item.icon)
                .into(imageIcon)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceCloneViewHolder {
        val binding = SolrozoCreateCloneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FaceCloneViewHolder(binding).apply {
            // The delete icon forwards to the delete text's click handler
            binding.ivDelete.setOnClickListener {
                binding.tvDelete.performClick()
            }
        }
    }

    fun removeSelected(id: Int) {
        selectedIds -= id
    }

    fun select(faceInfo: FaceInfo) {
        selectedIds += faceInfo.id
        listener.onFaceSelected(faceInfo)
    }

}
