/*
 * Holds one tab's state: the shared selection data, set in the presenter's onCreate, and the last
 * loaded media list.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.screen.BaseViewModel
import tv.solrozo.components.media.MediaFile

class ChooseGalleryMaterialChildViewModel : BaseViewModel<ChooseGalleryMaterialChildArguments>() {

    lateinit var chooseGalleryMaterialData: ChooseGalleryMaterialData
    var materialList: List<MediaFile> = ArrayList()
    var mediaFile: MediaFile? = null
}
