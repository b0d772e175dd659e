package app.form

import app.res.SettingsStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The default currency of the settings, read where no account gives one. */
object CurrencyDefaults : KoinComponent {
    fun defaultCurrencySync(): String = get<SettingsStore>().defaultCurrencyCode
}
