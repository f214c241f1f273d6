/*
 * Adapter for the background gallery. It reports a fixed count of 1000 items whatever list it
 * holds, and binds every position to the same background drawable, so the list contents never
 * change what is shown.
 */
package tv.solrozo.modules.main.main

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter

import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainGalleryBgItemBinding

class BgAdapter : BaseQuickAdapter<Int, QuickViewBindingHolder<MainGalleryBgItemBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewBindingHolder<MainGalleryBgItemBinding> {
        return QuickViewBindingHolder(
            MainGalleryBgItemBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    // A fixed large count lets the background gallery scroll as if endless
    override fun getItemCount(items: List<Int>): Int {
        return 1000
    }

    override fun onBindViewHolder(
        holder: QuickViewBindingHolder<MainGalleryBgItemBinding>,
        position: Int,
        item: Int?
    ) {
        with(holder.binding) {
            // Position and item are ignored: each bind loads the same drawable again, and
            // Glide.with on the view ties the load to that view.
            Glide.with(imageViewBg).load(R.drawable.gallery_home_bg).into(imageViewBg)
        }
    }
}
