/*
 * Shows two fixed rows, header templates then lyrics templates, each hosting its own horizontal
 * template list inside an MVStyleViewHolder. On bind, a row's inner adapter is refilled from this
 * adapter's list for that row and given the row's stored selection. The inner list is then
 * scrolled to that selection. The row's toggle and more buttons report the row index back to the
 * owning MVChooseTemplateFragment, which also decides whether the toggle starts checked.
 */
package tv.solrozo.modules.solrozo.create.mv.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.solrozo.create.components.GetRenderTemplateParentResponse
import tv.solrozo.modules.solrozo.create.components.MVTemplateType
import tv.solrozo.modules.solrozo.create.mv.preview.MVChooseTemplateFragment
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvWorkChooseStyleItemBinding

class MVChooseStyleAdapter(
    val fragment: MVChooseTemplateFragment,
    val headerTemplateList: ArrayList<GetRenderTemplateParentResponse> = ArrayList(),
    val lyricsTemplateList: ArrayList<GetRenderTemplateParentResponse> = ArrayList(),
    var selectHeaderPos: Int = 0,
    var selectLyricsPos: Int = 0
) : RecyclerView.Adapter<MVStyleViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MVStyleViewHolder {
        val binding = SolrozoCreateMvWorkChooseStyleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MVStyleViewHolder(fragment, binding)
    }

    /**
     * Fixed at two because rows are identified only by index: 0 is the header row, and any other
     * index is the lyrics row.
     */
    override fun getItemCount(): Int {
        return 2
    }

    override fun onBindViewHolder(holder: MVStyleViewHolder, position: Int) {
        // Emptied first so a recycled holder never keeps the other row's templates when the list
        // below is appended.
        holder.adapter.templateList?.clear()
        // Position 0 shows the header templates, position 1 the lyrics templates
        val offsetPosition = if (position == 0) {
            holder.adapter.type = MVTemplateType.Header
            holder.adapter.templateList?.addAll(headerTemplateList)
            holder.adapter.selectedPosition = selectHeaderPos
            selectHeaderPos
        } else {
            holder.adapter.type = MVTemplateType.Lyrics
            holder.adapter.templateList?.addAll(lyricsTemplateList)
            holder.adapter.selectedPosition = selectLyricsPos
            selectLyricsPos
        }
        // Passes true for the header row and false for the lyrics row.
        holder.lyricsSwitchButton.isChecked = fragment.isSectionVisible(position == 0)
        holder.adapter.notifyDataSetChanged()
        // Brings the stored selection into view, e.g. selectLyricsPos 5 scrolls the lyrics row's
        // list to its sixth tile.
        holder.styleRecyclerView.scrollToPosition(offsetPosition)

        holder.moreButton.setOnClickListener {
            fragment.openLyricsStyle(position)
        }
        holder.lyricsSwitchButton.setOnClickListener {
            fragment.onSwitchButtonClick(position, holder.lyricsSwitchButton)
        }
    }

}
