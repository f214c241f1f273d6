/*
 * Shows banner images in a RecyclerView that loops endlessly once there are two or more banners,
 * mapping adapter positions back onto the list by modulo, and reports a clicked banner's type to
 * itemClick.
 */
package tv.solrozo.modules.solrozo.create.choosesong.online

import tv.solrozo.components.utils.getRequestManager
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import tv.solrozo.libraries.utils.setRoundedCorners
import tv.solrozo.libraries.utils.DisplayUtils

import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvChooseSongBannerItemBinding

class ChooseSongBannerAdapter(
    private val fragment: RootScreenFragment,
    private val banners: List<ChooseSongBanner>,
    private val itemClick: (ChooseSongBannerType) -> Unit
) : RecyclerView.Adapter<ChooseSongBannerViewHolder>() {

    override fun onBindViewHolder(holder: ChooseSongBannerViewHolder, position: Int) {
        // The list is looped endlessly, so the position wraps around
        val pos = position % banners.size
        val banner = banners[pos]

        setRoundedCorners(holder.backgroundImageView, DisplayUtils.dpToPx(holder.backgroundImageView.context, 8F))

        fragment.getRequestManager()
            .load(banner.url)
            .into(holder.backgroundImageView)

        // The listener is set on every bind so a recycled holder reports the type of the banner it
        // shows now.
        holder.backgroundImageView.setOnClickListener {
            itemClick(banner.bannerType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseSongBannerViewHolder {
        val binding = SolrozoCreateMvChooseSongBannerItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return ChooseSongBannerViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // An empty list returns 0, so onBindViewHolder is never called and never divides by zero,
        // and a single banner is shown once without looping.
        if (banners.size <= 1)
            return banners.size

        return Int.MAX_VALUE
    }
}
