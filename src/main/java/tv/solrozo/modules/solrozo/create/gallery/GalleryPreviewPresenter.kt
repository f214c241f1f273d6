/*
 * Presenter that, on creation, gives the view model the ChooseGalleryMaterialData scoped to
 * ChooseGalleryMaterialFragment, so both screens edit one selection.
 */
package tv.solrozo.modules.solrozo.create.gallery

import android.os.Bundle
import tv.solrozo.base.screen.BasePresenter

class GalleryPreviewPresenter: BasePresenter() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = viewModel as GalleryPreviewViewModel
        viewModel.chooseGalleryMaterialData =
            getScopedData(ChooseGalleryMaterialFragment::class.java, ChooseGalleryMaterialData::class.java) as ChooseGalleryMaterialData
    }
}
