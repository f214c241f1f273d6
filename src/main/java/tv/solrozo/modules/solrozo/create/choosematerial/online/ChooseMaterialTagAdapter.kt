/*
 * Binds a list of tag labels. The same class serves two lists. With isChild true, a selected tag
 * gets a white border and full opacity. With isChild false, every tag is drawn dimmed and without
 * a border. Taps go back to the fragment with the adapter and the isChild flag, so the fragment
 * can tell which list was tapped.
 */
package tv.solrozo.modules.solrozo.create.choosematerial.online

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.BaseApplication
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseMaterialTagItemBinding

class ChooseMaterialTagAdapter(
        private val fragment: ChooseMaterialOnlineChildFragment,
        var isChild: Boolean,
        var tags: List<String>
) : RecyclerView.Adapter<ChooseMaterialTagHolder>() {
    override fun onBindViewHolder(holder: ChooseMaterialTagHolder, position: Int) {
        val tag = tags[position]
        // Margins change only when the container's layout params are ConstraintLayout params;
        // other types are left untouched. The first item gets 1 px in the child list and 16 dp
        // otherwise, and every later item gets 8 dp.
        val layoutParams = holder.container.layoutParams as? ConstraintLayout.LayoutParams
        layoutParams?.let {
            if (position == 0) {
                if (isChild) {
                    it.marginStart = 1
                } else {
                    it.marginStart = DisplayUtils.dpToPx(BaseApplication.instance, 16f)
                }
            } else {
                it.marginStart = DisplayUtils.dpToPx(BaseApplication.instance, 8f)
            }
            // Reassigning the params is what makes the view apply the changed margin.
            holder.container.layoutParams = it
        }
        holder.tagTextView.text = tag
        if (isChild) {
            if (fragment.isTagSelected(tag)) {
                // 0xffffffff is opaque white in ARGB.
                holder.container.borderColor = 0xffffffff.toInt()
                holder.container.borderWidth = DisplayUtils.dpToPx(BaseApplication.instance, 1f)
                holder.tagTextView.alpha = 1f
            } else {
                holder.container.borderColor = Color.TRANSPARENT
                holder.container.borderWidth = 0
                holder.tagTextView.alpha = 0.5f
            }
        } else {
            holder.container.borderColor = Color.TRANSPARENT
            holder.container.borderWidth = 0
            holder.tagTextView.alpha = 0.5f
        }
        // A new listener is set on each bind and captures the current tag, so a recycled holder
        // reports the tag it now shows.
        holder.itemView.setOnClickListener {
            fragment.onTagSelected(this, isChild, tag)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseMaterialTagHolder {
        return ChooseMaterialTagHolder(SolrozoCreateChooseMaterialTagItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return tags.size
    }
}
