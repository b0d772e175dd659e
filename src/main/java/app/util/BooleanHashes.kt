package app.util

import timber.log.Timber

object BooleanHashes {

    /** Logs the raw query text before it is run. */
    @JvmStatic
    fun log(query: String) = Timber.d("query: %s", query)
}
