/*
 * Binds song tags to text items in a BaseQuickAdapter and styles one position as selected.
 * Selection is tracked by position, not by tag, and starts at 0. The selected item gets white text
 * and the select drawable; every other item gets a dimmer colour and the normal drawable.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoGalleryChooseSongTagItemBinding

class ChooseGallerySongTagAdapter :
  BaseQuickAdapter<GallerySongTag, QuickViewBindingHolder<SolrozoGalleryChooseSongTagItemBinding>>() {
  /**
   * The value is not checked against the list size, so an out-of-range value leaves no item drawn
   * as selected.
   */
  private var selectedIndex = 0

  override fun onCreateViewHolder(
    context: Context,
    parent: ViewGroup,
    viewType: Int,
  ): QuickViewBindingHolder<SolrozoGalleryChooseSongTagItemBinding> {
    return QuickViewBindingHolder<SolrozoGalleryChooseSongTagItemBinding>(
      SolrozoGalleryChooseSongTagItemBinding.inflate(LayoutInflater.from(context), parent, false),
    )
  }

  fun setSelectedIndex(selectedIndex: Int) {
    this.selectedIndex = selectedIndex
    // A full refresh is used so that both the previously selected item and the newly selected item
    // are rebound.
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(
    holder: QuickViewBindingHolder<SolrozoGalleryChooseSongTagItemBinding>,
    position: Int,
    item: GallerySongTag?,
  ) {
    // A null item gets no binding, so its recycled view keeps whatever text and style it had
    // before.
    if (item == null) {
      return
    }

    holder.binding.text.text = item.name

    if (position == selectedIndex) {
      holder.binding.text.setTextColor(Color.WHITE)
      holder.binding.text.setBackgroundResource(R.drawable.solrozo_gallery_sub_tag_select)
    } else {
      holder.binding.text.setTextColor(Color.parseColor("#8FFFFFFF"))
      holder.binding.text.setBackgroundResource(R.drawable.solrozo_gallery_sub_tag_normal)
    }
  }
}
