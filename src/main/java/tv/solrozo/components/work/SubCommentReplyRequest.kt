/*
 * Configures an HttpRequest to comment/two/reply on the primary host with id and comment as
 * CommentTwoReplyQueries. It is the only request here that names a method: PUT.
 */
package tv.solrozo.components.work

import tv.solrozo.base.http.HttpConfig

import tv.solrozo.base.http.ApiEnvironment
import tv.solrozo.base.http.HTTPMethod
import tv.solrozo.base.http.HttpRequest

class SubCommentReplyRequest(
    id: Int,
    comment: String
) : HttpRequest(
    HttpConfig.primaryHost(), "solrozo/comment/two/reply",
    body = CommentTwoReplyQueries(id, comment),
    method = HTTPMethod.PUT)
