/*
 * Concrete app activity layered on ScreenActivity that supplies the base layout and its container
 * IDs, plus three overlays: a loading mask, an animated experience caption and a permission
 * rationale banner. onCreate binds all the overlay views, so every other method depends on it
 * having run. The caption pops up, holds, then fades through a chained pair of ValueAnimators
 * linked by a posted runnable. The banner hooks into BaseActivity's permission queue. It is filled
 * per permission in showPermissionRationale, shown after a 500 ms delay via a shared runnable, and
 * cancelled and hidden in onPermissionFlowFinished.
 */
package tv.solrozo.base

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.base.screen.ScreenActivity
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.libraries.utils.Permission

open class BaseAppActivity : ScreenActivity() {
    /**
     * These three overrides point ScreenActivity at the layout and the two containers inside
     * activity_base.
     */
    override fun getLayoutResId(): Int {
        return R.layout.activity_base
    }

    override fun getFragmentContainerId(): Int {
        return R.id.fragment_container
    }

    override fun getVideoContainerId(): Int {
        return R.id.video_container
    }

    //加载蒙层
    lateinit var loadingView: View
    lateinit var loadingTextView:AppCompatTextView
    lateinit var loadingProgressBar: ProgressBar
    //底部经验值文案
    lateinit var experienceTextView: AppCompatTextView
    /**
     * The lateinit views are bound only after super.onCreate; touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingView = findViewById(R.id.loading_view)
        loadingTextView = findViewById(R.id.loading_text_view)
        loadingProgressBar = findViewById(R.id.loading_progress_bar)
        experienceTextView = findViewById(R.id.experience_text_view)
        //权限提示
        permissionContainer = findViewById(R.id.permission_container)
        permissionTitleTextView = findViewById(R.id.permission_title_text_view)
        permissionDescriptionTextView = findViewById(R.id.permission_description_text_view)
        //点击后隐藏
        permissionContainer.setOnClickListener{permissionContainer.visibility = View.GONE}
    }

    /**
     * 展示加载蒙层
     */
    fun showLoadingView(
        bgColor: Int = Color.TRANSPARENT,
        tips: String = "",
        showProgressBar: Boolean = true
    ) {
        loadingView.visibility = View.VISIBLE
        loadingView.setBackgroundColor(bgColor)
        // An empty tip hides the label, and its text is still overwritten so stale text cannot
        // reappear later.
        if  (tips == "") {
            loadingTextView.text = tips
            loadingTextView.visibility = View.GONE
        } else {
            loadingTextView.text = tips
            loadingTextView.visibility = View.VISIBLE
        }
        if  (showProgressBar) {
            loadingProgressBar.visibility = View.VISIBLE
        } else {
            loadingProgressBar.visibility = View.GONE
        }

    }

    /**
     * 隐藏加载蒙层
     */
    fun hideLoadingView() {
        loadingView.visibility = View.GONE
    }

    /**
     * 底部文案加载
     */
    fun showExperienceText(content: String) {
        val params = experienceTextView.layoutParams
        if (params is ConstraintLayout.LayoutParams) {
            // Only the exact SENSOR_LANDSCAPE request gets the 100dp margin; every other
            // orientation value, including unspecified, gets 194dp.
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                params.bottomMargin = DisplayUtils.dpToPx(this, 100f) // 横屏间距
            } else {
                params.bottomMargin = DisplayUtils.dpToPx(this, 194f)  // 竖屏间距
            }
            experienceTextView.layoutParams = params
        }

        experienceTextView.text = content
        val textHeight = DisplayUtils.dpToPx(this, 30f) // 文字高度大致估算
        // Vertical gradient over roughly one 30dp line of text; MIRROR repeats it back and forth
        // for any pixels below that height.
        val textGradient = LinearGradient(
            0f, 0f, 0f, textHeight.toFloat(),
            Color.parseColor("#FFFAEA"),
            Color.parseColor("#FE9940"),
            Shader.TileMode.MIRROR
        )
        experienceTextView.paint.shader = textGradient

        val moveUpDistance = DisplayUtils.dpToPx(this, 120f)  // 向上移动 120dp

        // Each call builds a new animator whose value runs from 0 to 1 over 360 ms, speeding up
        // toward the end.
        val animator =
            ValueAnimator.ofFloat(0f, 1f)
                .apply { duration = 360; interpolator = AccelerateInterpolator() }
        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            // Example: at progress 0.5 the caption has risen half of 120dp (60dp in pixels) and is
            // drawn at half size; at 1 it sits 120dp up at full size.
            experienceTextView.translationY = -(moveUpDistance * progress)
            experienceTextView.scaleX = progress
            experienceTextView.scaleY = progress
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // The caption holds at full size for 800 ms before fading; the same runnable
                // instance is reused on every call.
                experienceTextView.postDelayed(fadeOutRunnable, 800)
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        //1. 先重置好属性：完全不透明并显示
        experienceTextView.alpha = 1f
        experienceTextView.visibility = View.VISIBLE

        //2. 启动 Animator 动画
        animator.start()
    }

    private val fadeOutRunnable = Runnable { fadeOutExperienceText() }
    private fun fadeOutExperienceText() {
        // Alpha goes from 1 to 0 over 360 ms, and the view is set GONE only once the fade ends.
        val fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 360
            interpolator = AccelerateInterpolator()
        }
        fadeOutAnimator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            experienceTextView.alpha = progress
        }
        fadeOutAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                experienceTextView.visibility = View.GONE
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        fadeOutAnimator.start()
    }

    // ------------------------------------------
    // 权限提示
    // ------------------------------------------

    lateinit var permissionContainer: Container
    lateinit var permissionTitleTextView: AppCompatTextView
    lateinit var permissionDescriptionTextView: AppCompatTextView

    /**
     * Cancelling the pending runnable matters when the flow ends within 500 ms, so the banner
     * never flashes in after the last request.
     */
    override fun onPermissionFlowFinished() {
        // 页面仍存活时取消待显示的说明并隐藏
        if (!isDestroyed && !isFinishing) {
            permissionContainer.removeCallbacks(showPermissionRunnable)
            permissionContainer.visibility = View.GONE
        }
    }

    override fun showPermissionRationale(permission: Permission, dark: Boolean) {
        // The lookup table is rebuilt on each call, keyed by the permission string that
        // Permission.name is compared against.
        val permissionDescriptions = hashMapOf(
            Manifest.permission.READ_PHONE_STATE to PermissionTip(
                "设备信息权限使用说明", "用于设备识别、信息推送和安全保障等功能。"
            ),
            Manifest.permission.RECORD_AUDIO to PermissionTip(
                "麦克风录制音频权限使用说明", "用于K歌、合唱、语音输入等录音通讯场景"
            ),
            Manifest.permission.WRITE_EXTERNAL_STORAGE to PermissionTip(
                "存储权限使用说明", "为实现素材导入/导出，提供视频制作、更换头像、更换背景、保存视频等功能，乐影需要获取设备存储空间权限"
            ),
            Manifest.permission.CAMERA to PermissionTip(
                "摄像头权限使用说明", "用于K歌、合唱、拍同款等场景拍照、视频录制"
            ),
            Manifest.permission.READ_EXTERNAL_STORAGE to PermissionTip(
                "存储权限使用说明", "为实现素材导入/导出，提供视频制作、更换头像、更换背景、保存视频等功能，乐影需要获取设备存储空间权限"
            )
        )
        // 2. TIRAMISU (API 33) 及以上的细分媒体权限扩充！
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the three split media permissions get their own entries; on older
            // devices they get no banner.
            permissionDescriptions[Manifest.permission.READ_MEDIA_IMAGES] =
                PermissionTip("照片读取权限使用说明", "为实现素材导入/导出，提供视频制作、更换头像、更换背景等功能，乐影需要读取照片权限")
            permissionDescriptions[Manifest.permission.READ_MEDIA_VIDEO] =
                PermissionTip("视频读取权限使用说明", "为实现素材导入/导出，提供视频制作、更换头像、更换背景等功能，乐影需要读取视频权限")
            permissionDescriptions[Manifest.permission.READ_MEDIA_AUDIO] =
                PermissionTip("音频读取权限使用说明", "为实现素材导入/导出，提供视频制作、更换头像、更换背景等功能，乐影需要读取音频权限")
        }
        // 3. 拿到文案，字典里没有的权限不显示说明
        val (title, description) = permissionDescriptions[permission.name] ?: return

        // 4. 页面已销毁或正在关闭时不显示
        if (isDestroyed || isFinishing) return

        // Kept in fields so the delayed runnable shows whichever text was set most recently.
        this.permissionTitle = title
        this.permissionDescription = description

        // The dark flag comes from the requestPermissions call and chooses between black-on-white
        // and white-on-black styling.
        if (dark) {
            permissionContainer.setBackgroundColor(ContextCompat.getColor(this,R.color.base_black))
            permissionTitleTextView.setTextColor(ContextCompat.getColor(this,R.color.base_white))
            permissionDescriptionTextView.setTextColor(ContextCompat.getColor(this,R.color.base_white))
        } else {
            permissionContainer.setBackgroundColor(ContextCompat.getColor(this,R.color.base_white))
            permissionTitleTextView.setTextColor(ContextCompat.getColor(this,R.color.black_333))
            permissionDescriptionTextView.setTextColor(ContextCompat.getColor(this,R.color.black_999))
        }
        // If the banner is already up, for example from the previous permission in the queue, only
        // the text is swapped and no delay is added.
        if (permissionContainer.visibility == View.VISIBLE) {
            permissionTitleTextView.text = permissionTitle
            permissionDescriptionTextView.text = permissionDescription
        } else {
            // 未显示时先取消尚未执行的，再延迟 500ms 显示
            permissionContainer.removeCallbacks(showPermissionRunnable)
            // Removing first keeps at most one show pending, so several quick calls lead to a
            // single display 500 ms after the last one.
            permissionContainer.postDelayed(showPermissionRunnable, 500)
        }
    }

    private var permissionTitle = ""
    private var permissionDescription = ""

    // ★ 作为成员保存，便于随时 removeCallbacks 取消
    private val showPermissionRunnable = Runnable {
        // The runnable can fire after the activity starts finishing, so it re-checks before
        // touching views.
        if (!isDestroyed && !isFinishing) {
            permissionContainer.visibility = View.VISIBLE
            permissionTitleTextView.text = permissionTitle
            permissionDescriptionTextView.text = permissionDescription
        }
    }
}
