/*
 * Long-valued settings stored in SharedPreferences under fixed key strings with defaults. Access
 * mirrors the other key enums: getSavedValue reads directly, while getValue and put share a
 * caller's cache map.
 */
package su.fentelin.paymaster.model.prefs;

import app.prefs.PreferenceKey;

import android.content.SharedPreferences;

import java.util.Map;

public enum LongKey implements PreferenceKey<Long> {

    /**
     * Int literals such as 0 widen to long in the constructor call, matching the 0L entries below.
     */
    UPDATE_EXCEPTION_WORDS_DATE("update_exception_words_date", 0),
    UPDATE_SERVICE_INFO_DATE("update_exception_words_date", 0),
    LAST_SUBSCRIPTION_TIME_CLICK("last_subscription_time_click", 0),
    UPDATE_SUBSCRIPTION_STATISTIC_DATE("update_subscription_statistic_date", 0),
    START_USE_NOTIFICATION("start_use_notification", 0L),
    LAST_SYNC_TRANSACTIONS_TIME("last_sync_transactions_time", 0L),
    RE_REQUEST_AFTER_SECONDS("RE_REQUEST_AFTER", 0L),
    SMS_NUMBER_UPLOAD_DATE("sms_number_upload_date", 0L),
    SUBSCRIBE_TAP_TIME("subscribe_tap_time", 0L),
    // Times of the last backups.
    DRIVE_BACKUP_DATE("drive_backup_date", 0L),
    YANDEX_DISK_BACKUP_DATE("yandex_disk_backup_date", 0L),
    LOCAL_BACKUP_DATE("local_backup_date", 0L);

    public final String name;
    /**
     * Default for an unset key; every constant here uses zero.
     */
    public final long def;

    LongKey(String name, long def) {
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
    public Long getValue(SharedPreferences prefs, Map<String, Long> map) {
        return PreferenceKey.loadValue(map, this, prefs);
    }

    @Override
    public void put(Long value, SharedPreferences prefs, Map<String, Long> cache) {
        // A null Long fails when unboxed for putLong, leaving both the preferences and the cache
        // unchanged.
        prefs.edit().putLong(name, value).apply();
        cache.put(name, value);
    }
}
