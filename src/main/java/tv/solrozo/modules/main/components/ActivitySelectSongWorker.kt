package tv.solrozo.modules.main.components

import com.therouter.TheRouter
import com.therouter.router.Navigator
import kotlin.reflect.KClass
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.ScreenAction
import tv.solrozo.base.screen.ScreenRouter

class ActivitySelectSongWorker : ScreenAction() {
    override fun isTopLevel(): Boolean {
        return true
    }

    override fun isVisibleOnScreen(): Boolean {
        return true
    }

    override fun requiresParam(): Boolean {
        return true
    }

    override fun isDeferred(): Boolean {
        return false
    }

    /**
     * Throws ClassCastException unless param is a SelectSongParam, the type getParamClass
     * declares.
     */
    override fun doAction(param: BaseModel): BaseModel {
        return openSelectSong(param as SelectSongParam)
    }

    override fun getParamClass(): KClass<*> {
        return SelectSongParam::class
    }

    fun openSelectSong(param: SelectSongParam): EmptyModel {
        // When no navigator or login gate is available, the login check is skipped and the page
        // opens directly.
        val router = ScreenRouter.getNavigator()
        val loginGate = router?.getLoginGate()
        if (loginGate != null && isVisibleOnScreen() && !loginGate.isLoggedIn()) {
            // the login result is not used; the page is not opened in this case
            loginGate.checkLogin {
            }
            return EmptyModel()
        }
        // The route receives the param id under the key activityId.
        Navigator.s(TheRouter.build("activity/select_song").t("activityId", param.id), null, null, 3, null)
        return EmptyModel()
    }
}
