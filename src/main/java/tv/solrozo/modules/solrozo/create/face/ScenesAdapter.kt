/*
 * Shows face scenes in a RecyclerView: setScenes replaces the private list and refreshes all rows,
 * onCreateViewHolder inflates one item binding per holder, and onBindViewHolder fills it from the
 * scene at that position with a Glide cover image, a minutes:seconds duration and gender icons
 * picked by face_type.
 */
package tv.solrozo.modules.solrozo.create.face

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.text.DecimalFormat
import kotlin.math.floor
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateFaceWorkScenesItemBinding

class ScenesAdapter : RecyclerView.Adapter<ScenesViewHolder>() {

    private val scenes = mutableListOf<FaceScene>()
    private val timeFormat = DecimalFormat("00")

    /**
     * Minutes are floored and seconds are the remainder, each padded to two digits, so 125.0 gives
     * 02:05 and minutes past 99 print in full.
     */
    fun formatDuration(duration: Double): String {
        return "${timeFormat.format(floor(duration / 60))}:${timeFormat.format(duration % 60)}"
    }

    override fun getItemCount(): Int {
        return scenes.size
    }

    override fun onBindViewHolder(holder: ScenesViewHolder, position: Int) {
        val binding = holder.binding
        val scene = scenes[position]
        Glide.with(binding.imageCover).load(scene.logo_url).into(binding.imageCover)
        binding.tvDuration.text = formatDuration(scene.duration)
        // face_type 0 shows only the man icon, 1 only the female icon, 2 both, and any other value
        // neither.
        binding.iconMan.visibility =
            if (scene.face_type == 0 || scene.face_type == 2) View.VISIBLE else View.GONE
        binding.iconFemale.visibility =
            if (scene.face_type == 1 || scene.face_type == 2) View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScenesViewHolder {
        return ScenesViewHolder(
            SolrozoCreateFaceWorkScenesItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Copies the elements, so later changes to sceneList do not reach the adapter.
     */
    fun setScenes(sceneList: List<FaceScene>) {
        scenes.clear()
        scenes.addAll(sceneList)
        // No per-item diff is done, so every visible row is rebound.
        notifyDataSetChanged()
    }
}
