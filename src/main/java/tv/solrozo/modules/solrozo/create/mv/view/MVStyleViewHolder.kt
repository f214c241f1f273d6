/*
 * Backs one row of the template chooser whose own horizontal list shows style templates through an
 * MVChooseTemplateAdapter. The adapter starts empty and forwards each tap to the fragment's
 * onItemClick with the tapped position and template. The binding's views are exposed as fields for
 * whoever binds this holder.
 */
package tv.solrozo.modules.solrozo.create.mv.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.libraries.ui.view.SwitchButton
import tv.solrozo.modules.solrozo.create.components.GetRenderTemplateParentResponse
import tv.solrozo.modules.solrozo.create.mv.preview.MVChooseTemplateFragment
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateMvWorkChooseStyleItemBinding

/**
 * 风格 item
 */
class MVStyleViewHolder(
    val fragment: MVChooseTemplateFragment,
    binding: SolrozoCreateMvWorkChooseStyleItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    val styleRecyclerView = binding.styleRecyclerView
    val moreButton = binding.moreButton
    val lyricsSwitchButton = binding.lyricsSwitchButton

    val adapter: MVChooseTemplateAdapter

    init {
        styleRecyclerView.apply {
            layoutManager =
                LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

            // 添加间距
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed,
                    // and that view then gets only the right gap.
                    val position = parent.getChildAdapterPosition(view)
                    var spaceWidth = DisplayUtils.dpToPx(binding.root.context, 16f)

                    // Only the first item gets a left gap, so with 16dp each side, neighbours sit
                    // exactly 16dp apart and both ends of the list get 16dp.
                    if (position == 0) {
                        outRect.left = spaceWidth
                    }
                    outRect.right = spaceWidth
                }
            })
        }

        // The list starts empty, so templates reach the screen only once they are supplied through
        // this adapter.
        adapter = MVChooseTemplateAdapter(fragment, ArrayList()) { position: Int, template: GetRenderTemplateParentResponse ->
            fragment.onItemClick(position, template)
        }

        styleRecyclerView.adapter = adapter
    }

}
