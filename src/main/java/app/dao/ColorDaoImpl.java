/*
 * Keeps an ordered list of color strings in the ColorModel table through Room, where each row
 * holds an id, a color string and a numeric order index. Inserts are upserts, remove deletes by
 * id, deleteAll empties the table, and deleteInvalid drops rows whose color string is not exactly
 * seven characters long. getAll returns the rows once and observeAll as a Flow, both sorted by
 * order index, while getMaxOrderIndex reports the largest index in use. replace runs the
 * interface's default body inside one transaction, so its steps commit together. Statements are
 * built once in the constructor and reused on every call.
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

import su.fentelin.paymaster.model.colors.ColorModel;

public final class ColorDaoImpl implements ColorDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<ColorModel> insertAdapter;

    /**
     * Deletes the row with a given hexcolor_id; it is shared, so each use must acquire it and then
     * release it.
     */
    private final SharedSQLiteStatement removeStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteInvalidStatement;

    public ColorDaoImpl(RoomDatabase database) {
        this.database = database;

        insertAdapter = new EntityInsertionAdapter<ColorModel>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, ColorModel entity) {
                // Binding follows the INSERT column list (id, color, orderIndex); null strings
                // become SQL NULL, and orderIndex is bound through bindLong with no null check.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.id);
                }

                if (entity.color == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.color);
                }

                statement.bindLong(3, entity.orderIndex);
            }

            @Override
            protected String createQuery() {
                // INSERT OR REPLACE turns every insert into an upsert: a row that collides with an
                // existing one on a unique key replaces it.
                return "INSERT OR REPLACE INTO `ColorModel` (`hexcolor_id`,`hexcolor_color`,`hexcolor_order_index`) VALUES (?,?,?)";
            }
        };

        removeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM  ColorModel WHERE hexcolor_id = ?";
                return _query;
            }
        };

        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM ColorModel ";
                return _query;
            }
        };

        deleteInvalidStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // length counts characters, so a seven-character string such as '#' plus six
                // digits stays and anything shorter or longer is deleted; a NULL color gives
                // length NULL, and NULL <> 7 is not true, so rows with a null color survive.
                String _query = "DELETE FROM ColorModel WHERE  length(hexcolor_color) <> 7";
                return _query;
            }
        };
    }

    /**
     * The whole list goes in one transaction: if any item fails, the already inserted ones are
     * rolled back with it.
     */
    @Override
    public void insert(List<ColorModel> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Same upsert for a single row, wrapped in its own transaction.
     */
    @Override
    public void insert(ColorModel item) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the interface's default replace body inside one transaction: any DAO calls that body
     * makes join it, so either all of its changes commit or, if it throws, none do.
     */
    @Override
    public void replace(ColorModel item, int oldOrderIndex, int length) {
        database.beginTransaction();
        try {
            ColorDao.DefaultImpls.replace(this, item, oldOrderIndex, length);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void remove(String key) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = removeStatement.acquire();
        // A null key binds NULL, and hexcolor_id = NULL never matches, so nothing is removed in
        // that case.
        if (key == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, key);
        }

        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            removeStatement.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();

        // The statement has no placeholders, so nothing is bound before running it.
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

    @Override
    public long getMaxOrderIndex() {
        final String _sql = "SELECT MAX(hexcolor_order_index) FROM ColorModel";
        // Zero arguments because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            long _result;
            // An aggregate SELECT MAX returns one row even on an empty table, where MAX is NULL,
            // so moveToFirst normally succeeds; the 0L branch covers only a cursor with no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0L;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteInvalid() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteInvalidStatement.acquire();
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteInvalidStatement.release(_stmt);
        }
    }

    @Override
    public List<ColorModel> getAll() {
        // Rows come back by hexcolor_order_index ascending; rows that share an index have no
        // guaranteed relative order.
        final String _sql = "SELECT * FROM ColorModel ORDER BY hexcolor_order_index ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are resolved by name, so the column order of SELECT * does not matter; a
            // missing column throws.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "hexcolor_id");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "hexcolor_color");
            final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hexcolor_order_index");
            // Sized to the row count; an empty table gives an empty list, never null.
            final List<ColorModel> _result = new ArrayList<ColorModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ColorModel _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpColor;
                if (_cursor.isNull(_cursorIndexOfColor)) {
                    _tmpColor = null;
                } else {
                    _tmpColor = _cursor.getString(_cursorIndexOfColor);
                }
                final long _tmpOrderIndex;
                _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
                _item = new ColorModel(_tmpId, _tmpColor, _tmpOrderIndex);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<ColorModel>> observeAll() {
        final String _sql = "SELECT * FROM ColorModel ORDER BY hexcolor_order_index ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Each emission re-runs the query on Room's executor after any change to ColorModel; the
        // acquired statement lives as long as the callable and is released only in finalize, not
        // after each run.
        return CoroutinesRoom.createFlow(database, false, new String[]{"ColorModel"}, new Callable<List<ColorModel>>() {
            @Override
            public List<ColorModel> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "hexcolor_id");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "hexcolor_color");
                    final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "hexcolor_order_index");
                    final List<ColorModel> _result = new ArrayList<ColorModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ColorModel _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpColor;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmpColor = null;
                        } else {
                            _tmpColor = _cursor.getString(_cursorIndexOfColor);
                        }
                        final long _tmpOrderIndex;
                        _tmpOrderIndex = _cursor.getLong(_cursorIndexOfOrderIndex);
                        _item = new ColorModel(_tmpId, _tmpColor, _tmpOrderIndex);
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

    /**
     * Empty because every column maps directly to a String or a long, so no type converters are
     * needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
