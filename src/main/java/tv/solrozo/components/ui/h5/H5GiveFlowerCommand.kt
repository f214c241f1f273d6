/*
 * Hands a give-flower request to the H5Fragment on top of the navigation stack: execute casts the
 * model to H5GiveFlowerData, and giveFlower schedules delivery on the main thread.
 */
package tv.solrozo.components.ui.h5

import kotlin.reflect.KClass
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import tv.solrozo.base.BaseModel
import tv.solrozo.base.screen.BooleanResult
import tv.solrozo.base.screen.ScreenAction
import tv.solrozo.base.screen.ScreenRouter

class H5GiveFlowerCommand : ScreenAction() {
    override fun isEnabled() = true

    fun isRepeatable() = false

    fun requiresLogin() = false

    fun changesNavigation() = false

    override fun paramClass(): KClass<*> = H5GiveFlowerData::class

    override fun execute(model: BaseModel): BaseModel {
        return giveFlower(model as H5GiveFlowerData)
    }

    // 交给当前顶部的H5页面处理送鲜花
    fun giveFlower(param: H5GiveFlowerData): BooleanResult {
        MainScope().launch {
            val topScreen = ScreenRouter.screenNavigator?.topFragment() as? H5Fragment
            topScreen?.giveFlower(param)
        }
        // True is returned before the launched block runs, even if the top screen is not an
        // H5Fragment and nothing is delivered.
        return BooleanResult(true)
    }
}
