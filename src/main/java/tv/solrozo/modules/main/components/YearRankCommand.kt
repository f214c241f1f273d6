package tv.solrozo.modules.main.components

import android.content.Intent
import kotlin.reflect.KClass
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.ScreenAction
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.modules.main.activity.YearRankActivity

/**
 * year_rank: opens the year's ranking, the command the activity list's open_ranking_button carries.
 */
class YearRankCommand : ScreenAction() {

    override fun paramClass(): KClass<*> = EmptyModel::class

    override fun execute(input: BaseModel): BaseModel {
        val context = ScreenRouter.activeRootFragment?.context ?: return EmptyModel()
        context.startActivity(Intent(context, YearRankActivity::class.java))
        return EmptyModel()
    }
}
