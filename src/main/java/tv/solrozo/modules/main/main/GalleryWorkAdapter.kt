/*
 * Binds a user's video works into gallery cells for a fragment. Each bind loads the cover through
 * the fragment's request manager, then sets the title, date, badge, score and definition from the
 * UserVideo. Draft items also show a draft container and a delete icon. Every view whose
 * visibility depends on the item is set on each path, so a recycled holder does not keep the state
 * of the item it showed before.
 */
package tv.solrozo.modules.main.main

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter

import java.text.DateFormat

import tv.solrozo.base.adapter.QuickViewBindingHolder
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.R
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.R as MainR
import tv.solrozo.modules.main.components.ui.UserVideoIcon
import tv.solrozo.modules.main.components.ui.UserVideo
import tv.solrozo.modules.main.databinding.MainGalleryVideoItemBinding

class GalleryWorkAdapter(private val mFragment: RootScreenFragment) :
    BaseQuickAdapter<UserVideo, QuickViewBindingHolder<MainGalleryVideoItemBinding>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewBindingHolder<MainGalleryVideoItemBinding> {
        return QuickViewBindingHolder(
            MainGalleryVideoItemBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: QuickViewBindingHolder<MainGalleryVideoItemBinding>,
        position: Int,
        item: UserVideo?
    ) {
        // A null item leaves the holder as it was.
        if (item == null) return
        holder.binding.run {

            // Draft handling runs first; the icon, score and definition steps below then set those
            // same views again from the item's own fields.
            if (item.isDraft()) {
                selectedIconImageView.visibility = View.GONE
                topTextView.visibility = View.GONE
                scoreTextView.visibility = View.GONE

                draftContainer.visibility = View.VISIBLE
                draftDeleteImageView.visibility = View.VISIBLE

                definitionTextView.visibility = View.GONE
            } else {
                draftContainer.visibility = View.GONE
                draftDeleteImageView.visibility = View.GONE
            }

            // Center-cropped with no animation, showing components_default_icon until the cover
            // loads.
            mFragment.getRequestManager()
                .load(item.coverUrl)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.components_default_icon)
                .into(coverImageView)

            titleTextView.text = item.title

            // Formatted in the default locale's default date style.
            dateTextView.text = DateFormat.getDateInstance().format(item.date)
            // None and Hidden both hide the badge and the icon; OnTop and Activity both use
            // topTextView, each with its own text and background color.
            when (item.icon) {
                UserVideoIcon.None -> {
                    selectedIconImageView.visibility = View.GONE
                    topTextView.visibility = View.GONE
                }

                UserVideoIcon.Selected -> {
                    selectedIconImageView.visibility = View.VISIBLE
                    topTextView.visibility = View.GONE

                    mFragment.getRequestManager()
                        .load(MainR.drawable.main_mine_work_selected)
                        .into(selectedIconImageView)
                }

                UserVideoIcon.OnTop -> {
                    topTextView.visibility = View.VISIBLE
                    topTextView.text = "置顶"
                    topTextView.setBackgroundColor(Color.parseColor("#FF9211"))

                    selectedIconImageView.visibility = View.GONE
                }

                UserVideoIcon.Activity -> {
                    topTextView.visibility = View.VISIBLE
                    topTextView.text = "参赛"
                    topTextView.setBackgroundColor(Color.parseColor("#FB5847"))

                    selectedIconImageView.visibility = View.GONE
                }

                UserVideoIcon.Hidden -> {
                    selectedIconImageView.visibility = View.GONE
                    topTextView.visibility = View.GONE
                }
            }

            // An empty score hides the label. Otherwise a score containing S in either case, such
            // as "SS" or "s", gets the 0xffff9211 background, the same value as the OnTop badge,
            // and any other score, such as "A", gets 0xffff5543.
            if (item.score.isEmpty()) {
                scoreTextView.visibility = View.GONE
            } else {
                scoreTextView.text = item.score
                scoreTextView.visibility = View.VISIBLE

                if (item.score.contains("S", true)) {
                    // The literal exceeds the Int range, so Kotlin types it as Long; toInt keeps
                    // the low 32 bits, the ARGB value that setBackgroundColor expects.
                    scoreTextView.setBackgroundColor((0xffff9211).toInt())
                } else {
                    scoreTextView.setBackgroundColor((0xffff5543).toInt())
                }
            }

            if (item.definition.isNotEmpty()) {
                definitionTextView.visibility = View.VISIBLE
                definitionTextView.text = item.definition
            } else {
                definitionTextView.visibility = View.GONE
            }
        }
    }

}
