package app.disk.client

/** Bytes done of a transfer's total. */
fun interface ProgressListener {
    fun onProgress(loaded: Long, total: Long)
}
