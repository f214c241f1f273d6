package tv.solrozo.modules.main.mine

import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.components.popup.MedalInfo
import tv.solrozo.modules.main.databinding.MainHonourBannerItemBinding

/**
 * The medal strip on the mine screen. The centred medal is drawn at full opacity, the others
 * dimmed; medals not yet earned show their small picture.
 */
class HonourAdapter : BaseBannerAdapter<MedalInfo>() {

    private var selectedPosition = -1

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.main_honour_banner_item

    override fun bindData(holder: BaseViewHolder<MedalInfo>, data: MedalInfo, position: Int, pageSize: Int) {
        val binding = MainHonourBannerItemBinding.bind(holder.itemView)
        binding.tvName.text = data.name
        binding.tvDesc.text = data.desc
        val image = if (data.is_have == true && data.obtain_medal_url.isNotEmpty()) data.obtain_medal_url else data.medal_url
        Glide.with(binding.ivHonour).load(image).into(binding.ivHonour)
        binding.root.alpha = if (position == selectedPosition) 1f else 0.6f
    }
}
