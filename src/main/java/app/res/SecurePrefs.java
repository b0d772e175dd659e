/*
 * Keeps one process-wide preference store for an app password and a fingerprint switch. The single
 * instance is built on the first getInstance call. Its encryption password comes from a key held
 * in KeyStore, or from a derived fallback when none is returned. If any step throws, a plain
 * SharedPreferences file is used instead. Each accessor treats a null store as empty.
 */
package app.res;

import com.securepreferences.SecurePreferences;

import android.content.Context;
import android.content.SharedPreferences;

import app.category.BlankChecker;
import app.category.KeyStore;

public class SecurePrefs {
    /**
     * Created once, so later getInstance calls ignore their context argument.
     */
    private static SecurePrefs instance;
    private SharedPreferences prefs;

    private SecurePrefs(Context context) {
        try {
            KeyStore.createKey(context, "pay_master_key");
            String password = KeyStore.getKeyString("pay_master_key");
            // When KeyStore returns no key, the password is derived from a fixed string instead.
            if (password == null) {
                password = shiftChars("error_pass");
            }
            this.prefs = new SecurePreferences(context, password, "pay_master.prefs");
        } catch (Exception unused) {
            // Values written to this fallback file are kept apart from the encrypted file, so a
            // later launch that reaches the encrypted store will not see them, and the reverse.
            this.prefs = context.getSharedPreferences("paymaster.prefs.s", 0);
        }
    }

    // Shifts every character up by 6
    private static String shiftChars(String baseString) {
        StringBuilder sb = new StringBuilder(baseString);
        for (int i = 0; i < sb.length(); i++) {
            sb.setCharAt(i, (char) (sb.charAt(i) + 6));
        }
        return sb.toString();
    }

    public static SecurePrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SecurePrefs(context);
        }
        return instance;
    }

    public String getPassword() {
        if (this.prefs == null) {
            return null;
        }
        return this.prefs.getString("pass", null);
    }

    public void setPassword(String pass) {
        if (this.prefs != null) {
            this.prefs.edit().putString("pass", pass).apply();
        }
    }

    public void setFingerprintEnabled(boolean enabled) {
        if (this.prefs != null) {
            this.prefs.edit().putBoolean("fingerprint", enabled).apply();
        }
    }

    public boolean isFingerprintEnabled() {
        return this.prefs != null && this.prefs.getBoolean("fingerprint", false);
    }

    public boolean hasPassword() {
        if (this.prefs == null) {
            return false;
        }
        // A missing entry reads as null, and the result is true only when BlankChecker reports the
        // stored password as not blank.
        return !BlankChecker.isBlank(this.prefs.getString("pass", null));
    }
}
