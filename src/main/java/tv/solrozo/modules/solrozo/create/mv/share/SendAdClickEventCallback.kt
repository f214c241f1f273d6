/*
 * No-op response handler for the ad click request: every result, success or failure, is discarded.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import app.util2.TryResult
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.ApiResponse

internal object SendAdClickEventCallback : (TryResult<ApiResponse<EmptyModel>>) -> Unit { override fun invoke(result: TryResult<ApiResponse<EmptyModel>>) {}
}
