package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Function;

import app.budget.icon.Icon2;

/**
 * The steps the Room implementations of the app's DAOs share: each write runs in its own
 * transaction, an absent value is bound as NULL, an icon is kept in two columns (image, color), and
 * a read closes its cursor and hands its query back.
 */
public final class DaoSupport {
    private DaoSupport() {
    }

    public static SharedSQLiteStatement statement(RoomDatabase database, final String query) {
        return new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return query;
            }
        };
    }

    public static <T> void insert(RoomDatabase database, EntityInsertionAdapter<T> adapter, Iterable<? extends T> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Updates or deletes one row through the adapter. */
    public static <T> void handle(RoomDatabase database, EntityDeletionOrUpdateAdapter<T> adapter, T entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Runs the shared statement with args bound to its ? in order. */
    public static void execute(RoomDatabase database, SharedSQLiteStatement statement, String... args) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        for (int _i = 0; _i < args.length; _i++) {
            bindText(_stmt, _i + 1, args[_i]);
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
            statement.release(_stmt);
        }
    }

    public static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** Binds the icon's image at index and its color at index + 1; no icon binds NULL to both. */
    public static void bindIcon(SupportSQLiteStatement statement, int index, Icon2 icon) {
        bindText(statement, index, icon == null ? null : TypeConverters2.iconImageToString(icon.image));
        bindText(statement, index + 1, icon == null ? null : icon.color);
    }

    public static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    /** The icon of the two columns read, or none where both are NULL. */
    public static Icon2 icon(String image, String color) {
        return image == null && color == null ? null : new Icon2(TypeConverters2.stringToIconImage(image), color);
    }

    /** The first column of every row. */
    public static List<String> strings(Cursor cursor) {
        final List<String> _result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            _result.add(text(cursor, 0));
        }
        return _result;
    }

    /** Runs sql with args bound as {@link #acquire} binds them, in its own transaction; the count of rows changed. */
    public static int update(RoomDatabase database, String sql, Object... args) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = database.compileStatement(sql);
        try {
            final RoomSQLiteQuery _query = acquire(sql, args);
            _query.bindTo(_stmt);
            _query.release();
            database.beginTransaction();
            try {
                final int changed = _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
                return changed;
            } finally {
                database.endTransaction();
            }
        } finally {
            try {
                _stmt.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** count ? marks, comma-separated, for an IN (...) list. */
    public static String placeholders(int count) {
        final StringBuilder _builder = StringUtil.newStringBuilder();
        StringUtil.appendPlaceholders(_builder, count);
        return _builder.toString();
    }

    /** A query with args bound in order: NULL, a whole number, a boolean as 1 or 0, else the text. */
    public static RoomSQLiteQuery acquire(String sql, Object... args) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
        for (int i = 0; i < args.length; i++) {
            final Object _arg = args[i];
            if (_arg == null) {
                _statement.bindNull(i + 1);
            } else if (_arg instanceof Long || _arg instanceof Integer) {
                _statement.bindLong(i + 1, ((Number) _arg).longValue());
            } else if (_arg instanceof Boolean) {
                _statement.bindLong(i + 1, ((Boolean) _arg) ? 1L : 0L);
            } else {
                _statement.bindString(i + 1, _arg.toString());
            }
        }
        return _statement;
    }

    /** Reads the query's cursor, and closes it. */
    public static <T> T read(RoomDatabase database, RoomSQLiteQuery statement, Function<Cursor, T> reader) {
        final Cursor _cursor = DBUtil.query(database, statement, false, null);
        try {
            return reader.apply(_cursor);
        } finally {
            _cursor.close();
        }
    }

    /** Reads the query's cursor once, and releases the query. */
    public static <T> T query(RoomDatabase database, RoomSQLiteQuery statement, Function<Cursor, T> reader) {
        database.assertNotSuspendingTransaction();
        try {
            return read(database, statement, reader);
        } finally {
            statement.release();
        }
    }

    /** The first column of the first row, null where there is no row or it holds NULL. */
    public static Long queryLong(RoomDatabase database, RoomSQLiteQuery statement) {
        return query(database, statement, _cursor -> _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null);
    }

    /** Reads the query again whenever one of the tables changes. */
    public static <T> LiveData<T> observe(final RoomDatabase database, String[] tables, final RoomSQLiteQuery statement,
                                          final Function<Cursor, T> reader) {
        return database.getInvalidationTracker().createLiveData(tables, false, new Callable<T>() {
            @Override
            public T call() {
                return read(database, statement, reader);
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }
}
