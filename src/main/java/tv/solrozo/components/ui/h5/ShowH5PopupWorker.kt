package tv.solrozo.components.ui.h5

import i7.c_2
import kotlin.reflect.KClass
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.AsyncModelWorker

class ShowH5PopupWorker: AsyncModelWorker() {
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

    override fun execute(input: BaseModel, onResult: (BaseModel?) -> Unit): ((BaseModel?) -> Unit)? {
        return showPopup(input as EmptyModel, onResult)
    }

    override fun paramClass(): KClass<*> {
        return EmptyModel::class
    }

    fun showPopup(
        param: EmptyModel,
        onResult: (BaseModel?) -> Unit
    ): ((BaseModel?) -> Unit)? {
        // Only posts the event; no callback is handed back
        c_2.c().l(H5Constants())
        return null
    }
}
