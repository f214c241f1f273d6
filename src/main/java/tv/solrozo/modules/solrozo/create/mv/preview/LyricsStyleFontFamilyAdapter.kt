/*
 * Shows font family preview images in a RecyclerView and marks the row at the selected position
 * with a coloured border. Each preview is loaded from the CDN URL of its previewPic through the
 * fragment's request manager. Taps are passed to the click callback together with this adapter, so
 * the caller can choose a row and then refresh it.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvSelectLyricsStyleFontFamilyItemBinding
import tv.solrozo.libraries.utils.onClick

class LyricsStyleFontFamilyAdapter(
  private val fragment: MVSelectLyricsStyleFragment,
  internal val familyList: ArrayList<FamilyModel>,
  private val clickItem: (LyricsStyleFontFamilyAdapter, Int) -> Unit
) : RecyclerView.Adapter<LyricsStyleFontFamilyHolder>() {

  private var selectedPosition = RecyclerView.NO_POSITION //当前选中的item的position

  /**
   * Only stores the value, so the caller must also notify the adapter to rebind the old and new
   * rows with their borders. Until a position is set, no row has a border.
   */
  internal fun setSelectedPosition(selectedPosition: Int) {
    this.selectedPosition = selectedPosition
  }

  override fun onBindViewHolder(holder: LyricsStyleFontFamilyHolder, position: Int) {
    val item = familyList[position]

    if (selectedPosition == position) {
      holder.container.borderColor = "#FF5543".toColorInt()
    } else {
      holder.container.borderColor = Color.TRANSPARENT
    }

    this.fragment.getRequestManager()
      .load(UrlResolver.getCdnUrl(item.previewPic))
      .into(holder.imageView)

    holder.container.onClick {
      // Passes the position this row had when it was bound, not a value looked up at the time of
      // the tap.
      clickItem(this, position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LyricsStyleFontFamilyHolder {
    val binding = SolrozoCreateMvSelectLyricsStyleFontFamilyItemBinding
      .inflate(LayoutInflater.from(parent.context), parent, false)
    return LyricsStyleFontFamilyHolder(binding)
  }

  override fun getItemCount(): Int {
    return familyList.size
  }
}
