package tv.solrozo.components.ad

/**
 * 激励视频广告源：AdPicker 按平台名选取。
 */
interface RewardAdProvider {
    fun getPlatformName(): String

    fun showRewardAd(listener: RewardAdListener)
}

typealias RewardAdListener = RewardCallback

typealias AbstractRewardListener = CjRewardListenerAdapter
