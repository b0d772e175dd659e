package su.fentelin.paymaster.utils

import logging.Logger

/** Named user actions, written to the app's event log. */
object AnalyticsUtils {

    @JvmStatic
    fun logColorPicked() = Logger.event("COLOR_PICKED")
}
