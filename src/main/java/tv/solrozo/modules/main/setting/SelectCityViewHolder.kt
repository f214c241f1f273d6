/*
 * A holder for one city-picker row. It exposes the row's name text view from its view binding so
 * the adapter can set the name.
 */
package tv.solrozo.modules.main.setting

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainMineSelectCityItemBinding

class SelectCityViewHolder(binding: MainMineSelectCityItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    val nameTextView: AppCompatTextView = binding.nameTextView
}
