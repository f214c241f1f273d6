/*
 * A rounded follow button whose icon, label and colours follow its FollowState. Setting
 * followState repaints the cached child views. The init block inflates the layout into this view,
 * keeps references to the icon and label, and clips the view. It then assigns NotFollowed through
 * the setter, so the first drawn look matches the default state.
 */
package tv.solrozo.modules.main.components.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tv.solrozo.components.user.FollowState
import tv.solrozo.libraries.ui.view.ConstraintButton
import tv.solrozo.modules.main.databinding.MainUiUserFollowButtonBinding
import tv.solrozo.libraries.utils.ViewUtils

/**
 * 关注组件
 */
class FollowButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintButton(context,attrs,defStyleAttr){

    /**
     * Both are set in init before any setter call. The followState setter reads them, so it must
     * not run before they are assigned.
     */
    lateinit var addIcon: ImageView
    lateinit var followTextView: TextView

    /**
     * The initializer writes the backing field directly without running the setter. That is why
     * init assigns the value again.
     */
    var followState: FollowState = FollowState.NotFollowed
        @SuppressLint("SetTextI18n")
        set(value) {
            field = value

            when (value) {
                FollowState.NotFollowed -> {
                    addIcon.visibility = View.VISIBLE
                    followTextView.text = "加关注"
                    setBackgroundColor(Color.parseColor("#FF5543"))
                    followTextView.setTextColor(Color.parseColor("#FFFFFF"))
                }
                // Followed and FollowedEachOther share the grey background, dark text and hidden
                // icon. Only the label differs between them.
                FollowState.Followed -> {
                    addIcon.visibility = View.GONE
                    followTextView.text = "已关注"
                    setBackgroundColor(Color.parseColor("#E3E8EA"))
                    followTextView.setTextColor(Color.parseColor("#242625"))
                }
                FollowState.FollowedEachOther -> {
                    addIcon.visibility = View.GONE
                    followTextView.text = "相互关注"
                    setBackgroundColor(Color.parseColor("#E3E8EA"))
                    followTextView.setTextColor(Color.parseColor("#242625"))
                }
                else -> {}
            }
        }

    init{
        val binding = MainUiUserFollowButtonBinding.inflate(LayoutInflater.from(context),this)
        addIcon = binding.addIcon
        followTextView = binding.followTextView
        ViewUtils.clipCircle(this)
        // This goes through the setter to apply the NotFollowed icon, label and colours, which the
        // property initializer above did not do.
        followState = FollowState.NotFollowed
    }

}
