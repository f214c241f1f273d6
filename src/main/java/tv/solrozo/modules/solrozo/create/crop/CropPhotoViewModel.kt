/*
 * Mutable crop-screen state for CropPhotoArguments.
 */
package tv.solrozo.modules.solrozo.create.crop

import tv.solrozo.base.screen.BaseViewModel

class CropPhotoViewModel : BaseViewModel<CropPhotoArguments>() {
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var result: CropPhotoResult

    /**
     * 旋转后的图片宽高
     */
    var imageWidth = 0
    var imageHeight = 0

    /**
     * 选中的位置
     */
    var cropPosition = 0

    /**
     * 当前正在裁剪的左右图索引
     */
    var cropIndex = 0
}
