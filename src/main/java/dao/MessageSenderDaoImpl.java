/*
 * Stores and clears preference rows, and gives raw reads of the SmsAddress and Category tables
 * through Room. The constructor builds the insertion adapter and the shared delete statement once,
 * over the same database. Each call then reuses them and runs them through the DaoSupport helpers.
 * smsAddressCursor hands its open cursor to the caller, who must close it.
 */
package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import app.dao.DaoSupport;
import app.dao.MessageSenderDao;
import app.dao.TypeConverters2;
import su.fentelin.paymaster.model.PrefsHolder;

/**
 * Room implementation of MessageSenderDao.
 */
public final class MessageSenderDaoImpl implements MessageSenderDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<PrefsHolder> insertPrefsAdapter;
    private final SharedSQLiteStatement deleteAllPrefsStatement;

    public MessageSenderDaoImpl(RoomDatabase database) {
        this.database = database;
        // OR REPLACE turns an insert that conflicts with a stored row into an overwrite instead of
        // a failure.
        this.insertPrefsAdapter = new EntityInsertionAdapter<PrefsHolder>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `PrefsHolder` (`key`,`value`,`type`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PrefsHolder entity) {
                // The key always goes through its converter and binds as a string. Value and type
                // go through bindText, and a null type is passed on as null instead of being
                // converted.
                statement.bindString(1, TypeConverters2.preferenceToString(entity.getKey()));
                DaoSupport.bindText(statement, 2, entity.getValue());
                DaoSupport.bindText(statement, 3, entity.getType() == null ? null : TypeConverters2.prefTypeToString(entity.getType()));
            }
        };
        this.deleteAllPrefsStatement = DaoSupport.statement(database, "DELETE FROM PrefsHolder");
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Integer count() {
        // Counts the rows of the Category table. A null from queryLong is passed on as null
        // instead of becoming zero.
        final Long _count = DaoSupport.queryLong(database, DaoSupport.acquire("SELECT COUNT(*) FROM Category"));
        return _count == null ? null : _count.intValue();
    }

    @Override
    public void deleteAllPrefs() {
        DaoSupport.execute(database, deleteAllPrefsStatement);
    }

    @Override
    public void insertPrefs(List<PrefsHolder> prefs) {
        DaoSupport.insert(database, insertPrefsAdapter, prefs);
    }

    @Override
    public Cursor smsAddressCursor() {
        // The query has no arguments. The cursor is returned open and unread, and the caller must
        // close it.
        return database.query(RoomSQLiteQuery.acquire("SELECT * FROM SmsAddress", 0));
    }
}
