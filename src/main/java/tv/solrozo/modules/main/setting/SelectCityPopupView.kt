/*
 * A two-step province-then-city picker shown as a dialog over EditMyInfoFragment. One RecyclerView
 * and one SelectCityAdapter serve both steps, and isProvince records which list is showing. A tap
 * on a province either finishes the pick or swaps in that province's cities, and a tap on the
 * province header swaps areaList back and restores the saved scroll. callback receives the
 * province and either the city, or null when the province has no cities. The dialog is dismissed
 * before callback runs.
 */
package tv.solrozo.modules.main.setting

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.R as BaseR
import tv.solrozo.libraries.ui.dialog.BaseDialog
import tv.solrozo.modules.main.R

class SelectCityPopupView(
    private val fragment: EditMyInfoFragment,
    private val areaList: List<CityModel>,
    val callback: (CityModel, CityModel?) -> Unit
) : BaseDialog(fragment, R.layout.main_mine_select_city_popup_view) {
    /**
     * The province chosen in the first step. It is set before the list switches to cities, so the
     * city branch can unwrap it.
     */
    private var selectCity: CityModel? = null
    private var isProvince = true
    // Scroll state of the province list, restored when returning from the city list
    private var lastPosition = 0
    private var lastPositionOffset = 0

    init {
        initView()
    }

    private fun initView() {
        val provinceTextView =
            findViewById<AppCompatTextView>(R.id.select_province_text_view)
        val cityTextView = findViewById<AppCompatTextView>(R.id.select_city_text_view)
        val cityRecyclerView = findViewById<RecyclerView>(R.id.city_recycler_view)


        val linearLayoutManager =
            LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false)
        cityRecyclerView.layoutManager = linearLayoutManager
        val adapter = SelectCityAdapter(areaList) { cityModel ->
            if (isProvince) {
                selectCity = cityModel
                // A province with no cities ends the pick at once, with null passed as the city.
                if (cityModel.city.isEmpty()) {
                    dismiss()
                    callback(cityModel, null)
                } else {
                    // Saves the first visible province row so that returning to provinces can
                    // scroll back to it.
                    lastPosition = linearLayoutManager.findFirstVisibleItemPosition()
                    lastPositionOffset =
                        cityRecyclerView.findViewHolderForAdapterPosition(lastPosition)?.itemView?.left ?: 0
                    // The header now names the chosen province and turns gray. Tapping it goes
                    // back to the province list.
                    provinceTextView.text = cityModel.province
                    provinceTextView.setTextColor(
                        ContextCompat.getColor(
                            BaseApplication.instance, BaseR.color.base_text_gray
                        )
                    )
                    cityTextView.visibility = View.VISIBLE
                    isProvince = false
                    // cityList and notifyDataSetChanged resolve on the adapter, which is the
                    // lambda's receiver, and replace the provinces with this province's cities.
                    cityList = cityModel.city
                    notifyDataSetChanged()
                }
            } else {
                dismiss()
                // selectCity cannot be null here, because city mode is entered only after it is
                // set.
                callback(selectCity!!, cityModel)
            }
        }
        cityRecyclerView.adapter = adapter

        provinceTextView.setOnClickListener {
            // Tapping the header does nothing while provinces are already showing.
            if (!isProvince) {
                cityTextView.visibility = View.GONE
                provinceTextView.text = "选择省份/地区"
                provinceTextView.setTextColor(
                    ContextCompat.getColor(
                        BaseApplication.instance, BaseR.color.base_text_red
                    )
                )
                // The adapter is restored to the full area list, and the header goes back to its
                // prompt text in red.
                adapter.cityList = areaList
                adapter.notifyDataSetChanged()
                isProvince = true
                // This runs after the data swap, so the saved position refers to the province list
                // again.
                linearLayoutManager.scrollToPositionWithOffset(lastPosition, lastPositionOffset)
            }
        }
    }
}
