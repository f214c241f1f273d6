/*
 * Holds the record row's views, taken once from the view binding when the holder is created. The
 * adapter reads them only through the getters and sets their text and visibility on each bind.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainUserHonorDetailActivityRecordItemBinding

class HonorDetailActivityRecordViewHolder(
    binding: MainUserHonorDetailActivityRecordItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The binding is looked up here once per holder, not on every bind. Recycled rows therefore
     * reuse these references.
     */
    private val titleTextView = binding.titleTextView
    private val dateTextView = binding.dateTextView
    private val rankTextView = binding.rankTextView
    private val pointTitleTextView = binding.pointTitleTextView
    private val pointTextView = binding.pointTextView
    private val coinTextView = binding.coinTextView
    private val extraCoinTitleTextView = binding.extraCoinTitleTextView
    private val extraCoinTextView = binding.extraCoinTextView
    private val rankTitleTextView = binding.rankTitleTextView
    private val coinContainer = binding.coinContainer

    /**
     * The getters expose the private views one to one, so the adapter cannot replace them.
     */
    fun getCoinContainer() = coinContainer
    fun getCoinTextView() = coinTextView
    fun getDateTextView() = dateTextView
    fun getExtraCoinTextView() = extraCoinTextView
    fun getExtraCoinTitleTextView() = extraCoinTitleTextView
    fun getPointTextView() = pointTextView
    fun getPointTitleTextView() = pointTitleTextView
    fun getRankTextView() = rankTextView
    fun getRankTitleTextView() = rankTitleTextView
    fun getTitleTextView() = titleTextView
}
