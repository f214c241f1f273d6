/*
 * Singleton router that runs screen actions and commands through the current ScreenNavigator.
 * doAction and doAsyncAction look up a handler by path. They skip it when its screen is destroyed,
 * hidden or finishing, as the reject flags ask, and may hold it behind the navigator's phone gate.
 * doCommand parses a JSON command and dispatches it to navigate, doAsyncAction or doAction.
 * activeRootFragment returns the top root screen only while its activity is usable.
 */
package tv.solrozo.base.screen

import android.content.pm.ActivityInfo
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.decodeFromJsonElement
import tv.solrozo.base.BaseApplication
import tv.solrozo.base.jsonFormat
import tv.solrozo.base.toJsonString
import tv.solrozo.libraries.navigation.NavigationRouter

object ScreenRouter : NavigationRouter() {

    /**
     * Null when no navigator is attached or the navigator is not a ScreenNavigator.
     */
    val screenNavigator: ScreenNavigator?
        get() = navigator as? ScreenNavigator

    val activeRootFragment: RootScreenFragment?
        get() {
            val fragment = screenNavigator?.topFragment() as? RootScreenFragment
            val activity = fragment?.activity
            // A sensor-landscape activity also counts as unavailable, so callers get null in that
            // orientation.
            return if (fragment == null || fragment.isDetached || activity == null ||
                activity.isFinishing || activity.isDestroyed || activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            ) {
                null
            } else {
                fragment
            }
        }

    fun doAction(
        path: String,
        param: String,
        rejectDestroyed: Boolean,
        rejectHidden: Boolean,
        rejectFinishing: Boolean,
    ): String? {
        val fragment = findAction(path) ?: return null
        // Handlers that do not track screen lifecycle skip every reject check and the phone gate.
        if (fragment !is ScreenLifecycleState) {
            return fragment.execute(param)
        }

        if (fragment.isDestroyed() && rejectDestroyed) return null
        if (!fragment.isVisible() && rejectHidden) return null
        if (fragment.isFinishing() && rejectFinishing) return null

        val gate = screenNavigator?.transitionGate

        // The gate applies only when rejectFinishing is true and the screen is resumed. The call
        // then returns null right away. After successful verification the action is retried
        // through runAction, not through this method.
        if (rejectFinishing && gate != null && fragment.isResumed() && !gate.isPhoneBound()) {
            gate.verifyPhone { isSuccess ->
                if (isSuccess) {
                    // 接下来重新执行一次就好了
                    runAction(
                        path,
                        param
                    )
                }
            }
            return null
        }

        return fragment.execute(param)
    }

    fun doAsyncAction(
        path: String,
        param: String,
        rejectDestroyed: Boolean,
        rejectHidden: Boolean,
        rejectFinishing: Boolean,
        callback: ((String?) -> Unit)
    ): Function1<*, *>? {
        // Every early exit calls callback(null), so the caller always gets an answer on rejection.
        val modelWorker = findAsyncAction(path)
        if (modelWorker == null) {
            callback(null)
            return null
        }

        // Workers that are not ScreenState go to the base router's runAsyncAction, and this method
        // returns null.
        if (modelWorker !is ScreenState) {
            super.runAsyncAction(path, param) { callback(it) }
            return null
        }

        if (modelWorker.isDestroyed() && rejectDestroyed) {
            callback(null)
            return null
        }

        if (!modelWorker.isVisible() && rejectHidden) {
            callback(null)
            return null
        }

        if (modelWorker.isFinishing() && rejectFinishing) {
            callback(null)
            return null
        }

        val gate = screenNavigator?.transitionGate

        // Unlike doAction, this gate does not depend on rejectFinishing. On success the worker
        // runs with the same callback, but the Function1 it returns is not passed back, because
        // this method has already returned null.
        if (gate != null && modelWorker.isResumed() && !gate.isPhoneBound()) {
            gate.verifyPhone { isSuccess ->
                if (isSuccess) {
                    // 接下来重新执行一次就好了
                    modelWorker.execute(
                        param,
                        callback
                    )
                } else {
                    callback(null)
                }
            }
            return null
        }

        return modelWorker.execute(param, callback)
    }

    fun doCommand(
        commandString: String,
        onLoadingChange: (Boolean) -> Unit
    ) {
        // Any parsing or dispatch exception is caught and ignored, so a malformed command string
        // does nothing.
        try {
            // Parsing takes two steps. The outer CommandData gives the action and a raw JSON
            // param, which is decoded again into CommandActionData holding path and arguments.
            val commandData = jsonFormat.decodeFromString<CommandData>(commandString)
            var commandAction = jsonFormat.decodeFromJsonElement<CommandActionData>(commandData.param)

            // Action values other than the three below match no branch and do nothing.
            when (commandData.action) {
                "open" -> {
                    val path = commandAction.path
                    val arguments = commandAction.arguments?.toJsonString()

                    navigate(path, arguments)
                }

                "async_command" -> {
                    // Loading switches on here and off in the callback, which doAsyncAction also
                    // calls with null on each rejection.
                    onLoadingChange(true)

                    val path = commandAction.path
                    // Missing arguments become an empty JSON object here, while the open branch
                    // passes null.
                    val arguments = commandAction.arguments?.toJsonString() ?: "{}"

                    // With these flags, destroyed and hidden screens are accepted and finishing
                    // ones are rejected.
                    doAsyncAction(
                        path,
                        arguments,
                        false,
                        false,
                        true
                    ) {
                        onLoadingChange(false)
                    }
                }

                "command" -> {
                    val path = commandAction.path
                    val arguments = commandAction.arguments?.toJsonString() ?: "{}"

                    doAction(
                        path,
                        arguments,
                        false,
                        false,
                        true
                    )
                }
            }
        } catch (t: Throwable) {
        }
    }

    fun openPage(module: String, page: String, arguments: String? = null) {
        // Does nothing when findModule returns null. Otherwise the module builds the page URL
        // passed to navigate.
        BaseApplication.instance.findModule(module)
            ?.let { appModule -> navigate(appModule.buildPageUrl(page), arguments) }
    }
}
