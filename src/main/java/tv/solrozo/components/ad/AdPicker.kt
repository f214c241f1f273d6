package tv.solrozo.components.ad

import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.NetworkManager

/**
 * 按渠道顺序挑选激励视频广告源并展示；获得奖励时向广告服务上报。
 */
object AdPicker {
    private val providers: List<RewardAdProvider> = listOf(LYRewardAdManager)

    /**
     * Channels with no matching source are skipped. A source that fails hands over to the next;
     * onFinished gets true only when the closed ad had rewarded the user, false when none could show.
     */
    fun pick(channels: Array<String>, onFinished: (Boolean) -> Unit) {
        val list = channels.mapNotNull { channel -> providers.firstOrNull { it.getPlatformName() == channel } }
        showFrom(list, 0, onFinished)
    }

    private fun showFrom(list: List<RewardAdProvider>, index: Int, onFinished: (Boolean) -> Unit) {
        val provider = list.getOrNull(index) ?: return onFinished(false)
        var rewarded = false
        provider.showRewardAd(object : RewardAdListener {
            override fun onReward() {
                rewarded = true
                NetworkManager.request(AwardCallbackRequest(), EmptyModel::class) {}
            }

            override fun onClose() {
                onFinished(rewarded)
            }

            override fun onFailed() {
                showFrom(list, index + 1, onFinished)
            }
        })
    }
}
