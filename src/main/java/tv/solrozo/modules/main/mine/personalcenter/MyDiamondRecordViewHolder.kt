/*
 * Caches the five views of one diamond record row from its generated binding, so
 * MyDiamondRecordAdapter can set them on each bind without looking them up again. The binding's
 * root becomes the holder's item view.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainMineMyDiamondRecordItemBinding

class MyDiamondRecordViewHolder(binding: MainMineMyDiamondRecordItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val iconImageView: AppCompatImageView = binding.iconImageView
    val titleTextView: AppCompatTextView = binding.titleTextView
    val dateTextView: AppCompatTextView = binding.dateTextView
    val countTextView: AppCompatTextView = binding.countTextView
    val remainTextView: AppCompatTextView = binding.remainTextView
}
