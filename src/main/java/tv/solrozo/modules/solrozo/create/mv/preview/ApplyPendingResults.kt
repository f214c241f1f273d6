/*
 * Hands results from material picking and photo or video cropping to the presenter, then saves the
 * draft; it does nothing while the fragment is paused.
 */
package tv.solrozo.modules.solrozo.create.mv.preview

import tv.solrozo.modules.solrozo.create.choosematerial.ChooseMaterialResultData
import tv.solrozo.modules.solrozo.create.crop.CropPhotoResult
import tv.solrozo.modules.solrozo.create.crop.CropVideoResult

internal suspend fun MVPreviewFragment.applyPendingResults(
    addMaterialResultData: ChooseMaterialResultData?,
    cropVideoResultData: CropVideoResult?,
    cropPhotoResultData: CropPhotoResult?,
) {
    if (isPaused) {
        return
    }
    presenter.applyMaterialResults(addMaterialResultData, cropVideoResultData, cropPhotoResultData)
    // A pending shape switch also refreshes the preview and saves the draft, and the flag is
    // cleared so the next call does not repeat this.
    if (getViewModel().isShapeSwitched()) {
        presenter.refreshPreviewState()
        presenter.saveDraft(null)
        getViewModel().setShapeSwitched(false)
    }
    presenter.saveDraftIfExist(null)
}
