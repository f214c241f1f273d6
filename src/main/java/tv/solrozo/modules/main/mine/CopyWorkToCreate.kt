package tv.solrozo.modules.main.mine

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.screen.ScreenRouter

// Opens the copy page for this work and suspends until the page reports back.
suspend fun MySingleWorkFragment.copyWorkToCreate() {
    val work = viewModel.arguments.work
    val jsonObject = CopyWorkParam(
        workId = work.id,
        noClipboard = true
    ).toJsonString()

    val endpoint = BaseApplication.instance.findModule("solrozo")
    // With no "solrozo" module, the coroutine resumes at once with null, so the caller never waits.
    // Otherwise it resumes only through the page callback.
    suspendCoroutine<Any?> { continuation ->
        if (endpoint == null) {
            continuation.resume(null)
        } else {
            val callback = DoAsyncAction(continuation)
            ScreenRouter.openUrl(endpoint.buildPageUrl("/create/work/copy"), jsonObject, false, false, false, callback)
        }
    }
}
