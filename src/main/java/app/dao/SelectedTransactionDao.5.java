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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import kotlinx.coroutines.flow.Flow;
import su.fentelin.paymaster.model.SelectedTransaction;
import su.fentelin.paymaster.model.Transaction;
import su.fentelin.paymaster.model.TransactionType;

/**
 * Room DAO for the selected_transaction table and the per-period counts that compare it with
 * TransactionTable. Each write borrows a shared statement, binds it, runs it in a transaction, and
 * hands it back in finally.
 */
public final class SelectedTransactionDao extends TransactionDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Shared statements are compiled once and reused. Each acquire must be paired with a release,
     * or the next caller gets a fresh compiled statement instead of the cached one.
     */
    private final SharedSQLiteStatement deleteSelectedByIdStatement;
    private final SharedSQLiteStatement clearSelectedStatement;
    private final SharedSQLiteStatement deleteSelectedByDayStatement;
    private final SharedSQLiteStatement deleteSelectedByWeekStatement;
    private final SharedSQLiteStatement deleteSelectedByMonthStatement;
    private final SharedSQLiteStatement deleteSelectedByQuarterStatement;
    private final SharedSQLiteStatement deleteSelectedByYearStatement;
    private final SharedSQLiteStatement selectByDayStatement;
    private final SharedSQLiteStatement selectByWeekStatement;
    private final SharedSQLiteStatement selectByMonthStatement;
    private final SharedSQLiteStatement selectByQuarterStatement;
    private final SharedSQLiteStatement selectByYearStatement;

    /**
     * Wraps the inherited insert in one transaction. If super throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the work back.
     */
    @Override
    public void insertTransaction(Transaction transaction) {
        database.beginTransaction();
        try {
            super.insertTransaction(transaction);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Binding order must match the statement's SQL: type at 1, date at 2. The statement runs with
     * executeInsert, so it adds rows for the matching day.
     */
    @Override
    public void selectByDay(String date, TransactionType type) {
        // Room rejects this blocking call while a suspending Room transaction is active.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = selectByDayStatement.acquire();
        String typeValue = Converters.fromTransactionType(type);
        if (typeValue == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, typeValue);
        }
        if (date == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, date);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeInsert();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            // Released in finally, so a failed insert still returns the statement to the shared
            // pool.
            selectByDayStatement.release(statement);
        }
    }

    /**
     * Same binding as selectByDay (type at 1, date at 2), using the month statement.
     */
    @Override
    public void selectByMonth(String date, TransactionType type) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = selectByMonthStatement.acquire();
        String typeValue = Converters.fromTransactionType(type);
        if (typeValue == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, typeValue);
        }
        if (date == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, date);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeInsert();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            selectByMonthStatement.release(statement);
        }
    }

    /**
     * Type at 1. The date fills both 2 and 3, matching the two uses of the date in the quarter
     * key.
     */
    @Override
    public void selectByQuarter(String date, TransactionType type) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = selectByQuarterStatement.acquire();
        String typeValue = Converters.fromTransactionType(type);
        if (typeValue == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, typeValue);
        }
        // The date is bound twice: once for the year, once for the quarter
        if (date == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, date);
        }
        if (date == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, date);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeInsert();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            selectByQuarterStatement.release(statement);
        }
    }

    /**
     * Same binding as selectByDay (type at 1, date at 2), using the week statement.
     */
    @Override
    public void selectByWeek(String date, TransactionType type) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = selectByWeekStatement.acquire();
        String typeValue = Converters.fromTransactionType(type);
        if (typeValue == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, typeValue);
        }
        if (date == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, date);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeInsert();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            selectByWeekStatement.release(statement);
        }
    }

    /**
     * Same binding as selectByDay (type at 1, date at 2), using the year statement.
     */
    @Override
    public void selectByYear(String date, TransactionType type) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = selectByYearStatement.acquire();
        String typeValue = Converters.fromTransactionType(type);
        if (typeValue == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, typeValue);
        }
        if (date == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, date);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeInsert();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            selectByYearStatement.release(statement);
        }
    }

    @Override
    public SelectedTransaction getSelectedById(String id) {
        // Returns null when no row has this transactionId; only the first row is read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM selected_transaction WHERE transactionId = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        database.assertNotSuspendingTransaction();
        SelectedTransaction transaction = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int transactionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transactionId");
            int transactionDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transactionDate");
            int projectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "project");
            if (cursor.moveToFirst()) {
                String transactionId = cursor.isNull(transactionIdIndex) ? null : cursor.getString(transactionIdIndex);
                String transactionDate = cursor.isNull(transactionDateIndex) ? null : cursor.getString(transactionDateIndex);
                // project is stored as an integer; any nonzero value reads as true.
                boolean project = cursor.getInt(projectIndex) != 0;
                transaction = new SelectedTransaction(transactionId, transactionDate, project);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return transaction;
    }

    @Override
    public TransactionType getSelectedType() {
        // Returns the type of the first matching row. With no ORDER BY, a selection of mixed types
        // gives no fixed choice. The result is null when nothing is selected or the stored type is
        // null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT type FROM TransactionTable WHERE id IN (SELECT transactionId FROM selected_transaction)",
                0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? Converters.toTransactionType(cursor.isNull(0) ? null : cursor.getString(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countDayOfType(TransactionType type, String date) {
        // Counts only rows where project = 0 and member_id is NULL or blank. Day match compares
        // the first 10 characters, so "2024-05-17 10:30" matches "2024-05-17". A null type or date
        // makes the comparison NULL, and the count is 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM TransactionTable WHERE type = ? AND project = 0 AND IFNULL(member_id, '') = '' AND (SUBSTR(str_date, 1, 10) = SUBSTR(?, 1, 10))",
                2);
        String typeValue = Converters.fromTransactionType(type);
        if (typeValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, typeValue);
        }
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // count(*) always yields one row, so the 0 fallback only covers an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countMonthOfType(TransactionType type, String date) {
        // Month match compares the first 7 characters, e.g. "2024-05". The project and member_id
        // filters are the same as in countDayOfType.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM TransactionTable WHERE type = ? AND project = 0 AND IFNULL(member_id, '') = '' AND (SUBSTR(str_date, 1, 7) = SUBSTR(?, 1, 7))",
                2);
        String typeValue = Converters.fromTransactionType(type);
        if (typeValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, typeValue);
        }
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countQuarterOfType(TransactionType type, String date) {
        // Quarter key is the year followed by (month + 2) / 3 with SQLite integer division. For
        // "2024-05-17", "05" + 2 = 7 and 7 / 3 = 2, giving "20242"; months 01, 04, 07 and 10 start
        // quarters 1 to 4. The date parameter is used twice, so it is bound at 2 and 3.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM TransactionTable WHERE type = ? AND project = 0 AND IFNULL(member_id, '') = '' AND (SUBSTR(str_date, 1, 4)||((SUBSTR(str_date, 6, 2) + 2) / 3) = SUBSTR(?, 1, 4)||((SUBSTR(?, 6, 2) + 2) / 3))",
                3);
        String typeValue = Converters.fromTransactionType(type);
        if (typeValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, typeValue);
        }
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        if (date == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, date);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countWeekOfType(TransactionType type, String date) {
        // %Y%W is the year plus a Monday-based week number from 00 to 53. Days before a year's
        // first Monday fall in week 00, so a calendar week that spans 31 December yields two
        // different keys. Dates strftime cannot parse give NULL and are never counted.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM TransactionTable WHERE type = ? AND project = 0 AND IFNULL(member_id, '') = '' AND (strftime('%Y%W', str_date) = strftime('%Y%W', ?))",
                2);
        String typeValue = Converters.fromTransactionType(type);
        if (typeValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, typeValue);
        }
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countYearOfType(TransactionType type, String date) {
        // Year match compares the first 4 characters. The project and member_id filters are the
        // same as in countDayOfType.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM TransactionTable WHERE type = ? AND project = 0 AND IFNULL(member_id, '') = '' AND (SUBSTR(str_date, 1, 4) = SUBSTR(?, 1, 4))",
                2);
        String typeValue = Converters.fromTransactionType(type);
        if (typeValue == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, typeValue);
        }
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countSelectedDay(String date) {
        // Counts selected rows with project = 0 whose transactionDate shares its first 10
        // characters with date. A null date gives 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM selected_transaction WHERE project = 0 AND (SUBSTR(transactionDate, 1, 10) = SUBSTR(?, 1, 10))",
                1);
        if (date == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, date);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countSelectedMonth(String date) {
        // Month variant: first 7 characters of transactionDate.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM selected_transaction WHERE project = 0 AND (SUBSTR(transactionDate, 1, 7) = SUBSTR(?, 1, 7))",
                1);
        if (date == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, date);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countSelectedQuarter(String date) {
        // Same quarter key as countQuarterOfType, built from transactionDate; the date fills both
        // placeholders, 1 and 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM selected_transaction WHERE project = 0 AND (SUBSTR(transactionDate, 1, 4)||((SUBSTR(transactionDate, 6, 2) + 2) / 3) = SUBSTR(?, 1, 4)||((SUBSTR(?, 6, 2) + 2) / 3))",
                2);
        if (date == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, date);
        }
        if (date == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, date);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countSelectedWeek(String date) {
        // Same week key as countWeekOfType, built from transactionDate; unparseable dates give
        // NULL and never match.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM selected_transaction WHERE project = 0 AND (strftime('%Y%W', transactionDate) = strftime('%Y%W', ?))",
                1);
        if (date == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, date);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public int countSelectedYear(String date) {
        // Year variant: first 4 characters of transactionDate.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM selected_transaction WHERE project = 0 AND (SUBSTR(transactionDate, 1, 4) = SUBSTR(?, 1, 4))",
                1);
        if (date == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, date);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Removes selected rows for the day given by date. A null date is bound as NULL.
     */
    @Override
    public void deleteSelectedByDay(String date) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteSelectedByDayStatement.acquire();
        if (date == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, date);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteSelectedByDayStatement.release(statement);
        }
    }

    @Override
    public void deleteSelectedByMonth(String date) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteSelectedByMonthStatement.acquire();
        if (date == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, date);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteSelectedByMonthStatement.release(statement);
        }
    }

    /**
     * The date is bound at 1 and 2 because the quarter statement uses it twice.
     */
    @Override
    public void deleteSelectedByQuarter(String date) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteSelectedByQuarterStatement.acquire();
        if (date == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, date);
        }
        if (date == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, date);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteSelectedByQuarterStatement.release(statement);
        }
    }

    /**
     * Deletes the selected row for this id. No matching row is not an error.
     */
    @Override
    public void deleteSelectedById(String id) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteSelectedByIdStatement.acquire();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteSelectedByIdStatement.release(statement);
        }
    }

    /**
     * Empties the selection. The statement takes no parameters, so nothing is bound.
     */
    @Override
    public void clearSelected() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = clearSelectedStatement.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            clearSelectedStatement.release(statement);
        }
    }

    /**
     * Single date parameter at 1, as in deleteSelectedByDay.
     */
    @Override
    public void deleteSelectedByWeek(String date) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteSelectedByWeekStatement.acquire();
        if (date == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, date);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteSelectedByWeekStatement.release(statement);
        }
    }

    /**
     * Single date parameter at 1, as in deleteSelectedByDay.
     */
    @Override
    public void deleteSelectedByYear(String date) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteSelectedByYearStatement.acquire();
        if (date == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, date);
        }
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteSelectedByYearStatement.release(statement);
        }
    }

    /**
     * Emits the whole selection sorted by transactionDate, and emits again whenever
     * selected_transaction is invalidated.
     */
    @Override
    public Flow<List<SelectedTransaction>> getSelectedFlow() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM selected_transaction ORDER BY transactionDate ASC",
                0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"selected_transaction"}, new Callable<List<SelectedTransaction>>() {
            @Override
            public List<SelectedTransaction> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<SelectedTransaction> list;
                try {
                    int transactionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transactionId");
                    int transactionDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transactionDate");
                    int projectIndex = CursorUtil.getColumnIndexOrThrow(cursor, "project");
                    // The cursor count sizes the list so it does not grow while rows are added.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String transactionId = cursor.isNull(transactionIdIndex) ? null : cursor.getString(transactionIdIndex);
                        String transactionDate = cursor.isNull(transactionDateIndex) ? null : cursor.getString(transactionDateIndex);
                        boolean project = cursor.getInt(projectIndex) != 0;
                        list.add(new SelectedTransaction(transactionId, transactionDate, project));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            // The query is released only when the callable is collected, not after call(), because
            // the flow reruns call() each time selected_transaction changes and needs the bound
            // query every time.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    /**
     * Runs the inherited read inside one transaction, so everything it queries sees a single
     * consistent state.
     */
    @Override
    public List<Transaction> getSelectedList() {
        database.beginTransaction();
        List<Transaction> list;
        try {
            list = super.getSelectedList();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return list;
    }

    /**
     * Emits the row count of selected_transaction and emits again on every change to that table.
     */
    @Override
    public Flow<Integer> countSelectedFlow() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM selected_transaction", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"selected_transaction"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // count(*) with no GROUP BY always returns one non-null row, so the flow emits
                    // a number and not null.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }
}
