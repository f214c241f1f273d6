/*
 * Turns a list of UserVideo items into grid rows, with each row's views held by a
 * UserVideoViewHolder. Each bind loads the cover through the fragment's image request manager. It
 * fills in the title and date, then picks one corner badge, a face-swap mark, a score and a
 * definition tag. Holders are reused, so every bind sets the visibility of each optional view
 * itself. A row tap passes the adapter and the position to onItemClickedListener. Reassigning
 * videos reaches the rows only after the usual RecyclerView notify call.
 */
package tv.solrozo.modules.main.components.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.R
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.databinding.MainUserVideoItemBinding

/**
 * Image requests go through the fragment, and the listener gets this adapter back, so it can read
 * videos[position] and refresh rows.
 */
open class UserVideoAdapter(val fragment: RootScreenFragment,
                            var videos: List<UserVideo>,
                            var onItemClickedListener: (UserVideoAdapter, Int) -> Unit) : RecyclerView.Adapter<UserVideoViewHolder>() {

    override fun onBindViewHolder(holder: UserVideoViewHolder, position: Int) {
        val video = videos[position]
        // Forces the reused row visible, whatever an earlier bind or a subclass left on it.
        holder.itemView.visibility = View.VISIBLE
        // The position is captured when the row is bound and passed unchanged on tap.
        holder.itemView.setOnClickListener { onItemClickedListener(this, position) }
        // The placeholder stays until the cover arrives, and centerCrop fills the image view
        // without stretching.
        fragment.getRequestManager()
                .load(video.coverUrl)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.components_default_icon)
                .into(holder.coverImage)

        holder.titleText.text = video.title

        // Formats the date with the device locale's default date style on every bind.
        holder.dateText.text = DateFormat.getDateInstance().format(video.date)

        // Badge priority: a rank of 1 to 3 beats the label, and the label beats icon. For example,
        // rank 2 with label set shows the fixed rank text, while rank 0 or 4 falls through. Every
        // branch sets both topText and selectedIcon, so no earlier badge lingers.
        if (video.rank in 1..3) {
            holder.topText.visibility = View.VISIBLE
            holder.topText.text = "金推"
            holder.topText.setBackgroundColor(Color.parseColor("#FF9211"))
            holder.selectedIcon.visibility = View.GONE
        } else if (video.label != null) {
            holder.topText.visibility = View.VISIBLE
            holder.topText.text = video.label
            holder.topText.setBackgroundColor(Color.parseColor("#FB5847"))
            holder.selectedIcon.visibility = View.GONE
        } else {
            // The icon matters only when neither a top-three rank nor a label is present.
            when (video.icon) {
                UserVideoIcon.None -> {
                    holder.selectedIcon.visibility = View.GONE
                    holder.topText.visibility = View.GONE
                }
                UserVideoIcon.Activity -> {
                    holder.topText.visibility = View.VISIBLE
                    holder.topText.text = "参赛"
                    holder.topText.setBackgroundColor(Color.parseColor("#FB5847"))
                    holder.selectedIcon.visibility = View.GONE
                }
                UserVideoIcon.OnTop -> {
                    holder.topText.visibility = View.VISIBLE
                    holder.topText.text = "置顶"
                    holder.topText.setBackgroundColor(Color.parseColor("#FF9211"))
                    holder.selectedIcon.visibility = View.GONE
                }
                UserVideoIcon.Selected -> {
                    holder.selectedIcon.visibility = View.VISIBLE
                    holder.topText.visibility = View.GONE
                    // This drawable comes from the module's own R, not the components R imported
                    // above.
                    fragment.getRequestManager()
                            .load(tv.solrozo.modules.main.R.drawable.main_mine_work_selected)
                            .into(holder.selectedIcon)
                }
                UserVideoIcon.Hidden -> {
                    holder.selectedIcon.visibility = View.VISIBLE
                    holder.topText.visibility = View.GONE
                    fragment.getRequestManager()
                            .load(tv.solrozo.modules.main.R.drawable.main_mine_work_secret)
                            .into(holder.selectedIcon)
                }
            }
        }
        // Controlled by the remote config flag as well as the item's own flag.
        holder.topFaceSwapText.visibility =
                if (ConfigManager.baseConfig.is_review_mode || !video.isFaceSwap) {
                    //审核模式或非换脸作品不显示该标识
                    View.GONE
                } else {
                    View.VISIBLE
                }

        // An empty score hides the badge. Otherwise the colour depends on a case-insensitive "S"
        // check: "S+" or "ss" take the first colour and "A" takes the second.
        if (video.score.isEmpty()) {
            holder.scoreText.visibility = View.GONE
        } else {
            holder.scoreText.text = video.score
            holder.scoreText.visibility = View.VISIBLE
            holder.scoreText.setBackgroundColor(
                    if (video.score.contains("S", true)) {
                        0xFFFF9211.toInt()
                    } else {
                        0xFFFF5543.toInt()
                    }
            )
        }

        // Shown only for a non-empty definition string.
        if (video.definition.isNotEmpty()) {
            holder.definitionText.visibility = View.VISIBLE
            holder.definitionText.text = video.definition
        } else {
            holder.definitionText.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserVideoViewHolder {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        return UserVideoViewHolder(MainUserVideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        // Follows the current videos list, so reassigning it changes the count.
        return videos.size
    }
}
