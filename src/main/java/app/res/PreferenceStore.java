/*
 * Declares settings reads and writes addressed by raw PreferenceKey, plus the chosen language and
 * number style; implementations supply the seven abstract methods.
 */
package app.res;

import app.prefs.PreferenceKey;

import numberformat.DecimalSeparator;

import su.fentelin.paymaster.model.Language;

/**
 * Read access to the settings through their keys.
 */
public interface PreferenceStore {

    boolean getFlag(PreferenceKey key);

    void setFlag(PreferenceKey key, boolean value);

    int getIntFlag(PreferenceKey key);

    void putIntFlag(PreferenceKey key, int value);

    String getStringFlag(PreferenceKey key);

    Language getLanguage();

    DecimalSeparator getNumberStyle();

    /**
     * isEnabled and getString only delegate, so overriding getFlag or getStringFlag changes both
     * names.
     */
    default boolean isEnabled(PreferenceKey key) {
        return getFlag(key);
    }

    default String getString(PreferenceKey key) {
        return getStringFlag(key);
    }
}
