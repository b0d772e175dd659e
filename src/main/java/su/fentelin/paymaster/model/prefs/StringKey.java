/*
 * String settings kept in SharedPreferences, each with a key string and a default that may be
 * null. Reading and writing match the other key enums: through getSavedValue directly, or through
 * getValue and put with a caller's cache map.
 */
package su.fentelin.paymaster.model.prefs;

import su.fentelin.paymaster.model.Background;

import app.prefs.PreferenceKey;

import android.content.SharedPreferences;

import java.util.Map;

import su.fentelin.paymaster.model.AccountTapScreen;

public enum StringKey implements PreferenceKey<String> {

    /**
     * The default is the constant's name string, so renaming Background.GREEN or
     * AccountTapScreen.TRANSACTIONS_LIST changes what an unset key returns.
     */
    STYLE("style", Background.GREEN.name()),
    VOICE_LANG("voice_lang", null),
    CACHED_PLAN("cached_plan", null),
    CACHED_SUBSCRIPTION_PLANS("cached_subscription_plans", null),
    ACCOUNT_TAP_SCREEN("account_tap_screen_v2", AccountTapScreen.TRANSACTIONS_LIST.name()),
    ACTIVE_TRIAL_PLAN("active_trial_plan", null),
    // SwipeAction names of the list swipes, backup Period names, folders.
    LEFT_SWIPE_ACTION("left_swipe_action", "DELETE"),
    RIGHT_SWIPE_ACTION("right_swipe_action", "EDIT"),
    BACKUP_PERIOD("backup_period", "DAY"),
    YANDEX_DISK_BACKUP_PERIOD("yandex_disk_backup_period", "DAY"),
    LOCAL_BACKUP_PERIOD("local_backup_period", "DAY"),
    LOCAL_BACKUP_PATH("local_backup_path", null),
    LOCAL_PHOTO_PATH("local_photo_path", null);

    public final String name;
    public final String def;

    StringKey(String name, String def) {
        this.name = name;
        this.def = def;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSavedValue(SharedPreferences prefs) {
        // Returns null for an unset key whose default is null, so callers of those keys must
        // handle null.
        return prefs.getString(name, def);
    }

    @Override
    public String getValue(SharedPreferences prefs, Map<String, String> map) {
        return PreferenceKey.loadValue(map, this, prefs);
    }

    @Override
    public void put(String value, SharedPreferences prefs, Map<String, String> cache) {
        // Unlike the numeric keys, a null value is accepted here. The editor treats it as removing
        // the key, and the cache then holds null.
        prefs.edit().putString(name, value).apply();
        cache.put(name, value);
    }
}
