/*
 * Answers a status bar height query by reading the height from the application instance and
 * wrapping it in H5StatusBarHeightData. It needs no login, main thread or blocking, and its input
 * is the EmptyModel declared by paramClass.
 */
package tv.solrozo.components.ui.h5

import kotlin.reflect.KClass
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.ScreenAction

class H5StatusBarHeightWorker : ScreenAction() {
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
        return getStatusBarHeight(input as EmptyModel)
    }

    override fun paramClass(): KClass<*> {
        return EmptyModel::class
    }

    fun getStatusBarHeight(param: EmptyModel): H5StatusBarHeightData{
        // Nothing is cached here, so the height is read again on every call.
        return H5StatusBarHeightData(height = BaseApplication.instance.getStatusBarHeight())
    }
}
