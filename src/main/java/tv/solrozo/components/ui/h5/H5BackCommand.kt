/*
 * Screen action that forwards a back press to the top fragment of the screen router's navigator,
 * taking an EmptyModel as its parameter. execute casts its input and delegates to doAction.
 * doAction schedules the back handling on the main scope and reports true right away.
 */
package tv.solrozo.components.ui.h5

import kotlin.reflect.KClass

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.BaseScreenFragment
import tv.solrozo.base.BaseModel
import tv.solrozo.base.screen.ScreenAction
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.base.screen.ScreenRouter

class H5BackCommand : ScreenAction() {

    fun isUndoable(): Boolean = false

    override fun isEnabled(): Boolean = true

    fun isVisibleInBar(): Boolean = false

    fun isConfirmRequired(): Boolean = false

    override fun paramClass(): KClass<*> = EmptyModel::class

    /**
     * The cast throws ClassCastException for any input that is not an EmptyModel.
     */
    override fun execute(input: BaseModel): BaseModel = doAction(input as EmptyModel)

    fun doAction(param: EmptyModel): BooleanResult {
        MainScope().launch {
            val screen = ScreenRouter.screenNavigator?.topFragment()
            if (screen is BaseScreenFragment<*, *, *>) {
                screen.handleBackPressed()
            }
        }
        // True is returned before the launched block runs, so it does not say whether any fragment
        // handled the back press.
        return BooleanResult(true)
    }

}
