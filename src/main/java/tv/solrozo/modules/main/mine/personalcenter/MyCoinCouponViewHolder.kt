/*
 * Holds direct references to the views of one coupon card, taken from its view binding. This lets
 * MyCoinCouponAdapter resize the container, move the count text and toggle the size badge without
 * looking views up on each bind.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainMineMyCoinCouponItemBinding

class MyCoinCouponViewHolder(binding: MainMineMyCoinCouponItemBinding) : RecyclerView.ViewHolder(binding.root) {
    val couponImageView: AppCompatImageView = binding.couponImageView
    val countTextView: AppCompatTextView = binding.countTextView
    val couponContainer: ConstraintLayout = binding.couponContainer
    val sizeTextView: AppCompatTextView = binding.sizeTextView
    val sizeLeftImageView: AppCompatImageView = binding.sizeLeftImageView
}
