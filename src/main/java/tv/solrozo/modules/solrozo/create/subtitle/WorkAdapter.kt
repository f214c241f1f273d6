/*
 * Fills list rows built from the subtitle work item binding with FaceWork items. Each row shows
 * the name, the upload time as an unpadded year-month-day date, and a cover image that Glide loads
 * from logo_url. onCreateViewHolder inflates the binding without attaching it to the parent, and
 * onBindViewHolder fills it.
 */
package tv.solrozo.modules.solrozo.create.subtitle

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import java.text.SimpleDateFormat
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.modules.solrozo.create.face.FaceWork
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateSubtitleWorkItemBinding

class WorkAdapter: BaseQuickAdapter<FaceWork, QuickViewBindingHolder<SolrozoCreateSubtitleWorkItemBinding>>() {
    /**
     * One formatter built with the default locale, shared by every row the adapter binds.
     */
    val dateFormat = SimpleDateFormat("yyyy年M月d日")

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewBindingHolder<SolrozoCreateSubtitleWorkItemBinding> {
        val binding = SolrozoCreateSubtitleWorkItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return QuickViewBindingHolder(binding)
    }

    override fun onBindViewHolder(
        holder: QuickViewBindingHolder<SolrozoCreateSubtitleWorkItemBinding>,
        position: Int,
        item: FaceWork?
    ) {
        // A null item leaves the recycled row showing whatever it last displayed.
        if (item == null) {
            return
        }

        val binding = holder.binding
        binding.tvName.text = item.name
        binding.tvDate.text = dateFormat.format(item.upload_time)
        // Glide.with(view) ties the request to the view, and into() replaces any earlier load on a
        // recycled row.
        Glide.with(binding.imageCover).load(item.logo_url).into(binding.imageCover)
    }
}
