/*
 * Holds the views of one coin-record list row. They are read once from the generated binding, so
 * an adapter filling a row reads plain fields.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.modules.main.databinding.MainMineMyCoinItemBinding

/**
 * Passes the binding's root view to RecyclerView.ViewHolder as the row's itemView. The binding
 * itself is not kept, only the views copied below.
 */
class MyCoinViewHolder(
    binding: MainMineMyCoinItemBinding
) : RecyclerView.ViewHolder(
    binding.root
) {
    val iconImageView: AppCompatImageView = binding.iconImageView
    val titleTextView: AppCompatTextView = binding.titleTextView
    val secondTitleTextView: AppCompatTextView = binding.secondTitleTextView
    val dateTextView: AppCompatTextView = binding.dateTextView
    val countTextView: AppCompatTextView = binding.countTextView
    val monthDayContainer: Container = binding.monthDayContainer
    val dayTextView: AppCompatTextView = binding.dayTextView
    val monthTextView: AppCompatTextView = binding.monthTextView
}
