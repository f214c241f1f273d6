package tv.solrozo.components.network

interface TransferCallback {
    fun onSuccess(item: TransferItem)

    fun onFailure(item: TransferItem, exception: Throwable)

    /**
     * Has an empty default, so implementers only need onSuccess and onFailure.
     */
    fun onProgress(item: TransferItem, percent: Double) { }
}
