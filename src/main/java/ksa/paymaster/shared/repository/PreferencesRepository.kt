/*
 * Exposes shared-preference settings as flows that emit the current value and then each change.
 * Every flow except currency goes through observe, which listens for its keys and rereads. The
 * save and set methods write with apply, which notifies that listener, so open flows update.
 * Currency comes from SettingsStore's LiveData instead.
 */
package ksa.paymaster.shared.repository

import android.content.SharedPreferences
import androidx.lifecycle.asFlow
import app.model.ThemeMode
import app.res.SettingsStore
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import ksa.paymaster.shared.ui.Appearance
import ksa.paymaster.shared.ui.Palette
import ksa.paymaster.shared.ui.Theme
import ksa.paymaster.shared.ui.theme.ColorType
import org.json.JSONObject

/**
 * The settings that screens observe as flows: chart choices, appearance, date format and a few
 * switches, kept in the app's shared preferences. The currency is the settings' default currency.
 */
class PreferencesRepository(private val settings: SettingsStore) {

    private val prefs: SharedPreferences get() = settings.prefs

    /**
     * ignoreUnknownKeys lets stored charts JSON that has keys Charts lacks still decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Missing or undecodable text gives the default Charts().
     */
    fun charts(): Flow<Charts> = observe(KEY_CHARTS) { p ->
        p.getString(KEY_CHARTS, null)?.let { runCatching { json.decodeFromString<Charts>(it) }.getOrNull() } ?: Charts()
    }

    fun observeCharts(): Flow<Charts> = charts()

    fun saveCharts(charts: Charts) {
        prefs.edit().putString(KEY_CHARTS, json.encodeToString(charts)).apply()
    }

    fun setCharts(charts: Charts) = saveCharts(charts)

    /**
     * The theme kept under KEY_THEME (LIGHT, DARK or CUSTOM); a custom one also keeps whether it
     * is dark and its palette, a JSON object of colour role to hex colour.
     */
    fun appearance(): Flow<Appearance> = observe(KEY_THEME, KEY_THEME_DARK, KEY_PALETTE) { p ->
        val theme = when (p.getString(KEY_THEME, null)) {
            // All three theme keys are observed, so a palette or dark-flag change re-emits. Any
            // stored value but DARK or CUSTOM, or none, reads as Light.
            THEME_DARK -> Theme.Dark
            THEME_CUSTOM -> Theme.Custom(palette(p.getString(KEY_PALETTE, null)), p.getBoolean(KEY_THEME_DARK, false))
            else -> Theme.Light
        }
        Appearance(theme)
    }

    private fun palette(text: String?): Palette {
        // Null or unparsable text gives an empty palette, so every role keeps its default.
        val json = text?.let { runCatching { JSONObject(it) }.getOrNull() } ?: return Palette(emptyMap())
        // Only keys named after a ColorType count: {"Title":"#FF0000","Foo":"#000000"} gives just
        // Title to "#FF0000".
        return Palette(ColorType.entries.filter { json.has(it.name) }.associateWith { json.getString(it.name) })
    }

    /**
     * An unknown or missing name reads as ThemeMode.SYSTEM.
     */
    fun dateFormatFlow(): Flow<ThemeMode> = observe(KEY_DATE_FORMAT) { p ->
        p.getString(KEY_DATE_FORMAT, null)?.let { name -> ThemeMode.values().firstOrNull { it.name == name } }
            ?: ThemeMode.SYSTEM
    }

    fun observeThemeMode(): Flow<ThemeMode> = dateFormatFlow()

    fun setDateFormat(format: ThemeMode) {
        prefs.edit().putString(KEY_DATE_FORMAT, format.name).apply()
    }

    fun isCategoryPickerEnabled(): Flow<Boolean?> = observe(KEY_CATEGORY_PICKER) { it.getBoolean(KEY_CATEGORY_PICKER, false) }

    fun useNewTop(): Flow<Boolean?> = observe(KEY_NEW_TOP) { it.getBoolean(KEY_NEW_TOP, false) }

    fun newBalanceMethod(): Flow<Boolean> = observe(KEY_NEW_BALANCE) { it.getBoolean(KEY_NEW_BALANCE, false) }

    fun currency(): Flow<String> = settings.currencyLive.asFlow().distinctUntilChanged() as Flow<String>

    fun setActive(active: Boolean) {
        prefs.edit().putBoolean(KEY_ACTIVE, active).apply()
    }

    /**
     * Whether account balances are recomputed after the rates change.
     */
    fun shouldUpdateAccounts(): Boolean = prefs.getBoolean(KEY_UPDATE_ACCOUNTS, true)

    /**
     * The value now and after each change of its keys.
     */
    private fun <T> observe(vararg keys: String, read: (SharedPreferences) -> T): Flow<T> = callbackFlow {
        // Taken once so the same instance is registered and unregistered.
        val p = prefs
        // Rereads only on a matching key; a null key, as sent on clear, matches none.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { changed, changedKey ->
            if (changedKey in keys) trySend(read(changed))
        }
        // Registered before the first read, so a change landing between the two is not lost.
        p.registerOnSharedPreferenceChangeListener(listener)
        // distinctUntilChanged below drops rereads equal to the last value. For example, flipping
        // KEY_THEME_DARK while the theme is Light yields Appearance(Light) again and emits
        // nothing.
        send(read(p))
        // SharedPreferences holds its listeners weakly; this block keeps a reference until the
        // collector stops, which keeps this listener alive.
        awaitClose { p.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    companion object {
        private const val KEY_CHARTS = "shared_charts"
        // THEME_DARK and THEME_CUSTOM are the stored theme values that appearance recognises.
        const val KEY_THEME = "shared_theme"
        const val KEY_THEME_DARK = "shared_theme_dark"
        const val KEY_PALETTE = "shared_theme_palette"
        const val THEME_DARK = "DARK"
        const val THEME_CUSTOM = "CUSTOM"
        private const val KEY_DATE_FORMAT = "shared_date_format"
        private const val KEY_CATEGORY_PICKER = "shared_category_picker_enabled"
        private const val KEY_NEW_TOP = "shared_use_new_top"
        private const val KEY_NEW_BALANCE = "shared_new_balance_method"
        private const val KEY_ACTIVE = "shared_active"
        private const val KEY_UPDATE_ACCOUNTS = "shared_should_update_accounts"
    }
}
