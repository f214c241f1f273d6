package tv.solrozo.components.ui.h5

import kotlin.reflect.KClass

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.screen.BaseWorker
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.base.screen.ScreenRouter

class H5BackCommand : BaseWorker<EmptyModel, BooleanResult>() {

    override fun isUndoable(): Boolean = false

    override fun isEnabled(): Boolean = true

    override fun isVisibleInBar(): Boolean = false

    override fun isConfirmRequired(): Boolean = false

    override fun getModelType(): KClass<EmptyModel> = EmptyModel::class

    override fun doAction(param: EmptyModel): BooleanResult {
        // The back press runs later on the main dispatcher, so the result below is returned before
        // the screen has handled it.
        MainScope().launch {
            val screen = ScreenRouter.navigator?.getTopScreenFragment()
            // A missing navigator or a top screen of another type is skipped without any error.
            if (screen is BaseScreenFragment) {
                screen.onBackPressed()
            }
        }
        // Always true, even when nothing handled the back press.
        return BooleanResult(true)
    }

}
