package app.prefs;

import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Map;

/**
 * Number settings: the first day of the week (a Calendar day constant) and failed Google Drive backup attempts.
 */
public enum IntPrefKey implements PreferenceKey<Integer> {

    FIRST_DAY_OF_THE_WEEK("first_day_of_the_week", Calendar.MONDAY),
    DRIVE_ATTEMPT_NUMBER("drive_attempt_number", 0);

    public final String name;
    public final int def;

    IntPrefKey(String name, int def) {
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
    public Integer getValue(SharedPreferences prefs, Map<String, Integer> cache) {
        return PreferenceKey.loadValue(cache, this, prefs);
    }

    @Override
    public void put(Integer value, SharedPreferences prefs, Map<String, Integer> cache) {
        prefs.edit().putInt(name, value).apply();
        cache.put(name, value);
    }
}
