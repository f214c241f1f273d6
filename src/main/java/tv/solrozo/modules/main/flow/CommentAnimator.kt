/*
 * Cycles through a list of flow comments one at a time, fading each into a container and sliding
 * it up and out. showComments stores the list, binds one item's text and avatar into the views,
 * and starts the ButtonAnimator, whose update listener maps progress to alpha and vertical offset.
 * When a run ends without being cancelled, its listener calls showComments again with the next
 * index, wrapping at the list size, so the cycle keeps going until it is cancelled or the list is
 * empty.
 */
package tv.solrozo.modules.main.flow

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import emoticon.EmoticonSpanner
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.components.R
import tv.solrozo.components.utils.getRequestManager
import tv.solrozo.libraries.ui.view.ButtonAnimator
import tv.solrozo.libraries.utils.DisplayUtils
class CommentAnimator(
    private val fragment: RootScreenFragment,
    private val commentContainer: ConstraintLayout,
    private val commentText: TextView,
    private val userIconView: ImageView,
) : ButtonAnimator(TOTAL_DURATION) {
    private var position = 0

    private var comments: List<GetFlowCommentsResponseItem> = emptyList()

    private val startTranslationY: Float = DisplayUtils.dpToPx(commentContainer.context, 11F).toFloat()

    private val endTranslationY: Float = -DisplayUtils.dpToPx(commentContainer.context, 51F).toFloat()

    init {
        hide()
        updateListener =
            object : UpdateListener {
                // When duration is the 3760 ms total, fade-in covers progress 0 to about 0.106 and
                // the hold lasts until about 0.883, which leaves the last 440 ms for the exit.
                private val fadeInEnd = 400F / duration
                private val slideEnd = 3320F / duration

                override fun onUpdate(
                    animator: ButtonAnimator,
                    progress: Float,
                ) {
                    if (progress <= fadeInEnd) {
                        val p = progress / fadeInEnd
                        commentContainer.alpha = p
                        // Halfway through the fade-in, p = 0.5 gives alpha 0.5 and an offset of
                        // half the 11dp start.
                        commentContainer.translationY = startTranslationY * (1 - p)
                    } else if (progress <= slideEnd) {
                        commentContainer.alpha = 1F
                        commentContainer.translationY = 0F
                    } else {
                        // Rescales the exit phase to 0..1, so the container fades out while it
                        // rises to 51dp above its rest position.
                        val p = (progress - slideEnd) / (1 - slideEnd)
                        commentContainer.alpha = 1 - p
                        commentContainer.translationY = endTranslationY * p
                    }
                }
            }
    }

    fun hide() {
        commentContainer.alpha = 0F
        commentContainer.translationY = startTranslationY
    }

    private fun bind(comment: GetFlowCommentsResponseItem) {
        commentText.text = EmoticonSpanner.toSpannable(BaseApplication.instance, comment.comment_text)
        // A non-empty image shows and loads the avatar with a 5dp text margin. An empty one hides
        // the avatar and uses a 20dp margin. The margin is applied only when the text sits in a
        // LinearLayout.
        if (comment.user_image.isNotEmpty()) {
            userIconView.visibility = View.VISIBLE
            fragment.getRequestManager()
                .load(comment.user_image)
                .placeholder(R.drawable.components_default_icon)
                .into(userIconView)
            (commentText.layoutParams as? LinearLayout.LayoutParams)?.let {
                it.leftMargin = DisplayUtils.dpToPx(commentText.context, 5F)
                commentText.layoutParams = it
            }
        } else {
            userIconView.visibility = View.GONE
            (commentText.layoutParams as? LinearLayout.LayoutParams)?.let {
                it.leftMargin = DisplayUtils.dpToPx(commentText.context, 20F)
                commentText.layoutParams = it
            }
        }
    }

    fun showComments(
        comments: List<GetFlowCommentsResponseItem>?,
        p: Int,
    ) {
        // A null list keeps the current comments and skips the cancel, which is how the end
        // listener advances. A new list cancels the running animation so that its listener stops
        // chaining.
        if (comments != null) {
            this.comments = comments
            this.position = 0
            this.cancelAnimator()
        }
        hide()
        progress = 0F
        if (this.comments.isEmpty()) {
            return
        }

        // With three comments, p = 4 picks index 1. A negative p leaves a negative remainder, so
        // getOrNull returns null and nothing plays.
        val comment = this.comments.getOrNull(p % this.comments.size) ?: return
        bind(comment)
        super.start(
            object : Animator.AnimatorListener {
                // Each run has its own flag, so a cancel stops only this run from starting the
                // next comment.
                private var cancelled = false

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (cancelled) {
                        return
                    }
                    val size = this@CommentAnimator.comments.size
                    if (size > 0) {
                        // Uses the current size, so with three comments p = 2 wraps back to 0.
                        showComments(null, (p + 1) % size)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            },
        )
    }

    companion object {
        private const val TOTAL_DURATION = 3760L
    }
}
