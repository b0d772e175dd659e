package app.ads

import app.res.SettingsStore

/** Advertising set-up at first launch. The program shows no advertising, so nothing is set. */
object AdsConfig {
    fun setup(prefs: SettingsStore) {
    }
}
