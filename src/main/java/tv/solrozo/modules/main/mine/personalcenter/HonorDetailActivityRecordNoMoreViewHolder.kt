/*
 * View holder for the trailing no-more row. It keeps no view references because the adapter never
 * binds data to it.
 */
package tv.solrozo.modules.main.mine.personalcenter

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainUserHonorDetailActivityRecordNoMoreItemBinding

class HonorDetailActivityRecordNoMoreViewHolder(
    binding: MainUserHonorDetailActivityRecordNoMoreItemBinding
) : RecyclerView.ViewHolder(binding.root) {

}
