package tv.solrozo.modules.solrozo.scene

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.components.ui.Shape
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateUploadChooseMaterialItemBinding

class UploadChooseMaterialHolder(binding: SolrozoCreateUploadChooseMaterialItemBinding) : RecyclerView.ViewHolder(binding.root) {
    // 封面
    val thumbnailView = binding.thumbImageView
    // 时长
    val durationView = binding.durationTextView
    // 形状
    private val shapeIcon = binding.shapeIcon

    /**
     * 绑定形状：图标大小随形状变化，中心位置不变
     */
    fun bindShape(shape: Shape) {
        val params = shapeIcon.layoutParams as ConstraintLayout.LayoutParams
        val context = shapeIcon.context
        when (shape) {
            Shape.R16_9 -> {
                params.width = DisplayUtils.dpToPx(context, 18f)
                params.height = DisplayUtils.dpToPx(context, 12f)
                params.bottomMargin = DisplayUtils.dpToPx(context, 10f)
                params.leftMargin = DisplayUtils.dpToPx(context, 10f)
            }
            Shape.R1_1 -> {
                params.width = DisplayUtils.dpToPx(context, 14f)
                params.height = DisplayUtils.dpToPx(context, 14f)
                params.bottomMargin = DisplayUtils.dpToPx(context, 9f)
                params.leftMargin = DisplayUtils.dpToPx(context, 12f)
            }
            Shape.R9_16 -> {
                params.width = DisplayUtils.dpToPx(context, 12f)
                params.height = DisplayUtils.dpToPx(context, 18f)
                params.bottomMargin = DisplayUtils.dpToPx(context, 7f)
                params.leftMargin = DisplayUtils.dpToPx(context, 13f)
            }
            else -> Unit
        }
        shapeIcon.layoutParams = params
    }
}
