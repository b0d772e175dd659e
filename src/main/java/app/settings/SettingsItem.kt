package app.settings

import androidx.annotation.StringRes
import su.fentelin.paymaster.R

/**
 * A row of the settings list (SMS and push recognition). [isVisible] shows the row's divider;
 * a nested row is indented under the one above it.
 */
enum class SettingsItem(
    @StringRes val titleRes: Int,
    val isVisible: Boolean = true,
    val isNested: Boolean = false,
) {
    SMS_ACCESS(R.string.settings_sms_access),
    PUSH_ACCESS(R.string.push),
    DELETE_NOTIFICATION_TRANSACTION(R.string.settings_delete_notification_transaction, isNested = true),
    IGNORE_DUPLICATE_AMOUNTS(R.string.ignore_duplicate),
    MESSAGES_HISTORY(R.string.settings_messages_history),
    NUMBERS(R.string.settings_numbers),
    PACKAGES(R.string.settings_packages),
    ACCOUNTS_IDENTIFIERS(R.string.settings_accounts_identifiers),
    CATEGORIES_IDENTIFIERS(R.string.settings_categories_identifiers),
    BLACKLIST(R.string.settings_blacklist),
    SERVER_SELECTION(R.string.settings_server_selection, isVisible = false),
}
