package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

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
        this.insertPrefsAdapter = new EntityInsertionAdapter<PrefsHolder>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `PrefsHolder` (`key`,`value`,`type`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, PrefsHolder entity) {
                statement.bindString(1, TypeConverters2.preferenceToString(entity.getKey()));
                if (entity.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getValue());
                }
                if (entity.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, TypeConverters2.prefTypeToString(entity.getType()));
                }
            }
        };
        this.deleteAllPrefsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM PrefsHolder";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Integer count() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Category", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                return _cursor.getInt(0);
            }
            return null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteAllPrefs() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllPrefsStatement.acquire();
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllPrefsStatement.release(_stmt);
        }
    }

    @Override
    public void insertPrefs(List<PrefsHolder> prefs) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertPrefsAdapter.insert(prefs);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Cursor smsAddressCursor() {
        return database.query(RoomSQLiteQuery.acquire("SELECT * FROM SmsAddress", 0));
    }
}
