/*
 * View holder for the no-more item layout; it keeps no view references because that row shows no
 * per-item data.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainUserActivityWorkNoMoreItemBinding

class UserActivityWorkNoMoreViewHolder(
    binding: MainUserActivityWorkNoMoreItemBinding
) : RecyclerView.ViewHolder(binding.root)
