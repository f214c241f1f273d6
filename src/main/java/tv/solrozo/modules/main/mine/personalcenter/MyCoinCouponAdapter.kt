/*
 * Lays out withdrawal coupons from couponData in a list, sizing each card from the fixed
 * couponWidth and showing its coin value and a badge. Selection and clicks are handed to the
 * CouponActionListener: it is asked for each row whether that position is selected, and it is told
 * the position on click. The adapter keeps no selection state of its own. couponData is a var so
 * it can be replaced, and a null value yields an empty list.
 */
package tv.solrozo.modules.main.mine.personalcenter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainMineMyCoinCouponItemBinding

class MyCoinCouponAdapter(
    val fragment: MyCoinFragment,
    private val couponWidth: Int,
    var couponData: QueryCoinWithdrawCouponResponse?,
    val delegate: CouponActionListener
) : RecyclerView.Adapter<MyCoinCouponViewHolder>() {
    override fun onBindViewHolder(holder: MyCoinCouponViewHolder, position: Int) {
        // A null couponData or a position past the end of the list returns early, leaving the
        // recycled holder's previous content in place.
        val couponData = couponData ?: return
        val couponModel = couponData.couponList.getOrNull(position) ?: return
        val couponWidth = couponWidth
        // Height keeps a 166:73 ratio using integer division, so a width of 300 gives 21900 / 166
        // = 131. The count text margin below is a third of the width, which is 99 for a width of
        // 300.
        val couponHeight = couponWidth * 73 / 166
        holder.couponContainer.layoutParams = holder.couponContainer.layoutParams.apply {
            width = couponWidth
            height = couponHeight
        }
        (holder.countTextView.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            it.marginStart = (couponWidth * 0.33).toInt()
            holder.countTextView.layoutParams = it
        }
        if (delegate.isCouponSelected(this, position)) {
            holder.itemView.isSelected = true
            holder.countTextView.setTextColor(Color.parseColor("#FF9211"))
        } else {
            holder.itemView.isSelected = false
            holder.countTextView.setTextColor(Color.parseColor("#333333"))
        }
        holder.countTextView.text = "${couponModel.value} 金币"
        // The first-withdraw label takes priority over the count badge, and the count badge
        // appears only when couponNum is above 1.
        if (couponModel.isFirstWithdraw) {
            holder.sizeTextView.visibility = View.VISIBLE
            holder.sizeLeftImageView.visibility = View.VISIBLE
            holder.sizeTextView.text = "首次提现"
        } else if (couponModel.couponNum > 1) {
            holder.sizeTextView.visibility = View.VISIBLE
            holder.sizeLeftImageView.visibility = View.VISIBLE
            holder.sizeTextView.text = "${couponModel.couponNum}张"
        } else {
            holder.sizeTextView.visibility = View.GONE
            holder.sizeLeftImageView.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            delegate.onCouponClick(this, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCoinCouponViewHolder {
        val view = MainMineMyCoinCouponItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyCoinCouponViewHolder(view)
    }

    override fun getItemCount(): Int = couponData?.couponList?.size ?: 0
}
