package app.prefs;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * Text settings: the actions of list swipes (SwipeAction names), backup periods (Period names) and folders.
 */
public enum SwipeSettingKeys implements PreferenceKey<String> {

    LEFT_SWIPE_ACTION("left_swipe_action", "DELETE"),
    RIGHT_SWIPE_ACTION("right_swipe_action", "EDIT"),
    BACKUP_PERIOD("backup_period", "DAY"),
    YANDEX_DISK_BACKUP_PERIOD("yandex_disk_backup_period", "DAY"),
    LOCAL_BACKUP_PERIOD("local_backup_period", "DAY"),
    LOCAL_BACKUP_PATH("local_backup_path", null),
    LOCAL_PHOTO_PATH("local_photo_path", null);

    public final String name;
    public final String def;

    SwipeSettingKeys(String name, String def) {
        this.name = name;
        this.def = def;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSavedValue(SharedPreferences prefs) {
        return prefs.getString(name, def);
    }

    @Override
    public String getValue(SharedPreferences prefs, Map<String, String> cache) {
        return PreferenceKey.loadValue(cache, this, prefs);
    }

    @Override
    public void put(String value, SharedPreferences prefs, Map<String, String> cache) {
        prefs.edit().putString(name, value).apply();
        cache.put(name, value);
    }
}
