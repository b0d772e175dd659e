/*
 * Long preference key built at run time from any key string and default, rather than picked from a
 * fixed list. It has the same direct read, cached read and write behavior as LongKey.
 */
package su.fentelin.paymaster.model.prefs;

import app.prefs.PreferenceKey;

import android.content.SharedPreferences;

import java.util.Map;

public class PrefsLongKey implements PreferenceKey<Long> {

    public final String name;
    public final long def;

    public PrefsLongKey(String name, long def) {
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
        // As in LongKey, a null value throws on unboxing before anything is stored.
        prefs.edit().putLong(name, value).apply();
        cache.put(name, value);
    }
}
