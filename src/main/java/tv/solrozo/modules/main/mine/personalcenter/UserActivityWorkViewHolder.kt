/*
 * Caches the views of one award-work row so the adapter can fill them without repeated lookups. It
 * rounds the cover image and the flower and point badges once, when the holder is created.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.BaseApplication
import tv.solrozo.modules.main.databinding.MainUserActivityWorkItemBinding
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.setRoundedCorners

class UserActivityWorkViewHolder(
    binding: MainUserActivityWorkItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * References are copied out of the binding once, and the binding object itself is not kept.
     */
    val coverImageView = binding.coverImageView
    val titleTextView = binding.titleTextView
    val dateTextView = binding.dateTextView
    val extraPointTextView = binding.extraPointTextView
    val pointTextView = binding.pointTextView
    val flowerTextView = binding.flowerTextView
    val coinTextView = binding.coinTextView
    val rankingImageView = binding.rankingImageView
    val rankingTextView = binding.rankingTextView

    /**
     * Radii are converted from dp with the application context, so they scale with density. For
     * example, 12dp becomes 36px on a 3x screen.
     */
    init {
        setRoundedCorners(coverImageView, DisplayUtils.dpToPx(BaseApplication.instance, 6f))
        setRoundedCorners(flowerTextView, DisplayUtils.dpToPx(BaseApplication.instance, 12f))
        setRoundedCorners(pointTextView, DisplayUtils.dpToPx(BaseApplication.instance, 12f))
    }
}
