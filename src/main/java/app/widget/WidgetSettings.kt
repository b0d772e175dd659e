package app.widget

import android.content.Context
import android.content.SharedPreferences
import app.res.SettingsStore

/**
 * What the main widget shows, kept in the app's preferences: the account and category picked in
 * it (a child category keeps its group shown around it), whether the SMS button is locked, and
 * whether the accounts past the first two grid rows are locked.
 */
class WidgetSettings private constructor(private val prefs: SharedPreferences) {

    var selectedAccountId: String?
        get() = prefs.getString(SELECTED_ACCOUNT, null)
        set(value) = prefs.edit().putString(SELECTED_ACCOUNT, value).apply()

    var selectedCategoryId: String?
        get() = prefs.getString(SELECTED_CATEGORY, null)
        set(value) = prefs.edit().putString(SELECTED_CATEGORY, value).apply()

    var isChildSelected: Boolean
        get() = prefs.getBoolean(CHILD_SELECTED, false)
        set(value) = prefs.edit().putBoolean(CHILD_SELECTED, value).apply()

    var isLockEnabled: Boolean
        get() = prefs.getBoolean(LOCK_ENABLED, false)
        set(value) = prefs.edit().putBoolean(LOCK_ENABLED, value).apply()

    var isSmsLocked: Boolean
        get() = prefs.getBoolean(SMS_LOCKED, false)
        set(value) = prefs.edit().putBoolean(SMS_LOCKED, value).apply()

    companion object {
        private const val SELECTED_ACCOUNT = "widget_selected_account"
        private const val SELECTED_CATEGORY = "widget_selected_category"
        private const val CHILD_SELECTED = "widget_child_selected"
        private const val LOCK_ENABLED = "widget_lock_enabled"
        private const val SMS_LOCKED = "widget_sms_locked"

        @JvmStatic
        fun load(context: Context, store: SettingsStore): WidgetSettings = WidgetSettings(store.prefs)
    }
}
