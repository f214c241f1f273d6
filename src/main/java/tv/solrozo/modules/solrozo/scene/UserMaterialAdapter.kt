/*
 * Shows SceneCoverInfo entries in a RecyclerView. Each row is inflated from its view binding and
 * filled with a cover image, title and date. Clicks report the adapter and the row position to
 * onItemClickedListener. Assigning a new videos list does not by itself tell the RecyclerView to
 * redraw.
 */
package tv.solrozo.modules.solrozo.scene

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.R
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.solrozo.databinding.SolrozoSceneUserMaterialItemBinding

open class UserMaterialAdapter(
    val fragment: RootScreenFragment,
    var videos: List<SceneCoverInfo>,
    var onItemClickedListener: (UserMaterialAdapter, Int) -> Unit
) : RecyclerView.Adapter<UserMaterialViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserMaterialViewHolder {
        return UserMaterialViewHolder(
            SolrozoSceneUserMaterialItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount() = videos.size

    override fun onBindViewHolder(holder: UserMaterialViewHolder, position: Int) {
        val item = videos[position]
        with(holder) {
            // Every bind sets the row visible, because a recycled holder keeps whatever visibility
            // it had before.
            itemView.visibility = View.VISIBLE
            // The position captured at bind time indexes videos.
            itemView.setOnClickListener { onItemClickedListener(this@UserMaterialAdapter, position) }
            // The image request is tied to the fragment's request manager, and the placeholder
            // shows until the cover loads.
            fragment.getRequestManager()
                .load(item.cover)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.components_default_icon)
                .into(coverImage)
            titleView.text = item.title
            // The date uses the default date style of the device's default locale.
            dateView.text = DateFormat.getDateInstance().format(item.date)
        }
    }

}
