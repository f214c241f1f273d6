/*
 * Starts a reward ad flow when executed, without waiting for it to finish. It first fetches the
 * remaining ad count. If any views remain, it picks an ad channel and, on success, shows a finish
 * dialog; otherwise it shows a limit alert. Both dialogs attach to the top fragment's activity.
 */
package tv.solrozo.modules.main.components

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager
import tv.solrozo.base.screen.ScreenAction
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.stat.StatUtils
import tv.solrozo.components.ad.AdPicker
import tv.solrozo.components.ad.RewardFinishDialog
import tv.solrozo.components.config.ConfigManager
import tv.solrozo.libraries.ui.dialog.AlertDialog
import kotlin.reflect.KClass
import tv.solrozo.base.BaseModel

class RewardAdWorker: ScreenAction() {

    override fun needsLogin(): Boolean = false

    fun needsActivity(): Boolean = true

    override fun needsMainThread(): Boolean = true

    fun cachesResult(): Boolean = false

    override fun paramClass(): KClass<*> = EmptyModel::class

    override fun execute(input: BaseModel): BaseModel {
        // execute returns at once, so callers always get an empty result. runCatching swallows
        // failures thrown here, such as a failed request, and the click event is then not logged.
        MainScope().launch {
            runCatching {
                val info = NetworkManager.request(RewardInfoRequest(), RewordAdInfo::class).data
                if (info.residue_amount > 0) {
                    // The fallback list is passed in case the config provides no channels.
                    val channels = ConfigManager.getConfigArray("incentive_ad", arrayOf("youtui","lingye","beizi"))
                    AdPicker.pick(channels) {
                        if (it) {
                            // The shown count accounts for the ad just watched: a residue of 3
                            // shows 2, and 1 shows 0. It is never negative.
                            showFinishDialog((info.residue_amount - 1).coerceAtLeast(0), info.reward_flower_amount)
                        }
                    }
                } else {
                    onRewardLimit()
                }

                // 激励广告点击量上报
                StatUtils.logEvent("incentive_ad_click")
            }
        }
        return EmptyModel()
    }

    private fun onRewardLimit() {
        // Nothing is shown if there is no navigator, top fragment or attached activity.
        ScreenRouter.screenNavigator?.topFragment()?.activity?.let {
            AlertDialog.Builder(it)
                .setTitle("温馨提示")
                .setMessage("今日观看广告奖励已达上限")
                .setPositiveText("确定")
                .setOnPositiveClick { dialog ->
                    dialog.dismiss()
                }.setCancelable(false).create().show()
        }
    }

    private fun showFinishDialog(residue: Int, rewardAmount: Int) {
        // The dialog's callback runs execute again, so the count is re-fetched before each further
        // ad.
        ScreenRouter.screenNavigator?.topFragment()?.activity?.apply {
            // The dialog is not cancelable, full width, and closes from its own buttons.
            RewardFinishDialog(this, residue, rewardAmount) {
                // watch another ad from the finish dialog
                execute(EmptyModel())
            }.show()
        }
    }

}
