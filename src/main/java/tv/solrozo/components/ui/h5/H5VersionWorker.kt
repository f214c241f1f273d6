/*
 * Returns a fixed version number in H5VersionData for an EmptyModel input, with no login, main
 * thread or blocking needs.
 */
package tv.solrozo.components.ui.h5

import kotlin.reflect.KClass
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.ScreenAction

//获取H5页面版本号
class H5VersionWorker : ScreenAction() {
    override fun isEnabled(): Boolean {
        return true
    }

    override fun needsLogin(): Boolean {
        return false
    }

    override fun needsMainThread(): Boolean {
        return false
    }

    override fun isBlocking(): Boolean {
        return false
    }

    override fun execute(input: BaseModel): BaseModel {
        return getVersion(input as EmptyModel)
    }

    override fun paramClass(): KClass<*> {
        return EmptyModel::class
    }

    fun getVersion(param: EmptyModel): H5VersionData{
        // The version is a constant, so changing what callers receive means editing this number
        // and rebuilding.
        return H5VersionData(version = 13)
    }
}
