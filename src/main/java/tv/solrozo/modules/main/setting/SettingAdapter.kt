/*
 * Renders a settings list whose rows follow each SettingItem's type: 1 is a text button with title
 * and value, 2 is a spacer of a given height, and 3 is a switch. getItemViewType passes the type
 * to onCreateViewHolder, which builds the matching holder. onBindViewHolder then casts both item
 * and holder by that same type, so each type must match its item class. Clicks and switch changes
 * go to callbacks stored on the items.
 */
package tv.solrozo.modules.main.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainSettingSeparatorItemBinding
import tv.solrozo.modules.main.databinding.MainSettingSwitchItemBinding
import tv.solrozo.modules.main.databinding.MainSettingTextButtonItemBinding

class SettingAdapter(var itemList: List<SettingItem>) : RecyclerView.Adapter<SettingViewHolder>() {
    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        val item = itemList[position]
        when (getItemViewType(position)) {
            1 -> {
                // These casts throw ClassCastException if an item's type and class disagree.
                item as TextButtonSettingItemData

                holder as TextButtonSettingItemViewHolder
                holder.titleView.text = item.title
                holder.subtitleView.text = item.value
                // The listener is replaced on each bind, so a recycled row calls the onClick of
                // the item it now shows.
                holder.itemView.setOnClickListener { onTextButtonClick(item, it) }
            }

            2 -> {
                item as FloatSettingItem

                holder as SeparatorViewHolder
                // The value is read as dp; for example, 10f gives a row 10 dp tall, converted to
                // pixels in SeparatorViewHolder.
                holder.setHeight(item.value)
            }

            3 -> {
                item as SwitchSettingItemData

                holder as SwitchButtonSettingItemVideHolder
                holder.titleView.text = item.title
                holder.switchButton.isChecked = item.checked
                // A new SwitchCheckedListener on each bind routes changes to this item's
                // onCheckedChange.
                holder.switchButton.setOnCheckedChangeListener(SwitchCheckedListener(item))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Any type other than 1, 2 or 3 throws IllegalStateException.
        return when (viewType) {
            1 -> TextButtonSettingItemViewHolder(
                MainSettingTextButtonItemBinding.inflate(inflater, parent, false)
            )

            2 -> SeparatorViewHolder(
                MainSettingSeparatorItemBinding.inflate(inflater, parent, false)
            )

            3 -> SwitchButtonSettingItemVideHolder(
                MainSettingSwitchItemBinding.inflate(inflater, parent, false)
            )

            else -> throw IllegalStateException()
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun getItemViewType(position: Int): Int {
        // This returns the item's own type field, so each item decides its row layout.
        return itemList[position].type
    }

    private fun onTextButtonClick(
        textButtonItemData: TextButtonSettingItemData, view: View
    ) {
        // Only the item's onClick runs; the adapter's data does not change.
        textButtonItemData.onClick.invoke()
    }
}
