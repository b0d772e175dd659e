package app.res

import android.content.Context
import ksa.paymaster.shared.repository.PreferencesRepository
import ksa.paymaster.shared.ui.Theme

/**
 * Writes the chosen theme where [PreferencesRepository.appearance] reads it (the app's "prefs"
 * file); the app applies it as soon as it changes.
 */
class AppearancePrefs(context: Context) {

    private val prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    fun setTheme(theme: Theme) {
        prefs.edit().putString(
            PreferencesRepository.KEY_THEME,
            when (theme) {
                Theme.Dark -> PreferencesRepository.THEME_DARK
                is Theme.Custom -> PreferencesRepository.THEME_CUSTOM
                Theme.Light -> "LIGHT"
            }
        ).apply()
    }
}
