package app.prefs;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * Times (milliseconds) of the last backups; 0 when there was none.
 */
public enum DatePrefKey implements PreferenceKey<Long> {

    DRIVE_BACKUP_DATE("drive_backup_date", 0L),
    YANDEX_DISK_BACKUP_DATE("yandex_disk_backup_date", 0L),
    LOCAL_BACKUP_DATE("local_backup_date", 0L);

    public final String name;
    public final long def;

    DatePrefKey(String name, long def) {
        this.name = name;
        this.def = def;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Long getSavedValue(SharedPreferences prefs) {
        return prefs.getLong(name, def);
    }

    @Override
    public Long getValue(SharedPreferences prefs, Map<String, Long> cache) {
        return PreferenceKey.loadValue(cache, this, prefs);
    }

    @Override
    public void put(Long value, SharedPreferences prefs, Map<String, Long> cache) {
        prefs.edit().putLong(name, value).apply();
        cache.put(name, value);
    }
}
