/*
 * Holds the crop arguments and the scoped data injected by the presenter.
 */
package tv.solrozo.modules.main.setting

import tv.solrozo.base.screen.BaseViewModel

class CropPhotoViewModel : BaseViewModel<CropPhotoArguments>() {

    lateinit var editMyInfoScopedData: EditMyInfoScopedData
}
