package tv.solrozo.modules.solrozo.create.components.draft

import toast.ToastUtils
import kotlin.reflect.KClass
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.base.screen.ModelAction

/**
 * Gate run before draft work: cached and required, but never retried or skipped.
 */
class DraftCheckResourceWorker : ModelAction() {
    override fun isCacheable(): Boolean = true

    override fun isRetryable(): Boolean = false

    override fun isRequired(): Boolean = true

    override fun isSkippable(): Boolean = false

    override fun process(model: BaseModel): BaseModel {
        val requestModel = model as EmptyModel
        return checkReady(requestModel)
    }

    override fun modelClass(): KClass<*> = EmptyModel::class

    /**
     * None counts as ready because no copy was started; Preparing and Failed show a toast and
     * return false.
     */
    fun checkReady(model: EmptyModel): BooleanResult {
        return BooleanResult(
            when (CopyAssetResourcesManager.state) {
                CopyAssetResourcesState.None -> true
                CopyAssetResourcesState.Preparing -> {
                    ToastUtils.show(BaseApplication.getInstance(), "资源准备中")
                    false
                }
                CopyAssetResourcesState.Failed -> {
                    ToastUtils.show(BaseApplication.getInstance(), "资源准备失败")
                    false
                }
                CopyAssetResourcesState.Succeed -> true
            }
        )
    }
}
