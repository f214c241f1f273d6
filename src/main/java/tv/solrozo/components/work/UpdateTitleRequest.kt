/*
 * Wraps workId and title in a WorkUpdateTitleRequestBody for the work/updateTitle path on the
 * primary host.
 */
package tv.solrozo.components.work

import tv.solrozo.base.http.HttpConfig

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HttpRequest

class UpdateTitleRequest(workId: Int, title: String) : HttpRequest(
    HttpConfig.primaryHost(), "solrozo/work/updateTitle",
    body = WorkUpdateTitleRequestBody(workId, title))
