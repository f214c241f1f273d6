/*
 * Builds a PUT request to the primary host whose CommentTwoReplyQueries body carries the target id
 * and the reply text.
 */
package tv.solrozo.components.work

import tv.solrozo.base.http.HTTPMethod
import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

internal class CommentReplyRequest(id: Int, comment: String) : HttpRequest(
  host = HttpConfig.primaryHost(),
  path = "solrozo/comment/two/reply",
  body = CommentTwoReplyQueries(
    id = id,
    comment = comment
  ),
  method = HTTPMethod.PUT
)
