/*
 * Configures an HttpRequest for the work/setLogo path on the primary host, wrapping id and
 * logoPath in a WorkSetLogoRequestBody.
 */
package tv.solrozo.components.work

import tv.solrozo.base.http.HttpConfig

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

class SetLogoRequest(id: Int, logoPath: String) : HttpRequest(
    HttpConfig.primaryHost(), "solrozo/work/setLogo",
    body = WorkSetLogoRequestBody(id, logoPath))
