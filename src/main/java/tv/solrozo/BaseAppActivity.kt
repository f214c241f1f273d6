/*
 * Supplies the layout and container ids that ScreenActivity asks for, and drives three overlays in
 * that layout: a loading cover, a pop-up experience text and a permission explanation banner.
 * onCreate binds every overlay view, so the show and hide methods must run after it. The
 * experience text grows in, waits, then fades out through two animators linked by a posted
 * runnable. Permission tips look up text by permission name and store it in fields. The banner
 * then appears after a delay, or, if it is already visible, only its text is swapped.
 */
package tv.solrozo

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ProgressBar
import androidx.annotation.MainThread
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import density.DensityUtil
import tv.solrozo.base.screen.ScreenActivity
import tv.solrozo.libraries.ui.view.Container
import tv.solrozo.libraries.utils.Permission

open class BaseAppActivity: ScreenActivity() {

    /**
     * Public lateinit views bound in onCreate; any read before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadingView: View
    lateinit var loadingTextView: AppCompatTextView
    lateinit var loadingProgressBar: ProgressBar

    lateinit var experienceTextView: AppCompatTextView

    private lateinit var permissionContainer: Container
    private lateinit var permissionTitleTextView: AppCompatTextView
    private lateinit var permissionDescriptionTextView: AppCompatTextView

    /**
     * Holds the latest requested tip text, so a delayed show displays the text of the newest
     * showPermissionTip call, not the call that posted it.
     */
    private var permissionTitle: String = ""
    private var permissionDescription: String = ""


    override fun getLayoutId(): Int {
        return R.layout.activity_base
    }

    override fun getFragmentContainerId(): Int {
        return R.id.fragment_container
    }

    override fun getVideoContainerId(): Int {
        return R.id.video_container
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingView = findViewById(R.id.loading_view)
        loadingTextView = findViewById(R.id.loading_text_view)
        loadingProgressBar = findViewById(R.id.loading_progress_bar)

        experienceTextView = findViewById(R.id.experience_text_view)

        permissionContainer = findViewById(R.id.permission_container)
        permissionTitleTextView = findViewById(R.id.permission_title_text_view)
        permissionDescriptionTextView = findViewById(R.id.permission_description_text_view)
        // A tap anywhere on the banner hides it; showPermissionTip brings it back.
        permissionContainer.setOnClickListener {
            permissionContainer.visibility = View.GONE
        }
    }

    /**
     * colorId goes straight to setBackgroundColor, so it must be a color int, not a resource id.
     * The transparent default leaves the screen below visible while still covering it.
     */
    fun showLoadingView(colorId: Int = Color.TRANSPARENT, text: String = "", isShowProgressBar: Boolean = true) {
        loadingView.visibility = View.VISIBLE
        loadingView.setBackgroundColor(colorId)
        loadingTextView.let {
            // An empty string hides the label, so it takes no space; any other text shows it.
            if(text == "") {
                it.text = text
                it.visibility = View.GONE
            } else {
                it.text = text
                it.visibility = View.VISIBLE
            }

        }

        // Each call sets the bar's visibility, so an earlier call's choice never carries over.
        if(isShowProgressBar) {
            loadingProgressBar.visibility = View.VISIBLE
        } else {
            loadingProgressBar.visibility = View.GONE
        }

    }

    fun hideLoadingView() {
        loadingView.visibility = View.GONE
    }

    @MainThread
    @SuppressLint("WrongConstant")
    fun showExperienceText(content: String) {

        experienceTextView.let {
            val layoutParams = it.layoutParams
            if(layoutParams is ConstraintLayout.LayoutParams) {
                // The bottom margin is 100dp when requestedOrientation equals 6, otherwise 194dp,
                // converted to pixels for this screen.
                if(requestedOrientation == 6) {
                    layoutParams.bottomMargin = DensityUtil.instance.dpToPx(this, 100F)
                } else {
                    layoutParams.bottomMargin = DensityUtil.instance.dpToPx(this, 194F)
                }
                // Assigning the params back is what makes the view lay out again with the new
                // margin.
                it.layoutParams = layoutParams

            }
        }

        experienceTextView.text = content

        // The gradient runs vertically over 30dp with MIRROR tiling, so the two colors alternate
        // back and forth on every 30dp band of text.
        val lineHeight = DensityUtil.instance.dpToPx(this, 30F)
        val linearGradient = LinearGradient(0f, 0f, 0f, lineHeight.toFloat(), Color.parseColor("#FFFAEA"), Color.parseColor("#FE9940"), Shader.TileMode.MIRROR)
        experienceTextView.paint.shader = linearGradient

        // Over 360ms the value goes from 0 to 1, so the text rises by up to 120dp while growing
        // from nothing to full size. For example, at value 0.5 it sits 60dp (in px) above its base
        // at half scale.
        val offset: Int = DensityUtil.instance.dpToPx(this, 120F)
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = 360
        valueAnimator.interpolator = AccelerateInterpolator()
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            experienceTextView.translationY = -(offset * value)
            experienceTextView.scaleX = value
            experienceTextView.scaleY = value
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // Chains the fade: the text stays at full size for 800ms after growing, then
                // fadeOutExperienceText runs.
                experienceTextView.postDelayed(fadeOutRunnable, 800);
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })

        // A previous fade leaves alpha at 0, so it is reset before the view is shown again.
        experienceTextView.alpha = 1.0f;
        experienceTextView.visibility = View.VISIBLE
        valueAnimator.start()
    }

    /**
     * Kept in a field so the same instance is posted each time.
     */
    private val fadeOutRunnable = Runnable {
        fadeOutExperienceText()
    }

    /**
     * Animates alpha from 1 to 0 over 360ms, then sets GONE so the hidden text takes no layout
     * space.
     */
    fun fadeOutExperienceText() {
        val valueAnimator = ValueAnimator.ofFloat(1f, 0f)
        valueAnimator.duration = 360
        valueAnimator.interpolator = AccelerateInterpolator()
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            experienceTextView.alpha = value
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                experienceTextView.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })

        valueAnimator.start()
    }


    @MainThread
    @SuppressLint("WrongConstant")
    override fun showPermissionTip(permission: Permission, isDarkMode: Boolean) {

        // The map is rebuilt on every call. Both storage permissions map to the same text.
        val permissions = hashMapOf<String, PermissionText>(
            Manifest.permission.READ_PHONE_STATE to PermissionText("设备信息权限使用说明", "用于设备识别、信息推送和安全保障等功能。"),
            Manifest.permission.RECORD_AUDIO to PermissionText("麦克风录制音频权限使用说明", "用于K歌、合唱、语音输入等录音通讯场景"),
            Manifest.permission.WRITE_EXTERNAL_STORAGE to PermissionText(
                "存储权限使用说明",
                "为实现素材导入/导出，提供视频制作、更换头像、更换背景、保存视频等功能，音画需要获取设备存储空间权限"
            ),
            Manifest.permission.CAMERA to PermissionText("摄像头权限使用说明", "用于K歌、合唱、拍同款等场景拍照、视频录制"),
            Manifest.permission.READ_EXTERNAL_STORAGE to PermissionText(
                "存储权限使用说明",
                "为实现素材导入/导出，提供视频制作、更换头像、更换背景、保存视频等功能，音画需要获取设备存储空间权限"
            ),
        )

        // The media-read permissions exist only from Android 13 (TIRAMISU), so their entries are
        // added only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions[Manifest.permission.READ_MEDIA_IMAGES] =
                PermissionText("照片读取权限使用说明", "为实现素材导入/导出，提供视频制作、更换头像、更换背景等功能，音画需要读取照片权限")
            permissions[Manifest.permission.READ_MEDIA_VIDEO] =
                PermissionText("视频读取权限使用说明", "为实现素材导入/导出，提供视频制作、更换头像、更换背景等功能，音画需要读取视频权限")
            permissions[Manifest.permission.READ_MEDIA_AUDIO] =
                PermissionText("音频读取权限使用说明", "为实现素材导入/导出，提供视频制作、更换头像、更换背景等功能，音画需要读取音频权限")

        }

        // A permission name with no entry returns at once, leaving the banner and stored text
        // unchanged.
        var permissionText = permissions[permission.name] ?: return

        val title = permissionText.title
        val description = permissionText.description

        // No view work once the activity is finishing or destroyed.
        if (isDestroyed || isFinishing) {
            return
        }

        this@BaseAppActivity.permissionTitle = title
        this@BaseAppActivity.permissionDescription = description

        // Colors are applied right away, even when the text itself waits for the delayed runnable.
        if (isDarkMode) {
            this@BaseAppActivity.permissionContainer.setBackgroundColor(ContextCompat.getColor(this@BaseAppActivity, tv.solrozo.base.R.color.base_black));
            this@BaseAppActivity.permissionTitleTextView.setTextColor(ContextCompat.getColor(this@BaseAppActivity, tv.solrozo.base.R.color.base_white))
            this@BaseAppActivity.permissionDescriptionTextView.setTextColor(ContextCompat.getColor(this@BaseAppActivity, tv.solrozo.base.R.color.base_white))
        } else {
            this@BaseAppActivity.permissionContainer.setBackgroundColor(ContextCompat.getColor(this@BaseAppActivity, tv.solrozo.base.R.color.base_white));
            this@BaseAppActivity.permissionTitleTextView.setTextColor(ContextCompat.getColor(this@BaseAppActivity, R.color.black_333))
            this@BaseAppActivity.permissionDescriptionTextView.setTextColor(ContextCompat.getColor(this@BaseAppActivity, R.color.black_999))
        }


        // If the banner is already showing, only its text changes, with no delay.
        if (this@BaseAppActivity.permissionContainer.visibility == View.VISIBLE) {
            this@BaseAppActivity.permissionTitleTextView.text = permissionTitle
            this@BaseAppActivity.permissionDescriptionTextView.text = permissionDescription
        } else {
            // Removing the pending runnable first means several quick calls post only one show,
            // 500ms after the last call.
            this@BaseAppActivity.permissionContainer.removeCallbacks(this@BaseAppActivity.showPermissionRunnable)
            this@BaseAppActivity.permissionContainer.postDelayed(this@BaseAppActivity.showPermissionRunnable, 500)
        }
    }

    /**
     * Cancels any pending delayed show, so a tip requested just before this call never appears.
     */
    override fun hidePermission() {
        if (isDestroyed || isFinishing) {
            return
        }
        this@BaseAppActivity.permissionContainer.removeCallbacks(showPermissionRunnable)

        this@BaseAppActivity.permissionContainer.visibility = View.GONE;
    }

    // 延时展示
    private val showPermissionRunnable: Runnable = Runnable {
        // The 500ms delay can outlast the activity, so it checks again before touching views.
        if (isDestroyed || isFinishing) {
            return@Runnable
        }

        this@BaseAppActivity.permissionContainer.visibility = View.VISIBLE;
        this@BaseAppActivity.permissionTitleTextView.text = permissionTitle
        this@BaseAppActivity.permissionDescriptionTextView.text = permissionDescription
    }
}
