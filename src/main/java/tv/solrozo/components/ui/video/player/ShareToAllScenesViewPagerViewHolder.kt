/*
 * Holds one inflated page and exposes its shareContent row, which the adapter clears and refills
 * on every bind.
 */
package tv.solrozo.components.ui.video.player

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.databinding.ComponentsShareToAllScenesViewpagerItemBinding

class ShareToAllScenesViewPagerViewHolder(
    val binding: ComponentsShareToAllScenesViewpagerItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    val shareContent = binding.shareContent
}
