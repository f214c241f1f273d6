package tv.solrozo.modules.solrozo.create.mv.share

/**
 * 计算水印开始时间
 */
internal fun ShareActivityPresenter.watermarkStartSeconds(): Double {
    // Delegates to previewUtils.
    return previewUtils.getWatermarkStartSeconds()
}
