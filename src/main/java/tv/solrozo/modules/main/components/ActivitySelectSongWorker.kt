/*
 * Screen action that opens the song-selection page with the param's id as activityId. execute
 * casts its input to the type named by paramClass, so callers must pass a SelectSongParam.
 */
package tv.solrozo.modules.main.components

import com.therouter.TheRouter
import kotlin.reflect.KClass
import tv.solrozo.base.BaseModel
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.ScreenAction
import tv.solrozo.base.screen.ScreenRouter

class ActivitySelectSongWorker : ScreenAction() {
    fun isTopLevel(): Boolean {
        return true
    }

    fun isVisibleOnScreen(): Boolean {
        return true
    }

    fun requiresParam(): Boolean {
        return true
    }

    fun isDeferred(): Boolean {
        return false
    }

    override fun execute(input: BaseModel): BaseModel {
        return openSelectSong(input as SelectSongParam)
    }

    override fun paramClass(): KClass<*> {
        return SelectSongParam::class
    }

    fun openSelectSong(param: SelectSongParam): EmptyModel {
        val router = ScreenRouter.screenNavigator
        val loginGate = router?.transitionGate
        // isVisibleOnScreen is always true, so this check depends only on a present gate and an
        // unbound phone. A null navigator or gate skips verification and navigates directly.
        if (loginGate != null && isVisibleOnScreen() && !loginGate.isPhoneBound()) {
            // the login result is not used; the page is not opened in this case
            loginGate.verifyPhone {
            }
            return EmptyModel()
        }
        TheRouter.build("activity/select_song").withInt("activityId", param.id).navigation()
        return EmptyModel()
    }
}
