/*
 * Handles a refresh request by posting a RefreshTask on the default EventBus and replying at once
 * with an empty model, so subscribers to that event react. It runs without login, off the main
 * thread and without blocking.
 */
package tv.solrozo.components.ui.h5

import org.greenrobot.eventbus.EventBus
import kotlin.reflect.KClass
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.ScreenAction

class H5RefreshWorker : ScreenAction() {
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

    /**
     * The cast matches paramClass, so any input that is not an EmptyModel throws
     * ClassCastException.
     */
    override fun execute(input: BaseModel): BaseModel {
        return refresh(input as EmptyModel)
    }

    override fun paramClass(): KClass<*> {
        return EmptyModel::class
    }

    fun refresh(param: EmptyModel): EmptyModel{
        EventBus.getDefault().post(RefreshTask())
        return EmptyModel()
    }
}
