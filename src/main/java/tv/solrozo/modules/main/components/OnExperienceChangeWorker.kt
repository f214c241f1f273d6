/*
 * Handles an experience-change action. The input ExperienceParam may carry an exp value and a
 * show_popup value. A non-empty exp is posted, wrapped in a ContentWrapper, on the default
 * EventBus. A non-empty show_popup is then decoded and run through ScreenRouter. The two steps are
 * independent and run in that order, and the action always returns an EmptyModel.
 */
package tv.solrozo.modules.main.components

import android.util.Base64
import java.nio.charset.StandardCharsets
import kotlin.reflect.KClass
import tv.solrozo.base.BaseModel
import tv.solrozo.base.ContentWrapper
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.ScreenRouter
import org.greenrobot.eventbus.EventBus
import tv.solrozo.base.screen.ScreenAction

class OnExperienceChangeWorker : ScreenAction() {

    fun isCancellable(): Boolean {
        return false
    }

    fun isRetryable(): Boolean {
        return false
    }

    fun isSingleFlight(): Boolean {
        return false
    }

    fun isIgnoringErrors(): Boolean {
        return false
    }

    override fun execute(input: BaseModel): BaseModel {
        // Any input that is not an ExperienceParam fails here with a ClassCastException.
        return handleExperience(input as ExperienceParam)
    }

    override fun paramClass(): KClass<*> {
        return ExperienceParam::class
    }

    fun handleExperience(model: ExperienceParam) : EmptyModel {
        // A null or empty exp skips the post.
        if (model.exp?.isNotEmpty() == true) {
            EventBus.getDefault().post(ContentWrapper(model.exp))
        }

        // show_popup carries a Base64-encoded router command
        if (model.show_popup?.isNotEmpty() == true) {
            // Decoded bytes are read as UTF-8.
            val cmd = String(Base64.decode(model.show_popup, Base64.DEFAULT), StandardCharsets.UTF_8)
            // The empty callback ignores the command's outcome.
            ScreenRouter.doCommand(cmd) {}
        }
        return EmptyModel()
    }

}
