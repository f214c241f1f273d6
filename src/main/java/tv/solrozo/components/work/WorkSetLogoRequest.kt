package tv.solrozo.components.work

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

/**
 * Sends id and logoPath to solrozo/work/setLogo on the primary base URL.
 */
internal class WorkSetLogoRequest(id: Int, logoPath: String) : HttpRequest(
  host = HttpConfig.primaryHost(),
  path = "solrozo/work/setLogo",
  body = WorkSetLogoRequestBody(
    id = id,
    logo_path = logoPath
  )
)
