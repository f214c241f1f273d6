package tv.solrozo.modules.main.components

import kotlin.reflect.KClass
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.ScreenAction
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.activity.ActivityRuleActivity
import tv.solrozo.modules.main.activity.RuleQuery

/**
 * activity_rule: opens the rules page of the activity in the param.
 */
class ActivityRuleCommand : ScreenAction() {

    override fun paramClass(): KClass<*> = RuleQuery::class

    override fun execute(input: BaseModel): BaseModel {
        input as RuleQuery
        // With no screen on top there is nothing to start the page from.
        val context = ScreenRouter.activeRootFragment?.context ?: return EmptyModel()
        ActivityRuleActivity.start(context, input.activity_id)
        return EmptyModel()
    }
}
