/*
 * Lists the app's boolean settings, each pairing a SharedPreferences key string with the default
 * returned when that key has never been written. getSavedValue reads the preferences directly.
 * getValue instead hands a caller-owned cache map to PreferenceKey.loadValue. put updates both the
 * preferences and that same cache, so callers should pass one map to both getValue and put to keep
 * them in step.
 */
package su.fentelin.paymaster.model.prefs;

import app.prefs.PreferenceKey;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * The stored key lives in the name field and getName, not in Enum.name():
 * NEED_CLEAR_USE_FINGERPRINT is saved under clear_use_fingerprint. Renaming a constant therefore
 * keeps saved data, while editing its string makes later reads fall back to the default.
 */
public enum BooleanKey implements PreferenceKey<Boolean> {

    SHOW_BACKUP_ALERT("show_backup_alert", true),
    NEED_CLEAR_USE_FINGERPRINT("clear_use_fingerprint", true),
    NEED_CLEAR_USE_LOGIN("need_clear_use_login", true),
    SHOW_ONE_ITEM_WIDGET_BALANCE_MASK("show_one_item_widget_balance_mask", false),
    NEED_SHOW_VOICE_RECOGNIZED_DIALOG("voice_recognized", true),
    NEED_SHOW_PRICE_UP_MESSAGE("need_show_price_up_message", true),
    WITH_PARTNER_TRANSACTIONS("with_partner_transactions", false),
    DELETED_CATEGORIES("deleted_categories", true),
    DELETED_ACCOUNTS("deleted_accounts", true),
    TIMEZONE_UPDATED("timezone_updated", false),
    SHOW_GOOGLE_TRIAL("show_google_trial", true),
    BUDGETS_ORDERED_BY_HAND("budgets_ordered_by_hand", false),

    //hint preferences
    HINT_SMS_TRANSACTIONS_WAS_SHOWN("hint_sms_transactions_was_shown", false),
    HINT_CREATE_TRANSACTIONS_WAS_SHOWN("hint_create_transactions_was_shown", false),
    HINT_EDIT_TRANSACTIONS_WAS_SHOWN("hint_edit_transactions_was_shown", false),
    HINT_VOICE_WAS_SHOWN("hint_voice_was_shown", false),
    HINT_HELP_WAS_SHOWN("hint_help_was_shown", false),
    HINT_DEMO_WAS_SHOWN("hint_demo_was_shown", false),

    SHOW_TIME_PICKER("SHOW_TIME_PICKER", false),
    FORCE_PAYMASTER_TO_STAY_ACTIVE("FORCE_PAYMASTER_TO_STAY_ACTIVE", true),
    CHECK_BATTERY_OPTIMIZATION("CHECK_BATTERY_OPTIMIZATION", true),

    SHOW_HINT_IN_NOTIFICATION("SHOW_HINT_IN_NOTIFICATION", true),
    SHOW_SUM_PER_DAY("SHOW_SUM_PER_DAY", true),
    SHOW_SUM_PER_MONTH("SHOW_SUM_PER_MONTH", false),
    SHOW_MANAGE_NOTIFICATION("SHOW_MANAGE_NOTIFICATION", true),
    SHOW_PROJECT_NOTIFICATION("SHOW_PROJECT_NOTIFICATION", true),
    DELETE_NOTIFICATION_TRANSACTION("DELETE_NOTIFICATION_TRANSACTION", false),

    SHOW_DATA_SAFE("SHOW_DATA_SAFE", true),
    ALLOW_GOOGLE_BACKUP("allow_google_backup", false),
    ALLOW_YANDEX_BACKUP("allow_yandex_backup", false),
    ALLOW_LOCAL_BACKUP("allow_local_backup", false),
    ALLOW_GOOGLE_PHOTO("allow_google_photo", false),
    ALLOW_YANDEX_PHOTO("allow_yandex_photo", false),
    ALLOW_LOCAL_PHOTO("allow_local_photo", false),
    SHOW_X_AND_V_BUTTONS("show_x_and_v_buttons", true),
    SHOW_INCOMES_SUM("show_incomes_sum", true),
    SHOW_EXPENSES_SUM("show_expenses_sum", true),
    SHOW_BUTTON_ADD("show_button_add", true),
    VIBRATION("vibration", true),
    SHOW_BALANCE_MASK("show_balance_mask", false),


    SHOW_BILLING_DIALOG("SHOW_BILLING_DIALOG", true),
    ALLOW_LOCAL_CATEGORY_RECOGNATION("ALLOW_LOCAL_CATEGORY_RECOGNATION", true),
    IS_SUBSCRIPTION_HELP_BUBBLE_SHOWN("is_subscription_help_bubble_shown", false),
    // What the date dividers of the transaction list show (EditTransactionDividerActivity).
    DIVIDER_MARKER("divider_marker", true),
    DIVIDER_FONT_WEIGHT("divider_font_weight", true),
    DIVIDER_CURRENCY("divider_currency", true),
    DIVIDER_DECIMAL("divider_decimal", true),
    DIVIDER_WORD("divider_word", false),
    DIVIDER_SPACE("divider_space", true),
    DIVIDER_TRIADIC_SEPARATOR("divider_triadic_separator", true),
    DIVIDER_EXPONENTIAL_SEPARATOR("divider_exponential_separator", false);


    public final String name;
    /**
     * Value reported for a key absent from the preferences; getSavedValue does not write it back.
     */
    public final boolean def;

    BooleanKey(String name, boolean def) {
        this.name = name;
        this.def = def;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Boolean getSavedValue(SharedPreferences prefs) {
        // Skips any cache, so it reflects the latest put or any other writer of the same key.
        return prefs.getBoolean(name, def);
    }

    @Override
    public Boolean getValue(SharedPreferences prefs, Map<String, Boolean> cache) {
        return PreferenceKey.loadValue(cache, this, prefs);
    }

    @Override
    public void put(Boolean value, SharedPreferences prefs, Map<String, Boolean> cache) {
        // apply() changes the in-memory preferences at once and writes to disk in the background,
        // so the next read sees the value without waiting. A null value fails here on unboxing,
        // before the cache is touched.
        prefs.edit().putBoolean(name, value).apply();
        // The cache is keyed by the preference string, not by the enum constant.
        cache.put(name, value);
    }
}
