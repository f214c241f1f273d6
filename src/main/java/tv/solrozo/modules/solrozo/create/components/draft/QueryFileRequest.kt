/*
 * Queries solrozo/queryFile on the primary host, sending the upload type's value and the md5 as
 * query parameters.
 */
package tv.solrozo.modules.solrozo.create.components.draft

import tv.solrozo.base.http.HttpConfig
import tv.solrozo.base.http.HttpRequest

class QueryFileRequest(type: UploadFileType, md5: String) : HttpRequest(HttpConfig.primaryHost(), "solrozo/queryFile", queries = QueryUploadInfoRequestQueries(type.value, md5))
