/*
 * Shows flower products as rows. Each FlowerProductHolder gets the product's amount and price
 * text, and its border colour comes from asking the delegate whether that row is selected. Clicks
 * are passed back to the delegate, which keeps the selection.
 */
package tv.solrozo.modules.main.buy

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.modules.main.databinding.MainBuyFlowerItemBinding

class FlowerProductAdapter(val fragment: RootScreenFragment, var productList: List<FlowerProduct>, val delegate: FlowerItemListener): RecyclerView.Adapter<FlowerProductHolder>() {
    override fun onBindViewHolder(holder: FlowerProductHolder, position: Int) {
        val model = productList[position]
        holder.flowerCountTextView.text = model.amount_desc
        holder.flowerPriceTextView.text = model.price_desc
        // Both branches set a colour because holders are recycled and would otherwise keep the
        // previous row's border.
        if (delegate.isProductSelected(this, position, model)) {
            holder.contentView.borderColor = Color.parseColor("#FF9211")
        }
        else {
            holder.contentView.borderColor = Color.parseColor("#FFE9D0")
        }

        holder.contentView.setOnClickListener {
            this.handleItemClick(this, position, model, it)
        }
    }

    private fun handleItemClick(adapter: FlowerProductAdapter, i: Int, model: FlowerProduct, view: View) {
        delegate.onProductSelected(adapter, i, model)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlowerProductHolder {
        val binding = MainBuyFlowerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FlowerProductHolder(binding)
    }

    override fun getItemCount(): Int {
        // Follows productList, which is a var, so replacing the list needs a notify call before
        // the rows change.
        return productList.size
    }


}
