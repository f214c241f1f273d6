/*
 * Sends a work's new title to the primary host, with the constructor's id placed in the body's
 * work_id field.
 */
package tv.solrozo.components.work

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

internal class WorkUpdateTitleRequest(id: Int, title: String) : HttpRequest(
  host = HttpConfig.primaryHost(),
  path = "solrozo/work/updateTitle",
  body = WorkUpdateTitleRequestBody(
    work_id = id,
    title = title
  )
)
