/*
 * Binds chorus message items into list rows. onBindViewHolder loads the avatar and cover images
 * through the fragment's request manager and fills in the name, text and time. It then switches
 * the row between a cover image and a flower-return button by message_type and
 * return_flower_status. Clicks go back to ChorusMessageFragment, which owns loading and passes new
 * lists in through setMessages.
 */
package tv.solrozo.modules.main.chat.message

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale


import tv.solrozo.base.BaseApplication
import tv.solrozo.base.R
import tv.solrozo.components.R as ComponentsR
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.components.GetChorusMessageListResponseItem
import tv.solrozo.modules.main.databinding.MainMineChorusMessageItemBinding

class ChorusMessageAdapter(val fragment: ChorusMessageFragment, private var messages: List<GetChorusMessageListResponseItem> = emptyList()) : RecyclerView.Adapter<ChorusMessageViewHolder>() {

    /**
     * Formats message_time, which Date reads as epoch milliseconds, as year-month-day hour:minute
     * in the device's default locale; it is created once per adapter.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChorusMessageViewHolder {
        val binding = MainMineChorusMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChorusMessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChorusMessageViewHolder, position: Int) {
        val item = messages[position]
        fragment.getRequestManager().load(item.user_image)
            .placeholder(ComponentsR.drawable.components_default_icon)
            .into(holder.userIconImageButton)
        fragment.getRequestManager().load(item.scene_path)
            .placeholder(ComponentsR.drawable.components_default_icon)
            .into(holder.coverImageView)
        holder.userNameTextView.text = item.user_name
        holder.chorusMessageTextView.text = item.message_content
        holder.timeTextView.text = dateFormat.format(Date(item.message_time))
        holder.userIconImageButton.setOnClickListener {
            fragment.openUserInfo(this, item.user_id)
        }
        // Type 2 rows show the flower button in place of the cover image, and every other type
        // shows the cover and hides the button; both branches set both views because a recycled
        // holder keeps its previous item's visibility.
        if (item.message_type == 2) {
            holder.sendFlowerButton.visibility = View.VISIBLE
            holder.coverImageView.visibility = View.GONE
            // Status 1 gives a red button offering one free flower back, status 2 a grey
            // already-returned label, and any other status hides the button.
            when (item.return_flower_status) {
                1 -> {
                    holder.sendFlowerButton.visibility = View.VISIBLE
                    holder.sendFlowerButton.text = "免费回送1朵"
                    holder.sendFlowerButton.backgroundDrawableColor = ContextCompat.getColor(
                        BaseApplication.instance,
                        R.color.base_red
                    )
                }

                2 -> {
                    holder.sendFlowerButton.visibility = View.VISIBLE
                    holder.sendFlowerButton.text = "已回送"
                    holder.sendFlowerButton.backgroundDrawableColor = Color.parseColor("#CCCCCC")
                }

                else -> {
                    holder.sendFlowerButton.visibility = View.GONE
                }
            }
            holder.sendFlowerButton.updateStateAnimator()
        } else {
            holder.sendFlowerButton.visibility = View.GONE
            holder.coverImageView.visibility = View.VISIBLE
        }
        holder.container.setOnClickListener {
            // Tapping a type 2 row is ignored, while other rows open their scene through the
            // fragment.
            if (item.message_type == 2) return@setOnClickListener
            fragment.openScene(this, item.scene_id, item.scene_type)
        }
        holder.sendFlowerButton.setOnClickListener {
            // Only status 1 triggers a return, and the bind-time position is sent so the fragment
            // can later mark that row as returned.
            if (item.return_flower_status != 1) return@setOnClickListener
            fragment.returnFlower(item.user_id, position)
        }
    }

    /**
     * Replaces the list without notifying the RecyclerView, so callers must call a notify method
     * afterwards, as the fragment's updateMessages does.
     */
    fun setMessages(messages: List<GetChorusMessageListResponseItem>) {
        this.messages = messages
    }

    fun getMessages(): List<GetChorusMessageListResponseItem> {
        return messages
    }

    override fun getItemCount(): Int = messages.size


}
