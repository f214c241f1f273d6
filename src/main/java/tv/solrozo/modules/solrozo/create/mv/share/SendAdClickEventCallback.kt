package tv.solrozo.modules.solrozo.create.mv.share

import network.NetworkResult

/**
 * Ignores the network result.
 */
internal object SendAdClickEventCallback : (NetworkResult) -> Unit { override fun invoke(result: NetworkResult) {}
}
