package tv.solrozo.modules.solrozo.create.choosesong.import_

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.databinding.SolrozoImportBannerItemBinding

/**
 * 导入页的广告轮播
 */
class ADBannerAdapter(
    private val fragment: RootScreenFragment,
    private val onClick: (AdBanner) -> Unit
) : RecyclerView.Adapter<ADBannerAdapter.Holder>() {

    private var banners: List<AdBanner> = emptyList()

    class Holder(val binding: SolrozoImportBannerItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setData(list: List<AdBanner>) {
        banners = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(SolrozoImportBannerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val banner = banners[position]
        fragment.getRequestManager().load(banner.image_url).into(holder.binding.backgroundImageView)
        holder.binding.backgroundImageView.setOnClickListener { onClick(banner) }
    }

    override fun getItemCount(): Int = banners.size
}
