/*
 * Exposes the preview utilities' watermark start time in seconds to the share activity and gallery
 * presenters.
 */
package tv.solrozo.modules.solrozo.create.mv.share

/**
 * 计算水印开始时间
 */
internal fun ShareActivityPresenter.watermarkStartSeconds(): Double {
    return previewUtils.watermarkStartSeconds
}

private val ShareGalleryPresenter.watermarkStartSeconds: Double
    get() = previewUtils.watermarkStartSeconds
