/*
 * Binds each DefinitionInfo to a row and tracks one selected position in selectedIndex, which
 * starts at 0. A row is highlighted through its background color and border. VIP-only rows show a
 * VIP label, and for non-VIP users also a buy button that calls buyClick. Tapping a row moves the
 * selection unless the row is locked by VIP or by a used-up amount, and only the old and new rows
 * are refreshed.
 */
package tv.solrozo.modules.solrozo.create.mv.popup

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.ViewUtils
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.create.mv.preview.DefinitionInfo
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvWorkSelectDefinitionItemBinding

class SelectDefinitionAdapter(
    private val isVip: Boolean,
    private val definitionList: List<DefinitionInfo>,
    private val buyClick: () -> Unit
) : RecyclerView.Adapter<SelectDefinitionHolder>() {

    /**
     * 当前选择的下标
     */
    var selectedIndex = 0

    override fun onBindViewHolder(holder: SelectDefinitionHolder, position: Int) {

        val definition = definitionList[position]

        holder.titleTextView.setText(definition.title)

        // When amount is set, the subtitle adds the remaining count; for example, amount 3 gives
        // desc followed by （剩余3次）.
        if (definition.amount != null) {
            holder.subtitleTextView.setText("${definition.desc}（剩余${definition.amount}次） ")
        } else {
            holder.subtitleTextView.setText(definition.desc)
        }

        when {
            // An amount of zero or less hides the check icon. INVISIBLE still keeps its layout
            // space, so rows stay aligned.
            definition.amount != null && definition.amount!! <= 0 -> {
                holder.selectImageView.setVisibility(View.INVISIBLE)
            }

            else -> {
                holder.selectImageView.setVisibility(View.VISIBLE)
            }
        }
        ViewUtils.resetState(holder.buyVipButton)
        // The selected row gets a light background, a selected check and a 1.5dp border converted
        // to pixels. Other rows get grey and no border, which also clears styling left on recycled
        // holders.
        if (position == selectedIndex) {
            holder.selectContainer.setBackgroundColor(Color.parseColor("#FFF9EB"))
            holder.selectImageView.setSelected(true)
            holder.selectContainer.borderWidth = DisplayUtils.dpToPx(
                    holder.selectContainer.context, 1.5f
                )
        } else {
            holder.selectContainer.setBackgroundColor(Color.parseColor("#EEEEEE"))
            holder.selectImageView.setSelected(false)
            holder.selectContainer.borderWidth = 0
        }

        if (definition.need_vip == true) {
            val drawableTag = ResourcesCompat.getDrawable(
                holder.itemView.context.resources, R.drawable.solrozo_create_choose_lyrics_vip_label, null
            )

            holder.subtitleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, drawableTag, null
            );
            if (isVip) {
                holder.buyVipButton.setVisibility(View.GONE)
            } else {

                // A VIP-only row shown to a non-VIP user takes the light background even when it
                // is not selected, replacing the color set above.
                holder.selectContainer.setBackgroundColor(Color.parseColor("#FFF9EB"))
                holder.buyVipButton.setVisibility(View.VISIBLE)
            }
        } else {

            holder.buyVipButton.setVisibility(View.GONE)

            holder.subtitleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, null, null
            )
        }

        // The listener captures this bind's position. The early returns follow the display rules,
        // so tapping a VIP-locked or used-up row never changes the selection.
        holder.itemView.setOnClickListener {
            if (definition.need_vip == true && !isVip) {
                return@setOnClickListener
            }
            if (definition.amount != null && definition.amount!! <= 0) {
                return@setOnClickListener
            }

            val oldIndex = selectedIndex

            // Tapping the row that is already selected does nothing, so no refresh is issued.
            if (oldIndex == position) {
                return@setOnClickListener
            }
            selectedIndex = position

            // Both rows rebind. For example, moving from 0 to 2 refreshes row 0 to drop its
            // highlight and row 2 to gain it.
            notifyItemChanged(oldIndex)
            notifyItemChanged(selectedIndex)
        }

        holder.buyVipButton.setOnClickListener {
            buyClick()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectDefinitionHolder {
        val binding = SolrozoCreateMvWorkSelectDefinitionItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return SelectDefinitionHolder(binding)
    }

    override fun getItemCount(): Int {
        return definitionList.size
    }
}
