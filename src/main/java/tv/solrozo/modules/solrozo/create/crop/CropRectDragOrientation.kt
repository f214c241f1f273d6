package tv.solrozo.modules.solrozo.create.crop

/**
 * 裁剪框可拖动的方向
 */
enum class CropRectDragOrientation {
    VERTICAL,
    HORIZONTAL,
}
