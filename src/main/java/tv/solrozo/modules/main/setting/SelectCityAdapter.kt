/*
 * Shows CityModel entries in a RecyclerView, one text row each, and reports a tapped entry to
 * onCityClick. cityList is replaceable, so a caller can swap it and refresh, letting the same
 * adapter show provinces first and then one province's cities.
 */
package tv.solrozo.modules.main.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainMineSelectCityItemBinding

/**
 * onCityClick runs with the adapter as its receiver, so the handler can set cityList and call
 * notifyDataSetChanged directly.
 */
class SelectCityAdapter(
    var cityList: List<CityModel>, val onCityClick: SelectCityAdapter.(CityModel) -> Unit
) : RecyclerView.Adapter<SelectCityViewHolder>() {
    override fun onBindViewHolder(holder: SelectCityViewHolder, position: Int) {
        val cityModel = cityList[position]
        // A province name is shown when it is set; an entry with an empty province, such as a
        // city, shows its name instead.
        holder.nameTextView.text = cityModel.province.ifEmpty { cityModel.name }
        holder.itemView.setOnClickListener { onItemClick(cityModel, it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectCityViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemBinding = MainMineSelectCityItemBinding.inflate(inflater, parent, false)
        return SelectCityViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return cityList.size
    }

    private fun onItemClick(cityModel: CityModel, view: View) {
        // Only the CityModel reaches the callback; the tapped view is not passed on.
        onCityClick(cityModel)
    }
}
