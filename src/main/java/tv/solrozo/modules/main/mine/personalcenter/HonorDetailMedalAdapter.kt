/*
 * Shows medals in a RecyclerView: each row loads the medal image as a bitmap through the
 * fragment's request manager and shows its name. Tapping a row asks the same fragment to open that
 * medal's info dialog.
 */
package tv.solrozo.modules.main.mine.personalcenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.modules.main.databinding.MainUserHonorDetailMedalItemBinding

class HonorDetailMedalAdapter(
    val fragment: UserHonorDetailFragment,
    val medalList: List<Any?>
) : RecyclerView.Adapter<HonorDetailMedalViewHolder>() {
    override fun onBindViewHolder(holder: HonorDetailMedalViewHolder, position: Int) {
        // The list is typed List<Any?>, so every entry must be a non-null
        // PersonalResponseMedalInfo, or this cast throws.
        val medalInfo = medalList[position] as PersonalResponseMedalInfo
        fragment.getRequestManager().asBitmap().load(medalInfo.medal_url).into(holder.medalImageView)
        holder.nameTextView.text = medalInfo.name
        // The listener is set again on each bind, so a recycled row opens the dialog for the medal
        // bound now, not an earlier one.
        holder.itemView.setOnClickListener { view ->
            onMedalClick(medalInfo, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HonorDetailMedalViewHolder {
        val binding = MainUserHonorDetailMedalItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HonorDetailMedalViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return medalList.size
    }

    private fun onMedalClick(medalInfo: PersonalResponseMedalInfo, view: View?) {
        fragment.showMedalInfoDialog(medalInfo)
    }
}
