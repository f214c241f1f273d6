/*
 * Caches the time text, content text and image views of one official-message row so the adapter
 * can fill them without repeated lookups.
 */
package tv.solrozo.modules.main.chat.message

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainMineOfficialMessageItemBinding

class OfficialMessageViewHolder(
    binding: MainMineOfficialMessageItemBinding
): RecyclerView.ViewHolder(binding.root) {
    val timeText: AppCompatTextView = binding.timeTextView
    val contentText: AppCompatTextView = binding.contentTextView
    val messageImage: AppCompatImageView = binding.messageImageView
}
