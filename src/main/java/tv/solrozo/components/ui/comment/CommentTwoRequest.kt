/*
 * Describes an HTTP request to the primary host's comment path, with queries built from seq.
 */
package tv.solrozo.components.ui.comment

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

internal class CommentTwoRequest(
    private val seq: String
): HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/comment/two",
    queries = CommentTwoRequestQueries(seq)
)
