/*
 * Stores and reads chart points for a named currency pair in the chart_currency_pair table through
 * Room, where each row holds a name, a long date and a value string. store upserts a whole list in
 * one transaction. recordRange deletes rows by name and inclusive date range, and clear deletes
 * every row. loadRange returns one snapshot of a range, while buildReport returns a Flow that
 * re-runs the same range query whenever the table changes. The insert adapter and the two shared
 * delete statements are built once in the constructor and reused by every later call against the
 * same database.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import su.fentelin.paymaster.model.ChartCurrencyPair;

/**
 * Every override here works on the one table named in its SQL, using the database handed to the
 * constructor.
 */
public final class ChartCurrencyPairDaoImpl extends PeriodDataSource {
    private final RoomDatabase database;

    /**
     * Upserts rows: under INSERT OR REPLACE, a row that conflicts with an existing one on a unique
     * key replaces it instead of failing the insert.
     */
    private final EntityInsertionAdapter<ChartCurrencyPair> insertAdapter;

    /**
     * Compiled once and lent out through acquire/release; each caller must release it after use so
     * the next call can reuse it.
     */
    private final SharedSQLiteStatement deleteRangeStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public ChartCurrencyPairDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<ChartCurrencyPair>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, ChartCurrencyPair entity) {
                // Placeholders 1, 2 and 3 follow the column order name, date, value; a null name
                // or value is bound as SQL NULL rather than skipped, so all three placeholders are
                // always bound.
                if (entity.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getName());
                }

                statement.bindLong(2, entity.getDate());

                if (entity.getValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getValue());
                }
            }

            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `chart_currency_pair` (`name`,`date`,`value`) VALUES (?,?,?)";
            }
        };

        deleteRangeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Both bounds are inclusive: with from = 100 and to = 200, rows dated 100, 150 and
                // 200 all match, and from greater than to matches nothing.
                String _query = "DELETE FROM chart_currency_pair WHERE name = ? AND date >= ? AND date <= ?";
                return _query;
            }
        };

        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "delete from chart_currency_pair";
                return _query;
            }
        };
    }

    @Override
    public void store(List<ChartCurrencyPair> range) {
        // This call blocks, and Room's assertion throws if it runs inside a suspending coroutine
        // transaction on the current thread.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list goes in one transaction: if any row throws, setTransactionSuccessful
            // is skipped and endTransaction rolls every row back; an empty list commits nothing.
            insertAdapter.insert(range);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes the rows for platformId whose date lies in [from, to]; it writes no new rows.
     */
    @Override
    public void recordRange(String platformId, long from, long to) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteRangeStatement.acquire();
        int _argIndex = 1;
        // A null platformId binds NULL, and because name = NULL is never true in SQL, nothing is
        // deleted in that case.
        if (platformId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, platformId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, from);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, to);

        // The outer finally hands the statement back to the shared holder even when the delete or
        // the commit throws.
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteRangeStatement.release(_stmt);
        }
    }

    @Override
    public Flow<List<ChartCurrencyPair>> buildReport(String platformId, long from, long to) {
        final String _sql = "SELECT * FROM chart_currency_pair WHERE name = ? AND date >= ? AND date <= ?";
        final int _argCount = 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (platformId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, platformId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, from);
        _argIndex = 3;
        _statement.bindLong(_argIndex, to);
        // false runs each query outside a transaction; the table array names the tables whose
        // changes trigger a fresh emission.
        return CoroutinesRoom.createFlow(database, false, new String[]{"chart_currency_pair"}, new Callable<List<ChartCurrencyPair>>() {
            @Override
            public List<ChartCurrencyPair> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    // Sized to the cursor's row count; an empty range yields an empty list, never
                    // null.
                    final List<ChartCurrencyPair> _result = new ArrayList<ChartCurrencyPair>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChartCurrencyPair _item;
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final String _tmpValue;
                        if (_cursor.isNull(_cursorIndexOfValue)) {
                            _tmpValue = null;
                        } else {
                            _tmpValue = _cursor.getString(_cursorIndexOfValue);
                        }
                        _item = new ChartCurrencyPair(_tmpName, _tmpDate, _tmpValue);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<ChartCurrencyPair> loadRange(String platformId, long from, long to) {
        final String _sql = "SELECT * FROM chart_currency_pair WHERE name = ? AND date >= ? AND date <= ?";
        final int _argCount = 3;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (platformId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, platformId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, from);
        _argIndex = 3;
        _statement.bindLong(_argIndex, to);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are found by name, so the order of SELECT * does not matter; a column
            // missing from the result makes getColumnIndexOrThrow throw.
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final List<ChartCurrencyPair> _result = new ArrayList<ChartCurrencyPair>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChartCurrencyPair _item;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                _item = new ChartCurrencyPair(_tmpName, _tmpDate, _tmpValue);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clear() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Empty because every column maps straight to a String or a long, so Room needs no type
     * converters here.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
