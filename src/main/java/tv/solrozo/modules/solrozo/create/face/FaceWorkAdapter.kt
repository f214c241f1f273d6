/*
 * Shows FaceWork items in a RecyclerView, one inflated item binding per row, and passes a tapped
 * row's item to the onSelected callback. replaceWorks swaps the whole list and redraws every row,
 * and each bind fills in the name, the formatted upload date and the cover image.
 */
package tv.solrozo.modules.solrozo.create.face

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateFaceWorkItemBinding
import tv.solrozo.libraries.utils.onClick

class FaceWorkAdapter(val onSelected: (FaceWork) -> Unit) :
    RecyclerView.Adapter<FaceViewHolder>() {

    val dateFormat = SimpleDateFormat("yyyy年M月d日")

    val works: ArrayList<FaceWork> = ArrayList()

    fun replaceWorks(workList: List<FaceWork>) {
        this.works.clear()
        this.works.addAll(workList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SolrozoCreateFaceWorkItemBinding.inflate(inflater, parent, false)
        return FaceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FaceViewHolder, position: Int) {
        val item = works[position]
        val binding = holder.binding
        binding.tvName.text = item.name
        // A Long passed to SimpleDateFormat.format is read as milliseconds since the epoch and
        // shown in the device's default time zone.
        binding.tvDate.text = dateFormat.format(item.upload_time)

        Glide.with(binding.imageCover)
            .load(item.logo_url)
            .into(binding.imageCover)

        // The listener is set again on each bind, so a recycled row reports its current item.
        binding.root.onClick {
            onSelected(item)
        }
    }

    override fun getItemCount(): Int {
        return works.size
    }
}
