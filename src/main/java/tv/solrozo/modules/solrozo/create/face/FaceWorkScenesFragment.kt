/*
 * Shows the face-swap scenes for a work, with remaining free time and totals, and submits a
 * face-swap task after a chain of dialog checks. The presenter loads scene info into the view
 * model's face-scene LiveData, and its observer fills the adapter and the tip texts. Confirm reads
 * the current value and runs it through the pop-up, membership and payment checks; each check
 * calls the next only when it lets the flow continue. A submit result posts a FaceSwapEvent and
 * pops the screen, while a PaySuccessEvent reloads scene info, so EventBus registration spans
 * onCreate to onDestroy.
 */
package tv.solrozo.modules.solrozo.create.face

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.storage.FaceSwapEvent
import app.storage.PaySuccessEvent
import kotlin.math.ceil
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.screen.ViewBindingHolder
import tv.solrozo.libraries.ui.dialog.AlertDialog
import tv.solrozo.modules.solrozo.R
import tv.solrozo.modules.solrozo.databinding.SolrozoCreateFaceWorkScenesBinding
import tv.solrozo.libraries.utils.onClick

class FaceWorkScenesFragment : BaseScreenFragment<FaceWorkScenesArguments, FaceWorkScenesViewModel, FaceWorkScenesPresenter>() {
    /**
     * Set in onCreateContentView; every binding read below happens from that method or from
     * observers it registers.
     */
    private val bindingHolder = ViewBindingHolder<SolrozoCreateFaceWorkScenesBinding>(this)
    private val scenesAdapter = ScenesAdapter()

    fun isBackKeyEnabled() = false
    private fun checkPay(sceneInfo: GetFaceSceneResponse, callback: () -> Unit) {
        // A zero diamond cost skips the dialog and goes straight to the callback.
        if (sceneInfo.pay.pay_diamond == 0) {
            callback()
        } else {
            FaceDiamondShortageDialog(this, sceneInfo.pay) {
                // When is_buy is true, the dialog's action opens the diamond purchase page and the
                // chain ends without submitting; otherwise it continues.
                if (sceneInfo.pay.is_buy == true) {
                    ScreenRouter.openPage("main", "mine/buy_diamond")
                } else {
                    callback()
                }
            }.show()
        }
    }

    private fun checkPopInfo(sceneInfo: GetFaceSceneResponse, callback: () -> Unit) {
        // Any non-null pop_up shows a notice first, and the chain resumes from the dialog's
        // lambda.
        if (sceneInfo.pop_up != null) {
            FaceSceneDurationShortageDialog(this, sceneInfo.pop_up) { callback() }.show()
        } else {
            callback()
        }
    }

    private fun checkSvip(sceneInfo: GetFaceSceneResponse, callback: () -> Unit) {
        // Only users with a diamond cost who are neither SVIP nor VIP see this dialog. Neither
        // button calls the callback, so the chain stops here either way.
        if (sceneInfo.pay.pay_diamond != 0 && !sceneInfo.is_svip && !sceneInfo.is_vip) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("免费时长不足")
            builder.setMessage(" SVIP每天赠送300秒，VIP每天赠送60秒免费时长")
            builder.setPositiveText("购买会员")
            builder.setStyle(AlertDialog.Style.Round)
            builder.setOnPositiveClick { dialog ->
                dialog.dismiss()
                // The arguments carry a source label and tabIndex 1, serialized to a string for
                // openPage.
                val json = JsonObject(mapOf(
                    "source" to JsonPrimitive("可换脸素材"),
                    "tabIndex" to JsonPrimitive(1)
                ))
                ScreenRouter.openPage("main", "mine/bought_vip", json.toString())
            }
            builder.setNegativeText("取消")
            builder.setOnNegativeClick { dialog ->
                dialog.dismiss()
            }
            builder.create().show()
        } else {
            callback()
        }
    }

    private fun submitScene() {
        presenter.submitFaceTask()
    }

    // Pop-up notice, membership and payment checks run in turn before the task is submitted
    private fun confirmScene() {
        // A null value means scene info has not loaded yet, so confirming does nothing.
        val value = getViewModel().getFaceScene().value ?: return
        checkPopInfo(value) {
            checkSvip(value) {
                checkPay(value) {
                    submitScene()
                }
            }
        }
    }

    private fun showSceneInfo(response: GetFaceSceneResponse) {
        val timeTip: String
        // Members see free_duration with an SVIP or VIP badge. Others see give_duration with no
        // drawable, which clears any badge left from an earlier load.
        if (response.is_svip || response.is_vip) {
            bindingHolder.binding.tvTimeTip.setCompoundDrawablesWithIntrinsicBounds(
                ResourcesCompat.getDrawable(
                    resources,
                    if(response.is_svip) R.drawable.solrozo_face_svip else R.drawable.solrozo_create_choose_lyrics_vip_label,
                    null
                ), null, null, null
            )
            timeTip =
                "今日免费时长剩余 <font color='#FF5543'>${response.free_duration}秒</font>，超出${response.price}秒/钻"
        } else {
            bindingHolder.binding.tvTimeTip.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                null,
                null
            )
            timeTip =
                "今日赠送时长剩余 <font color='#FF0000'>${response.give_duration}秒</font>，超出${response.price}秒/钻"
        }
        bindingHolder.binding.tvTimeTip.text = Html.fromHtml(timeTip, Html.FROM_HTML_MODE_LEGACY)
        // scene_duration is rounded up, so 12.3 shows as 13 seconds.
        val totalInfo =
            "<font color='#FF5543'>${response.scene_total}个</font>素材可换脸，共<font color='#FF5543'>${
                ceil(
                    response.scene_duration
                ).toInt()
            }秒</font>"
        bindingHolder.binding.tvTotalInfo.text =
            Html.fromHtml(totalInfo, Html.FROM_HTML_MODE_LEGACY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is paired with the unregister in onDestroy. Payment events that arrive while only
        // the view is destroyed still trigger a reload.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        // Reloading makes price, durations and pay info reflect the purchase.
        presenter.getWorkFaceScene()
    }

    override fun isInsetsHandled(): Boolean = true

    override fun isFullscreen() = true

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingHolder.set(SolrozoCreateFaceWorkScenesBinding.inflate(layoutInflater, container, false))
        bindingHolder.binding.ivBack.setOnClickListener {
            screenNavigator?.pop()
        }
        bindingHolder.binding.rvWork.setAdapter(scenesAdapter)
        bindingHolder.binding.btnConfirm.onClick {
            confirmScene()
        }
        // Bound to the view lifecycle; each emission replaces the adapter's scene list and both
        // tip texts.
        getViewModel().getFaceScene().observe(viewLifecycleOwner) {
            scenesAdapter.setScenes(it.scenes)
            showSceneInfo(it)
        }
        // Any emitted submit result, whatever its content, notifies listeners and closes this
        // screen.
        getViewModel().getSubmitResult().observe(viewLifecycleOwner) {
            EventBus.getDefault().post(FaceSwapEvent())
            screenNavigator?.pop()
        }
        // The first load starts after both observers are attached, so its result is rendered.
        presenter.getWorkFaceScene()
        return bindingHolder.binding.root
    }
}
