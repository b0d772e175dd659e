package app.resources2

import io.github.aakira.napier.Napier

/** Log lines of the shared code, through Napier (whose antilog [LogSetup] installs). */
object AppLogger {

    @JvmStatic
    @JvmOverloads
    fun log(tag: String? = null, message: String = "", cause: Throwable? = null) {
        if (cause != null) {
            Napier.e(message, cause, tag)
        } else {
            Napier.d(message, null, tag)
        }
    }

    @JvmStatic
    fun debug(message: String) = Napier.d(message)
}
