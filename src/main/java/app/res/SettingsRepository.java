/*
 * Declares the app settings a caller can read and change, with LiveData views of currency, balance
 * and balance visibility. The two default methods forward to getCurrencyCode and setCurrencyCode.
 */
package app.res;

import androidx.lifecycle.LiveData;

import java.util.Locale;

import su.fentelin.paymaster.model.Language;

public interface SettingsRepository extends PreferenceStore {
    String getCurrencyCode();

    LiveData getCurrencyLive();

    LiveData getBalanceLive();

    boolean toggleShowBalance();

    void setCurrencyCode(String str);

    Language getLanguage();

    Locale getLocale();

    boolean isAddButtonShown();

    LiveData getShowBalanceLive();

    default String defaultCurrencySync() {
        return getCurrencyCode();
    }

    default void setDefaultCurrency(String code) {
        setCurrencyCode(code);
    }
}
