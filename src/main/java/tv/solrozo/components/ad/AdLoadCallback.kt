package tv.solrozo.components.ad

/**
 * Receives whether a splash source finished its ad or had none.
 */
interface AdLoadCallback {
    fun onLoaded()

    fun onFailed()
}

typealias AdLoadListener = AdLoadCallback
