/*
 * Gives typed access to SharedPreferences. Each method passes the key, the preferences and the
 * cache map for that value type to PreferenceKey, which performs the read or write. Every method
 * is synchronized on the store, so the maps are only touched under one lock.
 */
package app.prefs

import android.content.SharedPreferences
import android.util.ArrayMap

/**
 * Centralized typed preference storage.
 */
class PreferenceStore(private val preferences: SharedPreferences) {

    /**
     * ArrayMap is not thread-safe, so these maps rely on the synchronized methods.
     */
    private val intValues: ArrayMap<String, Int> = ArrayMap()
    private val boolValues: ArrayMap<String, Boolean> = ArrayMap()
    private val stringValues: ArrayMap<String, String?> = ArrayMap()
    private val longValues: ArrayMap<String, Long> = ArrayMap()

    @Synchronized
    fun getBoolean(key: PreferenceKey<Boolean>): Boolean = key.getValue(preferences, boolValues) as Boolean

    /**
     * Going through Number lets a returned Int widen to Long instead of failing the cast.
     */
    @Synchronized
    fun getLong(key: PreferenceKey<Long>): Long = (key.getValue(preferences, longValues) as Number).toLong()

    @Synchronized
    fun getString(key: PreferenceKey<String>): String? = key.getValue(preferences, stringValues) as String?

    @Synchronized
    fun putBoolean(key: PreferenceKey<Boolean>, value: Boolean) {
        key.put(value, preferences, boolValues)
    }

    @Synchronized
    fun putInt(key: PreferenceKey<Int>, value: Int) {
        key.put(value, preferences, intValues)
    }

    @Synchronized
    fun putLong(key: PreferenceKey<Long>, value: Long) {
        key.put(value, preferences, longValues)
    }
}
