/*
 * Blocking screen action that lets the screen go on only when asset copying is neither in progress
 * nor failed. None and Succeed return true, while Preparing and Failed post a toast and return
 * false.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import app.util2.ToastHelper
import kotlin.reflect.KClass
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.base.screen.ScreenAction

class AssetResourcesGuard : ScreenAction() {
    override fun isBlocking(): Boolean = true

    override fun paramClass(): KClass<*> = EmptyModel::class

    /**
     * Casts the input to EmptyModel, as paramClass declares, so any other model type throws
     * ClassCastException.
     */
    override fun execute(input: BaseModel): BaseModel = checkAssetsReady(input as EmptyModel)

    fun checkAssetsReady(param: EmptyModel): BooleanResult {
        when(AssetResourcesCopier.state) {
            // None is the initial state, left only by prepare or startCopy, so the check passes
            // before any copy has been requested.
            CopyAssetResourcesState.None -> return BooleanResult(true)
            CopyAssetResourcesState.Preparing -> {
                val application = BaseApplication.instance
                ToastHelper.instance.postToast(application, "\u8d44\u6e90\u51c6\u5907\u4e2d")
                return BooleanResult(false)
            }
            CopyAssetResourcesState.Succeed -> return BooleanResult(true)
            CopyAssetResourcesState.Failed -> {
                val application = BaseApplication.instance
                ToastHelper.instance.postToast(application, "\u8d44\u6e90\u51c6\u5907\u5931\u8d25")
                return BooleanResult(false)
            }
        }
    }
}
