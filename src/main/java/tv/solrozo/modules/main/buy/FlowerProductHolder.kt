/*
 * Holds the three views of one flower item binding, so the adapter can set the text and border
 * colour without looking the views up on each bind.
 */
package tv.solrozo.modules.main.buy

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.modules.main.databinding.MainBuyFlowerItemBinding

class FlowerProductHolder(private val binding: MainBuyFlowerItemBinding): RecyclerView.ViewHolder(binding.root) {
    var contentView: Container = binding.contentView
    val flowerCountTextView: AppCompatTextView = binding.flowerCountTextView
    val flowerPriceTextView: AppCompatTextView = binding.flowerPriceTextView
}
