package tv.solrozo.components.network

interface TransferCallback {
    fun onStart(item: TransferItem)

    fun onFailure(item: TransferItem, exception: Throwable)

    /**
     * Has an empty default, so implementers only need onStart and onFailure.
     */
    fun onProgress(item: TransferItem, percent: Double) { }
}
