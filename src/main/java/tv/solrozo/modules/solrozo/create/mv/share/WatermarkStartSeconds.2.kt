package tv.solrozo.modules.solrozo.create.mv.share

/**
 * Read on each access from previewUtils, never cached here.
 */
private val ShareGalleryPresenter.watermarkStartSeconds: Double
    get() = previewUtils.watermarkStartSeconds
