package app.prefs;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * Switches of the settings: backups, photo storage and what the screens show.
 */
public enum FeatureFlag implements PreferenceKey<Boolean> {

    ALLOW_GOOGLE_BACKUP("allow_google_backup", false),
    ALLOW_YANDEX_BACKUP("allow_yandex_backup", false),
    ALLOW_LOCAL_BACKUP("allow_local_backup", false),
    ALLOW_GOOGLE_PHOTO("allow_google_photo", false),
    ALLOW_YANDEX_PHOTO("allow_yandex_photo", false),
    ALLOW_LOCAL_PHOTO("allow_local_photo", false),
    SHOW_DATA_SAFE("show_data_safe", true),
    SHOW_X_AND_V_BUTTONS("show_x_and_v_buttons", true),
    SHOW_INCOMES_SUM("show_incomes_sum", true),
    SHOW_EXPENSES_SUM("show_expenses_sum", true),
    SHOW_BUTTON_ADD("show_button_add", true),
    VIBRATION("vibration", true),
    SHOW_BALANCE_MASK("show_balance_mask", false);

    public final String name;
    public final boolean def;

    FeatureFlag(String name, boolean def) {
        this.name = name;
        this.def = def;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Boolean getSavedValue(SharedPreferences prefs) {
        return prefs.getBoolean(name, def);
    }

    @Override
    public Boolean getValue(SharedPreferences prefs, Map<String, Boolean> cache) {
        return PreferenceKey.loadValue(cache, this, prefs);
    }

    @Override
    public void put(Boolean value, SharedPreferences prefs, Map<String, Boolean> cache) {
        prefs.edit().putBoolean(name, value).apply();
        cache.put(name, value);
    }
}
