package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;
import su.fentelin.paymaster.model.SelectedTransaction;

/**
 * Room DAO for the selected_transaction table, with prepared statements that select or unselect
 * whole day, week, month, quarter or year periods of TransactionTable rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectedTransactionDao extends TransactionDao {
    private final EntityInsertionAdapter<SelectedTransaction> insertAdapter;
    private final SharedSQLiteStatement deleteByIdStatement;
    private final SharedSQLiteStatement clearSelectedStatement;
    private final SharedSQLiteStatement deleteByDayStatement;
    private final SharedSQLiteStatement deleteByWeekStatement;
    private final SharedSQLiteStatement deleteByMonthStatement;
    private final SharedSQLiteStatement deleteByQuarterStatement;
    private final SharedSQLiteStatement deleteByYearStatement;
    private final SharedSQLiteStatement insertByDayStatement;
    private final SharedSQLiteStatement insertByWeekStatement;
    private final SharedSQLiteStatement insertByMonthStatement;
    private final SharedSQLiteStatement insertByQuarterStatement;
    private final SharedSQLiteStatement insertByYearStatement;
    private final RoomDatabase database;

    public SelectedTransactionDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<SelectedTransaction>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, SelectedTransaction value) {
                if (value.getTransactionId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getTransactionId());
                }
                if (value.getTransactionDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTransactionDate());
                }
                statement.bindLong(3, value.getProject() ? 1L : 0L);
            }

            protected String createQuery() {
                // OR IGNORE leaves an existing row for the same key untouched.
                return "INSERT OR IGNORE INTO `selected_transaction` (`transactionId`,`transactionDate`,`project`) VALUES (?,?,?)";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM selected_transaction WHERE transactionId = ?";
            }
        };
        this.clearSelectedStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM selected_transaction";
            }
        };
        this.deleteByDayStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // Unselects only non-project rows and never touches DIVIDER rows; the period match
                // compares the first 10 characters, so "2024-05-17 10:30" matches any time on that
                // day.
                return "DELETE FROM selected_transaction WHERE project = 0 AND transactionId IN (SELECT id FROM TransactionTable WHERE (type <> 'DIVIDER') AND (SUBSTR(str_date, 1, 10) = SUBSTR(?, 1, 10)))";
            }
        };
        this.deleteByWeekStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // %W numbers weeks from the first Monday of the year (00 to 53), so the key for
                // "2024-05-17" is "202419".
                return "DELETE FROM selected_transaction WHERE project = 0 AND transactionId IN (SELECT id FROM TransactionTable WHERE (type <> 'DIVIDER') AND (strftime('%Y%W',str_date) = strftime('%Y%W', ?)))";
            }
        };
        this.deleteByMonthStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // The first 7 characters give the month, "2024-05".
                return "DELETE FROM selected_transaction WHERE project = 0 AND transactionId IN (SELECT id FROM TransactionTable WHERE (type <> 'DIVIDER') AND (SUBSTR(str_date, 1, 7) = SUBSTR(?, 1, 7)))";
            }
        };
        this.deleteByQuarterStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // Month plus 2, integer-divided by 3, gives the quarter: "2024-05" becomes (5+2)/3
                // = 2, key "20242". Both placeholders must be bound to the same date.
                return "DELETE FROM selected_transaction WHERE project = 0 AND transactionId IN (SELECT id FROM TransactionTable WHERE (type <> 'DIVIDER') AND (SUBSTR(str_date, 1, 4)||((SUBSTR(str_date, 6, 2) + 2) / 3) = SUBSTR(?, 1, 4)||((SUBSTR(?, 6, 2) + 2) / 3)))";
            }
        };
        this.deleteByYearStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "DELETE FROM selected_transaction WHERE project = 0 AND transactionId IN (SELECT id FROM TransactionTable WHERE (type <> 'DIVIDER') AND (SUBSTR(str_date, 1, 4) = SUBSTR(?, 1, 4)))";
            }
        };
        this.insertByDayStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                // Selects only non-project rows of the given type with no member_id; OR REPLACE
                // overwrites the stored date and project of rows already selected.
                return "INSERT OR REPLACE INTO selected_transaction(transactionId, transactionDate, project) SELECT id, str_date, project FROM TransactionTable WHERE (type = ?) AND (project = 0) AND (IFNULL(member_id, '') == '') AND (SUBSTR(str_date, 1, 10) = SUBSTR(?, 1, 10))";
            }
        };
        this.insertByWeekStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO selected_transaction(transactionId, transactionDate, project) SELECT id, str_date, project FROM TransactionTable WHERE (type = ?) AND (project = 0) AND (IFNULL(member_id, '') == '') AND (strftime('%Y%W',str_date) = strftime('%Y%W', ?))";
            }
        };
        this.insertByMonthStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO selected_transaction(transactionId, transactionDate, project) SELECT id, str_date, project FROM TransactionTable WHERE (type = ?) AND (project = 0) AND (IFNULL(member_id, '') == '') AND (SUBSTR(str_date, 1, 7) = SUBSTR(?, 1, 7))";
            }
        };
        this.insertByQuarterStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO selected_transaction(transactionId, transactionDate, project) SELECT id, str_date, project FROM TransactionTable WHERE (type = ?) AND (project = 0) AND (IFNULL(member_id, '') == '') AND (SUBSTR(str_date, 1, 4)||((SUBSTR(str_date, 6, 2) + 2) / 3) = SUBSTR(?, 1, 4)||((SUBSTR(?, 6, 2) + 2) / 3))";
            }
        };
        this.insertByYearStatement = new SharedSQLiteStatement(database) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO selected_transaction(transactionId, transactionDate, project) SELECT id, str_date, project FROM TransactionTable WHERE (type = ?) AND (project = 0) AND (IFNULL(member_id, '') == '') AND (SUBSTR(str_date, 1, 4) = SUBSTR(?, 1, 4))";
            }
        };
    }

    // Static accessor for the private database field.
    static RoomDatabase getDatabase(SelectedTransactionDao dao) {
        return dao.database;
    }

    // This DAO needs no type converters.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
