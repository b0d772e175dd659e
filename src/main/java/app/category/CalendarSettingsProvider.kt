/*
 * Reads the first day of the month and of the week from a SettingsStore resolved through Koin,
 * returning the key's default whenever resolving the store or reading the flag throws.
 */
package app.category

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.res.SettingsStore
import su.fentelin.paymaster.model.prefs.IntKey

class CalendarSettingsProvider : FirstDayProvider, KoinComponent {

    override fun getFirstDayOfMonth(): Int {
        // The catch also covers Koin failing to resolve SettingsStore, so callers get the default
        // value instead of an exception.
        return try {
            val settings = get<SettingsStore>()
            settings.getIntFlag(IntKey.FIRST_DAY_OF_THE_MONTH)
        } catch (ignored: Exception) {
            IntKey.FIRST_DAY_OF_THE_MONTH.def
        }
    }

    override fun getFirstDayOfWeek(): Int {
        return try {
            val settings = get<SettingsStore>()
            settings.getIntFlag(
                IntKey.FIRST_DAY_OF_THE_WEEK
            )
        } catch (ignored: Exception) {
            IntKey.FIRST_DAY_OF_THE_WEEK.def
        }
    }
}
