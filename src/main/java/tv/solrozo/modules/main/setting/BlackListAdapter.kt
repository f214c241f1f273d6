/*
 * Lists the users in userList for the block-list screen and adds a footer row when noMore is set.
 * Each user row shows an avatar, a name and a state button whose label and colors follow
 * isInBlack. Tapping the button hands the row position and bean to the fragment's unblockUser. The
 * adapter reads the list it was given on every bind.
 */
package tv.solrozo.modules.main.setting

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.ViewUtils
import tv.solrozo.base.R
import tv.solrozo.components.account.BlackUserBean
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.databinding.MainUserBlackListItemBinding
import tv.solrozo.libraries.utils.onClick
import tv.solrozo.libraries.utils.setRoundedCorners
import tv.solrozo.libraries.utils.DisplayUtils

class BlackListAdapter(private val fragment: UserBlackListFragment, val userList: ArrayList<BlackUserBean>, @set:JvmName("assignNoMore") var noMore: Boolean = false) : RecyclerView.Adapter<BlackListHolder>(){
    override fun onBindViewHolder(holder: BlackListHolder, position: Int) {
        // The extra row after the last user is the "no more data" footer
        if (position == userList.size){
            // Both branches set every view's visibility and background because holders are
            // recycled between footer rows and user rows.
            holder.emptyTextView.visibility = View.VISIBLE
            holder.userImageView.visibility = View.GONE
            holder.userNameTextView.visibility = View.GONE
            holder.userStateTextView.visibility = View.GONE
            holder.userContainer.setBackgroundColor(Color.parseColor("#F5F5F5"))
        }else{
            holder.emptyTextView.visibility = View.GONE
            holder.userImageView.visibility = View.VISIBLE
            holder.userNameTextView.visibility = View.VISIBLE
            holder.userStateTextView.visibility = View.VISIBLE
            holder.userContainer.setBackgroundColor(Color.WHITE)
            val info = userList[position]

            // The avatar is clipped to a circle and loaded through getRequestManager on the
            // fragment.
            ViewUtils.clipCircle(holder.userImageView)
            fragment.getRequestManager().load(info.user_image).into(holder.userImageView)
            holder.userNameTextView.text = info.user_name

            // A blocked user shows 解除拉黑 on a light gray button, and any other user shows 拉黑 on red
            // with white text.
            if (info.isInBlack){
                holder.userStateTextView.text = "解除拉黑"
                setRoundedCorners(holder.userStateTextView, DisplayUtils.dpToPx(fragment.requireContext(), 4f))
                holder.userStateTextView.setBackgroundColor(Color.parseColor("#F5F5F5"))
                holder.userStateTextView.setTextColor(ContextCompat.getColor(fragment.requireContext(),R.color.base_text_dark_gray))

            }else{
                holder.userStateTextView.text = "拉黑"
                setRoundedCorners(holder.userStateTextView, DisplayUtils.dpToPx(fragment.requireContext(), 4f))
                holder.userStateTextView.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(),R.color.base_text_red))
                holder.userStateTextView.setTextColor(ContextCompat.getColor(fragment.requireContext(),R.color.base_text_white))
            }

            // The click captures the position and bean from this bind and calls unblockUser for
            // either state.
            holder.userStateTextView.onClick {
                fragment.unblockUser(position, info)
            }

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlackListHolder {
         val binding = MainUserBlackListItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return BlackListHolder(binding)
    }

    /**
     * The footer adds one row, so 3 users with noMore true give 4 items, and position 3 is the
     * footer.
     */
    override fun getItemCount(): Int {
      return if (noMore)userList.size+1 else userList.size
    }

    /**
     * The property setter is renamed assignNoMore so this function can keep the JVM name
     * setNoMore. It only changes the flag and does not notify the adapter.
     */
    fun setNoMore(noMore: Boolean){
        this.noMore = noMore
    }
}
