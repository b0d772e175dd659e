package app.prefs;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * A typed preference: its stored name, how it is read from and written to SharedPreferences, and
 * the cache (by name) that keeps values once read.
 */
public interface PreferenceKey<T> {

    String getName();

    /** Reads storage directly; the key's default when nothing is stored. */
    T getSavedValue(SharedPreferences prefs);

    T getValue(SharedPreferences prefs, Map<String, T> cache);

    void put(T value, SharedPreferences prefs, Map<String, T> cache);

    /** The cached value, or the stored one, which is then cached. */
    static <T> T loadValue(Map<String, T> cache, PreferenceKey<T> key, SharedPreferences prefs) {
        String name = key.getName();
        if (cache.containsKey(name)) {
            return cache.get(name);
        }
        T value = key.getSavedValue(prefs);
        cache.put(name, value);
        return value;
    }

    static <T> T readValue(Map<String, T> cache, PreferenceKey<T> key, SharedPreferences prefs) {
        return key.getValue(prefs, cache);
    }
}
