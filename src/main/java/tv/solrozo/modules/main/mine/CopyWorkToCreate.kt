package tv.solrozo.modules.main.mine

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.ScreenRouter
import tv.solrozo.base.BaseModel

// Opens the copy page for this work and suspends until the page reports back.
suspend fun MySingleWorkFragment.copyWorkToCreate() {
    val work = getViewModel().arguments.work
    val jsonObject = CopyWorkParam(
        id = work.id,
        edit = true
    ).toJsonString()

    val endpoint = BaseApplication.instance.findModule("solrozo")
    // With no "solrozo" module, the coroutine resumes at once with null, so the caller never waits.
    // Otherwise it resumes only through the page callback.
    suspendCoroutine<BaseModel?> { continuation ->
        if (endpoint == null) {
            continuation.resume(null)
        } else {
            val callback = ParseModelCallback(continuation)
            ScreenRouter.doAsyncAction(endpoint.buildPageUrl("/create/work/copy"), jsonObject, false, false, false, callback)
        }
    }
}
