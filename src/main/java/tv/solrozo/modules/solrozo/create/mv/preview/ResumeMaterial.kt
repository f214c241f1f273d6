/*
 * Hands the choose and crop results to the presenter and then saves the draft, unless the fragment
 * is paused.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialResultData
import tv.solrozo.modules.solrozo.create.crop.CropPhotoResult
import tv.solrozo.modules.solrozo.create.crop.CropVideoResult

internal suspend fun MVPreviewFragment.resumeMaterialOnce(
    addMaterialResultData: ChooseMaterialResultData,
    cropVideoResultData: CropVideoResult,
    cropPhotoResultData: CropPhotoResult,
) {
    // While paused, nothing is applied or saved by this call.
    if (isPaused) return

    presenter.applyMaterialResults(addMaterialResultData, cropVideoResultData, cropPhotoResultData)

    // After a shape switch, it refreshes the preview and saves the draft, then clears the flag so
    // later calls skip this block.
    if (getViewModel().isShapeSwitched()) {
        presenter.refreshPreviewState()
        presenter.saveDraft(null)
        getViewModel().setShapeSwitched(false)
    }
    presenter.saveDraftIfExist(null)
}
