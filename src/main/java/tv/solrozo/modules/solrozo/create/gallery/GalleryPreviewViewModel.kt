/*
 * View model holding the shared selection; the presenter sets it before any read.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.screen.BaseViewModel

class GalleryPreviewViewModel: BaseViewModel<GalleryPreviewArguments>() {
    lateinit var chooseGalleryMaterialData: ChooseGalleryMaterialData
}
