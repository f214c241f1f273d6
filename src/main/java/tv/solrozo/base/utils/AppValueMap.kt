/*
 * Picks a per-app value by turning the application's package name into an AppId and looking that
 * up in idMap. An unknown package or a missing entry yields fallback.
 */
package tv.solrozo.base.utils

import android.app.Application
import tv.solrozo.base.BaseApplication

class AppValueMap<T>(
    val idMap: Map<AppId, T>,
    val fallback: T
) {
    fun resolveForCurrentApp(): T = resolve(BaseApplication.instance)

    // Unknown package names or missing entries resolve to the fallback value
    fun resolve(application: Application): T = try {
        val appId = AppId.fromPackageName(application.packageName)
        idMap[appId] ?: fallback
    } catch (e: Throwable) {
        fallback
    }

    companion object {
        fun of(vararg pair: Pair<AppId, Any>): AppValueMap<Any> {
            // The fallback is the Long 0L typed as Any, so callers must cast the result.
            return AppValueMap(idMap = mapOf(*pair), fallback = 0L)
        }

        fun ofEmptyString(vararg pair: Pair<AppId, String>): AppValueMap<String> {
            return AppValueMap(idMap = mapOf(*pair), fallback = "")
        }
    }
}
