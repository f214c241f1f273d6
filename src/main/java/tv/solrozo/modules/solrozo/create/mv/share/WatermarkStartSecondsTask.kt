/*
 * Returns the watermark start time in seconds, read directly from the presenter's preview
 * utilities.
 */
package tv.solrozo.modules.solrozo.create.mv.share

/**
 * 计算在什么时间点开始显示水印
 */
internal class WatermarkStartSecondsTask(private val presenter: SharePresenter) {
    suspend fun run(): Double {
        return presenter.previewUtils.watermarkStartSeconds
    }
}
