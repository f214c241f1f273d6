/*
 * Wraps a reward-video ad SDK singleton as a RewardAdProvider. loadAd binds the SDK to an activity
 * and starts a fetch. showRewardAd shows a ready ad, or else starts or awaits a fetch. When an ad
 * is valid, it registers a listener that forwards only close, error and reward events to the
 * caller's RewardAdListener, then shows the ad on the top fragment's activity. Calling loadAd
 * beforehand lets the first show find a valid ad; otherwise that call only starts a fetch and asks
 * the user to tap again.
 */
package tv.solrozo.components.ad

import android.app.Activity
import cj.mobile.CJRewardVideo
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.util2.ToastHelper
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.utils.AppProfiles
import tv.solrozo.components.account.AccountManager

object LYRewardAdManager : RewardAdProvider{

    /**
     * Read once, when the object is first used; each load resolves it per app through
     * resolveForCurrentApp.
     */
    val adConfig = AppProfiles.rewardAdId

    override fun getPlatformName(): String {
        return "lingye"
    }

    fun loadAd(mainActivity:Activity){
        CJRewardVideo.getInstance()
            .setMainActivity(mainActivity)
            .loadAd(adConfig.resolveForCurrentApp())
    }

    override fun showRewardAd(listener: RewardAdListener) {

        // The SDK calls run on the main thread. runCatching swallows any exception, and in that
        // case the caller's listener gets no callback.
        MainScope().launch {
            runCatching {
                if(CJRewardVideo.getInstance().isValid()){

                    // Signed-out users are reported with id 0.
                    val userId = AccountManager.currentAccount()?.id ?: 0
                    CJRewardVideo.getInstance().setUserId(userId.toString())
                    // The listener is replaced on every show, so only the latest caller receives
                    // events.
                    CJRewardVideo.getInstance().setListener(object : AbstractRewardListener() {
                        override fun onLoad() {}

                        /**
                         * 激励视频广告展示时
                         */
                        override fun onShow() {}

                        /**
                         * 激励视频广告点击时
                         */
                        override fun onClick() {}

                        /**
                         * 激励视频广告完整播放结束时
                         */
                        override fun onVideoEnd() {}

                        /**
                         * 激励视频广告开始播放时
                         */
                        override fun onVideoStart() {}

                        /**
                         * 激励视频广告关闭时
                         */
                        override fun onClose() {
                            listener.onClose()
                        }

                        /**
                         * 激励视频广告播放发生错误时
                         */
                        override fun onError(errorCode: String, msg: String) {
                            listener.onFailed()
                        }

                        /**
                         * onReward是激励视频广告的有效播放回传,代表给用户激励
                         */
                        override fun onReward(reward: String) {
                            listener.onReward()

                        }

                    })

                    // With no top fragment or activity, nothing is shown and the caller's listener
                    // never hears back.
                    ScreenRouter.screenNavigator?.topFragment()?.activity?.let {
                        CJRewardVideo.getInstance().showAd(it)
                    }
                }else{
                    // While a fetch is in flight the user is only told to wait, and no second load
                    // starts.
                    if(CJRewardVideo.getInstance().isLoading) {
                        ToastHelper.postToast(BaseApplication.instance,"请稍等2秒，广告正在拉取中")
                    }else{//加载广告
                            CJRewardVideo.getInstance().loadAd(adConfig.resolveForCurrentApp())
                        ToastHelper.postToast(BaseApplication.instance,"开始拉取广告，请3秒后点击试试")

                    }
                }

            }
        }
    }


}
