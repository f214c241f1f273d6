/*
 * Extends the user video list adapter so that an optional draft can take the first row ahead of
 * the published videos. When draft is set, getItemCount adds one row and onBindViewHolder shifts
 * each video position back by one before delegating. The draft row has its own click and delete
 * handlers.
 */
package tv.solrozo.modules.main.mine

import android.view.View
import androidx.core.view.isVisible
import java.text.DateFormat
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.R
import tv.solrozo.components.database.DraftEntity
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.components.ui.UserVideoAdapter
import tv.solrozo.modules.main.components.ui.UserVideoViewHolder
import tv.solrozo.modules.main.components.ui.UserVideo

class MyWorkAdapter(
    fragment: RootScreenFragment,
    var draft: DraftEntity?,
    videos: List<UserVideo>,
    onItemClickedListener: (UserVideoAdapter, Int) -> Unit,
    private val onDraftDeleteClickedListener: (() -> Unit)?
) : UserVideoAdapter(fragment, videos, onItemClickedListener) {

    private fun onItemViewClick(v: View) {
        // The -1 index stands for the draft row rather than a video index.
        onItemClickedListener.invoke(this, -1)
    }

    private fun onDraftDeleteClick(v: View) {
        onDraftDeleteClickedListener?.invoke()
    }

    // When a draft exists it occupies position 0 and the videos shift down by one.
    override fun onBindViewHolder(holder: UserVideoViewHolder, position: Int) {
        // With no draft, the draft views are hidden because a holder that showed the draft may be
        // bound again to a video.
        if (draft == null) {
            holder.draftContainer.isVisible = false
            holder.draftDelete.isVisible = false
            super.onBindViewHolder(holder, position)
        } else {
            if (position == 0) {
                holder.itemView.isVisible = true
                holder.draftDelete.isVisible = true
                // Bound only for the draft row; video rows get their handlers from the superclass
                // binding.
                holder.itemView.setOnClickListener(::onItemViewClick)
                holder.draftDelete.setOnClickListener(::onDraftDeleteClick)

                // The placeholder image shows until the draft cover loads or if it fails.
                fragment.getRequestManager()
                    .load(draft!!.logo)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.components_default_icon)
                    .into(holder.coverImage)
                // An empty title falls back to a fixed placeholder text.
                holder.titleText.text = if (draft!!.title.isNotEmpty()) draft!!.title else "无主题"
                holder.dateText.text =
                    DateFormat.getDateInstance().format(draft!!.localUpdateTime)

                // These badges apply only to videos, so they are hidden here in case the holder
                // last showed one.
                holder.selectedIcon.isVisible = false
                holder.topText.isVisible = false
                holder.scoreText.isVisible = false
                holder.draftContainer.isVisible = true
                holder.definitionText.isVisible = false
            } else {
                holder.draftContainer.isVisible = false
                holder.draftDelete.isVisible = false
                // For example, with a draft and 3 videos there are 4 rows, and row 2 binds video
                // 1.
                super.onBindViewHolder(holder, position - 1)
            }
        }
    }

    override fun getItemCount(): Int {
        // Example: 5 videos plus a draft gives 6 rows.
        return videos.size + (if (draft == null) 0 else 1)
    }
}
