/*
 * Builds a solrozo/queryFile request on the primary host, passing the upload type's numeric value
 * and md5 as queries.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class QueryUploadInfoRequest(type: UploadFileType, md5: String) : HttpRequest(
    host = HttpConfig.primaryHost(),
    path = "solrozo/queryFile",
    queries = QueryUploadInfoRequestQueries(
        type = type.value,
        md5 = md5,
    )
)
