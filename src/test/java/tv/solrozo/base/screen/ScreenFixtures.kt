package tv.solrozo.base.screen

import kotlinx.serialization.Serializable
import tv.solrozo.base.BaseModel

/** Screens and a command for the router and navigator tests. */
class PlainScreenFragment : DefaultNoneArgumentsScreenFragment<PlainScreenPresenter>()

class PlainScreenPresenter : BasePresenter()

class OtherScreenFragment : DefaultNoneArgumentsScreenFragment<OtherScreenPresenter>()

class OtherScreenPresenter : BasePresenter()

@Serializable
class CountParam(val count: Int = 0) : BaseModel()

class CountAction : ScreenAction() {
    var received = -1

    override fun paramClass() = CountParam::class

    override fun execute(input: BaseModel): BaseModel {
        received = (input as CountParam).count
        return CountParam(received + 1)
    }
}
