package app.dao;

import android.database.Cursor;

import java.util.List;

import su.fentelin.paymaster.model.PrefsHolder;

/**
 * Stored preferences, the SMS sender addresses served to other apps, and the category count the
 * first start checks before writing the default categories.
 */
public interface MessageSenderDao {
    Integer count();

    void deleteAllPrefs();

    void insertPrefs(List<PrefsHolder> prefs);

    /**
     * The caller owns the returned cursor and must close it.
     */
    Cursor smsAddressCursor();
}
