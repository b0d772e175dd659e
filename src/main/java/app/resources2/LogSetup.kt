package app.resources2

import io.github.aakira.napier.Antilog
import io.github.aakira.napier.Napier

object LogSetup {

    /** Sends Napier's log lines to [antilog]. */
    @JvmStatic
    fun install(antilog: Antilog) = Napier.base(antilog)
}
