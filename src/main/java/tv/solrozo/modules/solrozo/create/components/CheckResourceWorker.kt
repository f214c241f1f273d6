/*
 * Screen action that reports whether the copied asset resources are ready, by reading the state
 * held by AssetResourcesCopier. It takes an EmptyModel and wraps its answer in a BooleanResult.
 * While the copy is still preparing or has failed, it also posts a toast to the user. The check
 * runs on the main thread and does not need login.
 */
package tv.solrozo.modules.solrozo.create.components

import app.util2.ToastHelper
import kotlin.reflect.KClass
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.base.screen.ScreenAction
import tv.solrozo.modules.solrozo.create.components.draft.AssetResourcesCopier
import tv.solrozo.modules.solrozo.create.components.draft.CopyAssetResourcesState

class CheckResourceWorker : ScreenAction() {
    override fun needsMainThread(): Boolean = true

    override fun needsLogin(): Boolean = false

    override fun paramClass(): KClass<*> = EmptyModel::class

    override fun execute(input: BaseModel): BaseModel = checkResources(input as EmptyModel)

    fun checkResources(param: EmptyModel): BooleanResult {
        val state = AssetResourcesCopier.state
        val result = BooleanResult(
            when (state) {
                CopyAssetResourcesState.Preparing -> {
                    ToastHelper.instance.postToast(BaseApplication.instance, "资源准备中")
                    false
                }

                CopyAssetResourcesState.Failed -> {
                    ToastHelper.instance.postToast(BaseApplication.instance, "资源准备失败")
                    false
                }

                // None counts as ready, the same as Succeed, so a copy that never started does not
                // block the caller.
                CopyAssetResourcesState.None -> true
                CopyAssetResourcesState.Succeed -> true
            }
        )
        return result
    }
}
