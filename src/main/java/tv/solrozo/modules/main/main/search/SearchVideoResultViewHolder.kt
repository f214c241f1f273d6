/*
 * Holds the views of one search result row, taken once from the item binding so the adapter can
 * bind data without looking them up again.
 */
package tv.solrozo.modules.main.main.search

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.ui.view.ImageButton
import tv.solrozo.modules.main.databinding.MainSearchVideoResultItemBinding
import tv.solrozo.libraries.utils.setRoundedCorners
import tv.solrozo.libraries.utils.DisplayUtils

class SearchVideoResultViewHolder(binding: MainSearchVideoResultItemBinding): RecyclerView.ViewHolder(binding.root) {
    val userIconButton: ImageButton
    val userNameTextView: AppCompatTextView
    val dateTextView: AppCompatTextView
    val coverImageView: AppCompatImageView
    val commentCountTextView: AppCompatTextView
    val likeCountTextView: AppCompatTextView
    val shareCountTextView: AppCompatTextView
    init {
        userIconButton = binding.userIconButton
        userNameTextView = binding.userNameTextView
        dateTextView = binding.dateTextView
        // The cover's corners are rounded by 10 dp, turned into pixels with the row's context,
        // once when the holder is created rather than on each bind.
        coverImageView = binding.coverImageView.apply {
            setRoundedCorners(this, DisplayUtils.dpToPx(binding.root.context, 10f))
        }
        commentCountTextView = binding.commentCountTextView
        likeCountTextView = binding.likeCountTextView
        shareCountTextView = binding.shareCountTextView

    }
}
