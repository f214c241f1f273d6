package tv.solrozo.modules.main.front

import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.activity.ActivityInfo
import tv.solrozo.modules.main.databinding.MainBannerItemBinding

/**
 * The front screen's activity banner: one picture per running activity.
 */
class BannerAdapter : BaseBannerAdapter<ActivityInfo>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.main_banner_item

    override fun bindData(holder: BaseViewHolder<ActivityInfo>, data: ActivityInfo, position: Int, pageSize: Int) {
        val binding = MainBannerItemBinding.bind(holder.itemView)
        Glide.with(binding.imageview).load(data.image).into(binding.imageview)
    }
}
