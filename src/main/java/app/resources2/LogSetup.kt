package app.resources2

import io.github.aakira.napier.Antilog
import io.github.aakira.napier.Napier

/** Routes the Napier log calls of the shared code to [antilog]. */
object LogSetup {
    fun install(antilog: Antilog) {
        Napier.takeLogarithm()
        Napier.base(antilog)
    }
}
