/*
 * Abstract RecyclerView holder that makes subclasses expose a constraint layout, two text views
 * and an image view, so shared code can reach these views without knowing the concrete layout.
 */
package tv.solrozo.modules.main.chat.message

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * 用户消息卡片 ViewHolder 基类
 */
abstract class BaseUserMessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract val itemLayout: ConstraintLayout

    abstract val sceneTarget: TextView

    abstract val sceneView: TextView

    abstract val flowerBadge: AppCompatImageView

}
