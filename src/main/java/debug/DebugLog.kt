/*
 * Sends trace lines to Timber at debug level; log and print behave identically.
 */
package debug

import timber.log.Timber

/** Debug-level trace lines. */
object DebugLog {

    @JvmStatic
    fun log(message: String) = Timber.d(message)

    /**
     * Timber fills args into format before logging the line.
     */
    @JvmStatic
    fun logFormat(format: String, vararg args: Any?) = Timber.d(format, *args)

    @JvmStatic
    fun print(message: String) = Timber.d(message)
}
