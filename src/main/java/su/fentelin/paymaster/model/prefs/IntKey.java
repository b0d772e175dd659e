/*
 * Integer settings, each tied to a SharedPreferences key and a default. They are read and written
 * like the boolean keys: directly through getSavedValue, or with a caller's cache map through
 * getValue and put.
 */
package su.fentelin.paymaster.model.prefs;

import app.prefs.PreferenceKey;

import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Map;

public enum IntKey implements PreferenceKey<Integer> {

    CURRENCIES_THRESHOLD_DAY("currencies_threshold_day", 2),
    CURRENCIES_THRESHOLD_WEEK("currencies_threshold_week", 5),
    CURRENCIES_THRESHOLD_MONTH("currencies_threshold_month", 10),
    CURRENCY_DECIMAL_PLACES("decimal_places", 2),
    DECIMAL_PLACES("common_decimal_places", 2),
    CELL_DECIMAL_PLACES("cell_amount_decimal_places", 2),
    CURRENT_APP_VERSION("current_app_version", 682),
    FIRST_DAY_OF_THE_MONTH("first_day_of_the_month", 1),
    /**
     * Calendar.MONDAY is the int 2 in java.util.Calendar, so an unset key yields 2.
     */
    FIRST_DAY_OF_THE_WEEK("first_day_of_the_week", Calendar.MONDAY),
    DRIVE_ATTEMPT_NUMBER("drive_attempt_number", 0),
    SERVER_APP_VERSION("SERVER_APP_VERSION", 0),
    IGNORE_MINUTES_AMOUNT("IGNORE_MINUTES_AMOUNT", 5),
    INTRO_STATE("intro_state", 0),
    PHOTO_QUALITY("photo_quality", 1),

    ACCOUNTS_ON_MAIN_SCREEN("account_lines_on_main_screen", 4);

    public final String name;
    public final int def;

    IntKey(String name, int def) {
        this.name = name;
        this.def = def;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Integer getSavedValue(SharedPreferences prefs) {
        return prefs.getInt(name, def);
    }

    @Override
    public Integer getValue(SharedPreferences prefs, Map<String, Integer> map) {
        return PreferenceKey.loadValue(map, this, prefs);
    }

    @Override
    public void put(Integer value, SharedPreferences prefs, Map<String, Integer> cache) {
        // Writes asynchronously with apply() and then updates the cache under the key string. A
        // null Integer throws on unboxing before either happens.
        prefs.edit().putInt(name, value).apply();
        cache.put(name, value);
    }
}
