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

/**
 * The settings that screens observe as flows: chart choices, appearance, date format and a few
 * switches, kept in the app's shared preferences. The currency is the settings' default currency.
 */
class PreferencesRepository(private val settings: SettingsStore) {

    private val prefs: SharedPreferences get() = settings.prefs

    private val json = Json { ignoreUnknownKeys = true }

    fun charts(): Flow<Charts> = observe(KEY_CHARTS) { p ->
        p.getString(KEY_CHARTS, null)?.let { runCatching { json.decodeFromString<Charts>(it) }.getOrNull() } ?: Charts()
    }

    fun observeCharts(): Flow<Charts> = charts()

    fun saveCharts(charts: Charts) {
        prefs.edit().putString(KEY_CHARTS, json.encodeToString(charts)).apply()
    }

    fun setCharts(charts: Charts) = saveCharts(charts)

    fun appearance(): Flow<Appearance> = observe(KEY_APPEARANCE) { p ->
        p.getString(KEY_APPEARANCE, null)?.let { runCatching { json.decodeFromString<Appearance>(it) }.getOrNull() }
            ?: Appearance()
    }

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
     * The value now and after each change of its key.
     */
    private fun <T> observe(key: String, read: (SharedPreferences) -> T): Flow<T> = callbackFlow {
        val p = prefs
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { changed, changedKey ->
            if (changedKey == key) trySend(read(changed))
        }
        p.registerOnSharedPreferenceChangeListener(listener)
        send(read(p))
        awaitClose { p.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()

    companion object {
        private const val KEY_CHARTS = "shared_charts"
        private const val KEY_APPEARANCE = "shared_appearance"
        private const val KEY_DATE_FORMAT = "shared_date_format"
        private const val KEY_CATEGORY_PICKER = "shared_category_picker_enabled"
        private const val KEY_NEW_TOP = "shared_use_new_top"
        private const val KEY_NEW_BALANCE = "shared_new_balance_method"
        private const val KEY_ACTIVE = "shared_active"
        private const val KEY_UPDATE_ACCOUNTS = "shared_should_update_accounts"
    }
}
