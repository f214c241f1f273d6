/*
 * Carries chooseMaterialData, which the presenter sets in its onCreate before use.
 */
package tv.solrozo.modules.solrozo.create.gallery

import tv.solrozo.base.screen.BaseViewModel

class ChooseGalleryMaterialViewModel : BaseViewModel<ChooseGalleryMaterialArguments>() {
    lateinit var chooseMaterialData: ChooseGalleryMaterialData
}
