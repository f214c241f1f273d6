package tv.solrozo.base.http

/**
 * Bytes written so far and the total (-1 when the server does not tell the length).
 */
data class TransferProgress(val current: Long, val total: Long) {
    /** current / total, 0 while the total is unknown. */
    val progress: Double
        get() = if (total > 0) current.toDouble() / total else 0.0
}
