/*
 * Grid adapter that shows each MyMaterial as its video's cover image. It loads the image through
 * the image request manager of the fragment passed in.
 */
package tv.solrozo.modules.solrozo.scene

import tv.solrozo.components.utils.getRequestManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.R
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneMyFaceMaterialVideoItemBinding

class MyFaceMaterialAdapter(val fragment: RootScreenFragment) : BaseQuickAdapter<MyMaterial, MyFaceMaterialVideoHolder>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): MyFaceMaterialVideoHolder {
        val binding = SolrozoSceneMyFaceMaterialVideoItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return MyFaceMaterialVideoHolder(binding)
    }

    override fun onBindViewHolder(
        holder: MyFaceMaterialVideoHolder,
        position: Int,
        item: MyMaterial?
    ) {
        // A null item returns before binding, so the recycled cell keeps whatever image it showed
        // before.
        val video = item ?: return
        holder.apply {
            // The default icon shows until the cover arrives, and centerCrop fills the cell by
            // cropping whatever does not fit.
            fragment.getRequestManager()
                .load(video.video.coverUrl)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.components_default_icon)
                .into(coverImageView)
        }
    }

}
