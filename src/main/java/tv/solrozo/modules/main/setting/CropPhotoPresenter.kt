/*
 * Links the crop screen's view model to the scoped data that is registered under
 * EditMyInfoFragment.
 */
package tv.solrozo.modules.main.setting

import android.os.Bundle

import tv.solrozo.base.screen.BasePresenter

class CropPhotoPresenter : BasePresenter() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This assignment must happen before the confirm button writes the cropped path.
        val viewModel = this.viewModel as CropPhotoViewModel
        (viewModel as CropPhotoViewModel).editMyInfoScopedData =
            getScopedData(EditMyInfoFragment::class.java, EditMyInfoScopedData::class.java) as EditMyInfoScopedData
    }
}
