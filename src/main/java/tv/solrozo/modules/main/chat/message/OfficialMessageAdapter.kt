package tv.solrozo.modules.main.chat.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.components.GetOfficialMessageListResponseItem
import tv.solrozo.modules.main.databinding.MainMineOfficialMessageItemBinding

class OfficialMessageAdapter(
    val fragment: OfficialMessageFragment,
    @set:JvmName("assignMessages") var messages: List<GetOfficialMessageListResponseItem> = listOf(),
) : RecyclerView.Adapter<OfficialMessageViewHolder>() {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    fun setMessages(messages: List<GetOfficialMessageListResponseItem>) {
        this.messages = messages
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfficialMessageViewHolder {
        val binding = MainMineOfficialMessageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OfficialMessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OfficialMessageViewHolder, position: Int) {
        val message = messages[position]
        holder.timeText.text = dateFormat.format(Date(message.message_time))
        holder.contentText.text = message.official_content
        // The picture is the linked work's cover; messages without one show text only.
        val image = message.worksInfo?.logo_path ?: message.scene_path
        if (image.isNullOrEmpty()) {
            holder.messageImage.visibility = View.GONE
        } else {
            holder.messageImage.visibility = View.VISIBLE
            fragment.getRequestManager().load(image).into(holder.messageImage)
        }
    }

    override fun getItemCount(): Int = messages.size
}
