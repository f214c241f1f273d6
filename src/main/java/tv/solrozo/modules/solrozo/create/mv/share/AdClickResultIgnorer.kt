/*
 * Callback for ad click requests that accepts any result, success or failure, and does nothing
 * with it.
 */
package tv.solrozo.modules.solrozo.create.mv.share

import app.util2.TryResult
import tv.solrozo.base.EmptyModel
import tv.solrozo.base.http.ApiResponse

internal object AdClickResultIgnorer : (TryResult<ApiResponse<EmptyModel>>) -> Unit {
    override fun invoke(result: TryResult<ApiResponse<EmptyModel>>) {}
}
