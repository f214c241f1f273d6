/*
 * Turns the asset copy state from CopyAssetResourcesManager into a BooleanResult for the screen
 * action framework.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import app.util2.ToastHelper
import kotlin.reflect.KClass
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.base.screen.ScreenAction

/**
 * Gate run before draft work.
 */
class DraftCheckResourceWorker : ScreenAction() {
    override fun paramClass(): KClass<*> = EmptyModel::class

    /**
     * The cast assumes the input matches paramClass, so any model other than EmptyModel throws
     * ClassCastException.
     */
    override fun execute(input: BaseModel): BaseModel = checkReady(input as EmptyModel)

    fun checkReady(model: EmptyModel): BooleanResult {
        return BooleanResult(
            when (CopyAssetResourcesManager.state) {
                CopyAssetResourcesState.None -> true
                CopyAssetResourcesState.Preparing -> {
                    ToastHelper.postToast(BaseApplication.instance, "资源准备中")
                    false
                }
                CopyAssetResourcesState.Failed -> {
                    ToastHelper.postToast(BaseApplication.instance, "资源准备失败")
                    false
                }
                CopyAssetResourcesState.Succeed -> true
            }
        )
    }
}
