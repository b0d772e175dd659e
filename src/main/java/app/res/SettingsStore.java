/*
 * Keeps the app's settings in a SharedPreferences file named prefs and mirrors them in fields and
 * in one ArrayMap cache per kind of value, so reads after the first skip the file. The constructor
 * sets defaults and creates every map and LiveData before loadPreferences runs, because loading
 * posts to the LiveData and reads a flag through the flags cache. Each setter updates its field or
 * cache and writes the file with apply. The setters for currency and balance visibility also post
 * the new value to LiveData observers. Flag access goes through PreferenceKey objects, which
 * receive the file and the matching cache.
 */
package app.res;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.ArrayMap;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Currency;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.category.BlankChecker;
import app.category.DateUtils;
import su.fentelin.paymaster.model.prefs.BooleanKey;
import app.prefs.PreferenceKey;

import logging.Logger;

import su.fentelin.paymaster.model.Language;
import su.fentelin.paymaster.model.Screen;

import numberformat.DecimalSeparator;

public class SettingsStore implements SettingsRepository {
    /**
     * Fallback for start_use_app_build when the file holds no value. Because it is static and
     * mutable, it must be set before an instance is built to have any effect.
     */
    public static Integer defaultStartBuild = 0;
    private boolean accessToSms;
    private final MutableLiveData balanceLive;
    /**
     * Cache for getBooleanSetting, keyed by preference name and filled lazily from the file.
     */
    private final ArrayMap booleanSettings;
    private boolean completeIntro;
    private String currencyCode;
    /**
     * Receives the currency code on load and on every setCurrencyCode call.
     */
    private final MediatorLiveData currencyLive;
    /**
     * Cache of the millisecond totals written by setDurationSetting and read by
     * getDurationSetting.
     */
    private final ArrayMap durationSettings;
    /**
     * Cache handed to PreferenceKey for the boolean flags read and written through getFlag and
     * setFlag.
     */
    private final ArrayMap flags;
    private final ArrayMap intFlags;
    private Language language;
    private final ArrayMap longFlags;
    private final ArrayMap longSettings;
    private DecimalSeparator numberStyle;
    private boolean postNotifications;
    private SharedPreferences prefs;
    private boolean restored;
    private boolean shownGooglePayIntro;
    private boolean shownRateDialog;
    private boolean showBalance;
    private boolean showBudgetAlert;
    private final MutableLiveData showBalanceLive;
    /**
     * Holds -1 when the file has no start_use_app_date value.
     */
    private long startUseAppDate;
    private int startUseAppBuild;
    private final ArrayMap stringFlags;
    /**
     * Written only by setBooleanSettingCached, alongside booleanSettings.
     */
    private final ArrayMap cachedBooleanSettings;
    private Screen screen;
    private int transactionCount;

    private void loadPreferences(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("prefs", 0);
        this.prefs = sharedPreferences;
        this.showBalance = sharedPreferences.getBoolean("show_balance", true);
        // The locale-derived currency is used only when the file has no stored code, but
        // defaultCurrency is still called every time, because Java evaluates the argument first.
        this.currencyCode = this.prefs.getString("default_currency_code", defaultCurrency(context));
        this.startUseAppDate = this.prefs.getLong("start_use_app_date", -1L);
        this.accessToSms = this.prefs.getBoolean("access_to_sms", false);
        this.postNotifications = this.prefs.getBoolean("post_notifications", true);
        this.shownRateDialog = this.prefs.getBoolean("shown_rate_dialog", false);
        this.transactionCount = this.prefs.getInt("number_transaction", 0);
        this.startUseAppBuild = this.prefs.getInt("start_use_app_build", defaultStartBuild);
        this.shownGooglePayIntro = this.prefs.getBoolean("shown_google_pay_intro", false);
        this.showBudgetAlert = this.prefs.getBoolean("show_budget_alert", true);
        this.completeIntro = this.prefs.getBoolean("complete_intro", false);
        this.restored = this.prefs.getBoolean("restore", false);
        // postValue delivers to observers on the main thread later, so they may see the value only
        // after the constructor returns.
        this.currencyLive.postValue(this.currencyCode);
        try {
            // A stored screen name that no Screen constant matches makes valueOf throw, and the
            // screen falls back to MAIN.
            this.screen = Screen.valueOf(this.prefs.getString("screen", Screen.MAIN.name()));
        } catch (IllegalArgumentException unused) {
            this.screen = Screen.MAIN;
        }
        DecimalSeparator numberStyle = DecimalSeparator.SYSTEM;
        try {
            String name = numberStyle.name();
            // A stored name that no DecimalSeparator constant matches falls back to SYSTEM.
            this.numberStyle = DecimalSeparator.valueOf(this.prefs.getString("number_style_1", name));
        } catch (IllegalArgumentException unused) {
            this.numberStyle = numberStyle;
        }
        // The system locale picks the default language. It is used when nothing is stored or when
        // the stored name matches no Language constant.
        Language localeInst = languageFromLocale(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
        try {
            this.language = Language.valueOf(this.prefs.getString("language", localeInst.name()));
        } catch (IllegalArgumentException unused2) {
            this.language = localeInst;
        }
        // Any exception while posting the balance values is swallowed, which can leave one or both
        // LiveData without a posted value.
        try {
            MutableLiveData mutableLiveData = this.balanceLive;
            BooleanKey featureFlag = BooleanKey.SHOW_BALANCE_MASK;
            mutableLiveData.postValue(getFlag(featureFlag));
            MutableLiveData mutableLiveData2 = this.showBalanceLive;
            mutableLiveData2.postValue(Boolean.valueOf(showBalance()));
        } catch (Exception unused3) {
        }
    }

    private boolean isRussianLocale(String languageCode) {
        return "ru".equals(languageCode);
    }

    private static Currency currencyFromLocale(Context context) {
        try {
            return DateUtils.getCurrency(context);
        } catch (Exception unused) {
            return Currency.getInstance(Locale.getDefault());
        }
    }

    /**
     * Example: a locale currency of BYR is returned as BYN. If the locale lookup throws
     * NullPointerException or IllegalArgumentException, the language zh gives CNY and any other
     * language gives USD.
     */
    public static String defaultCurrency(Context context) {
        String currencyCode;
        String currencyCode2 = "USD";
        try {
            currencyCode = currencyFromLocale(context).getCurrencyCode();
            if ("BYR".equals(currencyCode)) {
                return "BYN";
            }
        } catch (NullPointerException | IllegalArgumentException unused) {
            Locale.getDefault();
            Locale.getDefault().getLanguage();
            if (!BlankChecker.areEqual(Locale.getDefault().getLanguage(), "zh")) {
                currencyCode = "USD";
            } else {
                currencyCode = "CNY";
            }
        }
        // A code that BlankChecker reports as blank falls back to USD.
        if (BlankChecker.isBlank(currencyCode)) {
            return currencyCode2;
        }
        return currencyCode;
    }

    /**
     * ContextCompat.checkSelfPermission returns 0, PERMISSION_GRANTED, only for a granted
     * permission, so a single denied permission makes the result false. An empty list gives true.
     */
    private static boolean hasPermissions(Context context, String... strArr) {
        for (String permission : strArr) {
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * A key that was never stored reads as true. Whatever is read is cached, so later writes that
     * bypass the setters here are not seen.
     */
    public synchronized boolean getBooleanSetting(String str) {
        Boolean bool = (Boolean) this.booleanSettings.get(str);
        if (bool == null) {
            bool = Boolean.valueOf(this.prefs.getBoolean(str, true));
            this.booleanSettings.put(str, bool);
        }
        return bool.booleanValue();
    }

    public boolean canReadSms(Context context) {
        // Both the READ_SMS permission and the stored access_to_sms choice must be true.
        return hasPermissions(context, "android.permission.READ_SMS") && this.accessToSms;
    }

    public boolean isCompleteIntro() {
        return this.completeIntro;
    }

    public boolean canPostNotifications(Context context) {
        // From API 33 on, the system notification switch must also be on. Below API 33, only the
        // stored choice counts.
        if (Build.VERSION.SDK_INT >= 33) {
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled() || !this.postNotifications) {
                return false;
            }
            return true;
        } else if (this.postNotifications) {
            return true;
        } else {
            return false;
        }
    }

    public boolean showBalance() {
        return this.showBalance;
    }

    public boolean showBudgetAlert() {
        return this.showBudgetAlert;
    }

    public boolean shownRateDialog() {
        return this.shownRateDialog;
    }

    public synchronized void setAccessToSms(boolean accessToSms) {
        this.accessToSms = accessToSms;
        this.prefs.edit().putBoolean("access_to_sms", accessToSms).apply();
    }

    /**
     * The file is written first and the cache second, so getBooleanSetting returns the new value
     * right away.
     */
    public synchronized void setBooleanSetting(String name, boolean value) {
        this.prefs.edit().putBoolean(name, value).apply();
        this.booleanSettings.put(name, Boolean.valueOf(value));
    }

    public void setLanguage(Language language) {
        this.language = language;
        this.prefs.edit().putString("language", language.name()).apply();
    }

    /**
     * Updates the cache read by getLongSetting, so the new value is returned without reading the
     * file.
     */
    public void setLongSetting(String name, long value) {
        this.prefs.edit().putLong(name, value).apply();
        this.longSettings.put(name, Long.valueOf(value));
    }

    public synchronized void putLongFlag(PreferenceKey key, long value) {
        key.put(value, this.prefs, this.longFlags);
    }

    public void setNumberStyle(DecimalSeparator style) {
        this.numberStyle = style;
        this.prefs.edit().putString("number_style_1", style.name()).apply();
    }

    public void setTransactionCount(int transactionCount) {
        this.transactionCount = transactionCount;
        this.prefs.edit().putInt("number_transaction", transactionCount).apply();
    }

    public synchronized void setPostNotifications(boolean postNotifications) {
        this.postNotifications = postNotifications;
        this.prefs.edit().putBoolean("post_notifications", postNotifications).apply();
    }

    /**
     * Updates both caches so that getBooleanSetting also returns the new value.
     */
    public synchronized void setBooleanSettingCached(String name, boolean value) {
        this.prefs.edit().putBoolean(name, value).apply();
        this.cachedBooleanSettings.put(name, Boolean.valueOf(value));
        this.booleanSettings.put(name, Boolean.valueOf(value));
    }

    /**
     * Combines hours and minutes into milliseconds. For example, 2 and 30 give 7,200,000 +
     * 1,800,000 = 9,000,000.
     */
    public synchronized void setDurationSetting(String str, long j, long j2) {
        long j3 = TimeUnit.HOURS.toMillis(j) + TimeUnit.MINUTES.toMillis(j2);
        this.prefs.edit().putLong(str, j3).apply();
        this.durationSettings.put(str, Long.valueOf(j3));
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        this.prefs.edit().putString("screen", screen.name()).apply();
    }

    public void setShowBalance(boolean showBalance) {
        this.showBalance = showBalance;
        this.prefs.edit().putBoolean("show_balance", showBalance).apply();
        // The field and the file are updated before observers of getShowBalanceLive receive the
        // new value.
        this.showBalanceLive.postValue(Boolean.valueOf(showBalance));
    }

    public void setShownRateDialog(boolean shownRateDialog) {
        this.shownRateDialog = shownRateDialog;
        this.prefs.edit().putBoolean("shown_rate_dialog", shownRateDialog).apply();
    }

    public void setStartUseAppDate(long startUseAppDate) {
        this.startUseAppDate = startUseAppDate;
        this.prefs.edit().putLong("start_use_app_date", startUseAppDate).apply();
    }

    public void setStartUseAppBuild(int startUseAppBuild) {
        this.startUseAppBuild = startUseAppBuild;
        this.prefs.edit().putInt("start_use_app_build", startUseAppBuild).apply();
    }

    public synchronized void setStringFlag(PreferenceKey key, String value) {
        // Only the key named cached_plan is logged, but the value is stored for every key.
        if (key.getName().equals("cached_plan")) {
            Logger.debug("cached_plan = %s", value);
        }
        key.put(value, this.prefs, this.stringFlags);
    }

    @Override
    public synchronized void putIntFlag(PreferenceKey key, int value) {
        key.put(value, this.prefs, this.intFlags);
    }

    @Override
    public String getCurrencyCode() {
        return this.currencyCode;
    }

    @Override
    public LiveData getCurrencyLive() {
        return this.currencyLive;
    }

    @Override
    public synchronized int getIntFlag(PreferenceKey key) {
        return (Integer) PreferenceKey.readValue(this.intFlags, key, this.prefs);
    }

    @Override
    public LiveData getBalanceLive() {
        return this.balanceLive;
    }

    /**
     * Example: a stored SHOW_BALANCE_MASK of false becomes true, is saved, is posted to
     * balanceLive and is returned.
     */
    @Override
    public boolean toggleShowBalance() {
        BooleanKey featureFlag = BooleanKey.SHOW_BALANCE_MASK;
        boolean flag = !getFlag(featureFlag);
        setFlag(featureFlag, flag);
        this.balanceLive.postValue(Boolean.valueOf(flag));
        return flag;
    }

    @Override
    public void setCurrencyCode(String currencyCode) {
        // BYR is stored as BYN, matching defaultCurrency, so both paths save the same code.
        if ("BYR".equals(currencyCode)) {
            currencyCode = "BYN";
        }
        this.currencyCode = currencyCode;
        this.prefs.edit().putString("default_currency_code", currencyCode).apply();
        this.currencyLive.postValue(currencyCode);
    }

    @Override
    public Language getLanguage() {
        return this.language;
    }

    /**
     * Builds a new Locale from the current language on each call, adding the region when the
     * language has one.
     */
    @Override
    public Locale getLocale() {
        Language language = getLanguage();
        if (language.getRegion() != null) {
            return new Locale(language.getLocale(), language.getRegion());
        }
        return new Locale(language.getLocale());
    }

    @Override
    public boolean isAddButtonShown() {
        return getFlag(BooleanKey.SHOW_BUTTON_ADD);
    }

    /**
     * The key supplies the value from the file and the flags cache. The result is unboxed, so the
     * key must yield a Boolean.
     */
    @Override
    public synchronized boolean getFlag(PreferenceKey key) {
        return ((Boolean) key.getValue(this.prefs, this.flags)).booleanValue();
    }

    @Override
    public synchronized void setFlag(PreferenceKey key, boolean value) {
        key.put(value, this.prefs, this.flags);
    }

    @Override
    public LiveData getShowBalanceLive() {
        return this.showBalanceLive;
    }

    @Override
    public synchronized String getStringFlag(PreferenceKey key) {
        return (String) key.getValue(this.prefs, this.stringFlags);
    }

    /**
     * ENGLISH and USD are only starting values, because loadPreferences replaces both from the
     * file or the locale.
     */
    public SettingsStore(Context context) {
        this.language = Language.ENGLISH;
        this.currencyCode = "USD";
        this.currencyLive = new MediatorLiveData();
        this.longSettings = new ArrayMap();
        this.durationSettings = new ArrayMap();
        this.cachedBooleanSettings = new ArrayMap();
        this.booleanSettings = new ArrayMap();
        this.intFlags = new ArrayMap();
        this.flags = new ArrayMap();
        this.stringFlags = new ArrayMap();
        this.longFlags = new ArrayMap();
        this.balanceLive = new MutableLiveData();
        this.showBalanceLive = new MutableLiveData();
        loadPreferences(context);
    }

    public String getDefaultCurrencyCode() {
        return this.currencyCode;
    }

    /**
     * Tests are substring checks with contains, except that ru must match exactly. They run in the
     * order ru, ja, ko, zh. For zh, an empty country or one containing HK, MO or TW gives CH_T,
     * and any other country gives CH_S. For example, zh with CN gives CH_S, and fr gives ENGLISH.
     */
    public Language languageFromLocale(String localeLang, String country) {
        boolean containsLanguage = localeLang.contains("ja");
        if (isRussianLocale(localeLang)) {
            return Language.RUSSIAN;
        }
        if (containsLanguage) {
            return Language.JAP;
        }
        if (localeLang.contains("ko")) {
            return Language.KO;
        }
        if (!localeLang.contains("zh")) {
            return Language.ENGLISH;
        }
        if (country.isEmpty()) {
            return Language.CH_T;
        }
        if (country.contains("HK") || country.contains("MO") || country.contains("TW")) {
            return Language.CH_T;
        }
        return Language.CH_S;
    }

    /**
     * The first value read is cached, including the caller's default when nothing is stored. A
     * later call with a different default therefore still returns the first value.
     */
    public long getLongSetting(String str, long j) {
        Long l = (Long) this.longSettings.get(str);
        if (l == null) {
            l = Long.valueOf(this.prefs.getLong(str, j));
            this.longSettings.put(str, l);
        }
        return l.longValue();
    }

    public synchronized long getLongFlag(PreferenceKey key) {
        return (Long) key.getValue(this.prefs, this.longFlags);
    }

    public DecimalSeparator getNumberStyle() {
        return this.numberStyle;
    }

    public int getTransactionCount() {
        return this.transactionCount;
    }

    /**
     * As with getLongSetting, the default passed on the first call is cached, and later defaults
     * are ignored until setDurationSetting runs.
     */
    public synchronized long getDurationSetting(String str, long j) {
        Long l = (Long) this.durationSettings.get(str);
        if (l == null) {
            l = Long.valueOf(this.prefs.getLong(str, j));
            this.durationSettings.put(str, l);
        }
        return l.longValue();
    }

    public Screen getScreen() {
        return this.screen;
    }

    /**
     * Writes made through this file bypass the fields and caches kept here.
     */
    public SharedPreferences getPrefs() {
        return this.prefs;
    }

    public long getStartUseAppDate() {
        return this.startUseAppDate;
    }

    public int getStartUseAppBuild() {
        return this.startUseAppBuild;
    }

    /**
     * The id of the account marked current in the accounts list, or null while none is.
     */
    public String activeAccountId() {
        return this.prefs.getString("active_account_id", null);
    }

    /**
     * SharedPreferences.Editor.putString treats a null value as remove, so passing null clears the
     * entry and activeAccountId then returns null.
     */
    public void setActiveAccountId(String accountId) {
        this.prefs.edit().putString("active_account_id", accountId).apply();
    }
}
