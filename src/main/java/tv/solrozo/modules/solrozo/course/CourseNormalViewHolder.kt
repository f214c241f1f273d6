package tv.solrozo.modules.solrozo.course

import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.base.BaseApplication
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateChooseSongStudyCourseNormalItemBinding
import ui.setCornerRadiusDp

class CourseNormalViewHolder(
    val binding: SolrozoCreateChooseSongStudyCourseNormalItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Corner radius is applied once at creation, so recycled holders keep it across rebinds.
     */
    val coverImageView = binding.coverImageView.apply {
        setCornerRadiusDp(6F, BaseApplication.appId)
    }

    val titleTextView = binding.titleTextView

    val videoDurationTextView = binding.videoDurationTextView

    val studyButton = binding.studyButton

}
