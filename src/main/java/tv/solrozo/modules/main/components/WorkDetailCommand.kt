package tv.solrozo.modules.main.components

import kotlin.reflect.KClass
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.ScreenAction
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.activity.ActivityWorkDetailRequestBody
import tv.solrozo.modules.main.activity.MyEnterWorkDetailActivity

/**
 * work_detail: opens the votes, flowers and gifts of a work entered in an activity.
 */
class WorkDetailCommand : ScreenAction() {

    override fun needsLogin(): Boolean = true

    override fun paramClass(): KClass<*> = ActivityWorkDetailRequestBody::class

    override fun execute(input: BaseModel): BaseModel {
        input as ActivityWorkDetailRequestBody
        val context = ScreenRouter.activeRootFragment?.context ?: return EmptyModel()
        MyEnterWorkDetailActivity.start(context, input.activity_id, input.work_id)
        return EmptyModel()
    }
}
