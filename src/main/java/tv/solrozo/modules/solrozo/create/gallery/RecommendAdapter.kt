/*
 * Adapter that shows RecommendTag items as rows, each with the tag name and a background image
 * that Glide loads from the tag's icon. onCreateViewHolder inflates each row's view binding, and
 * onBindViewHolder fills it.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryRecommendTagItemBinding

class RecommendAdapter:BaseQuickAdapter<RecommendTag,QuickViewBindingHolder<SolrozoGalleryRecommendTagItemBinding>>(){
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewBindingHolder<SolrozoGalleryRecommendTagItemBinding> {
        // Passing false for attachToParent leaves attaching the row to the list.
        return QuickViewBindingHolder(
            SolrozoGalleryRecommendTagItemBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: QuickViewBindingHolder<SolrozoGalleryRecommendTagItemBinding>,
        position: Int,
        item: RecommendTag?,
    ) {
        // A null item skips binding, so a reused row keeps what it showed before.
        if(item==null){
            return
        }
        holder.binding.let {
            it.tvName.text = item.name
            // The placeholder shows while the image loads, and also when icon is null.
            Glide.with(it.ivBg).load(item.icon).placeholder(R.drawable.tag_bg_default).into(it.ivBg)
        }
    }

}
