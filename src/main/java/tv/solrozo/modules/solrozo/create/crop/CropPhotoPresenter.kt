/*
 * Seeds the crop result from the arguments, with no crop rectangle and the incoming rotation,
 * registers it via setResult, and starts the working image size at the argument dimensions.
 */
package tv.solrozo.modules.solrozo.create.crop

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter

/**
 * 编辑室-图片-裁剪主持
 */
class CropPhotoPresenter : BasePresenter() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val model = viewModel as CropPhotoViewModel
        model.result = CropPhotoResult(model.arguments.uri, null, model.arguments.materialInfo, model.arguments.userData, model.arguments.rotate)
        setResult(model.result)

        model.imageWidth = model.arguments.width
        model.imageHeight = model.arguments.height
    }
}
