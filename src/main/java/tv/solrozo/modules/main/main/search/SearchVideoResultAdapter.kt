/*
 * Binds playable works into search result rows. Each row loads the author's icon and the cover
 * through the fragment's image request manager, fills in the author name, date and formatted
 * counts, and passes icon and row taps to the two callbacks along with the adapter and position.
 * The videos list is a var that is read for both binding and item count, so a caller that replaces
 * it must notify the adapter itself.
 */
package tv.solrozo.modules.main.main.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.R
import tv.solrozo.components.user.User
import tv.solrozo.components.utils.formatCount
import tv.solrozo.components.utils.formatCountWithLimit
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.components.work.PlayableWork
import tv.solrozo.modules.main.databinding.MainSearchVideoResultItemBinding

class SearchVideoResultAdapter(
    val fragment: RootScreenFragment,
    var videos: List<PlayableWork>,
    val onUserIconButtonClickedListener: (SearchVideoResultAdapter, User, Int) -> Unit,
    val onItemClickedListener: (SearchVideoResultAdapter, PlayableWork, Int) -> Unit,
) :
    RecyclerView.Adapter<SearchVideoResultViewHolder>() {
    override fun onBindViewHolder(holder: SearchVideoResultViewHolder, position: Int) {
        val video = videos[position]
        fragment.getRequestManager().load(video.video.user?.icon)
            .placeholder(R.drawable.components_default_icon).into(holder.userIconButton)
        // Each bind sets a new listener, which replaces the one left by an earlier use of this
        // recycled holder.
        holder.userIconButton.setOnClickListener {
            // Videos without an author ignore icon clicks
            val user = video.video.user ?: return@setOnClickListener
            // The position passed is the one captured when this row was bound.
            onUserIconButtonClickedListener(this, user, position)
        }

        // A work with no author shows an empty name.
        val userName = video.video.user?.name ?: ""
        holder.userNameTextView.text = userName

        // Formats with the default date style of the device's default locale.
        holder.dateTextView.text =
            DateFormat.getDateInstance().format(video.date)

        fragment.getRequestManager().load(video.video.coverUrl)
            .placeholder(R.drawable.components_default_icon).into(holder.coverImageView)

        holder.commentCountTextView.text =
            formatCount(video.video.commentCount)

        // Likes use the limited formatter, while comments and shares use the plain one.
        holder.likeCountTextView.text = formatCountWithLimit(video.video.likeCount)

        holder.shareCountTextView.text = formatCount(video.video.shareCount)

        holder.itemView.setOnClickListener {
            onItemClickedListener(this, video, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchVideoResultViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val binding =
            MainSearchVideoResultItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchVideoResultViewHolder(binding)
    }

    override fun getItemCount(): Int = videos.size
}
