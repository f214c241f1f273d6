package tv.solrozo.modules.main.components

import android.util.Base64
import java.nio.charset.StandardCharsets
import kotlin.reflect.KClass
import o6.c_2
import tv.solrozo.base.BaseModel
import tv.solrozo.base.ContentWrapper
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.screen.ModelAction
import tv.solrozo.base.screen.ScreenRouter

class OnExperienceChangeWorker : ModelAction() {

    override fun isCancellable(): Boolean {
        return false
    }

    override fun isRetryable(): Boolean {
        return false
    }

    override fun isSingleFlight(): Boolean {
        return false
    }

    override fun isIgnoringErrors(): Boolean {
        return false
    }

    override fun runAction(model: BaseModel): BaseModel {
        return handleExperience(model as ExperienceParam)
    }

    override fun getModelClass(): KClass<*> {
        return ExperienceParam::class
    }

    fun handleExperience(model: ExperienceParam) : EmptyModel {
        if (model.exp?.isNotEmpty() == true) {
            c_2.c().l(ContentWrapper(model.exp))
        }

        // show_popup carries a Base64-encoded router command
        if (model.show_popup?.isNotEmpty() == true) {
            val cmd = String(Base64.decode(model.show_popup, Base64.DEFAULT), StandardCharsets.UTF_8)
            ScreenRouter.executeCommand(cmd) {}
        }
        return EmptyModel()
    }

}
