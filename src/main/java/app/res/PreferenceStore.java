package app.res;

import app.prefs.PreferenceKey;

import su.fentelin.paymaster.model.Language;

/**
 * Read access to the settings through their keys.
 */
public interface PreferenceStore {

    boolean getFlag(PreferenceKey key);

    String getStringFlag(PreferenceKey key);

    Language getLanguage();

    default boolean isEnabled(PreferenceKey key) {
        return getFlag(key);
    }

    default String getString(PreferenceKey key) {
        return getStringFlag(key);
    }
}
