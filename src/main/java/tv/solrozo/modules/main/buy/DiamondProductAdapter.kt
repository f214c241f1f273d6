/*
 * Shows diamond products in a RecyclerView and leaves selection to a DiamondItemListener. On each
 * bind, the adapter asks the listener whether the row is selected to choose the border colour, and
 * it reports taps back to the listener. The adapter keeps no selection state of its own, so a new
 * selection appears only after the affected rows are bound again.
 */
package tv.solrozo.modules.main.buy

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.modules.main.databinding.MainBuyDiamondPriceItemBinding

class DiamondProductAdapter(
    private val fragment: RootScreenFragment,
    var productList: List<DiamondProduct>,
    private val delegate: DiamondItemListener,
) : RecyclerView.Adapter<DiamondProductHolder>() {

    override fun getItemCount(): Int {
        return productList.size
    }

    override fun onBindViewHolder(holder: DiamondProductHolder, position: Int) {
        val item = productList[position]
        holder.titleTextView.text = item.amount_desc
        holder.subtitleTextView.text = item.price_desc

        // A selected row gets an orange border, and every other row gets a pale one.
        if (delegate.isSelectedProduct(this, position, item)) {
            holder.priceContainer.borderColor = Color.parseColor("#FF9211")
        } else {
            holder.priceContainer.borderColor = Color.parseColor("#FFE9D0")
        }

        // The listener receives the position and item from bind time, which stay accurate only
        // while productList is not replaced without rebinding.
        holder.priceContainer.setOnClickListener {
            delegate.onProductSelected(this, position, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiamondProductHolder {
        return DiamondProductHolder(
            MainBuyDiamondPriceItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }


}
