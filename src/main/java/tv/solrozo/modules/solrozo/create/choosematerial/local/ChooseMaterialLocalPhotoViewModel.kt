package tv.solrozo.modules.solrozo.create.choosematerial.local

import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.base.screen.NoneArguments
import tv.solrozo.components.media.MediaFile
import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialData

class ChooseMaterialLocalPhotoViewModel : BaseViewModel<NoneArguments>() {
    /**
     * Set in the presenter's onPresenterCreate and must not be read before that.
     */
    lateinit var chooseMaterialData: ChooseMaterialData
    var photoList: List<MediaFile> = ArrayList()
    /**
     * Holds the photo waiting on the crop screen; null when no crop is pending.
     */
    var selectedFile: MediaFile? = null
}
