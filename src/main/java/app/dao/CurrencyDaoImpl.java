package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import CurrencyTypes.CurrencyType;
import su.fentelin.paymaster.model.CurrencyPair;
import su.fentelin.paymaster.model.currency.CurrencyInfo;

/**
 * Room implementation of UnbalanceAccountDao over the CurrencyInfo and CurrencyPair tables.
 */
public final class CurrencyDaoImpl implements UnbalanceAccountDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<CurrencyInfo> insertInfoAdapter;
    private final EntityDeletionOrUpdateAdapter<CurrencyInfo> updateInfoAdapter;
    private final EntityInsertionAdapter<CurrencyPair> insertPairAdapter;
    private final SharedSQLiteStatement deleteAllInfosStatement;
    private final SharedSQLiteStatement deleteAllPairsStatement;

    public CurrencyDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertInfoAdapter = new EntityInsertionAdapter<CurrencyInfo>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE: a new list of rates replaces the stored row of each code.
                return "INSERT OR REPLACE INTO `CurrencyInfo` (`code`,`type`,`symbol`,`timestamp`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CurrencyInfo entity) {
                bindInfo(statement, entity);
            }
        };
        this.updateInfoAdapter = new EntityDeletionOrUpdateAdapter<CurrencyInfo>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `CurrencyInfo` SET `code` = ?,`type` = ?,`symbol` = ?,`timestamp` = ? WHERE `code` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CurrencyInfo entity) {
                bindInfo(statement, entity);
                statement.bindString(5, entity.getCode());
            }
        };
        this.insertPairAdapter = new EntityInsertionAdapter<CurrencyPair>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `CurrencyPair` (`baseCode`,`quoteCode`,`price`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, CurrencyPair entity) {
                if (entity.getBaseCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getBaseCode());
                }
                statement.bindString(2, entity.getQuoteCode());
                if (entity.getPrice() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPrice());
                }
            }
        };
        this.deleteAllInfosStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM CurrencyInfo";
            }
        };
        this.deleteAllPairsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM CurrencyPair";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    private static void bindInfo(SupportSQLiteStatement statement, CurrencyInfo entity) {
        statement.bindString(1, entity.getCode());
        final String _type = TypeConverters2.currencyTypeToString(entity.getType());
        if (_type == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, _type);
        }
        if (entity.getSymbol() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getSymbol());
        }
        statement.bindLong(4, entity.getTimestamp());
    }

    private static void bindType(RoomSQLiteQuery statement, int index, CurrencyType type) {
        final String _type = TypeConverters2.currencyTypeToString(type);
        if (_type == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, _type);
        }
    }

    private <T> void insertInTransaction(EntityInsertionAdapter<T> adapter, Iterable<? extends T> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private void execute(SharedSQLiteStatement statement) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(_stmt);
        }
    }

    private List<CurrencyInfo> readInfos(RoomSQLiteQuery statement) {
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final List<CurrencyInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CurrencyInfo _item = new CurrencyInfo();
                _item.setCode(_cursor.getString(_cursorIndexOfCode));
                _item.setType(TypeConverters2.stringToCurrencyType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
                _item.setSymbol(_cursor.isNull(_cursorIndexOfSymbol) ? null : _cursor.getString(_cursorIndexOfSymbol));
                _item.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    private List<String> readCodes(RoomSQLiteQuery statement) {
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            final List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    private Long readLong(RoomSQLiteQuery statement) {
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
        } finally {
            _cursor.close();
            statement.release();
        }
    }

    @Override
    public void insert(CurrencyInfo info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertInfoAdapter.insert(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(CurrencyInfo info) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateInfoAdapter.handle(info);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertInfos(List<CurrencyInfo> infos) {
        insertInTransaction(insertInfoAdapter, infos);
    }

    @Override
    public void insertCurrencyInfos(List<CurrencyInfo> infos) {
        insertInTransaction(insertInfoAdapter, infos);
    }

    @Override
    public void deleteAllCurrencyInfos() {
        execute(deleteAllInfosStatement);
    }

    @Override
    public void insertPairs(List<CurrencyPair> pairs) {
        insertInTransaction(insertPairAdapter, pairs);
    }

    @Override
    public void insertCurrencyPairs(List<CurrencyPair> pairs) {
        insertInTransaction(insertPairAdapter, pairs);
    }

    @Override
    public void deleteAllCurrencyPairs() {
        execute(deleteAllPairsStatement);
    }

    @Override
    public CurrencyPair findByCode(String code) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyPair WHERE quoteCode = ?", 1);
        _statement.bindString(1, code);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final int _cursorIndexOfBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "baseCode");
            final int _cursorIndexOfQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteCode");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            return new CurrencyPair(_cursor.isNull(_cursorIndexOfBaseCode) ? null : _cursor.getString(_cursorIndexOfBaseCode),
                    _cursor.getString(_cursorIndexOfQuoteCode),
                    _cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getString(_cursorIndexOfPrice));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CurrencyInfo> all() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyInfo", 0);
        database.assertNotSuspendingTransaction();
        try {
            return readInfos(_statement);
        } finally {
            _statement.release();
        }
    }

    @Override
    public List<CurrencyInfo> getByType(CurrencyType type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyInfo WHERE type = ?", 1);
        bindType(_statement, 1, type);
        database.assertNotSuspendingTransaction();
        try {
            return readInfos(_statement);
        } finally {
            _statement.release();
        }
    }

    @Override
    public List<String> codesByType(CurrencyType type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT code FROM CurrencyInfo WHERE type = ?", 1);
        bindType(_statement, 1, type);
        database.assertNotSuspendingTransaction();
        try {
            return readCodes(_statement);
        } finally {
            _statement.release();
        }
    }

    @Override
    public LiveData<List<CurrencyInfo>> observeByType(CurrencyType type) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CurrencyInfo WHERE type = ?", 1);
        bindType(_statement, 1, type);
        return database.getInvalidationTracker().createLiveData(new String[]{"CurrencyInfo"}, false, new Callable<List<CurrencyInfo>>() {
            @Override
            public List<CurrencyInfo> call() {
                return readInfos(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<String> loadAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT code FROM CurrencyInfo ORDER BY code", 0);
        database.assertNotSuspendingTransaction();
        try {
            return readCodes(_statement);
        } finally {
            _statement.release();
        }
    }

    @Override
    public LiveData<List<String>> observeAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT code FROM CurrencyInfo ORDER BY code", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"CurrencyInfo"}, false, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                return readCodes(_statement);
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public long count(CurrencyType type, String code) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM CurrencyInfo WHERE type = ? AND code = ?", 2);
        bindType(_statement, 1, type);
        _statement.bindString(2, code);
        final Long _count = readLong(_statement);
        return _count == null ? 0L : _count;
    }

    @Override
    public Long getLastUpdate() {
        return readLong(RoomSQLiteQuery.acquire("SELECT MAX(timestamp) FROM CurrencyInfo", 0));
    }

    @Override
    public Long getLastUpdateTime() {
        return readLong(RoomSQLiteQuery.acquire("SELECT MAX(timestamp) FROM CurrencyInfo", 0));
    }
}
