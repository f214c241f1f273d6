/*
 * Shows one medal in a cancelable dialog. During construction a spring scales the medal image in,
 * and when it ends it reveals the name, status tag and buttons, while a star image pulses its
 * alpha without end. Any dismiss stops the animations and then routes to the medal's scheme, if it
 * has one. The top button sends a set-medal request behind a loading overlay, and on success it
 * shows a toast and posts a SetMedalEvent.
 */
package tv.solrozo.modules.main.components.popup

import tv.solrozo.libraries.ui.dialog.BaseDialog
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.Base64
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import java.nio.charset.StandardCharsets
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.RootScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.libraries.ui.view.Button
import tv.solrozo.modules.main.R
import app.util2.ToastHelper
import org.greenrobot.eventbus.EventBus
import tv.solrozo.libraries.utils.DisplayUtils
import tv.solrozo.libraries.utils.setRoundedCorners
import tv.solrozo.components.utils.getRequestManager

/**
 * 显示勋章弹窗
 */
class ShowMedalDialog(
    private val hostFragment: RootScreenFragment,
    private val medalInfo: MedalInfo,
    private val showTitle: Boolean = false
) : BaseDialog(hostFragment, R.layout.main_mine_show_medal_dialog, cancelable = true) {
    /**
     * These fields are kept so the dismiss listener can cancel the animations, and they are nulled
     * there afterwards.
     */
    private var alphaAnimator: ValueAnimator? = null
    private var scaleXAnimation: SpringAnimation? = null
    private var scaleYAnimation: SpringAnimation? = null
    private var loadingView: ConstraintLayout? = null
    init {
        // This listener is registered before setupViews starts the animations, and next() runs
        // after the cancels on every dismiss.
        setOnDismissListener {
            alphaAnimator?.cancel()
            alphaAnimator = null
            scaleXAnimation?.cancel()
            scaleXAnimation = null
            scaleYAnimation?.cancel()
            scaleYAnimation = null
            next()
        }
        setupViews()
    }

    // 初始化各个组件
    private fun setupViews() {
        val titleTextView = findViewById<AppCompatTextView>(R.id.title_text_view)
        val backgroundImageView = findViewById<AppCompatImageView>(R.id.background_image_view)
        val starImageView = findViewById<AppCompatImageView>(R.id.star_image_view)
        val medalImageView = findViewById<AppCompatImageView>(R.id.medal_image_view)
        val medalNameTextView = findViewById<AppCompatTextView>(R.id.medal_name_text_view)
        val gainTextView = findViewById<AppCompatTextView>(R.id.gain_text_view)
        val topButton = findViewById<Button>(R.id.top_button)
        val closeButton = findViewById<Button>(R.id.close_button)
        loadingView = findViewById<ConstraintLayout>(R.id.loading_view)
        titleTextView.visibility = if (showTitle) View.VISIBLE else View.INVISIBLE
        gainTextView.also {
            setRoundedCorners(it, DisplayUtils.dpToPx(BaseApplication.instance, 15.5f))
        }
        closeButton.setOnClickListener { dismiss() }
        topButton.setOnClickListener {
            // 设置当前勋章
            setMedal()
        }

        applyBlur(backgroundImageView)

        starImageView.setImageResource(R.drawable.main_mine_medal_bg_star_gain)
        hostFragment.getRequestManager().load(medalInfo.medal_url).into(medalImageView)
        medalNameTextView.text = medalInfo.name

        // The comparison with true treats a null is_have as not gained.
        if (medalInfo.is_have == true) {
            gainTextView.text = "已获得"
            gainTextView.setBackgroundColor(Color.parseColor("#FF9211"))
        } else {
            gainTextView.text = "未获得"
            gainTextView.setBackgroundColor(Color.parseColor("#999999"))
        }

        // 设置动画
        val springForce = SpringForce(1f).setDampingRatio(0.3f).setStiffness(300f)
        // Both axes share one underdamped spring toward 1.0, so the medal grows from 0.1 and
        // overshoots, with the overshoot capped at 1.3.
        scaleXAnimation = SpringAnimation(medalImageView, DynamicAnimation.SCALE_X).setSpring(springForce)
        scaleYAnimation = SpringAnimation(medalImageView, DynamicAnimation.SCALE_Y).setSpring(springForce)
        scaleXAnimation?.setStartValue(0.1f)
        scaleXAnimation?.setMaxValue(1.3f)
        scaleYAnimation?.setStartValue(0.1f)
        scaleYAnimation?.setMaxValue(1.3f)
        // Only the X animation's end reveals the rest of the content, and the top button appears
        // only for medals that have been gained.
        scaleXAnimation?.addEndListener { _, _, _, _ ->
            medalNameTextView.visibility = View.VISIBLE
            gainTextView.visibility = View.VISIBLE
            if (medalInfo.is_have == true) {
                // 是否已获得
                topButton.visibility = View.VISIBLE
            }
            closeButton.visibility = View.VISIBLE
        }
        scaleXAnimation?.start()
        scaleYAnimation?.start()

        // 设置循环动画
        alphaAnimator = ValueAnimator.ofFloat(0f, 1f).also {
            it.duration = 480
        }
        alphaAnimator?.addUpdateListener { animation ->
            // 更新透明度
            val alpha = animation.animatedValue as Float
            starImageView.alpha = alpha
        }
        // With REVERSE and INFINITE, the star fades from 0 to 1 over 480 ms and back again,
        // looping until the dismiss listener cancels it.
        alphaAnimator?.repeatMode = ValueAnimator.REVERSE
        alphaAnimator?.repeatCount = ValueAnimator.INFINITE
        alphaAnimator?.start()
    }

    // 使用RenderEffect进行模糊处理（仅限Android 12及以上）
    private fun applyBlur(imageView: AppCompatImageView) {
        // Below Android 12 the background stays unblurred, and the 20-pixel blur radius applies on
        // both axes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val renderEffect = RenderEffect.createBlurEffect(20f, 20f, Shader.TileMode.MIRROR)
            imageView.setRenderEffect(renderEffect)
        }
    }

    fun hideLoadingIfAttached() {
        // The UI change is skipped once the dialog is no longer showing. Otherwise it is posted to
        // the UI thread from the network callback, and it is skipped when the fragment has no
        // activity.
        if (!isShowing) {
            return
        }
        hostFragment.activity?.runOnUiThread {
            loadingView?.visibility = View.GONE
        }
    }

    // 解码勋章的 Base64 scheme 并跳转
    fun next() {
        val scheme = medalInfo.scheme
        scheme ?: return
        // A null scheme means no navigation; otherwise the Base64 text is decoded to bytes, which
        // are read as UTF-8 and handed to the router.
        val data = Base64.decode(scheme, Base64.DEFAULT)
        val decodeString = String(data, StandardCharsets.UTF_8)
        ScreenRouter.doCommand(decodeString) { }
    }

    // 设置当前勋章
    fun setMedal() {
        loadingView?.visibility = View.VISIBLE
        // The overlay is hidden before the result is checked, so it also clears on failure, and
        // runCatching swallows a failed result, so no toast is shown and no event is posted.
        NetworkManager.request(MedalSetRequest(medalInfo.id), EmptyModel::class) {
            hideLoadingIfAttached()
            kotlin.runCatching {
                it.getOrThrow()
                ToastHelper.postToast(BaseApplication.instance, "设置成功")
                EventBus.getDefault().post(SetMedalEvent(medalInfo.medal_url))
            }
        }
    }
}
