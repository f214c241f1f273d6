/*
 * Builds absolute URLs from relative paths by joining them to the API base or to the configured
 * CDN or origin host, with exactly one slash between host and path.
 */
package tv.solrozo.components.utils

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.components.config.ConfigManager

object UrlResolver {

    fun resolveUrl(path: String): String {
        return if (path.startsWith("http://", ignoreCase = true) || path.startsWith("https://", ignoreCase = true)) {
            path
        } else {
            // The trailing slash of the base and the leading slash of the path are stripped before
            // one slash joins them.
            ApiEnvironment.apiBaseUrl.removeSuffix("/") + "/" + path.removePrefix("/")
        }
    }


    fun getCdnUrl(path: String): String {
        // An empty path yields an empty string, not the bare host.
        if (path.isEmpty()) {
            return ""
        }
        return ConfigManager.baseConfig.qiniu_config.cdn_host.removeSuffix("/") + "/" + path.removePrefix("/")
    }

    fun getOriginUrl(path: String): String {
        // Same empty-path rule as the CDN variant.
        if (path.isEmpty()) {
            return ""
        }
        return ConfigManager.baseConfig.qiniu_config.origin_host.removeSuffix("/") + "/" + path.removePrefix("/")
    }

}
