/*
 * Keeps direct references to the three views of a diamond price item from its binding, so the
 * adapter can fill them on each bind.
 */
package tv.solrozo.modules.main.buy

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.modules.main.databinding.MainBuyDiamondPriceItemBinding

class DiamondProductHolder(private val binding: MainBuyDiamondPriceItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val priceContainer: Container = binding.priceContainer
    val titleTextView: AppCompatTextView = binding.titleTextView
    val subtitleTextView: AppCompatTextView = binding.subtitleTextView

}
