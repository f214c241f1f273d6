/*
 * Row holder that keeps the inflated item binding, so the adapter reaches each row's views through
 * it.
 */
package tv.solrozo.modules.main.front

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.modules.main.databinding.MainFrontItemProcessWorkBinding

class ProcessWorkHolder(val binding: MainFrontItemProcessWorkBinding) :
    RecyclerView.ViewHolder(binding.root)
