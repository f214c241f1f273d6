/*
 * Shows lyric style preview images in a RecyclerView, in the same way as the font family list. The
 * row at the selected position gets a coloured border and every other row gets a transparent one.
 * Each preview is loaded from its CDN URL through the fragment's request manager, and taps go to
 * the callback with this adapter and the row's position.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.utils.UrlResolver
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvSelectLyricsStyleStyleItemBinding

class LyricsStyleStyleAdapter(
  private val fragment: MVSelectLyricsStyleFragment,
  internal val styleList: ArrayList<StyleModel>,
  private val clickItem: (LyricsStyleStyleAdapter, Int) -> Unit
) : RecyclerView.Adapter<LyricsStyleStyleHolder>() {

  private var selectedPosition = RecyclerView.NO_POSITION //当前选中的item的position

  /**
   * Only stores the position, so the caller must notify the adapter for the borders to change on
   * screen.
   */
  internal fun setSelectedPosition(selectedPosition: Int) {
    this.selectedPosition = selectedPosition
  }

  override fun onBindViewHolder(holder: LyricsStyleStyleHolder, position: Int) {
    val item = styleList[position]

    if (selectedPosition == position) {
      holder.container.borderColor = "#FF5543".toColorInt()
    } else {
      holder.container.borderColor = Color.TRANSPARENT
    }

    this.fragment.getRequestManager()
      .load(UrlResolver.getCdnUrl(item.previewPic))
      .into(holder.imageView)

    holder.container.setOnClickListener {
      clickItem(this, position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LyricsStyleStyleHolder {
    val binding = SolrozoCreateMvSelectLyricsStyleStyleItemBinding
      .inflate(LayoutInflater.from(parent.context), parent, false)
    return LyricsStyleStyleHolder(binding)
  }

  override fun getItemCount(): Int {
    return styleList.size
  }
}
