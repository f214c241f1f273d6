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

    override fun isRepeatable() = false

    override fun requiresLogin() = false

    override fun changesNavigation() = false

    override fun getModelClass(): KClass<H5GiveFlowerData> = H5GiveFlowerData::class

    override fun runAction(model: BaseModel): BooleanResult {
        return giveFlower(model as H5GiveFlowerData)
    }

    // 交给当前顶部的H5页面处理送鲜花
    fun giveFlower(param: H5GiveFlowerData): BooleanResult {
        // The top fragment is read on the main thread. True is returned before that runs, and also
        // when the top fragment is not an H5Fragment.
        MainScope().launch {
            val topScreen = ScreenRouter.currentNavigator()?.getTopFragment() as? H5Fragment
            topScreen?.onGiveFlower(param)
        }
        return BooleanResult(true)
    }
}
