/*
 * Binds a list of Banner items into a RecyclerView and loads each image with the fragment's
 * request manager. A click on the image passes that banner's BannerButton to itemClick. With two
 * or more banners the reported count is huge and positions wrap with modulo, so the list can keep
 * scrolling round. The signed-in account's VIP status chooses the image source, and the text
 * button is shown only when its text is non-empty.
 */
package tv.solrozo.modules.main.components

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.account.AccountManager
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.R
import tv.solrozo.modules.main.databinding.MainMineBannerItemBinding
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.setRoundedCorners
import tv.solrozo.libraries.utils.ViewUtils

class BannerAdapter(
    val fragment: RootScreenFragment,
    val buttonWidth: Int,
    private val bannerList: List<Banner>,
    val itemClick: (BannerButton) -> Unit,
) : RecyclerView.Adapter<BannerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val binding = MainMineBannerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
       return  BannerViewHolder(binding)
    }

    private  fun onBannerClick(banner:  Banner, view: View){
        itemClick(banner.button)
    }

    // with more than one banner the list is made practically endless so it can loop
    override fun getItemCount(): Int {
        // Zero or one banner reports the real size, so an empty list never reaches the modulo in
        // onBindViewHolder.
        return if (bannerList.size <= 1) bannerList.size else Integer.MAX_VALUE
    }

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Example: with three banners, position 7 gives index 7 % 3 = 1, the second banner.
        val index = position % bannerList.size
        val item = bannerList[index]
        setRoundedCorners(holder.backgroundImageView, DisplayUtils.dpToPx(holder.backgroundImageView.context, 8f))
        val account = AccountManager.accountData
          // VIP or SVIP accounts use vip_url when it is non-empty; a null account or an empty
          // vip_url falls back to url.
          if(account?.isVip() == true || AccountManager.accountData?.isSvip() == true) {
              if(item.vip_url != null && item.vip_url.length > 0){
                  fragment.getRequestManager().load(item.vip_url?:"").into(holder.backgroundImageView)
              }else {
                  fragment.getRequestManager().load(item.url).into(holder.backgroundImageView)
              }
          } else {
              fragment.getRequestManager().load(item.url).into(holder.backgroundImageView)
          }
        holder.backgroundImageView.setOnClickListener {   onBannerClick(item,it) }

        // Visibility is set in both branches because recycled holders keep the state of their
        // previous item.
        if(item.button.text.length > 0){
            holder.addTextView.visibility = View.VISIBLE
            val layoutParams = holder.addTextView.layoutParams
            layoutParams.width = buttonWidth
            holder.addTextView.layoutParams = layoutParams
            holder.addTextView.setBackgroundResource(R.drawable.main_mine_banner_button_shape)
            holder.addTextView.setTextColor(Color.parseColor("#FFFFFF"))
            ViewUtils.clipCircle(holder.addTextView)
            holder.addTextView.text = item.button.text

        }else {
            holder.addTextView.visibility = View.GONE
        }
    }
}
