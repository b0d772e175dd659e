package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;
import su.fentelin.paymaster.model.SelectedTransaction;
import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import kotlinx.datetime.Instant;
import su.fentelin.paymaster.model.account.SeparatorListItemType;
import app.model.Money;
import app.budget.icon.Icon2;
import app.budget.icon.IconImage;
import tag.Tag2;
import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.CurrencyData;
import su.fentelin.paymaster.model.CurrencyPair;
import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.model.Transaction;
import su.fentelin.paymaster.model.TransactionCreateType;
import su.fentelin.paymaster.model.TransactionType;
import su.fentelin.paymaster.model.family.Member;
import su.fentelin.paymaster.model.filter.AccountFilterType;
import su.fentelin.paymaster.model.transaction.TransactionSeparator;
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState;
import su.fentelin.paymaster.model.transaction.TransactionVM;
import androidx.room.CoroutinesRoom;
import kotlinx.coroutines.flow.Flow;
import su.fentelin.paymaster.model.transaction.LiteTransaction;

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

  /**
   * Returns live transactions that match any text filter, fall inside the date range, and belong
   * to one of the given categories. Rows must also have project = 0, a member that is absent or in
   * the selected project, and no transfer. Accounts and category-member pairs disabled for
   * accountFilterType are hidden. Each row is paired with its joined Member.
   */
  @Override
  public LiveData<List<TransactionVM>> observeTransactions(final String search, final String amountFilter,
      final String currencyQuote, final String dateFilter, final long dateFilterFrom, final long dateFilterTo,
      final String userFilter, final String selectedProjectId, final String[] categories,
      final AccountFilterType accountFilterType) {
    final StringBuilder _sb = StringUtil.newStringBuilder();
    // f_date renders str_date as day-month-year joined by dashes, so a text filter such as "07-03"
    // can match by day and month. If str_date is not in a form strftime understands, f_date is
    // NULL and the date terms never match that row. The LEFT JOIN keeps transactions whose
    // member_id is NULL or has no Member row; their member columns come back NULL.
    _sb.append("SELECT *, strftime('%d-%m-%Y', str_date) as f_date FROM TransactionTable LEFT JOIN Member ON TransactionTable.member_id = Member.member_entity_id ");
    _sb.append("WHERE ");
    // Each text term is wrapped as '%' || ? || '%', a substring match. A NULL argument makes the
    // pattern NULL, so that term matches nothing. The group passes when any one term matches, and
    // no row passes when every text argument is null.
    _sb.append("( comment LIKE '%' || ");
    _sb.append("?");
    _sb.append(" || '%'");
    _sb.append(" OR category_title LIKE '%' || ");
    _sb.append("?");
    _sb.append(" || '%'");
    _sb.append(" OR transfer_title LIKE '%' || ");
    _sb.append("?");
    _sb.append(" || '%'");
    _sb.append(" OR tag_title LIKE '%' || ");
    _sb.append("?");
    _sb.append(" || '%'");
    _sb.append(" OR tag2_title LIKE '%' || ");
    _sb.append("?");
    _sb.append(" || '%'");
    _sb.append(" OR tag3_title LIKE '%' || ");
    _sb.append("?");
    _sb.append(" || '%'");
    _sb.append(" OR tag4_title LIKE '%' || ");
    _sb.append("?");
    _sb.append(" || '%'");
    _sb.append(" OR tag5_title LIKE '%' || ");
    _sb.append("?");
    _sb.append(" || '%'");
    _sb.append(" OR amount LIKE '%' || ");
    _sb.append("?");
    _sb.append(" || '%'");
    _sb.append(" OR amount LIKE '%' || ");
    _sb.append("?");
    _sb.append(" || '%'");
    _sb.append(" OR transaction_currency_quoteCode LIKE '%' || ");
    _sb.append("?");
    _sb.append(" || '%'");
    // SQLite lets the WHERE clause refer to the f_date alias defined in the select list, so the
    // strftime call is not repeated here.
    _sb.append(" OR f_date LIKE '%' || ");
    _sb.append("?");
    _sb.append(" || '%'");
    _sb.append(" OR f_date LIKE '%' || ");
    _sb.append("?");
    _sb.append(" || '%'");
    _sb.append(" OR account_title LIKE '%' || ");
    _sb.append("?");
    _sb.append(" || '%'");
    _sb.append(" ) AND");
    // Both ends of the range are inclusive. dateFilterFrom and dateFilterTo are compared directly
    // with the stored date column, so they must use the same unit.
    _sb.append("(date >= ");
    _sb.append("?");
    _sb.append(" AND date <= ");
    _sb.append("?");
    _sb.append(")");
    // Rows typed DIVIDER are dropped here, so the list holds only real transactions.
    _sb.append(" AND type != 'DIVIDER' ");
    // The category key is the plain concatenation of title, color and image, with no separator.
    // Each entry of categories must be built the same way to match. In SQLite, || with a NULL
    // operand yields NULL, so a row whose category lacks any of the three parts never satisfies
    // this IN and is always left out.
    _sb.append(" AND ((category_title || category_color || category_image) IN");
    _sb.append("(");
    // A null array still gets one placeholder, bound to NULL below, so the SQL stays valid. Since
    // x IN (NULL) is never true, a null array returns no rows. An empty array produces "IN()",
    // which SQLite accepts and treats as false, so it also returns no rows. Only categories listed
    // in the array can appear at all.
    final int _inputSize = (categories == null) ? 1 : categories.length;
    StringUtil.appendPlaceholders(_sb, _inputSize);
    _sb.append(")");
    // Only rows with project = 0 are returned.
    _sb.append(" AND project = 0");
    _sb.append(" AND");
    // Rows with no member always pass this test. Otherwise member_id must belong to a member whose
    // member_entity_table_id is one of the memberIds that project_member holds for selectedProjectId.
    // When that subquery finds no row, or selectedProjectId is null, IN never holds and only rows
    // with a NULL member_id remain.
    _sb.append("(member_id IS NULL OR member_id IN (SELECT member_entity_id FROM member WHERE member_entity_table_id IN "
        + "(SELECT memberId FROM project_member WHERE projectId = ");
    _sb.append("?");
    _sb.append(")))");
    _sb.append(") ");
    // Every row that carries a transfer_id is excluded, whatever the other filters say.
    _sb.append(" AND (transfer_id is NULL ");
    // Only filter rows with disabled == 1 and the same account filter type hide anything. If the
    // type converter returns null, == NULL never holds and the subquery is empty. NOT IN over an
    // empty set is true, so in that case no account is hidden.
    _sb.append(" AND account_id NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ");
    _sb.append("?");
    _sb.append(") ");
    // The hidden-category key appends the transaction's member id, or '' when it has none, to the
    // same title-color-image key. The filter side appends the filter's memberId the same way. So a
    // disabled category filter hides only the rows of its own member, and a filter with no member
    // hides only rows with no member. || binds tighter than NOT IN, so the whole concatenation is
    // what gets compared. When the row's own category key is NULL, this test cannot pass unless
    // the subquery is empty, but such rows are already dropped by the IN above.
    _sb.append(" AND ((category_title || category_color || category_image || COALESCE(TransactionTable.member_id, '') "
        + "NOT IN (SELECT filterId || COALESCE(filter_model_category3.memberId,'') FROM filter_model_category3 "
        + " WHERE disabled == 1 AND account_filter_type == ");
    _sb.append("?");
    _sb.append("))) ");
    _sb.append(" ) ");
    // Rows come out latest str_date first, ordered by the stored str_date values rather than by
    // f_date. Ties fall back to editedAt, then category title, then separator period, all
    // descending.
    _sb.append(" ORDER BY project DESC, str_date DESC, editedAt DESC, category_title DESC, separator_period DESC");
    final String _sql = _sb.toString();
    // 14 text filters, the date range, the categories, the project and the account filter type for both filter tables
    final int _argCount = 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 1 + 2 + _inputSize + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Positions 1 to 9 are the comment, category title, transfer title, the five tag titles and
    // the first amount term, all matched against search.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 3;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 4;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 5;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 6;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 7;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 8;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 9;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // Position 10 is the second amount term, so amountFilter is tried against amount alongside
    // search.
    _argIndex = 10;
    if (amountFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, amountFilter);
    }
    // Position 11 is the transaction currency quote code.
    _argIndex = 11;
    if (currencyQuote == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currencyQuote);
    }
    // Position 12 is the first f_date term.
    _argIndex = 12;
    if (dateFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateFilter);
    }
    _argIndex = 13;
    if (userFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userFilter);
    }
    // Position 14 is account_title, matched against search again.
    _argIndex = 14;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 15;
    // Positions 15 and 16 are the lower and upper date bounds, bound as longs.
    _statement.bindLong(_argIndex, dateFilterFrom);
    _argIndex = 16;
    _statement.bindLong(_argIndex, dateFilterTo);
    _argIndex = 17;
    if (categories == null) {
      _statement.bindNull(_argIndex);
    } else {
      // A null entry inside the array binds NULL, and that slot can never match a category.
      for (String _item : categories) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex ++;
      }
    }
    // The index is set here rather than carried over from the loop, because a null categories
    // array binds a single NULL without advancing _argIndex. Either way the project id lands at 17
    // + _inputSize. With three categories, they take positions 17 to 19, the project id takes 20
    // and the two filter types take 21 and 22, which matches an _argCount of 16 + 3 + 3 = 22. With
    // a null array, the project id takes 18 and the count is 20.
    _argIndex = 17 + _inputSize;
    if (selectedProjectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, selectedProjectId);
    }
    _argIndex = 17 + _inputSize + 1;
    // The filter type is converted and bound twice, once for each filter table, since every ?
    // needs its own binding.
    final String _tmp;
    _tmp = TypeConverters2.accountFilterTypeToString(accountFilterType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 17 + _inputSize + 2;
    final String _tmp_1;
    _tmp_1 = TypeConverters2.accountFilterTypeToString(accountFilterType);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // The LiveData re-runs the query whenever any listed table changes. Editing a filter table or
    // project membership therefore refreshes the list, as well as editing transactions. A table
    // newly read by the query must be added here, or changes to it will not refresh the list. The
    // false flag means the query is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"TransactionTable", "Member", "member",
        "project_member","filter_model_account3","filter_model_category3"}, false, new Callable<List<TransactionVM>>() {
      @Override
      public List<TransactionVM> call() throws Exception {
        // call() runs again on each invalidation with the arguments bound once above. Showing the
        // list for different filter values needs a new call to observeTransactions.
        final Cursor _cursor = DBUtil.query(SelectedTransactionDao.getDatabase(SelectedTransactionDao.this), _statement, false, null);
        try {
          // Every column index is resolved once before the loop. getColumnIndexOrThrow throws if
          // the joined result lacks a name, so renaming a column in TransactionTable or Member
          // breaks this query at run time, not at build time.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
          final int _cursorIndexOfExceededBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exceeded_budget");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
          final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(_cursor, "source_text");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "str_date");
          final int _cursorIndexOfChildrenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "children_count");
          final int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "image_title");
          final int _cursorIndexOfCreateTypePeriodic = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_periodic");
          final int _cursorIndexOfCreateTypeSms = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_sms");
          final int _cursorIndexOfCreateTypeVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_voice");
          final int _cursorIndexOfCreateTypeGooglePay = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_googlePay");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfAccountTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "account_title");
          final int _cursorIndexOfAccountBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_balance");
          final int _cursorIndexOfAccountCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currencyCode");
          final int _cursorIndexOfAccountOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "account_orderIndex");
          final int _cursorIndexOfAccountMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_member_id");
          final int _cursorIndexOfAccountOverdraft = CursorUtil.getColumnIndexOrThrow(_cursor, "account_overdraft");
          final int _cursorIndexOfAccountAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_account_type");
          final int _cursorIndexOfAccountEmpty = CursorUtil.getColumnIndexOrThrow(_cursor, "account_empty");
          final int _cursorIndexOfAccountShowBalanceInDefaultCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "account_show_balance_in_default_currency");
          final int _cursorIndexOfAccountImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "account_image_title");
          final int _cursorIndexOfAccountInitialBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_initial_balance");
          final int _cursorIndexOfAccountInitialBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "account_initial_balance_date");
          final int _cursorIndexOfAccountCurrentBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_current_balance");
          final int _cursorIndexOfAccountComment = CursorUtil.getColumnIndexOrThrow(_cursor, "account_comment");
          final int _cursorIndexOfAccountImage = CursorUtil.getColumnIndexOrThrow(_cursor, "account_image");
          final int _cursorIndexOfAccountColor = CursorUtil.getColumnIndexOrThrow(_cursor, "account_color");
          final int _cursorIndexOfTransferId = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_id");
          final int _cursorIndexOfTransferTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_title");
          final int _cursorIndexOfTransferBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_balance");
          final int _cursorIndexOfTransferCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currencyCode");
          final int _cursorIndexOfTransferOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_orderIndex");
          final int _cursorIndexOfTransferMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_member_id");
          final int _cursorIndexOfTransferOverdraft = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_overdraft");
          final int _cursorIndexOfTransferAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_account_type");
          final int _cursorIndexOfTransferEmpty = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_empty");
          final int _cursorIndexOfTransferShowBalanceInDefaultCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_show_balance_in_default_currency");
          final int _cursorIndexOfTransferImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_image_title");
          final int _cursorIndexOfTransferInitialBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_initial_balance");
          final int _cursorIndexOfTransferInitialBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_initial_balance_date");
          final int _cursorIndexOfTransferCurrentBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_current_balance");
          final int _cursorIndexOfTransferComment = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_comment");
          final int _cursorIndexOfTransferImage = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_image");
          final int _cursorIndexOfTransferColor = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_color");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfCategoryOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_orderIndex");
          final int _cursorIndexOfCategoryMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_memberId");
          final int _cursorIndexOfCategoryOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_originalId");
          final int _cursorIndexOfCategoryExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "category_external");
          final int _cursorIndexOfCategoryImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "category_importProject");
          final int _cursorIndexOfCategoryShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "category_showChildren");
          final int _cursorIndexOfCategoryParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_parentId");
          final int _cursorIndexOfCategoryIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "category_indelible");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "category_color");
          final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
          final int _cursorIndexOfTagTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_title");
          final int _cursorIndexOfTagOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_order_index");
          final int _cursorIndexOfTagTagListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_tag_list_item_type");
          final int _cursorIndexOfTagParent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_parent");
          final int _cursorIndexOfTagImage = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_image");
          final int _cursorIndexOfTagColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
          final int _cursorIndexOfTag2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_id");
          final int _cursorIndexOfTag2Title = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_title");
          final int _cursorIndexOfTag2OrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_order_index");
          final int _cursorIndexOfTag2TagListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_tag_list_item_type");
          final int _cursorIndexOfTag2Parent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_parent");
          final int _cursorIndexOfTag2Image = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_image");
          final int _cursorIndexOfTag2Color = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_color");
          final int _cursorIndexOfTag3Id = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_id");
          final int _cursorIndexOfTag3Title = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_title");
          final int _cursorIndexOfTag3OrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_order_index");
          final int _cursorIndexOfTag3TagListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_tag_list_item_type");
          final int _cursorIndexOfTag3Parent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_parent");
          final int _cursorIndexOfTag3Image = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_image");
          final int _cursorIndexOfTag3Color = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_color");
          final int _cursorIndexOfTag4Id = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_id");
          final int _cursorIndexOfTag4Title = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_title");
          final int _cursorIndexOfTag4OrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_order_index");
          final int _cursorIndexOfTag4TagListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_tag_list_item_type");
          final int _cursorIndexOfTag4Parent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_parent");
          final int _cursorIndexOfTag4Image = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_image");
          final int _cursorIndexOfTag4Color = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_color");
          final int _cursorIndexOfTag5Id = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_id");
          final int _cursorIndexOfTag5Title = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_title");
          final int _cursorIndexOfTag5OrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_order_index");
          final int _cursorIndexOfTag5TagListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_tag_list_item_type");
          final int _cursorIndexOfTag5Parent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_parent");
          final int _cursorIndexOfTag5Image = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_image");
          final int _cursorIndexOfTag5Color = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_color");
          final int _cursorIndexOfTransferCurrencyBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_baseCode");
          final int _cursorIndexOfTransferCurrencyQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_quoteCode");
          final int _cursorIndexOfTransferCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_price");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfReversed = CursorUtil.getColumnIndexOrThrow(_cursor, "reversed");
          final int _cursorIndexOfAccountCurrencyBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_baseCode");
          final int _cursorIndexOfAccountCurrencyQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_quoteCode");
          final int _cursorIndexOfAccountCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_price");
          final int _cursorIndexOfTransactionCurrencyBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_baseCode");
          final int _cursorIndexOfTransactionCurrencyQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_quoteCode");
          final int _cursorIndexOfTransactionCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_price");
          final int _cursorIndexOfSeparatorSeparatorState = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_separatorState");
          final int _cursorIndexOfSeparatorPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_period");
          final int _cursorIndexOfSeparatorIncomes = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_incomes");
          final int _cursorIndexOfSeparatorExpenses = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_expenses");
          final int _cursorIndexOfMemberEntityTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_table_id");
          final int _cursorIndexOfMemberEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_id");
          final int _cursorIndexOfMemberEntityName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_name");
          final int _cursorIndexOfMemberEntityIsPrivateBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_private_balance");
          final int _cursorIndexOfMemberEntityIsIdSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_id_synced");
          final int _cursorIndexOfMemberEntityCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_created_at");
          final int _cursorIndexOfMemberEntityOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_order_index");
          final int _cursorIndexOfMemberAutoTransactionsConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "member_auto_transactions_confirm");
          final int _cursorIndexOfMemberAccountsCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "member_accounts_collapsed");
          final int _cursorIndexOfMemberEntityIconimage = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconimage");
          final int _cursorIndexOfMemberEntityIconcolor = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconcolor");
          // Sized from the row count; rows are appended in ORDER BY order.
          final List<TransactionVM> _result = new ArrayList<TransactionVM>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TransactionVM _item_1;
            final Transaction _tmpTransaction;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            final long _tmpDate;
            // date, project, createdAt, editedAt, exceeded_budget and children_count are read with
            // no null check, so a NULL there comes back as 0 or false.
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final TransactionType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = TypeConverters2.transactionTypeFromString(_tmp);
            final boolean _tmpProject;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfProject);
            _tmpProject = _tmp_1 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpEditedAt;
            _tmpEditedAt = _cursor.getLong(_cursorIndexOfEditedAt);
            final boolean _tmpExceededBudget;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExceededBudget);
            _tmpExceededBudget = _tmp_2 != 0;
            final String _tmpMemberId;
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _tmpMemberId = null;
            } else {
              _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            final String _tmpReceiverId;
            if (_cursor.isNull(_cursorIndexOfReceiverId)) {
              _tmpReceiverId = null;
            } else {
              _tmpReceiverId = _cursor.getString(_cursorIndexOfReceiverId);
            }
            final String _tmpSourceText;
            if (_cursor.isNull(_cursorIndexOfSourceText)) {
              _tmpSourceText = null;
            } else {
              _tmpSourceText = _cursor.getString(_cursorIndexOfSourceText);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpStrDate;
            if (_cursor.isNull(_cursorIndexOfStrDate)) {
              _tmpStrDate = null;
            } else {
              _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
            }
            final int _tmpChildrenCount;
            _tmpChildrenCount = _cursor.getInt(_cursorIndexOfChildrenCount);
            final String _tmpImageTitle;
            if (_cursor.isNull(_cursorIndexOfImageTitle)) {
              _tmpImageTitle = null;
            } else {
              _tmpImageTitle = _cursor.getString(_cursorIndexOfImageTitle);
            }
            final TransactionCreateType _tmpCreateType;
            // The create type is null only when all four flags are NULL. Once any flag has a
            // value, the NULL ones read as false.
            if (_cursor.isNull(_cursorIndexOfCreateTypePeriodic) && _cursor.isNull(_cursorIndexOfCreateTypeSms) && _cursor.isNull(_cursorIndexOfCreateTypeVoice) && _cursor.isNull(_cursorIndexOfCreateTypeGooglePay)) {
              _tmpCreateType = null;
            } else {
              final boolean _tmp_3;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfCreateTypePeriodic);
              _tmp_3 = _tmp_4 != 0;
              final boolean _tmp_5;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfCreateTypeSms);
              _tmp_5 = _tmp_6 != 0;
              final boolean _tmp_7;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfCreateTypeVoice);
              _tmp_7 = _tmp_8 != 0;
              final boolean _tmp_9;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfCreateTypeGooglePay);
              _tmp_9 = _tmp_10 != 0;
              _tmpCreateType = new TransactionCreateType(_tmp_3,_tmp_5,_tmp_7,_tmp_9);
            }
            final Account _tmpAccount;
            // An Account is built as soon as any one of its seventeen columns is non-NULL. Only
            // when all are NULL does the transaction carry no account.
            if (_cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfAccountTitle)
                && _cursor.isNull(_cursorIndexOfAccountBalance) && _cursor.isNull(_cursorIndexOfAccountCurrencyCode)
                && _cursor.isNull(_cursorIndexOfAccountOrderIndex) && _cursor.isNull(_cursorIndexOfAccountMemberId)
                && _cursor.isNull(_cursorIndexOfAccountOverdraft) && _cursor.isNull(_cursorIndexOfAccountAccountType)
                && _cursor.isNull(_cursorIndexOfAccountEmpty) && _cursor.isNull(_cursorIndexOfAccountShowBalanceInDefaultCurrency)
                && _cursor.isNull(_cursorIndexOfAccountImageTitle) && _cursor.isNull(_cursorIndexOfAccountInitialBalance)
                && _cursor.isNull(_cursorIndexOfAccountInitialBalanceDate) && _cursor.isNull(_cursorIndexOfAccountCurrentBalance)
                && _cursor.isNull(_cursorIndexOfAccountComment) && _cursor.isNull(_cursorIndexOfAccountImage)
                && _cursor.isNull(_cursorIndexOfAccountColor)) {
              _tmpAccount = null;
            } else {
              final String _tmpAccountId;
              if (_cursor.isNull(_cursorIndexOfAccountId)) {
                _tmpAccountId = null;
              } else {
                _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfAccountTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfAccountTitle);
              }
              final String _tmpBalance;
              if (_cursor.isNull(_cursorIndexOfAccountBalance)) {
                _tmpBalance = null;
              } else {
                _tmpBalance = _cursor.getString(_cursorIndexOfAccountBalance);
              }
              final String _tmpCurrencyCode;
              if (_cursor.isNull(_cursorIndexOfAccountCurrencyCode)) {
                _tmpCurrencyCode = null;
              } else {
                _tmpCurrencyCode = _cursor.getString(_cursorIndexOfAccountCurrencyCode);
              }
              final int _tmpOrderIndex;
              // No null check here, so a NULL order index reads as 0 when the account is otherwise
              // present.
              _tmpOrderIndex = _cursor.getInt(_cursorIndexOfAccountOrderIndex);
              final String _tmpMemberId_1;
              if (_cursor.isNull(_cursorIndexOfAccountMemberId)) {
                _tmpMemberId_1 = null;
              } else {
                _tmpMemberId_1 = _cursor.getString(_cursorIndexOfAccountMemberId);
              }
              final String _tmpOverdraft;
              if (_cursor.isNull(_cursorIndexOfAccountOverdraft)) {
                _tmpOverdraft = null;
              } else {
                _tmpOverdraft = _cursor.getString(_cursorIndexOfAccountOverdraft);
              }
              final SeparatorListItemType _tmpAccountType;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfAccountAccountType)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfAccountAccountType);
              }
              _tmpAccountType = TypeConverters2.stringToAccountType(_tmp_11);
              final boolean _tmpShowBalanceInDefaultCurrency;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfAccountShowBalanceInDefaultCurrency);
              _tmpShowBalanceInDefaultCurrency = _tmp_12 != 0;
              final String _tmpImageTitle_1;
              if (_cursor.isNull(_cursorIndexOfAccountImageTitle)) {
                _tmpImageTitle_1 = null;
              } else {
                _tmpImageTitle_1 = _cursor.getString(_cursorIndexOfAccountImageTitle);
              }
              final Money _tmpInitialBalance;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfAccountInitialBalance)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfAccountInitialBalance);
              }
              _tmpInitialBalance = TypeConverters2.stringToMoney(_tmp_13);
              final Instant _tmpInitialBalanceDate;
              // Boxed Long so a NULL date reaches longToInstant as null rather than as 0.
              final Long _tmp_14;
              if (_cursor.isNull(_cursorIndexOfAccountInitialBalanceDate)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getLong(_cursorIndexOfAccountInitialBalanceDate);
              }
              _tmpInitialBalanceDate = TypeConverters2.longToInstant(_tmp_14);
              final Money _tmpCurrentBalance;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfAccountCurrentBalance)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfAccountCurrentBalance);
              }
              _tmpCurrentBalance = TypeConverters2.stringToMoney(_tmp_15);
              final String _tmpComment_1;
              if (_cursor.isNull(_cursorIndexOfAccountComment)) {
                _tmpComment_1 = null;
              } else {
                _tmpComment_1 = _cursor.getString(_cursorIndexOfAccountComment);
              }
              final Icon2 _tmpIcon;
              // The icon is null only when both image and color are NULL. Otherwise the missing
              // half is passed as null into Icon2.
              if (_cursor.isNull(_cursorIndexOfAccountImage) && _cursor.isNull(_cursorIndexOfAccountColor)) {
                _tmpIcon = null;
              } else {
                final IconImage _tmpImage;
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfAccountImage)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getString(_cursorIndexOfAccountImage);
                }
                _tmpImage = TypeConverters2.stringToIconImage(_tmp_16);
                final String _tmpColor;
                if (_cursor.isNull(_cursorIndexOfAccountColor)) {
                  _tmpColor = null;
                } else {
                  _tmpColor = _cursor.getString(_cursorIndexOfAccountColor);
                }
                _tmpIcon = new Icon2(_tmpImage,_tmpColor);
              }
              // empty is not a constructor argument, so it is set after construction. A NULL empty
              // column reads as false.
              _tmpAccount = new Account(_tmpAccountId,_tmpIcon,_tmpTitle,_tmpBalance,_tmpCurrencyCode,_tmpOrderIndex,_tmpMemberId_1,_tmpOverdraft,_tmpAccountType,_tmpShowBalanceInDefaultCurrency,_tmpImageTitle_1,_tmpInitialBalance,_tmpInitialBalanceDate,_tmpCurrentBalance,_tmpComment_1);
              final boolean _tmpEmpty;
              final int _tmp_17;
              _tmp_17 = _cursor.getInt(_cursorIndexOfAccountEmpty);
              _tmpEmpty = _tmp_17 != 0;
              _tmpAccount.setEmpty(_tmpEmpty);
            }
            final Account _tmpTransferAccount;
            // Same all-NULL rule as the account above, applied to the transfer account's columns.
            if (_cursor.isNull(_cursorIndexOfTransferId) && _cursor.isNull(_cursorIndexOfTransferTitle)
                && _cursor.isNull(_cursorIndexOfTransferBalance) && _cursor.isNull(_cursorIndexOfTransferCurrencyCode)
                && _cursor.isNull(_cursorIndexOfTransferOrderIndex) && _cursor.isNull(_cursorIndexOfTransferMemberId)
                && _cursor.isNull(_cursorIndexOfTransferOverdraft) && _cursor.isNull(_cursorIndexOfTransferAccountType)
                && _cursor.isNull(_cursorIndexOfTransferEmpty) && _cursor.isNull(_cursorIndexOfTransferShowBalanceInDefaultCurrency)
                && _cursor.isNull(_cursorIndexOfTransferImageTitle) && _cursor.isNull(_cursorIndexOfTransferInitialBalance)
                && _cursor.isNull(_cursorIndexOfTransferInitialBalanceDate) && _cursor.isNull(_cursorIndexOfTransferCurrentBalance)
                && _cursor.isNull(_cursorIndexOfTransferComment) && _cursor.isNull(_cursorIndexOfTransferImage)
                && _cursor.isNull(_cursorIndexOfTransferColor)) {
              _tmpTransferAccount = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfTransferId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfTransferId);
              }
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfTransferTitle)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfTransferTitle);
              }
              final String _tmpBalance_1;
              if (_cursor.isNull(_cursorIndexOfTransferBalance)) {
                _tmpBalance_1 = null;
              } else {
                _tmpBalance_1 = _cursor.getString(_cursorIndexOfTransferBalance);
              }
              final String _tmpCurrencyCode_1;
              if (_cursor.isNull(_cursorIndexOfTransferCurrencyCode)) {
                _tmpCurrencyCode_1 = null;
              } else {
                _tmpCurrencyCode_1 = _cursor.getString(_cursorIndexOfTransferCurrencyCode);
              }
              final int _tmpOrderIndex_1;
              _tmpOrderIndex_1 = _cursor.getInt(_cursorIndexOfTransferOrderIndex);
              final String _tmpMemberId_2;
              if (_cursor.isNull(_cursorIndexOfTransferMemberId)) {
                _tmpMemberId_2 = null;
              } else {
                _tmpMemberId_2 = _cursor.getString(_cursorIndexOfTransferMemberId);
              }
              final String _tmpOverdraft_1;
              if (_cursor.isNull(_cursorIndexOfTransferOverdraft)) {
                _tmpOverdraft_1 = null;
              } else {
                _tmpOverdraft_1 = _cursor.getString(_cursorIndexOfTransferOverdraft);
              }
              final SeparatorListItemType _tmpAccountType_1;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfTransferAccountType)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfTransferAccountType);
              }
              _tmpAccountType_1 = TypeConverters2.stringToAccountType(_tmp_18);
              final boolean _tmpShowBalanceInDefaultCurrency_1;
              final int _tmp_19;
              _tmp_19 = _cursor.getInt(_cursorIndexOfTransferShowBalanceInDefaultCurrency);
              _tmpShowBalanceInDefaultCurrency_1 = _tmp_19 != 0;
              final String _tmpImageTitle_2;
              if (_cursor.isNull(_cursorIndexOfTransferImageTitle)) {
                _tmpImageTitle_2 = null;
              } else {
                _tmpImageTitle_2 = _cursor.getString(_cursorIndexOfTransferImageTitle);
              }
              final Money _tmpInitialBalance_1;
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfTransferInitialBalance)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfTransferInitialBalance);
              }
              _tmpInitialBalance_1 = TypeConverters2.stringToMoney(_tmp_20);
              final Instant _tmpInitialBalanceDate_1;
              final Long _tmp_21;
              if (_cursor.isNull(_cursorIndexOfTransferInitialBalanceDate)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getLong(_cursorIndexOfTransferInitialBalanceDate);
              }
              _tmpInitialBalanceDate_1 = TypeConverters2.longToInstant(_tmp_21);
              final Money _tmpCurrentBalance_1;
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfTransferCurrentBalance)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfTransferCurrentBalance);
              }
              _tmpCurrentBalance_1 = TypeConverters2.stringToMoney(_tmp_22);
              final String _tmpComment_2;
              if (_cursor.isNull(_cursorIndexOfTransferComment)) {
                _tmpComment_2 = null;
              } else {
                _tmpComment_2 = _cursor.getString(_cursorIndexOfTransferComment);
              }
              final Icon2 _tmpIcon_1;
              if (_cursor.isNull(_cursorIndexOfTransferImage) && _cursor.isNull(_cursorIndexOfTransferColor)) {
                _tmpIcon_1 = null;
              } else {
                final IconImage _tmpImage_1;
                final String _tmp_23;
                if (_cursor.isNull(_cursorIndexOfTransferImage)) {
                  _tmp_23 = null;
                } else {
                  _tmp_23 = _cursor.getString(_cursorIndexOfTransferImage);
                }
                _tmpImage_1 = TypeConverters2.stringToIconImage(_tmp_23);
                final String _tmpColor_1;
                if (_cursor.isNull(_cursorIndexOfTransferColor)) {
                  _tmpColor_1 = null;
                } else {
                  _tmpColor_1 = _cursor.getString(_cursorIndexOfTransferColor);
                }
                _tmpIcon_1 = new Icon2(_tmpImage_1,_tmpColor_1);
              }
              _tmpTransferAccount = new Account(_tmpId_1,_tmpIcon_1,_tmpTitle_1,_tmpBalance_1,_tmpCurrencyCode_1,_tmpOrderIndex_1,_tmpMemberId_2,_tmpOverdraft_1,_tmpAccountType_1,_tmpShowBalanceInDefaultCurrency_1,_tmpImageTitle_2,_tmpInitialBalance_1,_tmpInitialBalanceDate_1,_tmpCurrentBalance_1,_tmpComment_2);
              final boolean _tmpEmpty_1;
              final int _tmp_24;
              _tmp_24 = _cursor.getInt(_cursorIndexOfTransferEmpty);
              _tmpEmpty_1 = _tmp_24 != 0;
              _tmpTransferAccount.setEmpty(_tmpEmpty_1);
            }
            final Category _tmpCategory;
            // The category is filled through setters, not a constructor. Its order index and three
            // flags read as 0 or false when NULL.
            if (_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle)
                && _cursor.isNull(_cursorIndexOfCategoryType) && _cursor.isNull(_cursorIndexOfCategoryOrderIndex)
                && _cursor.isNull(_cursorIndexOfCategoryMemberId) && _cursor.isNull(_cursorIndexOfCategoryOriginalId)
                && _cursor.isNull(_cursorIndexOfCategoryExternal) && _cursor.isNull(_cursorIndexOfCategoryImportProject)
                && _cursor.isNull(_cursorIndexOfCategoryShowChildren) && _cursor.isNull(_cursorIndexOfCategoryParentId)
                && _cursor.isNull(_cursorIndexOfCategoryIndelible) && _cursor.isNull(_cursorIndexOfCategoryImage)
                && _cursor.isNull(_cursorIndexOfCategoryColor)) {
              _tmpCategory = null;
            } else {
              final Icon2 _tmpIcon_2;
              if (_cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryColor)) {
                _tmpIcon_2 = null;
              } else {
                final IconImage _tmpImage_2;
                final String _tmp_25;
                if (_cursor.isNull(_cursorIndexOfCategoryImage)) {
                  _tmp_25 = null;
                } else {
                  _tmp_25 = _cursor.getString(_cursorIndexOfCategoryImage);
                }
                _tmpImage_2 = TypeConverters2.stringToIconImage(_tmp_25);
                final String _tmpColor_2;
                if (_cursor.isNull(_cursorIndexOfCategoryColor)) {
                  _tmpColor_2 = null;
                } else {
                  _tmpColor_2 = _cursor.getString(_cursorIndexOfCategoryColor);
                }
                _tmpIcon_2 = new Icon2(_tmpImage_2,_tmpColor_2);
              }
              // The icon is built before the category and attached last; its rule matches the
              // account icon.
              _tmpCategory = new Category();
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfCategoryId);
              }
              _tmpCategory.setId(_tmpId_2);
              final String _tmpTitle_2;
              if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
                _tmpTitle_2 = null;
              } else {
                _tmpTitle_2 = _cursor.getString(_cursorIndexOfCategoryTitle);
              }
              _tmpCategory.setTitle(_tmpTitle_2);
              final String _tmp_26;
              if (_cursor.isNull(_cursorIndexOfCategoryType)) {
                _tmp_26 = null;
              } else {
                _tmp_26 = _cursor.getString(_cursorIndexOfCategoryType);
              }
              _tmpCategory.setType(TypeConverters2.categoryTypeFromString(_tmp_26));
              final long _tmpOrderIndex_2;
              _tmpOrderIndex_2 = _cursor.getLong(_cursorIndexOfCategoryOrderIndex);
              _tmpCategory.setOrderIndex(_tmpOrderIndex_2);
              final String _tmpMemberId_3;
              if (_cursor.isNull(_cursorIndexOfCategoryMemberId)) {
                _tmpMemberId_3 = null;
              } else {
                _tmpMemberId_3 = _cursor.getString(_cursorIndexOfCategoryMemberId);
              }
              _tmpCategory.setMemberId(_tmpMemberId_3);
              final String _tmpOriginalId;
              if (_cursor.isNull(_cursorIndexOfCategoryOriginalId)) {
                _tmpOriginalId = null;
              } else {
                _tmpOriginalId = _cursor.getString(_cursorIndexOfCategoryOriginalId);
              }
              _tmpCategory.setOriginalId(_tmpOriginalId);
              final boolean _tmpExternal;
              final int _tmp_27;
              _tmp_27 = _cursor.getInt(_cursorIndexOfCategoryExternal);
              _tmpExternal = _tmp_27 != 0;
              _tmpCategory.setExternal(_tmpExternal);
              final boolean _tmpImportProject;
              final int _tmp_28;
              _tmp_28 = _cursor.getInt(_cursorIndexOfCategoryImportProject);
              _tmpImportProject = _tmp_28 != 0;
              _tmpCategory.setImportProject(_tmpImportProject);
              final boolean _tmpShowChildren;
              final int _tmp_29;
              _tmp_29 = _cursor.getInt(_cursorIndexOfCategoryShowChildren);
              _tmpShowChildren = _tmp_29 != 0;
              _tmpCategory.setShowChildren(_tmpShowChildren);
              final String _tmpParentId;
              if (_cursor.isNull(_cursorIndexOfCategoryParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfCategoryParentId);
              }
              _tmpCategory.setParentId(_tmpParentId);
              final boolean _tmpIndelible;
              final int _tmp_30;
              _tmp_30 = _cursor.getInt(_cursorIndexOfCategoryIndelible);
              _tmpIndelible = _tmp_30 != 0;
              _tmpCategory.setIndelible(_tmpIndelible);
              _tmpCategory.setIcon(_tmpIcon_2);
            }
            final Tag2 _tmpTag;
            // Each of the five tag slots applies the all-NULL rule on its own, so tag3 can be
            // present while tag2 is null.
            if (_cursor.isNull(_cursorIndexOfTagId) && _cursor.isNull(_cursorIndexOfTagTitle)
                && _cursor.isNull(_cursorIndexOfTagOrderIndex) && _cursor.isNull(_cursorIndexOfTagTagListItemType)
                && _cursor.isNull(_cursorIndexOfTagParent) && _cursor.isNull(_cursorIndexOfTagImage)
                && _cursor.isNull(_cursorIndexOfTagColor)) {
              _tmpTag = null;
            } else {
              final String _tmpId_3;
              if (_cursor.isNull(_cursorIndexOfTagId)) {
                _tmpId_3 = null;
              } else {
                _tmpId_3 = _cursor.getString(_cursorIndexOfTagId);
              }
              final String _tmpTitle_3;
              if (_cursor.isNull(_cursorIndexOfTagTitle)) {
                _tmpTitle_3 = null;
              } else {
                _tmpTitle_3 = _cursor.getString(_cursorIndexOfTagTitle);
              }
              final long _tmpOrderIndex_3;
              _tmpOrderIndex_3 = _cursor.getLong(_cursorIndexOfTagOrderIndex);
              final SeparatorListItemType _tmpTagListItemType;
              final String _tmp_31;
              if (_cursor.isNull(_cursorIndexOfTagTagListItemType)) {
                _tmp_31 = null;
              } else {
                _tmp_31 = _cursor.getString(_cursorIndexOfTagTagListItemType);
              }
              // tag_list_item_type is decoded with stringToAccountType, the converter also used
              // for account types.
              _tmpTagListItemType = TypeConverters2.stringToAccountType(_tmp_31);
              final String _tmpParent;
              if (_cursor.isNull(_cursorIndexOfTagParent)) {
                _tmpParent = null;
              } else {
                _tmpParent = _cursor.getString(_cursorIndexOfTagParent);
              }
              final Icon2 _tmpIcon_3;
              if (_cursor.isNull(_cursorIndexOfTagImage) && _cursor.isNull(_cursorIndexOfTagColor)) {
                _tmpIcon_3 = null;
              } else {
                final IconImage _tmpImage_3;
                final String _tmp_32;
                if (_cursor.isNull(_cursorIndexOfTagImage)) {
                  _tmp_32 = null;
                } else {
                  _tmp_32 = _cursor.getString(_cursorIndexOfTagImage);
                }
                _tmpImage_3 = TypeConverters2.stringToIconImage(_tmp_32);
                final String _tmpColor_3;
                if (_cursor.isNull(_cursorIndexOfTagColor)) {
                  _tmpColor_3 = null;
                } else {
                  _tmpColor_3 = _cursor.getString(_cursorIndexOfTagColor);
                }
                _tmpIcon_3 = new Icon2(_tmpImage_3,_tmpColor_3);
              }
              _tmpTag = new Tag2(_tmpId_3,_tmpTitle_3,_tmpIcon_3,_tmpOrderIndex_3,_tmpTagListItemType,_tmpParent);
            }
            final Tag2 _tmpTag2;
            if (_cursor.isNull(_cursorIndexOfTag2Id) && _cursor.isNull(_cursorIndexOfTag2Title)
                && _cursor.isNull(_cursorIndexOfTag2OrderIndex) && _cursor.isNull(_cursorIndexOfTag2TagListItemType)
                && _cursor.isNull(_cursorIndexOfTag2Parent) && _cursor.isNull(_cursorIndexOfTag2Image)
                && _cursor.isNull(_cursorIndexOfTag2Color)) {
              _tmpTag2 = null;
            } else {
              final String _tmpId_4;
              if (_cursor.isNull(_cursorIndexOfTag2Id)) {
                _tmpId_4 = null;
              } else {
                _tmpId_4 = _cursor.getString(_cursorIndexOfTag2Id);
              }
              final String _tmpTitle_4;
              if (_cursor.isNull(_cursorIndexOfTag2Title)) {
                _tmpTitle_4 = null;
              } else {
                _tmpTitle_4 = _cursor.getString(_cursorIndexOfTag2Title);
              }
              final long _tmpOrderIndex_4;
              _tmpOrderIndex_4 = _cursor.getLong(_cursorIndexOfTag2OrderIndex);
              final SeparatorListItemType _tmpTagListItemType_1;
              final String _tmp_33;
              if (_cursor.isNull(_cursorIndexOfTag2TagListItemType)) {
                _tmp_33 = null;
              } else {
                _tmp_33 = _cursor.getString(_cursorIndexOfTag2TagListItemType);
              }
              _tmpTagListItemType_1 = TypeConverters2.stringToAccountType(_tmp_33);
              final String _tmpParent_1;
              if (_cursor.isNull(_cursorIndexOfTag2Parent)) {
                _tmpParent_1 = null;
              } else {
                _tmpParent_1 = _cursor.getString(_cursorIndexOfTag2Parent);
              }
              final Icon2 _tmpIcon_4;
              if (_cursor.isNull(_cursorIndexOfTag2Image) && _cursor.isNull(_cursorIndexOfTag2Color)) {
                _tmpIcon_4 = null;
              } else {
                final IconImage _tmpImage_4;
                final String _tmp_34;
                if (_cursor.isNull(_cursorIndexOfTag2Image)) {
                  _tmp_34 = null;
                } else {
                  _tmp_34 = _cursor.getString(_cursorIndexOfTag2Image);
                }
                _tmpImage_4 = TypeConverters2.stringToIconImage(_tmp_34);
                final String _tmpColor_4;
                if (_cursor.isNull(_cursorIndexOfTag2Color)) {
                  _tmpColor_4 = null;
                } else {
                  _tmpColor_4 = _cursor.getString(_cursorIndexOfTag2Color);
                }
                _tmpIcon_4 = new Icon2(_tmpImage_4,_tmpColor_4);
              }
              _tmpTag2 = new Tag2(_tmpId_4,_tmpTitle_4,_tmpIcon_4,_tmpOrderIndex_4,_tmpTagListItemType_1,_tmpParent_1);
            }
            final Tag2 _tmpTag3;
            if (_cursor.isNull(_cursorIndexOfTag3Id) && _cursor.isNull(_cursorIndexOfTag3Title)
                && _cursor.isNull(_cursorIndexOfTag3OrderIndex) && _cursor.isNull(_cursorIndexOfTag3TagListItemType)
                && _cursor.isNull(_cursorIndexOfTag3Parent) && _cursor.isNull(_cursorIndexOfTag3Image)
                && _cursor.isNull(_cursorIndexOfTag3Color)) {
              _tmpTag3 = null;
            } else {
              final String _tmpId_5;
              if (_cursor.isNull(_cursorIndexOfTag3Id)) {
                _tmpId_5 = null;
              } else {
                _tmpId_5 = _cursor.getString(_cursorIndexOfTag3Id);
              }
              final String _tmpTitle_5;
              if (_cursor.isNull(_cursorIndexOfTag3Title)) {
                _tmpTitle_5 = null;
              } else {
                _tmpTitle_5 = _cursor.getString(_cursorIndexOfTag3Title);
              }
              final long _tmpOrderIndex_5;
              _tmpOrderIndex_5 = _cursor.getLong(_cursorIndexOfTag3OrderIndex);
              final SeparatorListItemType _tmpTagListItemType_2;
              final String _tmp_35;
              if (_cursor.isNull(_cursorIndexOfTag3TagListItemType)) {
                _tmp_35 = null;
              } else {
                _tmp_35 = _cursor.getString(_cursorIndexOfTag3TagListItemType);
              }
              _tmpTagListItemType_2 = TypeConverters2.stringToAccountType(_tmp_35);
              final String _tmpParent_2;
              if (_cursor.isNull(_cursorIndexOfTag3Parent)) {
                _tmpParent_2 = null;
              } else {
                _tmpParent_2 = _cursor.getString(_cursorIndexOfTag3Parent);
              }
              final Icon2 _tmpIcon_5;
              if (_cursor.isNull(_cursorIndexOfTag3Image) && _cursor.isNull(_cursorIndexOfTag3Color)) {
                _tmpIcon_5 = null;
              } else {
                final IconImage _tmpImage_5;
                final String _tmp_36;
                if (_cursor.isNull(_cursorIndexOfTag3Image)) {
                  _tmp_36 = null;
                } else {
                  _tmp_36 = _cursor.getString(_cursorIndexOfTag3Image);
                }
                _tmpImage_5 = TypeConverters2.stringToIconImage(_tmp_36);
                final String _tmpColor_5;
                if (_cursor.isNull(_cursorIndexOfTag3Color)) {
                  _tmpColor_5 = null;
                } else {
                  _tmpColor_5 = _cursor.getString(_cursorIndexOfTag3Color);
                }
                _tmpIcon_5 = new Icon2(_tmpImage_5,_tmpColor_5);
              }
              _tmpTag3 = new Tag2(_tmpId_5,_tmpTitle_5,_tmpIcon_5,_tmpOrderIndex_5,_tmpTagListItemType_2,_tmpParent_2);
            }
            final Tag2 _tmpTag4;
            if (_cursor.isNull(_cursorIndexOfTag4Id) && _cursor.isNull(_cursorIndexOfTag4Title)
                && _cursor.isNull(_cursorIndexOfTag4OrderIndex) && _cursor.isNull(_cursorIndexOfTag4TagListItemType)
                && _cursor.isNull(_cursorIndexOfTag4Parent) && _cursor.isNull(_cursorIndexOfTag4Image)
                && _cursor.isNull(_cursorIndexOfTag4Color)) {
              _tmpTag4 = null;
            } else {
              final String _tmpId_6;
              if (_cursor.isNull(_cursorIndexOfTag4Id)) {
                _tmpId_6 = null;
              } else {
                _tmpId_6 = _cursor.getString(_cursorIndexOfTag4Id);
              }
              final String _tmpTitle_6;
              if (_cursor.isNull(_cursorIndexOfTag4Title)) {
                _tmpTitle_6 = null;
              } else {
                _tmpTitle_6 = _cursor.getString(_cursorIndexOfTag4Title);
              }
              final long _tmpOrderIndex_6;
              _tmpOrderIndex_6 = _cursor.getLong(_cursorIndexOfTag4OrderIndex);
              final SeparatorListItemType _tmpTagListItemType_3;
              final String _tmp_37;
              if (_cursor.isNull(_cursorIndexOfTag4TagListItemType)) {
                _tmp_37 = null;
              } else {
                _tmp_37 = _cursor.getString(_cursorIndexOfTag4TagListItemType);
              }
              _tmpTagListItemType_3 = TypeConverters2.stringToAccountType(_tmp_37);
              final String _tmpParent_3;
              if (_cursor.isNull(_cursorIndexOfTag4Parent)) {
                _tmpParent_3 = null;
              } else {
                _tmpParent_3 = _cursor.getString(_cursorIndexOfTag4Parent);
              }
              final Icon2 _tmpIcon_6;
              if (_cursor.isNull(_cursorIndexOfTag4Image) && _cursor.isNull(_cursorIndexOfTag4Color)) {
                _tmpIcon_6 = null;
              } else {
                final IconImage _tmpImage_6;
                final String _tmp_38;
                if (_cursor.isNull(_cursorIndexOfTag4Image)) {
                  _tmp_38 = null;
                } else {
                  _tmp_38 = _cursor.getString(_cursorIndexOfTag4Image);
                }
                _tmpImage_6 = TypeConverters2.stringToIconImage(_tmp_38);
                final String _tmpColor_6;
                if (_cursor.isNull(_cursorIndexOfTag4Color)) {
                  _tmpColor_6 = null;
                } else {
                  _tmpColor_6 = _cursor.getString(_cursorIndexOfTag4Color);
                }
                _tmpIcon_6 = new Icon2(_tmpImage_6,_tmpColor_6);
              }
              _tmpTag4 = new Tag2(_tmpId_6,_tmpTitle_6,_tmpIcon_6,_tmpOrderIndex_6,_tmpTagListItemType_3,_tmpParent_3);
            }
            final Tag2 _tmpTag5;
            if (_cursor.isNull(_cursorIndexOfTag5Id) && _cursor.isNull(_cursorIndexOfTag5Title)
                && _cursor.isNull(_cursorIndexOfTag5OrderIndex) && _cursor.isNull(_cursorIndexOfTag5TagListItemType)
                && _cursor.isNull(_cursorIndexOfTag5Parent) && _cursor.isNull(_cursorIndexOfTag5Image)
                && _cursor.isNull(_cursorIndexOfTag5Color)) {
              _tmpTag5 = null;
            } else {
              final String _tmpId_7;
              if (_cursor.isNull(_cursorIndexOfTag5Id)) {
                _tmpId_7 = null;
              } else {
                _tmpId_7 = _cursor.getString(_cursorIndexOfTag5Id);
              }
              final String _tmpTitle_7;
              if (_cursor.isNull(_cursorIndexOfTag5Title)) {
                _tmpTitle_7 = null;
              } else {
                _tmpTitle_7 = _cursor.getString(_cursorIndexOfTag5Title);
              }
              final long _tmpOrderIndex_7;
              _tmpOrderIndex_7 = _cursor.getLong(_cursorIndexOfTag5OrderIndex);
              final SeparatorListItemType _tmpTagListItemType_4;
              final String _tmp_39;
              if (_cursor.isNull(_cursorIndexOfTag5TagListItemType)) {
                _tmp_39 = null;
              } else {
                _tmp_39 = _cursor.getString(_cursorIndexOfTag5TagListItemType);
              }
              _tmpTagListItemType_4 = TypeConverters2.stringToAccountType(_tmp_39);
              final String _tmpParent_4;
              if (_cursor.isNull(_cursorIndexOfTag5Parent)) {
                _tmpParent_4 = null;
              } else {
                _tmpParent_4 = _cursor.getString(_cursorIndexOfTag5Parent);
              }
              final Icon2 _tmpIcon_7;
              if (_cursor.isNull(_cursorIndexOfTag5Image) && _cursor.isNull(_cursorIndexOfTag5Color)) {
                _tmpIcon_7 = null;
              } else {
                final IconImage _tmpImage_7;
                final String _tmp_40;
                if (_cursor.isNull(_cursorIndexOfTag5Image)) {
                  _tmp_40 = null;
                } else {
                  _tmp_40 = _cursor.getString(_cursorIndexOfTag5Image);
                }
                _tmpImage_7 = TypeConverters2.stringToIconImage(_tmp_40);
                final String _tmpColor_7;
                if (_cursor.isNull(_cursorIndexOfTag5Color)) {
                  _tmpColor_7 = null;
                } else {
                  _tmpColor_7 = _cursor.getString(_cursorIndexOfTag5Color);
                }
                _tmpIcon_7 = new Icon2(_tmpImage_7,_tmpColor_7);
              }
              _tmpTag5 = new Tag2(_tmpId_7,_tmpTitle_7,_tmpIcon_7,_tmpOrderIndex_7,_tmpTagListItemType_4,_tmpParent_4);
            }
            final CurrencyPair _tmpTransferCurrency;
            // The transfer currency pair is null only when its base code, quote code and price are
            // all NULL.
            if (_cursor.isNull(_cursorIndexOfTransferCurrencyBaseCode) && _cursor.isNull(_cursorIndexOfTransferCurrencyQuoteCode)
                && _cursor.isNull(_cursorIndexOfTransferCurrencyPrice)) {
              _tmpTransferCurrency = null;
            } else {
              _tmpTransferCurrency = new CurrencyPair();
              final String _tmpBaseCode;
              if (_cursor.isNull(_cursorIndexOfTransferCurrencyBaseCode)) {
                _tmpBaseCode = null;
              } else {
                _tmpBaseCode = _cursor.getString(_cursorIndexOfTransferCurrencyBaseCode);
              }
              _tmpTransferCurrency.setBaseCode(_tmpBaseCode);
              final String _tmpQuoteCode;
              if (_cursor.isNull(_cursorIndexOfTransferCurrencyQuoteCode)) {
                _tmpQuoteCode = null;
              } else {
                _tmpQuoteCode = _cursor.getString(_cursorIndexOfTransferCurrencyQuoteCode);
              }
              _tmpTransferCurrency.setQuoteCode(_tmpQuoteCode);
              final String _tmpPrice;
              if (_cursor.isNull(_cursorIndexOfTransferCurrencyPrice)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = _cursor.getString(_cursorIndexOfTransferCurrencyPrice);
              }
              _tmpTransferCurrency.setPrice(_tmpPrice);
            }
            final CurrencyData _tmpPriceCurrency;
            // CurrencyData is null only when its own price and reversed columns and all six
            // columns of both nested pairs are NULL. Inside it, each CurrencyPair is null on its
            // own when its three columns are NULL.
            if (_cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfReversed)
                && _cursor.isNull(_cursorIndexOfAccountCurrencyBaseCode) && _cursor.isNull(_cursorIndexOfAccountCurrencyQuoteCode)
                && _cursor.isNull(_cursorIndexOfAccountCurrencyPrice) && _cursor.isNull(_cursorIndexOfTransactionCurrencyBaseCode)
                && _cursor.isNull(_cursorIndexOfTransactionCurrencyQuoteCode) && _cursor.isNull(_cursorIndexOfTransactionCurrencyPrice)) {
              _tmpPriceCurrency = null;
            } else {
              final CurrencyPair _tmpAccountCurrency;
              if (_cursor.isNull(_cursorIndexOfAccountCurrencyBaseCode) && _cursor.isNull(_cursorIndexOfAccountCurrencyQuoteCode)
                  && _cursor.isNull(_cursorIndexOfAccountCurrencyPrice)) {
                _tmpAccountCurrency = null;
              } else {
                _tmpAccountCurrency = new CurrencyPair();
                final String _tmpBaseCode_1;
                if (_cursor.isNull(_cursorIndexOfAccountCurrencyBaseCode)) {
                  _tmpBaseCode_1 = null;
                } else {
                  _tmpBaseCode_1 = _cursor.getString(_cursorIndexOfAccountCurrencyBaseCode);
                }
                _tmpAccountCurrency.setBaseCode(_tmpBaseCode_1);
                final String _tmpQuoteCode_1;
                if (_cursor.isNull(_cursorIndexOfAccountCurrencyQuoteCode)) {
                  _tmpQuoteCode_1 = null;
                } else {
                  _tmpQuoteCode_1 = _cursor.getString(_cursorIndexOfAccountCurrencyQuoteCode);
                }
                _tmpAccountCurrency.setQuoteCode(_tmpQuoteCode_1);
                final String _tmpPrice_1;
                if (_cursor.isNull(_cursorIndexOfAccountCurrencyPrice)) {
                  _tmpPrice_1 = null;
                } else {
                  _tmpPrice_1 = _cursor.getString(_cursorIndexOfAccountCurrencyPrice);
                }
                _tmpAccountCurrency.setPrice(_tmpPrice_1);
              }
              final CurrencyPair _tmpTransactionCurrency;
              if (_cursor.isNull(_cursorIndexOfTransactionCurrencyBaseCode) && _cursor.isNull(_cursorIndexOfTransactionCurrencyQuoteCode)
                  && _cursor.isNull(_cursorIndexOfTransactionCurrencyPrice)) {
                _tmpTransactionCurrency = null;
              } else {
                _tmpTransactionCurrency = new CurrencyPair();
                final String _tmpBaseCode_2;
                if (_cursor.isNull(_cursorIndexOfTransactionCurrencyBaseCode)) {
                  _tmpBaseCode_2 = null;
                } else {
                  _tmpBaseCode_2 = _cursor.getString(_cursorIndexOfTransactionCurrencyBaseCode);
                }
                _tmpTransactionCurrency.setBaseCode(_tmpBaseCode_2);
                final String _tmpQuoteCode_2;
                if (_cursor.isNull(_cursorIndexOfTransactionCurrencyQuoteCode)) {
                  _tmpQuoteCode_2 = null;
                } else {
                  _tmpQuoteCode_2 = _cursor.getString(_cursorIndexOfTransactionCurrencyQuoteCode);
                }
                _tmpTransactionCurrency.setQuoteCode(_tmpQuoteCode_2);
                final String _tmpPrice_2;
                if (_cursor.isNull(_cursorIndexOfTransactionCurrencyPrice)) {
                  _tmpPrice_2 = null;
                } else {
                  _tmpPrice_2 = _cursor.getString(_cursorIndexOfTransactionCurrencyPrice);
                }
                _tmpTransactionCurrency.setPrice(_tmpPrice_2);
              }
              _tmpPriceCurrency = new CurrencyData();
              final String _tmpPrice_3;
              if (_cursor.isNull(_cursorIndexOfPrice)) {
                _tmpPrice_3 = null;
              } else {
                _tmpPrice_3 = _cursor.getString(_cursorIndexOfPrice);
              }
              _tmpPriceCurrency.setPrice(_tmpPrice_3);
              final boolean _tmpReversed;
              final int _tmp_41;
              _tmp_41 = _cursor.getInt(_cursorIndexOfReversed);
              // reversed reads as false when the column is NULL.
              _tmpReversed = _tmp_41 != 0;
              _tmpPriceCurrency.setReversed(_tmpReversed);
              _tmpPriceCurrency.setAccountCurrency(_tmpAccountCurrency);
              _tmpPriceCurrency.setTransactionCurrency(_tmpTransactionCurrency);
            }
            final TransactionSeparator _tmpTransactionSeparator;
            // The separator is null only when all four of its columns are NULL. A NULL state,
            // period, incomes or expenses column reaches its converter as null.
            if (_cursor.isNull(_cursorIndexOfSeparatorSeparatorState) && _cursor.isNull(_cursorIndexOfSeparatorPeriod)
                && _cursor.isNull(_cursorIndexOfSeparatorIncomes) && _cursor.isNull(_cursorIndexOfSeparatorExpenses)) {
              _tmpTransactionSeparator = null;
            } else {
              final TransactionSeparatorState _tmpSeparatorState;
              final String _tmp_42;
              if (_cursor.isNull(_cursorIndexOfSeparatorSeparatorState)) {
                _tmp_42 = null;
              } else {
                _tmp_42 = _cursor.getString(_cursorIndexOfSeparatorSeparatorState);
              }
              _tmpSeparatorState = TypeConverters2.transactionSeparatorStateFromString(_tmp_42);
              final Period _tmpPeriod;
              final String _tmp_43;
              if (_cursor.isNull(_cursorIndexOfSeparatorPeriod)) {
                _tmp_43 = null;
              } else {
                _tmp_43 = _cursor.getString(_cursorIndexOfSeparatorPeriod);
              }
              _tmpPeriod = TypeConverters2.periodFromString(_tmp_43);
              final BigDecimal _tmpIncomes;
              final String _tmp_44;
              if (_cursor.isNull(_cursorIndexOfSeparatorIncomes)) {
                _tmp_44 = null;
              } else {
                _tmp_44 = _cursor.getString(_cursorIndexOfSeparatorIncomes);
              }
              _tmpIncomes = TypeConverters2.decimalFromString(_tmp_44);
              final BigDecimal _tmpExpenses;
              final String _tmp_45;
              if (_cursor.isNull(_cursorIndexOfSeparatorExpenses)) {
                _tmp_45 = null;
              } else {
                _tmp_45 = _cursor.getString(_cursorIndexOfSeparatorExpenses);
              }
              _tmpExpenses = TypeConverters2.decimalFromString(_tmp_45);
              _tmpTransactionSeparator = new TransactionSeparator(_tmpSeparatorState,_tmpPeriod,_tmpIncomes,_tmpExpenses);
            }
            // Built only after every embedded part is ready; the argument order must match
            // Transaction's constructor.
            _tmpTransaction = new Transaction(_tmpId,_tmpAmount,_tmpDate,_tmpComment,_tmpType,_tmpCreateType,_tmpProject,_tmpAccount,_tmpTransferAccount,_tmpCategory,_tmpTag,_tmpTag2,_tmpTag3,_tmpTag4,_tmpTag5,_tmpPriceCurrency,_tmpTransferCurrency,_tmpCreatedAt,_tmpEditedAt,_tmpExceededBudget,_tmpMemberId,_tmpReceiverId,_tmpSourceText,_tmpTimezone,_tmpTransactionSeparator,_tmpStrDate,_tmpChildrenCount,_tmpImageTitle);
            final Member _tmpMember;
            // The member comes from the LEFT JOIN, so it is null whenever no Member row matched. A
            // transaction can still carry a member_id while this stays null.
            if (_cursor.isNull(_cursorIndexOfMemberEntityTableId) && _cursor.isNull(_cursorIndexOfMemberEntityId)
                && _cursor.isNull(_cursorIndexOfMemberEntityName) && _cursor.isNull(_cursorIndexOfMemberEntityIsPrivateBalance)
                && _cursor.isNull(_cursorIndexOfMemberEntityIsIdSynced) && _cursor.isNull(_cursorIndexOfMemberEntityCreatedAt)
                && _cursor.isNull(_cursorIndexOfMemberEntityOrderIndex) && _cursor.isNull(_cursorIndexOfMemberAutoTransactionsConfirm)
                && _cursor.isNull(_cursorIndexOfMemberAccountsCollapsed) && _cursor.isNull(_cursorIndexOfMemberEntityIconimage)
                && _cursor.isNull(_cursorIndexOfMemberEntityIconcolor)) {
              _tmpMember = null;
            } else {
              final Icon2 _tmpIcon_8;
              if (_cursor.isNull(_cursorIndexOfMemberEntityIconimage) && _cursor.isNull(_cursorIndexOfMemberEntityIconcolor)) {
                _tmpIcon_8 = null;
              } else {
                final IconImage _tmpIconimage;
                final String _tmp_46;
                if (_cursor.isNull(_cursorIndexOfMemberEntityIconimage)) {
                  _tmp_46 = null;
                } else {
                  _tmp_46 = _cursor.getString(_cursorIndexOfMemberEntityIconimage);
                }
                _tmpIconimage = TypeConverters2.stringToIconImage(_tmp_46);
                final String _tmpIconcolor;
                if (_cursor.isNull(_cursorIndexOfMemberEntityIconcolor)) {
                  _tmpIconcolor = null;
                } else {
                  _tmpIconcolor = _cursor.getString(_cursorIndexOfMemberEntityIconcolor);
                }
                _tmpIcon_8 = new Icon2(_tmpIconimage,_tmpIconcolor);
              }
              // Member is filled through setters; its flags, created-at time and order index read
              // as 0 or false when NULL.
              _tmpMember = new Member();
              final String _tmpTableId;
              if (_cursor.isNull(_cursorIndexOfMemberEntityTableId)) {
                _tmpTableId = null;
              } else {
                _tmpTableId = _cursor.getString(_cursorIndexOfMemberEntityTableId);
              }
              _tmpMember.setTableId(_tmpTableId);
              final String _tmpId_8;
              if (_cursor.isNull(_cursorIndexOfMemberEntityId)) {
                _tmpId_8 = null;
              } else {
                _tmpId_8 = _cursor.getString(_cursorIndexOfMemberEntityId);
              }
              _tmpMember.setId(_tmpId_8);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfMemberEntityName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfMemberEntityName);
              }
              _tmpMember.setName(_tmpName);
              final boolean _tmpIsPrivateBalance;
              final int _tmp_47;
              _tmp_47 = _cursor.getInt(_cursorIndexOfMemberEntityIsPrivateBalance);
              _tmpIsPrivateBalance = _tmp_47 != 0;
              _tmpMember.setPrivateBalance(_tmpIsPrivateBalance);
              final boolean _tmpIdSynced;
              final int _tmp_48;
              _tmp_48 = _cursor.getInt(_cursorIndexOfMemberEntityIsIdSynced);
              _tmpIdSynced = _tmp_48 != 0;
              _tmpMember.setIdSynced(_tmpIdSynced);
              final long _tmpCreatedAt_1;
              _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfMemberEntityCreatedAt);
              _tmpMember.setCreatedAt(_tmpCreatedAt_1);
              final int _tmpOrderIndex_8;
              _tmpOrderIndex_8 = _cursor.getInt(_cursorIndexOfMemberEntityOrderIndex);
              _tmpMember.setOrderIndex(_tmpOrderIndex_8);
              final boolean _tmpAutoTransactionsConfirm;
              final int _tmp_49;
              _tmp_49 = _cursor.getInt(_cursorIndexOfMemberAutoTransactionsConfirm);
              _tmpAutoTransactionsConfirm = _tmp_49 != 0;
              _tmpMember.setAutoTransactionsConfirm(_tmpAutoTransactionsConfirm);
              final boolean _tmpMemberAccountsCollapsed;
              final int _tmp_50;
              _tmp_50 = _cursor.getInt(_cursorIndexOfMemberAccountsCollapsed);
              _tmpMemberAccountsCollapsed = _tmp_50 != 0;
              _tmpMember.setMemberAccountsCollapsed(_tmpMemberAccountsCollapsed);
              _tmpMember.setIcon(_tmpIcon_8);
            }
            // Each row pairs the transaction with its joined member, which may be null.
            _item_1 = new TransactionVM(_tmpTransaction,_tmpMember);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closed in finally so a converter exception while mapping a row still releases the
          // cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // One bound statement serves every re-run of call(), so it goes back to Room's pool only
        // when this callable is collected, never after a single query.
        _statement.release();
      }
    });
  }

  // Streams transactions that match a free-text search, an inclusive date range and an optional
  // account. They are also filtered by the account, category, transfer and tag settings stored for
  // flagFiltering, and each row is paired with its Member. The query excludes rows whose type is
  // 'DIVIDER'.
  @Override
  public Flow<List<TransactionVM>> queryTransactions(final String search, final String lowerSearch,
      final String upperSearch, final String capitalizedSearch, final String amountSearch,
      final String currencySearch, final String dateSearch, final long start, final long end,
      final String secondDateSearch, final AccountFilterType flagFiltering, final String accountId,
      final int limit) {
    // The WHERE clause is five groups joined by AND. Placeholders 1-33 are the text search, 34-35
    // the date range, 36-38 the optional account, 39-50 the account, category and transfer
    // filters, 51-64 the tag CASE, and 65 is LIMIT. Every placeholder is positional. Adding,
    // removing or moving a condition shifts every later index, and the bind calls below must shift
    // with it, or values land on the wrong comparison with no error.
    final String _sql = "SELECT *, strftime('%d-%m-%Y', str_date) as f_date FROM TransactionTable LEFT JOIN Member ON TransactionTable.member_id = Member.member_entity_id WHERE ( comment LIKE '%' || ? || '%' OR comment LIKE '%' || ? || '%' OR comment LIKE '%' || ? || '%' OR comment LIKE '%' || ? || '%' OR source_text LIKE '%' || ? || '%' OR source_text LIKE '%' || ? || '%' OR source_text LIKE '%' || ? || '%' OR source_text LIKE '%' || ? || '%' OR category_title LIKE '%' || ? || '%' OR category_title LIKE '%' || ? || '%' OR category_title LIKE '%' || ? || '%' OR category_title LIKE '%' || ? || '%' OR transfer_title LIKE '%' || ? || '%' OR transfer_title LIKE '%' || ? || '%' OR transfer_title LIKE '%' || ? || '%' OR transfer_title LIKE '%' || ? || '%' OR tag_title LIKE '%' || ? || '%' OR tag_title LIKE '%' || ? || '%' OR tag_title LIKE '%' || ? || '%' OR tag_title LIKE '%' || ? || '%' OR tag2_title LIKE '%' || ? || '%' OR tag3_title LIKE '%' || ? || '%' OR tag4_title LIKE '%' || ? || '%' OR tag5_title LIKE '%' || ? || '%' OR amount LIKE '%' || ? || '%' OR amount LIKE '%' || ? || '%' OR transaction_currency_quoteCode LIKE '%' || ? || '%' OR f_date LIKE '%' || ? || '%' OR f_date LIKE '%' || ? || '%' OR account_title LIKE '%' || ? || '%' OR account_title LIKE '%' || ? || '%' OR account_title LIKE '%' || ? || '%' OR account_title LIKE '%' || ? || '%') AND(date >= ? AND date <= ?) AND((account_id == ? OR transfer_id == ?) OR ? IS NULL) AND type != 'DIVIDER'  AND ((transfer_id is NULL  AND account_id NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?)  AND ((category_title || category_color || category_image || IFNULL(TransactionTable.member_id, '') NOT IN (SELECT filterId || IFNULL(filter_model_category3.memberId,'') FROM filter_model_category3  WHERE disabled == 1 AND account_filter_type == ?)))    )  OR  (transfer_id is NOT NULL AND ((SELECT show_transfer_from FROM filter_transaction_data WHERE filter_type = ?) == 1 AND (SELECT show_transfer_to FROM filter_transaction_data WHERE filter_type = ?) == 0) AND (account_id NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?)))  OR  (transfer_id is NOT NULL AND ((SELECT show_transfer_from FROM filter_transaction_data WHERE filter_type = ?) == 0 AND (SELECT show_transfer_to FROM filter_transaction_data WHERE filter_type = ?) == 1) AND (transfer_id NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?)))  OR  (transfer_id is NOT NULL AND ((SELECT show_transfer_from FROM filter_transaction_data WHERE filter_type = ?) == 1 AND (SELECT show_transfer_to FROM filter_transaction_data WHERE filter_type = ?) == 1) AND ((transfer_id NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?)) OR (account_id NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?))))  )  AND  CASE    WHEN (SELECT COUNT (*) FROM filter_model_tag WHERE account_filter_type == ? AND disabled == 0 AND (id = '' OR id IN (SELECT title || color || image FROM Tag))) == 0 THEN 1    WHEN (SELECT COUNT (*) FROM filter_model_tag WHERE account_filter_type ==  ? AND disabled == 0 AND id IN (SELECT title || color || image FROM Tag)) == 0           THEN (tag_title || tag_color || tag_image) IS NULL AND (tag2_title || tag2_color || tag2_image) IS NULL AND (tag3_title || tag3_color || tag3_image) IS NULL                    AND (tag4_title || tag4_color || tag4_image) IS NULL AND (tag5_title || tag5_color || tag5_image) IS NULL    WHEN ((SELECT COUNT (*) FROM filter_model_tag WHERE account_filter_type == ? AND disabled == 0 AND id = '') <> 0) AND        ((SELECT COUNT (*) FROM filter_model_tag WHERE account_filter_type == ? AND disabled == 0 AND id IN (SELECT title || color || image FROM Tag)) <> 0)        THEN ((tag_title || tag_color || tag_image) IS NULL AND (tag2_title || tag2_color || tag2_image) IS NULL AND (tag3_title || tag3_color || tag3_image) IS NULL         AND (tag4_title || tag4_color || tag4_image) IS NULL AND (tag5_title || tag5_color || tag5_image) IS NULL)        OR ((tag_title || tag_color || tag_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)         OR (tag2_title || tag2_color || tag2_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)         OR (tag3_title || tag3_color || tag3_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)         OR (tag4_title || tag4_color || tag4_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)         OR (tag5_title || tag5_color || tag5_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?))    ELSE (tag_title || tag_color || tag_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)          OR (tag2_title || tag2_color || tag2_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)          OR (tag3_title || tag3_color || tag3_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)          OR (tag4_title || tag4_color || tag4_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)          OR (tag5_title || tag5_color || tag5_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)  END  ORDER BY project DESC, str_date DESC, editedAt DESC, category_title DESC, separator_period DESC LIMIT ?";
    // The count passed to acquire must equal the number of ? in _sql, here 65. The statement comes
    // from Room's pool and stays bound for the life of the flow, because every re-run reuses these
    // bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 65);
    // LIKE in SQLite ignores case only for ASCII letters. The lower, upper and capitalized
    // variants let non-ASCII text match in other cases. They are bound in groups of four, in this
    // order: search, lowerSearch, upperSearch, capitalizedSearch. The groups cover comment (1-4),
    // source_text (5-8), category_title (9-12), transfer_title (13-16) and tag_title (17-20).
    int _argIndex = 1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 2;
    if (lowerSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lowerSearch);
    }
    _argIndex = 3;
    if (upperSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, upperSearch);
    }
    _argIndex = 4;
    if (capitalizedSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, capitalizedSearch);
    }
    _argIndex = 5;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 6;
    if (lowerSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lowerSearch);
    }
    _argIndex = 7;
    if (upperSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, upperSearch);
    }
    _argIndex = 8;
    if (capitalizedSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, capitalizedSearch);
    }
    _argIndex = 9;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 10;
    if (lowerSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lowerSearch);
    }
    _argIndex = 11;
    if (upperSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, upperSearch);
    }
    _argIndex = 12;
    if (capitalizedSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, capitalizedSearch);
    }
    _argIndex = 13;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 14;
    if (lowerSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lowerSearch);
    }
    _argIndex = 15;
    if (upperSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, upperSearch);
    }
    _argIndex = 16;
    if (capitalizedSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, capitalizedSearch);
    }
    _argIndex = 17;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 18;
    if (lowerSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lowerSearch);
    }
    _argIndex = 19;
    if (upperSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, upperSearch);
    }
    _argIndex = 20;
    if (capitalizedSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, capitalizedSearch);
    }
    // Slots 21-24 are tag2_title to tag5_title, and they get only the raw search. For those slots
    // a case difference in non-ASCII letters does not match, unlike tag_title.
    _argIndex = 21;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 22;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 23;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 24;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // Slot 25 matches amount against the raw search and slot 26 against amountSearch. The amount
    // column is compared as text, so a caller-formatted amountSearch must be written the way
    // amounts are stored.
    _argIndex = 25;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 26;
    if (amountSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, amountSearch);
    }
    // Slot 27 is the only currency term and compares only transaction_currency_quoteCode. Account
    // and transfer currency codes are not searched.
    _argIndex = 27;
    if (currencySearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currencySearch);
    }
    // Slots 28 and 29 are matched against f_date, which strftime builds as 'DD-MM-YYYY' from
    // str_date. A str_date of 'YYYY-MM-DD...' becomes 'DD-MM-YYYY'. If str_date cannot be parsed,
    // f_date is NULL and these two terms never match.
    _argIndex = 28;
    if (dateSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateSearch);
    }
    _argIndex = 29;
    if (secondDateSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, secondDateSearch);
    }
    // Slots 30-33 apply the same four case variants to account_title. This closes the text search
    // block, which is one OR chain. A NULL term evaluates to NULL, never true, so when every
    // search argument is null the search block rejects every row.
    _argIndex = 30;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 31;
    if (lowerSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lowerSearch);
    }
    _argIndex = 32;
    if (upperSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, upperSearch);
    }
    _argIndex = 33;
    if (capitalizedSearch == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, capitalizedSearch);
    }
    // start and end are both inclusive (date >= start AND date <= end) and must use the unit
    // stored in the date column. If start is greater than end, nothing is returned.
    _argIndex = 34;
    _statement.bindLong(_argIndex, start);
    _argIndex = 35;
    _statement.bindLong(_argIndex, end);
    // accountId is bound three times. The first two are the equality checks on account_id and
    // transfer_id, and the third is the "? IS NULL" escape. With null, the escape makes the
    // condition true for every row. With a value, a transfer shows up when the account is either
    // its source or its target.
    _argIndex = 36;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 37;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    _argIndex = 38;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accountId);
    }
    // Placeholders 39 to 64 all receive the same converted flagFiltering, so the account,
    // category, transfer and tag filters are always read for one filter type. If the converter
    // returns null, account_filter_type == NULL matches no filter row. The NOT IN lists are then
    // empty and pass every row. The show_transfer lookups yield NULL, so every transfer row is
    // dropped. The tag counts are zero, so the first CASE branch lets every tag through.
    _argIndex = 39;
    final String _tmp = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Slot 40 filters non-transfer rows by a concatenated category key. The key is title, color,
    // image and IFNULL(member_id, ''), compared with filterId || IFNULL(memberId, ''). For
    // example, title 'Food', color 'red', image 'cart' and no member give the key 'Foodredcart'.
    // The IFNULL on both sides lets rows without a member match filter entries without a member.
    _argIndex = 40;
    final String _tmp_1 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    // Slots 41-43 belong to the transfer branch where show_transfer_from is 1 and show_transfer_to
    // is 0. There a transfer is kept only when its source account_id is not disabled. When both
    // flags are 0, or no filter_transaction_data row exists for this type, no branch is true and
    // all transfers are hidden.
    _argIndex = 41;
    final String _tmp_2 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_2);
    }
    _argIndex = 42;
    final String _tmp_3 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_3);
    }
    _argIndex = 43;
    final String _tmp_4 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_4);
    }
    // Slots 44-46 belong to the "to only" branch, where flags are from 0 and to 1. The check moves
    // to the receiving transfer_id instead of account_id.
    _argIndex = 44;
    final String _tmp_5 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_5);
    }
    _argIndex = 45;
    final String _tmp_6 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_6 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_6);
    }
    _argIndex = 46;
    final String _tmp_7 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_7 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_7);
    }
    // Slots 47-50 belong to the branch where both flags are 1. A transfer stays visible if either
    // side is not disabled, so it disappears only when both its accounts are disabled.
    _argIndex = 47;
    final String _tmp_8 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_8 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_8);
    }
    _argIndex = 48;
    final String _tmp_9 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_9 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_9);
    }
    _argIndex = 49;
    final String _tmp_10 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_10 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_10);
    }
    _argIndex = 50;
    final String _tmp_11 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_11 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_11);
    }
    // Slots 51-54 feed the four COUNT subqueries of the tag CASE. A tag slot's key is tag_title ||
    // tag_color || tag_image, and an empty slot gives NULL because concatenating NULL yields NULL.
    // The branches work like this. No enabled filter entry is '' or an existing Tag key: tags do
    // not restrict rows. Only the '' entry counts: only rows with all five slots empty pass. Both
    // kinds count: untagged rows or rows with any slot matching pass. Otherwise: only rows with at
    // least one matching slot pass.
    _argIndex = 51;
    final String _tmp_12 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_12 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_12);
    }
    _argIndex = 52;
    final String _tmp_13 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_13 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_13);
    }
    _argIndex = 53;
    final String _tmp_14 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_14 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_14);
    }
    _argIndex = 54;
    final String _tmp_15 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_15 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_15);
    }
    // Slots 55-59 are the five per-slot IN checks of the third WHEN. They run only when the ''
    // entry and at least one real tag are both enabled, and they are ORed with the "all five slots
    // empty" test.
    _argIndex = 55;
    final String _tmp_16 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_16 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_16);
    }
    _argIndex = 56;
    final String _tmp_17 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_17 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_17);
    }
    _argIndex = 57;
    final String _tmp_18 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_18 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_18);
    }
    _argIndex = 58;
    final String _tmp_19 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_19 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_19);
    }
    _argIndex = 59;
    final String _tmp_20 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_20 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_20);
    }
    // Slots 60-64 are the ELSE branch. Here only real tags are enabled, so a row with no tags in
    // any slot never passes.
    _argIndex = 60;
    final String _tmp_21 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_21 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_21);
    }
    _argIndex = 61;
    final String _tmp_22 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_22 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_22);
    }
    _argIndex = 62;
    final String _tmp_23 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_23 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_23);
    }
    _argIndex = 63;
    final String _tmp_24 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_24 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_24);
    }
    _argIndex = 64;
    final String _tmp_25 = TypeConverters2.accountFilterTypeToString(flagFiltering);
    if (_tmp_25 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_25);
    }
    // LIMIT applies after ORDER BY, so the first `limit` rows in that order are kept. The order is
    // project rows (project 1) first, then str_date descending as text, then editedAt,
    // category_title and separator_period descending as tie-breakers. SQLite treats a negative
    // LIMIT as no limit.
    _argIndex = 65;
    _statement.bindLong(_argIndex, limit);
    // The flow re-runs call() whenever any listed table changes. The list must name every table
    // the SQL reads, including the filter tables and Tag used only in subqueries. Otherwise
    // toggling a filter or editing a tag would not refresh the result. The false argument means
    // the query does not run inside a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"TransactionTable","Member","filter_model_account3","filter_model_category3","filter_transaction_data","filter_model_tag","Tag"}, new Callable<List<TransactionVM>>() {
      // The statement is returned to the pool only when this callable is garbage-collected, not
      // after a single query. Each invalidation re-executes the same bound statement, so releasing
      // it earlier would break later emissions.
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Runs once per emission and maps each row to a TransactionVM. Only Member is joined, so the
      // account, transfer, category, tag, currency and separator values come from columns on
      // TransactionTable rows themselves.
      @Override
      public List<TransactionVM> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws IllegalArgumentException when a column name is absent.
          // Renaming a column in the schema therefore fails every emission here, not at compile
          // time. f_date is selected only for the WHERE clause and is never read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
          final int _cursorIndexOfExceededBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exceeded_budget");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
          final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(_cursor, "source_text");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "str_date");
          final int _cursorIndexOfChildrenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "children_count");
          final int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "image_title");
          final int _cursorIndexOfCreateTypePeriodic = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_periodic");
          final int _cursorIndexOfCreateTypeSms = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_sms");
          final int _cursorIndexOfCreateTypeVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_voice");
          final int _cursorIndexOfCreateTypeGooglePay = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_googlePay");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "account_title");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_balance");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currencyCode");
          final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "account_orderIndex");
          final int _cursorIndexOfMemberId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_member_id");
          final int _cursorIndexOfOverdraft = CursorUtil.getColumnIndexOrThrow(_cursor, "account_overdraft");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_account_type");
          final int _cursorIndexOfEmpty = CursorUtil.getColumnIndexOrThrow(_cursor, "account_empty");
          final int _cursorIndexOfShowBalanceInDefaultCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "account_show_balance_in_default_currency");
          final int _cursorIndexOfImageTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_image_title");
          final int _cursorIndexOfInitialBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_initial_balance");
          final int _cursorIndexOfInitialBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "account_initial_balance_date");
          final int _cursorIndexOfCurrentBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_current_balance");
          final int _cursorIndexOfComment_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_comment");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "account_image");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "account_color");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_id");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_title");
          final int _cursorIndexOfBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_balance");
          final int _cursorIndexOfCurrencyCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currencyCode");
          final int _cursorIndexOfOrderIndex_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_orderIndex");
          final int _cursorIndexOfMemberId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_member_id");
          final int _cursorIndexOfOverdraft_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_overdraft");
          final int _cursorIndexOfAccountType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_account_type");
          final int _cursorIndexOfEmpty_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_empty");
          final int _cursorIndexOfShowBalanceInDefaultCurrency_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_show_balance_in_default_currency");
          final int _cursorIndexOfImageTitle_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_image_title");
          final int _cursorIndexOfInitialBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_initial_balance");
          final int _cursorIndexOfInitialBalanceDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_initial_balance_date");
          final int _cursorIndexOfCurrentBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_current_balance");
          final int _cursorIndexOfComment_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_comment");
          final int _cursorIndexOfImage_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_image");
          final int _cursorIndexOfColor_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_color");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfTitle_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfOrderIndex_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_orderIndex");
          final int _cursorIndexOfMemberId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_memberId");
          final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_originalId");
          final int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "category_external");
          final int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "category_importProject");
          final int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "category_showChildren");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_parentId");
          final int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "category_indelible");
          final int _cursorIndexOfImage_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfColor_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_color");
          final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
          final int _cursorIndexOfTitle_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_title");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_order_index");
          final int _cursorIndexOfTagListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_tag_list_item_type");
          final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_parent");
          final int _cursorIndexOfImage_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_image");
          final int _cursorIndexOfColor_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
          final int _cursorIndexOfId_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_id");
          final int _cursorIndexOfTitle_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_title");
          final int _cursorIndexOfOrder_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_order_index");
          final int _cursorIndexOfTagListItemType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_tag_list_item_type");
          final int _cursorIndexOfParent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_parent");
          final int _cursorIndexOfImage_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_image");
          final int _cursorIndexOfColor_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_color");
          final int _cursorIndexOfId_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_id");
          final int _cursorIndexOfTitle_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_title");
          final int _cursorIndexOfOrder_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_order_index");
          final int _cursorIndexOfTagListItemType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_tag_list_item_type");
          final int _cursorIndexOfParent_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_parent");
          final int _cursorIndexOfImage_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_image");
          final int _cursorIndexOfColor_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_color");
          final int _cursorIndexOfId_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_id");
          final int _cursorIndexOfTitle_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_title");
          final int _cursorIndexOfOrder_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_order_index");
          final int _cursorIndexOfTagListItemType_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_tag_list_item_type");
          final int _cursorIndexOfParent_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_parent");
          final int _cursorIndexOfImage_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_image");
          final int _cursorIndexOfColor_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_color");
          final int _cursorIndexOfId_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_id");
          final int _cursorIndexOfTitle_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_title");
          final int _cursorIndexOfOrder_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_order_index");
          final int _cursorIndexOfTagListItemType_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_tag_list_item_type");
          final int _cursorIndexOfParent_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_parent");
          final int _cursorIndexOfImage_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_image");
          final int _cursorIndexOfColor_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_color");
          final int _cursorIndexOfBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_baseCode");
          final int _cursorIndexOfQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_quoteCode");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_price");
          final int _cursorIndexOfPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfReversed = CursorUtil.getColumnIndexOrThrow(_cursor, "reversed");
          final int _cursorIndexOfBaseCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_baseCode");
          final int _cursorIndexOfQuoteCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_quoteCode");
          final int _cursorIndexOfPrice_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_price");
          final int _cursorIndexOfBaseCode_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_baseCode");
          final int _cursorIndexOfQuoteCode_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_quoteCode");
          final int _cursorIndexOfPrice_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_price");
          final int _cursorIndexOfSeparatorState = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_separatorState");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_period");
          final int _cursorIndexOfIncomes = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_incomes");
          final int _cursorIndexOfExpenses = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_expenses");
          final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_table_id");
          final int _cursorIndexOfId_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_name");
          final int _cursorIndexOfPrivateBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_private_balance");
          final int _cursorIndexOfIdSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_is_id_synced");
          final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_created_at");
          final int _cursorIndexOfOrderIndex_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_order_index");
          final int _cursorIndexOfAutoTransactionsConfirm = CursorUtil.getColumnIndexOrThrow(_cursor, "member_auto_transactions_confirm");
          final int _cursorIndexOfMemberAccountsCollapsed = CursorUtil.getColumnIndexOrThrow(_cursor, "member_accounts_collapsed");
          final int _cursorIndexOfImage_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconimage");
          final int _cursorIndexOfColor_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "member_entity_iconcolor");
          // The list is presized to the cursor's row count, so it does not grow while rows are
          // added.
          final List<TransactionVM> _result = new ArrayList<TransactionVM>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TransactionVM _item;
            final Transaction _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            // Android cursors return 0 for getLong and getInt on a NULL cell. A NULL date,
            // createdAt, editedAt or children_count therefore becomes 0 rather than failing.
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            final TransactionType _tmpType;
            _tmpType = TypeConverters2.transactionTypeFromString(_tmp);
            // Booleans are stored as integers: any non-zero value is true, and NULL reads as 0, so
            // false.
            final boolean _tmpProject;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfProject);
            _tmpProject = _tmp_1 != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpEditedAt;
            _tmpEditedAt = _cursor.getLong(_cursorIndexOfEditedAt);
            final boolean _tmpExceededBudget;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExceededBudget);
            _tmpExceededBudget = _tmp_2 != 0;
            final String _tmpMemberId;
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _tmpMemberId = null;
            } else {
              _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            final String _tmpReceiverId;
            if (_cursor.isNull(_cursorIndexOfReceiverId)) {
              _tmpReceiverId = null;
            } else {
              _tmpReceiverId = _cursor.getString(_cursorIndexOfReceiverId);
            }
            final String _tmpSourceText;
            if (_cursor.isNull(_cursorIndexOfSourceText)) {
              _tmpSourceText = null;
            } else {
              _tmpSourceText = _cursor.getString(_cursorIndexOfSourceText);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpStrDate;
            if (_cursor.isNull(_cursorIndexOfStrDate)) {
              _tmpStrDate = null;
            } else {
              _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
            }
            final int _tmpChildrenCount;
            _tmpChildrenCount = _cursor.getInt(_cursorIndexOfChildrenCount);
            final String _tmpImageTitle;
            if (_cursor.isNull(_cursorIndexOfImageTitle)) {
              _tmpImageTitle = null;
            } else {
              _tmpImageTitle = _cursor.getString(_cursorIndexOfImageTitle);
            }
            // The create type is null only when all four flags are NULL. Once one flag is present,
            // any missing ones read as false.
            final TransactionCreateType _tmpCreateType;
            if (((_cursor.isNull(_cursorIndexOfCreateTypePeriodic)) && (_cursor.isNull(_cursorIndexOfCreateTypeSms)) && (_cursor.isNull(_cursorIndexOfCreateTypeVoice)) && (_cursor.isNull(_cursorIndexOfCreateTypeGooglePay)))) {
              _tmpCreateType = null;
            } else {
              final boolean _tmpPeriodic;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCreateTypePeriodic);
              _tmpPeriodic = _tmp_3 != 0;
              final boolean _tmpSms;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfCreateTypeSms);
              _tmpSms = _tmp_4 != 0;
              final boolean _tmpVoice;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfCreateTypeVoice);
              _tmpVoice = _tmp_5 != 0;
              final boolean _tmpGooglePay;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfCreateTypeGooglePay);
              _tmpGooglePay = _tmp_6 != 0;
              _tmpCreateType = new TransactionCreateType(_tmpPeriodic,_tmpSms,_tmpVoice,_tmpGooglePay);
            }
            // The Account is null only when all 17 account_ columns are NULL, including
            // account_empty. If any one holds a value, the object is built and the others become
            // nulls, while NULL ints such as orderIndex read as 0.
            final Account _tmpAccount;
            if (((_cursor.isNull(_cursorIndexOfId_1)) && (_cursor.isNull(_cursorIndexOfTitle)) && (_cursor.isNull(_cursorIndexOfBalance)) && (_cursor.isNull(_cursorIndexOfCurrencyCode)) && (_cursor.isNull(_cursorIndexOfOrderIndex)) && (_cursor.isNull(_cursorIndexOfMemberId_1)) && (_cursor.isNull(_cursorIndexOfOverdraft)) && (_cursor.isNull(_cursorIndexOfAccountType)) && (_cursor.isNull(_cursorIndexOfEmpty)) && (_cursor.isNull(_cursorIndexOfShowBalanceInDefaultCurrency)) && (_cursor.isNull(_cursorIndexOfImageTitle_1)) && (_cursor.isNull(_cursorIndexOfInitialBalance)) && (_cursor.isNull(_cursorIndexOfInitialBalanceDate)) && (_cursor.isNull(_cursorIndexOfCurrentBalance)) && (_cursor.isNull(_cursorIndexOfComment_1)) && (_cursor.isNull(_cursorIndexOfImage)) && (_cursor.isNull(_cursorIndexOfColor)))) {
              _tmpAccount = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpBalance;
              if (_cursor.isNull(_cursorIndexOfBalance)) {
                _tmpBalance = null;
              } else {
                _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
              }
              final String _tmpCurrencyCode;
              if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                _tmpCurrencyCode = null;
              } else {
                _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
              }
              final int _tmpOrderIndex;
              _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
              final String _tmpMemberId_1;
              if (_cursor.isNull(_cursorIndexOfMemberId_1)) {
                _tmpMemberId_1 = null;
              } else {
                _tmpMemberId_1 = _cursor.getString(_cursorIndexOfMemberId_1);
              }
              final String _tmpOverdraft;
              if (_cursor.isNull(_cursorIndexOfOverdraft)) {
                _tmpOverdraft = null;
              } else {
                _tmpOverdraft = _cursor.getString(_cursorIndexOfOverdraft);
              }
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfAccountType)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfAccountType);
              }
              final SeparatorListItemType _tmpAccountType;
              _tmpAccountType = TypeConverters2.stringToAccountType(_tmp_7);
              final boolean _tmpShowBalanceInDefaultCurrency;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfShowBalanceInDefaultCurrency);
              _tmpShowBalanceInDefaultCurrency = _tmp_8 != 0;
              final String _tmpImageTitle_1;
              if (_cursor.isNull(_cursorIndexOfImageTitle_1)) {
                _tmpImageTitle_1 = null;
              } else {
                _tmpImageTitle_1 = _cursor.getString(_cursorIndexOfImageTitle_1);
              }
              final Money _tmpInitialBalance;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfInitialBalance)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfInitialBalance);
              }
              _tmpInitialBalance = TypeConverters2.stringToMoney(_tmp_9);
              final Instant _tmpInitialBalanceDate;
              final Long _tmp_10;
              if (_cursor.isNull(_cursorIndexOfInitialBalanceDate)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getLong(_cursorIndexOfInitialBalanceDate);
              }
              _tmpInitialBalanceDate = TypeConverters2.longToInstant(_tmp_10);
              final Money _tmpCurrentBalance;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfCurrentBalance)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfCurrentBalance);
              }
              _tmpCurrentBalance = TypeConverters2.stringToMoney(_tmp_11);
              final String _tmpComment_1;
              if (_cursor.isNull(_cursorIndexOfComment_1)) {
                _tmpComment_1 = null;
              } else {
                _tmpComment_1 = _cursor.getString(_cursorIndexOfComment_1);
              }
              // An Icon2 is built when either image or color is present, so an Icon2 can hold a null
              // image or a null colour. The same rule applies to every Icon2 below.
              final Icon2 _tmpIcon;
              if (((_cursor.isNull(_cursorIndexOfImage)) && (_cursor.isNull(_cursorIndexOfColor)))) {
                _tmpIcon = null;
              } else {
                final IconImage _tmpImage;
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getString(_cursorIndexOfImage);
                }
                _tmpImage = TypeConverters2.stringToIconImage(_tmp_12);
                final String _tmpColor;
                if (_cursor.isNull(_cursorIndexOfColor)) {
                  _tmpColor = null;
                } else {
                  _tmpColor = _cursor.getString(_cursorIndexOfColor);
                }
                _tmpIcon = new Icon2(_tmpImage,_tmpColor);
              }
              // empty is not a constructor parameter, so it is set right after construction. It
              // still counts in the all-NULL check above.
              _tmpAccount = new Account(_tmpId_1,_tmpIcon,_tmpTitle,_tmpBalance,_tmpCurrencyCode,_tmpOrderIndex,_tmpMemberId_1,_tmpOverdraft,_tmpAccountType,_tmpShowBalanceInDefaultCurrency,_tmpImageTitle_1,_tmpInitialBalance,_tmpInitialBalanceDate,_tmpCurrentBalance,_tmpComment_1);
              final boolean _tmpEmpty;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfEmpty);
              _tmpEmpty = _tmp_13 != 0;
              _tmpAccount.setEmpty(_tmpEmpty);
            }
            // This mirrors the account block for the transfer_ columns. A row without transfer_id
            // still gets a transfer Account if any other transfer_ column holds a value.
            final Account _tmpTransferAccount;
            if (((_cursor.isNull(_cursorIndexOfId_2)) && (_cursor.isNull(_cursorIndexOfTitle_1)) && (_cursor.isNull(_cursorIndexOfBalance_1)) && (_cursor.isNull(_cursorIndexOfCurrencyCode_1)) && (_cursor.isNull(_cursorIndexOfOrderIndex_1)) && (_cursor.isNull(_cursorIndexOfMemberId_2)) && (_cursor.isNull(_cursorIndexOfOverdraft_1)) && (_cursor.isNull(_cursorIndexOfAccountType_1)) && (_cursor.isNull(_cursorIndexOfEmpty_1)) && (_cursor.isNull(_cursorIndexOfShowBalanceInDefaultCurrency_1)) && (_cursor.isNull(_cursorIndexOfImageTitle_2)) && (_cursor.isNull(_cursorIndexOfInitialBalance_1)) && (_cursor.isNull(_cursorIndexOfInitialBalanceDate_1)) && (_cursor.isNull(_cursorIndexOfCurrentBalance_1)) && (_cursor.isNull(_cursorIndexOfComment_2)) && (_cursor.isNull(_cursorIndexOfImage_1)) && (_cursor.isNull(_cursorIndexOfColor_1)))) {
              _tmpTransferAccount = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
              }
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
              }
              final String _tmpBalance_1;
              if (_cursor.isNull(_cursorIndexOfBalance_1)) {
                _tmpBalance_1 = null;
              } else {
                _tmpBalance_1 = _cursor.getString(_cursorIndexOfBalance_1);
              }
              final String _tmpCurrencyCode_1;
              if (_cursor.isNull(_cursorIndexOfCurrencyCode_1)) {
                _tmpCurrencyCode_1 = null;
              } else {
                _tmpCurrencyCode_1 = _cursor.getString(_cursorIndexOfCurrencyCode_1);
              }
              final int _tmpOrderIndex_1;
              _tmpOrderIndex_1 = _cursor.getInt(_cursorIndexOfOrderIndex_1);
              final String _tmpMemberId_2;
              if (_cursor.isNull(_cursorIndexOfMemberId_2)) {
                _tmpMemberId_2 = null;
              } else {
                _tmpMemberId_2 = _cursor.getString(_cursorIndexOfMemberId_2);
              }
              final String _tmpOverdraft_1;
              if (_cursor.isNull(_cursorIndexOfOverdraft_1)) {
                _tmpOverdraft_1 = null;
              } else {
                _tmpOverdraft_1 = _cursor.getString(_cursorIndexOfOverdraft_1);
              }
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfAccountType_1)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfAccountType_1);
              }
              final SeparatorListItemType _tmpAccountType_1;
              _tmpAccountType_1 = TypeConverters2.stringToAccountType(_tmp_14);
              final boolean _tmpShowBalanceInDefaultCurrency_1;
              final int _tmp_15;
              _tmp_15 = _cursor.getInt(_cursorIndexOfShowBalanceInDefaultCurrency_1);
              _tmpShowBalanceInDefaultCurrency_1 = _tmp_15 != 0;
              final String _tmpImageTitle_2;
              if (_cursor.isNull(_cursorIndexOfImageTitle_2)) {
                _tmpImageTitle_2 = null;
              } else {
                _tmpImageTitle_2 = _cursor.getString(_cursorIndexOfImageTitle_2);
              }
              final Money _tmpInitialBalance_1;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfInitialBalance_1)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfInitialBalance_1);
              }
              _tmpInitialBalance_1 = TypeConverters2.stringToMoney(_tmp_16);
              final Instant _tmpInitialBalanceDate_1;
              final Long _tmp_17;
              if (_cursor.isNull(_cursorIndexOfInitialBalanceDate_1)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getLong(_cursorIndexOfInitialBalanceDate_1);
              }
              _tmpInitialBalanceDate_1 = TypeConverters2.longToInstant(_tmp_17);
              final Money _tmpCurrentBalance_1;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfCurrentBalance_1)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfCurrentBalance_1);
              }
              _tmpCurrentBalance_1 = TypeConverters2.stringToMoney(_tmp_18);
              final String _tmpComment_2;
              if (_cursor.isNull(_cursorIndexOfComment_2)) {
                _tmpComment_2 = null;
              } else {
                _tmpComment_2 = _cursor.getString(_cursorIndexOfComment_2);
              }
              final Icon2 _tmpIcon_1;
              if (((_cursor.isNull(_cursorIndexOfImage_1)) && (_cursor.isNull(_cursorIndexOfColor_1)))) {
                _tmpIcon_1 = null;
              } else {
                final IconImage _tmpImage_1;
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfImage_1)) {
                  _tmp_19 = null;
                } else {
                  _tmp_19 = _cursor.getString(_cursorIndexOfImage_1);
                }
                _tmpImage_1 = TypeConverters2.stringToIconImage(_tmp_19);
                final String _tmpColor_1;
                if (_cursor.isNull(_cursorIndexOfColor_1)) {
                  _tmpColor_1 = null;
                } else {
                  _tmpColor_1 = _cursor.getString(_cursorIndexOfColor_1);
                }
                _tmpIcon_1 = new Icon2(_tmpImage_1,_tmpColor_1);
              }
              _tmpTransferAccount = new Account(_tmpId_2,_tmpIcon_1,_tmpTitle_1,_tmpBalance_1,_tmpCurrencyCode_1,_tmpOrderIndex_1,_tmpMemberId_2,_tmpOverdraft_1,_tmpAccountType_1,_tmpShowBalanceInDefaultCurrency_1,_tmpImageTitle_2,_tmpInitialBalance_1,_tmpInitialBalanceDate_1,_tmpCurrentBalance_1,_tmpComment_2);
              final boolean _tmpEmpty_1;
              final int _tmp_20;
              _tmp_20 = _cursor.getInt(_cursorIndexOfEmpty_1);
              _tmpEmpty_1 = _tmp_20 != 0;
              _tmpTransferAccount.setEmpty(_tmpEmpty_1);
            }
            // Category is built with setters rather than a constructor. Its icon is decoded first
            // and attached last.
            final Category _tmpCategory;
            if (((_cursor.isNull(_cursorIndexOfId_3)) && (_cursor.isNull(_cursorIndexOfTitle_2)) && (_cursor.isNull(_cursorIndexOfType_1)) && (_cursor.isNull(_cursorIndexOfOrderIndex_2)) && (_cursor.isNull(_cursorIndexOfMemberId_3)) && (_cursor.isNull(_cursorIndexOfOriginalId)) && (_cursor.isNull(_cursorIndexOfExternal)) && (_cursor.isNull(_cursorIndexOfImportProject)) && (_cursor.isNull(_cursorIndexOfShowChildren)) && (_cursor.isNull(_cursorIndexOfParentId)) && (_cursor.isNull(_cursorIndexOfIndelible)) && (_cursor.isNull(_cursorIndexOfImage_2)) && (_cursor.isNull(_cursorIndexOfColor_2)))) {
              _tmpCategory = null;
            } else {
              final Icon2 _tmpIcon_2;
              if (((_cursor.isNull(_cursorIndexOfImage_2)) && (_cursor.isNull(_cursorIndexOfColor_2)))) {
                _tmpIcon_2 = null;
              } else {
                final IconImage _tmpImage_2;
                final String _tmp_21;
                if (_cursor.isNull(_cursorIndexOfImage_2)) {
                  _tmp_21 = null;
                } else {
                  _tmp_21 = _cursor.getString(_cursorIndexOfImage_2);
                }
                _tmpImage_2 = TypeConverters2.stringToIconImage(_tmp_21);
                final String _tmpColor_2;
                if (_cursor.isNull(_cursorIndexOfColor_2)) {
                  _tmpColor_2 = null;
                } else {
                  _tmpColor_2 = _cursor.getString(_cursorIndexOfColor_2);
                }
                _tmpIcon_2 = new Icon2(_tmpImage_2,_tmpColor_2);
              }
              _tmpCategory = new Category();
              final String _tmpId_3;
              if (_cursor.isNull(_cursorIndexOfId_3)) {
                _tmpId_3 = null;
              } else {
                _tmpId_3 = _cursor.getString(_cursorIndexOfId_3);
              }
              _tmpCategory.setId(_tmpId_3);
              final String _tmpTitle_2;
              if (_cursor.isNull(_cursorIndexOfTitle_2)) {
                _tmpTitle_2 = null;
              } else {
                _tmpTitle_2 = _cursor.getString(_cursorIndexOfTitle_2);
              }
              _tmpCategory.setTitle(_tmpTitle_2);
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfType_1)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfType_1);
              }
              _tmpCategory.setType(TypeConverters2.categoryTypeFromString(_tmp_22));
              final long _tmpOrderIndex_2;
              _tmpOrderIndex_2 = _cursor.getLong(_cursorIndexOfOrderIndex_2);
              _tmpCategory.setOrderIndex(_tmpOrderIndex_2);
              final String _tmpMemberId_3;
              if (_cursor.isNull(_cursorIndexOfMemberId_3)) {
                _tmpMemberId_3 = null;
              } else {
                _tmpMemberId_3 = _cursor.getString(_cursorIndexOfMemberId_3);
              }
              _tmpCategory.setMemberId(_tmpMemberId_3);
              final String _tmpOriginalId;
              if (_cursor.isNull(_cursorIndexOfOriginalId)) {
                _tmpOriginalId = null;
              } else {
                _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
              }
              _tmpCategory.setOriginalId(_tmpOriginalId);
              final boolean _tmpExternal;
              final int _tmp_23;
              _tmp_23 = _cursor.getInt(_cursorIndexOfExternal);
              _tmpExternal = _tmp_23 != 0;
              _tmpCategory.setExternal(_tmpExternal);
              final boolean _tmpImportProject;
              final int _tmp_24;
              _tmp_24 = _cursor.getInt(_cursorIndexOfImportProject);
              _tmpImportProject = _tmp_24 != 0;
              _tmpCategory.setImportProject(_tmpImportProject);
              final boolean _tmpShowChildren;
              final int _tmp_25;
              _tmp_25 = _cursor.getInt(_cursorIndexOfShowChildren);
              _tmpShowChildren = _tmp_25 != 0;
              _tmpCategory.setShowChildren(_tmpShowChildren);
              final String _tmpParentId;
              if (_cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              }
              _tmpCategory.setParentId(_tmpParentId);
              final boolean _tmpIndelible;
              final int _tmp_26;
              _tmp_26 = _cursor.getInt(_cursorIndexOfIndelible);
              _tmpIndelible = _tmp_26 != 0;
              _tmpCategory.setIndelible(_tmpIndelible);
              _tmpCategory.setIcon(_tmpIcon_2);
            }
            // The five tag slots repeat the same mapping with their own column prefixes, and each
            // slot is null only when all seven of its columns are NULL. tag_list_item_type is
            // decoded with the same converter used for account types.
            final Tag2 _tmpTag;
            if (((_cursor.isNull(_cursorIndexOfId_4)) && (_cursor.isNull(_cursorIndexOfTitle_3)) && (_cursor.isNull(_cursorIndexOfOrder)) && (_cursor.isNull(_cursorIndexOfTagListItemType)) && (_cursor.isNull(_cursorIndexOfParent)) && (_cursor.isNull(_cursorIndexOfImage_3)) && (_cursor.isNull(_cursorIndexOfColor_3)))) {
              _tmpTag = null;
            } else {
              final String _tmpId_4;
              if (_cursor.isNull(_cursorIndexOfId_4)) {
                _tmpId_4 = null;
              } else {
                _tmpId_4 = _cursor.getString(_cursorIndexOfId_4);
              }
              final String _tmpTitle_3;
              if (_cursor.isNull(_cursorIndexOfTitle_3)) {
                _tmpTitle_3 = null;
              } else {
                _tmpTitle_3 = _cursor.getString(_cursorIndexOfTitle_3);
              }
              final long _tmpOrder;
              _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
              final String _tmp_27;
              if (_cursor.isNull(_cursorIndexOfTagListItemType)) {
                _tmp_27 = null;
              } else {
                _tmp_27 = _cursor.getString(_cursorIndexOfTagListItemType);
              }
              // This reuses stringToAccountType, so tag list item types share the account type
              // string form.
              final SeparatorListItemType _tmpTagListItemType;
              _tmpTagListItemType = TypeConverters2.stringToAccountType(_tmp_27);
              final String _tmpParent;
              if (_cursor.isNull(_cursorIndexOfParent)) {
                _tmpParent = null;
              } else {
                _tmpParent = _cursor.getString(_cursorIndexOfParent);
              }
              final Icon2 _tmpIcon_3;
              if (((_cursor.isNull(_cursorIndexOfImage_3)) && (_cursor.isNull(_cursorIndexOfColor_3)))) {
                _tmpIcon_3 = null;
              } else {
                final IconImage _tmpImage_3;
                final String _tmp_28;
                if (_cursor.isNull(_cursorIndexOfImage_3)) {
                  _tmp_28 = null;
                } else {
                  _tmp_28 = _cursor.getString(_cursorIndexOfImage_3);
                }
                _tmpImage_3 = TypeConverters2.stringToIconImage(_tmp_28);
                final String _tmpColor_3;
                if (_cursor.isNull(_cursorIndexOfColor_3)) {
                  _tmpColor_3 = null;
                } else {
                  _tmpColor_3 = _cursor.getString(_cursorIndexOfColor_3);
                }
                _tmpIcon_3 = new Icon2(_tmpImage_3,_tmpColor_3);
              }
              _tmpTag = new Tag2(_tmpId_4,_tmpTitle_3,_tmpIcon_3,_tmpOrder,_tmpTagListItemType,_tmpParent);
            }
            final Tag2 _tmpTag2;
            if (((_cursor.isNull(_cursorIndexOfId_5)) && (_cursor.isNull(_cursorIndexOfTitle_4)) && (_cursor.isNull(_cursorIndexOfOrder_1)) && (_cursor.isNull(_cursorIndexOfTagListItemType_1)) && (_cursor.isNull(_cursorIndexOfParent_1)) && (_cursor.isNull(_cursorIndexOfImage_4)) && (_cursor.isNull(_cursorIndexOfColor_4)))) {
              _tmpTag2 = null;
            } else {
              final String _tmpId_5;
              if (_cursor.isNull(_cursorIndexOfId_5)) {
                _tmpId_5 = null;
              } else {
                _tmpId_5 = _cursor.getString(_cursorIndexOfId_5);
              }
              final String _tmpTitle_4;
              if (_cursor.isNull(_cursorIndexOfTitle_4)) {
                _tmpTitle_4 = null;
              } else {
                _tmpTitle_4 = _cursor.getString(_cursorIndexOfTitle_4);
              }
              final long _tmpOrder_1;
              _tmpOrder_1 = _cursor.getLong(_cursorIndexOfOrder_1);
              final String _tmp_29;
              if (_cursor.isNull(_cursorIndexOfTagListItemType_1)) {
                _tmp_29 = null;
              } else {
                _tmp_29 = _cursor.getString(_cursorIndexOfTagListItemType_1);
              }
              final SeparatorListItemType _tmpTagListItemType_1;
              _tmpTagListItemType_1 = TypeConverters2.stringToAccountType(_tmp_29);
              final String _tmpParent_1;
              if (_cursor.isNull(_cursorIndexOfParent_1)) {
                _tmpParent_1 = null;
              } else {
                _tmpParent_1 = _cursor.getString(_cursorIndexOfParent_1);
              }
              final Icon2 _tmpIcon_4;
              if (((_cursor.isNull(_cursorIndexOfImage_4)) && (_cursor.isNull(_cursorIndexOfColor_4)))) {
                _tmpIcon_4 = null;
              } else {
                final IconImage _tmpImage_4;
                final String _tmp_30;
                if (_cursor.isNull(_cursorIndexOfImage_4)) {
                  _tmp_30 = null;
                } else {
                  _tmp_30 = _cursor.getString(_cursorIndexOfImage_4);
                }
                _tmpImage_4 = TypeConverters2.stringToIconImage(_tmp_30);
                final String _tmpColor_4;
                if (_cursor.isNull(_cursorIndexOfColor_4)) {
                  _tmpColor_4 = null;
                } else {
                  _tmpColor_4 = _cursor.getString(_cursorIndexOfColor_4);
                }
                _tmpIcon_4 = new Icon2(_tmpImage_4,_tmpColor_4);
              }
              _tmpTag2 = new Tag2(_tmpId_5,_tmpTitle_4,_tmpIcon_4,_tmpOrder_1,_tmpTagListItemType_1,_tmpParent_1);
            }
            final Tag2 _tmpTag3;
            if (((_cursor.isNull(_cursorIndexOfId_6)) && (_cursor.isNull(_cursorIndexOfTitle_5)) && (_cursor.isNull(_cursorIndexOfOrder_2)) && (_cursor.isNull(_cursorIndexOfTagListItemType_2)) && (_cursor.isNull(_cursorIndexOfParent_2)) && (_cursor.isNull(_cursorIndexOfImage_5)) && (_cursor.isNull(_cursorIndexOfColor_5)))) {
              _tmpTag3 = null;
            } else {
              final String _tmpId_6;
              if (_cursor.isNull(_cursorIndexOfId_6)) {
                _tmpId_6 = null;
              } else {
                _tmpId_6 = _cursor.getString(_cursorIndexOfId_6);
              }
              final String _tmpTitle_5;
              if (_cursor.isNull(_cursorIndexOfTitle_5)) {
                _tmpTitle_5 = null;
              } else {
                _tmpTitle_5 = _cursor.getString(_cursorIndexOfTitle_5);
              }
              final long _tmpOrder_2;
              _tmpOrder_2 = _cursor.getLong(_cursorIndexOfOrder_2);
              final String _tmp_31;
              if (_cursor.isNull(_cursorIndexOfTagListItemType_2)) {
                _tmp_31 = null;
              } else {
                _tmp_31 = _cursor.getString(_cursorIndexOfTagListItemType_2);
              }
              final SeparatorListItemType _tmpTagListItemType_2;
              _tmpTagListItemType_2 = TypeConverters2.stringToAccountType(_tmp_31);
              final String _tmpParent_2;
              if (_cursor.isNull(_cursorIndexOfParent_2)) {
                _tmpParent_2 = null;
              } else {
                _tmpParent_2 = _cursor.getString(_cursorIndexOfParent_2);
              }
              final Icon2 _tmpIcon_5;
              if (((_cursor.isNull(_cursorIndexOfImage_5)) && (_cursor.isNull(_cursorIndexOfColor_5)))) {
                _tmpIcon_5 = null;
              } else {
                final IconImage _tmpImage_5;
                final String _tmp_32;
                if (_cursor.isNull(_cursorIndexOfImage_5)) {
                  _tmp_32 = null;
                } else {
                  _tmp_32 = _cursor.getString(_cursorIndexOfImage_5);
                }
                _tmpImage_5 = TypeConverters2.stringToIconImage(_tmp_32);
                final String _tmpColor_5;
                if (_cursor.isNull(_cursorIndexOfColor_5)) {
                  _tmpColor_5 = null;
                } else {
                  _tmpColor_5 = _cursor.getString(_cursorIndexOfColor_5);
                }
                _tmpIcon_5 = new Icon2(_tmpImage_5,_tmpColor_5);
              }
              _tmpTag3 = new Tag2(_tmpId_6,_tmpTitle_5,_tmpIcon_5,_tmpOrder_2,_tmpTagListItemType_2,_tmpParent_2);
            }
            final Tag2 _tmpTag4;
            if (((_cursor.isNull(_cursorIndexOfId_7)) && (_cursor.isNull(_cursorIndexOfTitle_6)) && (_cursor.isNull(_cursorIndexOfOrder_3)) && (_cursor.isNull(_cursorIndexOfTagListItemType_3)) && (_cursor.isNull(_cursorIndexOfParent_3)) && (_cursor.isNull(_cursorIndexOfImage_6)) && (_cursor.isNull(_cursorIndexOfColor_6)))) {
              _tmpTag4 = null;
            } else {
              final String _tmpId_7;
              if (_cursor.isNull(_cursorIndexOfId_7)) {
                _tmpId_7 = null;
              } else {
                _tmpId_7 = _cursor.getString(_cursorIndexOfId_7);
              }
              final String _tmpTitle_6;
              if (_cursor.isNull(_cursorIndexOfTitle_6)) {
                _tmpTitle_6 = null;
              } else {
                _tmpTitle_6 = _cursor.getString(_cursorIndexOfTitle_6);
              }
              final long _tmpOrder_3;
              _tmpOrder_3 = _cursor.getLong(_cursorIndexOfOrder_3);
              final String _tmp_33;
              if (_cursor.isNull(_cursorIndexOfTagListItemType_3)) {
                _tmp_33 = null;
              } else {
                _tmp_33 = _cursor.getString(_cursorIndexOfTagListItemType_3);
              }
              final SeparatorListItemType _tmpTagListItemType_3;
              _tmpTagListItemType_3 = TypeConverters2.stringToAccountType(_tmp_33);
              final String _tmpParent_3;
              if (_cursor.isNull(_cursorIndexOfParent_3)) {
                _tmpParent_3 = null;
              } else {
                _tmpParent_3 = _cursor.getString(_cursorIndexOfParent_3);
              }
              final Icon2 _tmpIcon_6;
              if (((_cursor.isNull(_cursorIndexOfImage_6)) && (_cursor.isNull(_cursorIndexOfColor_6)))) {
                _tmpIcon_6 = null;
              } else {
                final IconImage _tmpImage_6;
                final String _tmp_34;
                if (_cursor.isNull(_cursorIndexOfImage_6)) {
                  _tmp_34 = null;
                } else {
                  _tmp_34 = _cursor.getString(_cursorIndexOfImage_6);
                }
                _tmpImage_6 = TypeConverters2.stringToIconImage(_tmp_34);
                final String _tmpColor_6;
                if (_cursor.isNull(_cursorIndexOfColor_6)) {
                  _tmpColor_6 = null;
                } else {
                  _tmpColor_6 = _cursor.getString(_cursorIndexOfColor_6);
                }
                _tmpIcon_6 = new Icon2(_tmpImage_6,_tmpColor_6);
              }
              _tmpTag4 = new Tag2(_tmpId_7,_tmpTitle_6,_tmpIcon_6,_tmpOrder_3,_tmpTagListItemType_3,_tmpParent_3);
            }
            final Tag2 _tmpTag5;
            if (((_cursor.isNull(_cursorIndexOfId_8)) && (_cursor.isNull(_cursorIndexOfTitle_7)) && (_cursor.isNull(_cursorIndexOfOrder_4)) && (_cursor.isNull(_cursorIndexOfTagListItemType_4)) && (_cursor.isNull(_cursorIndexOfParent_4)) && (_cursor.isNull(_cursorIndexOfImage_7)) && (_cursor.isNull(_cursorIndexOfColor_7)))) {
              _tmpTag5 = null;
            } else {
              final String _tmpId_8;
              if (_cursor.isNull(_cursorIndexOfId_8)) {
                _tmpId_8 = null;
              } else {
                _tmpId_8 = _cursor.getString(_cursorIndexOfId_8);
              }
              final String _tmpTitle_7;
              if (_cursor.isNull(_cursorIndexOfTitle_7)) {
                _tmpTitle_7 = null;
              } else {
                _tmpTitle_7 = _cursor.getString(_cursorIndexOfTitle_7);
              }
              final long _tmpOrder_4;
              _tmpOrder_4 = _cursor.getLong(_cursorIndexOfOrder_4);
              final String _tmp_35;
              if (_cursor.isNull(_cursorIndexOfTagListItemType_4)) {
                _tmp_35 = null;
              } else {
                _tmp_35 = _cursor.getString(_cursorIndexOfTagListItemType_4);
              }
              final SeparatorListItemType _tmpTagListItemType_4;
              _tmpTagListItemType_4 = TypeConverters2.stringToAccountType(_tmp_35);
              final String _tmpParent_4;
              if (_cursor.isNull(_cursorIndexOfParent_4)) {
                _tmpParent_4 = null;
              } else {
                _tmpParent_4 = _cursor.getString(_cursorIndexOfParent_4);
              }
              final Icon2 _tmpIcon_7;
              if (((_cursor.isNull(_cursorIndexOfImage_7)) && (_cursor.isNull(_cursorIndexOfColor_7)))) {
                _tmpIcon_7 = null;
              } else {
                final IconImage _tmpImage_7;
                final String _tmp_36;
                if (_cursor.isNull(_cursorIndexOfImage_7)) {
                  _tmp_36 = null;
                } else {
                  _tmp_36 = _cursor.getString(_cursorIndexOfImage_7);
                }
                _tmpImage_7 = TypeConverters2.stringToIconImage(_tmp_36);
                final String _tmpColor_7;
                if (_cursor.isNull(_cursorIndexOfColor_7)) {
                  _tmpColor_7 = null;
                } else {
                  _tmpColor_7 = _cursor.getString(_cursorIndexOfColor_7);
                }
                _tmpIcon_7 = new Icon2(_tmpImage_7,_tmpColor_7);
              }
              _tmpTag5 = new Tag2(_tmpId_8,_tmpTitle_7,_tmpIcon_7,_tmpOrder_4,_tmpTagListItemType_4,_tmpParent_4);
            }
            // The transfer currency pair is separate from CurrencyData and is nulled on its own
            // three columns.
            final CurrencyPair _tmpTransferCurrency;
            if (((_cursor.isNull(_cursorIndexOfBaseCode)) && (_cursor.isNull(_cursorIndexOfQuoteCode)) && (_cursor.isNull(_cursorIndexOfPrice)))) {
              _tmpTransferCurrency = null;
            } else {
              _tmpTransferCurrency = new CurrencyPair();
              final String _tmpBaseCode;
              if (_cursor.isNull(_cursorIndexOfBaseCode)) {
                _tmpBaseCode = null;
              } else {
                _tmpBaseCode = _cursor.getString(_cursorIndexOfBaseCode);
              }
              _tmpTransferCurrency.setBaseCode(_tmpBaseCode);
              final String _tmpQuoteCode;
              if (_cursor.isNull(_cursorIndexOfQuoteCode)) {
                _tmpQuoteCode = null;
              } else {
                _tmpQuoteCode = _cursor.getString(_cursorIndexOfQuoteCode);
              }
              _tmpTransferCurrency.setQuoteCode(_tmpQuoteCode);
              final String _tmpPrice;
              if (_cursor.isNull(_cursorIndexOfPrice)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
              }
              _tmpTransferCurrency.setPrice(_tmpPrice);
            }
            // CurrencyData is null only when price, reversed and all six account and transaction
            // pair columns are NULL. Each inner pair is nulled on its own, so a CurrencyData may
            // carry two null pairs when only price or reversed is set.
            final CurrencyData _tmpCurrencyData;
            if ((((_cursor.isNull(_cursorIndexOfPrice_1)) && (_cursor.isNull(_cursorIndexOfReversed)) && (((_cursor.isNull(_cursorIndexOfBaseCode_1)) && (_cursor.isNull(_cursorIndexOfQuoteCode_1)) && (_cursor.isNull(_cursorIndexOfPrice_2)))) && (((_cursor.isNull(_cursorIndexOfBaseCode_2)) && (_cursor.isNull(_cursorIndexOfQuoteCode_2)) && (_cursor.isNull(_cursorIndexOfPrice_3))))))) {
              _tmpCurrencyData = null;
            } else {
              final CurrencyPair _tmpAccountCurrency;
              if (((_cursor.isNull(_cursorIndexOfBaseCode_1)) && (_cursor.isNull(_cursorIndexOfQuoteCode_1)) && (_cursor.isNull(_cursorIndexOfPrice_2)))) {
                _tmpAccountCurrency = null;
              } else {
                _tmpAccountCurrency = new CurrencyPair();
                final String _tmpBaseCode_1;
                if (_cursor.isNull(_cursorIndexOfBaseCode_1)) {
                  _tmpBaseCode_1 = null;
                } else {
                  _tmpBaseCode_1 = _cursor.getString(_cursorIndexOfBaseCode_1);
                }
                _tmpAccountCurrency.setBaseCode(_tmpBaseCode_1);
                final String _tmpQuoteCode_1;
                if (_cursor.isNull(_cursorIndexOfQuoteCode_1)) {
                  _tmpQuoteCode_1 = null;
                } else {
                  _tmpQuoteCode_1 = _cursor.getString(_cursorIndexOfQuoteCode_1);
                }
                _tmpAccountCurrency.setQuoteCode(_tmpQuoteCode_1);
                final String _tmpPrice_1;
                if (_cursor.isNull(_cursorIndexOfPrice_2)) {
                  _tmpPrice_1 = null;
                } else {
                  _tmpPrice_1 = _cursor.getString(_cursorIndexOfPrice_2);
                }
                _tmpAccountCurrency.setPrice(_tmpPrice_1);
              }
              final CurrencyPair _tmpTransactionCurrency;
              if (((_cursor.isNull(_cursorIndexOfBaseCode_2)) && (_cursor.isNull(_cursorIndexOfQuoteCode_2)) && (_cursor.isNull(_cursorIndexOfPrice_3)))) {
                _tmpTransactionCurrency = null;
              } else {
                _tmpTransactionCurrency = new CurrencyPair();
                final String _tmpBaseCode_2;
                if (_cursor.isNull(_cursorIndexOfBaseCode_2)) {
                  _tmpBaseCode_2 = null;
                } else {
                  _tmpBaseCode_2 = _cursor.getString(_cursorIndexOfBaseCode_2);
                }
                _tmpTransactionCurrency.setBaseCode(_tmpBaseCode_2);
                final String _tmpQuoteCode_2;
                if (_cursor.isNull(_cursorIndexOfQuoteCode_2)) {
                  _tmpQuoteCode_2 = null;
                } else {
                  _tmpQuoteCode_2 = _cursor.getString(_cursorIndexOfQuoteCode_2);
                }
                _tmpTransactionCurrency.setQuoteCode(_tmpQuoteCode_2);
                final String _tmpPrice_2;
                if (_cursor.isNull(_cursorIndexOfPrice_3)) {
                  _tmpPrice_2 = null;
                } else {
                  _tmpPrice_2 = _cursor.getString(_cursorIndexOfPrice_3);
                }
                _tmpTransactionCurrency.setPrice(_tmpPrice_2);
              }
              _tmpCurrencyData = new CurrencyData();
              final String _tmpPrice_3;
              if (_cursor.isNull(_cursorIndexOfPrice_1)) {
                _tmpPrice_3 = null;
              } else {
                _tmpPrice_3 = _cursor.getString(_cursorIndexOfPrice_1);
              }
              _tmpCurrencyData.setPrice(_tmpPrice_3);
              final boolean _tmpReversed;
              final int _tmp_37;
              _tmp_37 = _cursor.getInt(_cursorIndexOfReversed);
              _tmpReversed = _tmp_37 != 0;
              _tmpCurrencyData.setReversed(_tmpReversed);
              _tmpCurrencyData.setAccountCurrency(_tmpAccountCurrency);
              _tmpCurrencyData.setTransactionCurrency(_tmpTransactionCurrency);
            }
            // The separator is null only when its state, period, incomes and expenses are all
            // NULL.
            final TransactionSeparator _tmpSeparator;
            if (((_cursor.isNull(_cursorIndexOfSeparatorState)) && (_cursor.isNull(_cursorIndexOfPeriod)) && (_cursor.isNull(_cursorIndexOfIncomes)) && (_cursor.isNull(_cursorIndexOfExpenses)))) {
              _tmpSeparator = null;
            } else {
              final TransactionSeparatorState _tmpSeparatorState;
              final String _tmp_38;
              if (_cursor.isNull(_cursorIndexOfSeparatorState)) {
                _tmp_38 = null;
              } else {
                _tmp_38 = _cursor.getString(_cursorIndexOfSeparatorState);
              }
              _tmpSeparatorState = TypeConverters2.transactionSeparatorStateFromString(_tmp_38);
              final Period _tmpPeriod;
              final String _tmp_39;
              if (_cursor.isNull(_cursorIndexOfPeriod)) {
                _tmp_39 = null;
              } else {
                _tmp_39 = _cursor.getString(_cursorIndexOfPeriod);
              }
              _tmpPeriod = TypeConverters2.periodFromString(_tmp_39);
              final BigDecimal _tmpIncomes;
              final String _tmp_40;
              if (_cursor.isNull(_cursorIndexOfIncomes)) {
                _tmp_40 = null;
              } else {
                _tmp_40 = _cursor.getString(_cursorIndexOfIncomes);
              }
              // incomes and expenses are stored as text and turned into BigDecimal, so no
              // precision is lost through floating point.
              _tmpIncomes = TypeConverters2.decimalFromString(_tmp_40);
              final BigDecimal _tmpExpenses;
              final String _tmp_41;
              if (_cursor.isNull(_cursorIndexOfExpenses)) {
                _tmp_41 = null;
              } else {
                _tmp_41 = _cursor.getString(_cursorIndexOfExpenses);
              }
              _tmpExpenses = TypeConverters2.decimalFromString(_tmp_41);
              _tmpSeparator = new TransactionSeparator(_tmpSeparatorState,_tmpPeriod,_tmpIncomes,_tmpExpenses);
            }
            // The Transaction constructor takes 28 positional arguments. Swapping neighbours of
            // the same type, such as the five tags or the many Strings, still compiles but
            // silently mixes up fields.
            _item_1 = new Transaction(_tmpId,_tmpAmount,_tmpDate,_tmpComment,_tmpType,_tmpCreateType,_tmpProject,_tmpAccount,_tmpTransferAccount,_tmpCategory,_tmpTag,_tmpTag2,_tmpTag3,_tmpTag4,_tmpTag5,_tmpCurrencyData,_tmpTransferCurrency,_tmpCreatedAt,_tmpEditedAt,_tmpExceededBudget,_tmpMemberId,_tmpReceiverId,_tmpSourceText,_tmpTimezone,_tmpSeparator,_tmpStrDate,_tmpChildrenCount,_tmpImageTitle);
            // The member comes from the LEFT JOIN. When member_id is NULL or names no Member row,
            // every member column is NULL and the member stays null.
            final Member _tmpMember;
            if (((_cursor.isNull(_cursorIndexOfTableId)) && (_cursor.isNull(_cursorIndexOfId_9)) && (_cursor.isNull(_cursorIndexOfName)) && (_cursor.isNull(_cursorIndexOfPrivateBalance)) && (_cursor.isNull(_cursorIndexOfIdSynced)) && (_cursor.isNull(_cursorIndexOfCreatedAt_1)) && (_cursor.isNull(_cursorIndexOfOrderIndex_3)) && (_cursor.isNull(_cursorIndexOfAutoTransactionsConfirm)) && (_cursor.isNull(_cursorIndexOfMemberAccountsCollapsed)) && (_cursor.isNull(_cursorIndexOfImage_8)) && (_cursor.isNull(_cursorIndexOfColor_8)))) {
              _tmpMember = null;
            } else {
              final Icon2 _tmpIcon_8;
              if (((_cursor.isNull(_cursorIndexOfImage_8)) && (_cursor.isNull(_cursorIndexOfColor_8)))) {
                _tmpIcon_8 = null;
              } else {
                final IconImage _tmpImage_8;
                final String _tmp_42;
                if (_cursor.isNull(_cursorIndexOfImage_8)) {
                  _tmp_42 = null;
                } else {
                  _tmp_42 = _cursor.getString(_cursorIndexOfImage_8);
                }
                _tmpImage_8 = TypeConverters2.stringToIconImage(_tmp_42);
                final String _tmpColor_8;
                if (_cursor.isNull(_cursorIndexOfColor_8)) {
                  _tmpColor_8 = null;
                } else {
                  _tmpColor_8 = _cursor.getString(_cursorIndexOfColor_8);
                }
                _tmpIcon_8 = new Icon2(_tmpImage_8,_tmpColor_8);
              }
              // Member is built with setters. Its icon is attached after the scalar fields.
              _tmpMember = new Member();
              final String _tmpTableId;
              if (_cursor.isNull(_cursorIndexOfTableId)) {
                _tmpTableId = null;
              } else {
                _tmpTableId = _cursor.getString(_cursorIndexOfTableId);
              }
              _tmpMember.setTableId(_tmpTableId);
              final String _tmpId_9;
              if (_cursor.isNull(_cursorIndexOfId_9)) {
                _tmpId_9 = null;
              } else {
                _tmpId_9 = _cursor.getString(_cursorIndexOfId_9);
              }
              _tmpMember.setId(_tmpId_9);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              _tmpMember.setName(_tmpName);
              final boolean _tmpPrivateBalance;
              final int _tmp_43;
              _tmp_43 = _cursor.getInt(_cursorIndexOfPrivateBalance);
              _tmpPrivateBalance = _tmp_43 != 0;
              _tmpMember.setPrivateBalance(_tmpPrivateBalance);
              final boolean _tmpIdSynced;
              final int _tmp_44;
              _tmp_44 = _cursor.getInt(_cursorIndexOfIdSynced);
              _tmpIdSynced = _tmp_44 != 0;
              _tmpMember.setIdSynced(_tmpIdSynced);
              final long _tmpCreatedAt_1;
              _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
              _tmpMember.setCreatedAt(_tmpCreatedAt_1);
              final int _tmpOrderIndex_3;
              _tmpOrderIndex_3 = _cursor.getInt(_cursorIndexOfOrderIndex_3);
              _tmpMember.setOrderIndex(_tmpOrderIndex_3);
              final boolean _tmpAutoTransactionsConfirm;
              final int _tmp_45;
              _tmp_45 = _cursor.getInt(_cursorIndexOfAutoTransactionsConfirm);
              _tmpAutoTransactionsConfirm = _tmp_45 != 0;
              _tmpMember.setAutoTransactionsConfirm(_tmpAutoTransactionsConfirm);
              final boolean _tmpMemberAccountsCollapsed;
              final int _tmp_46;
              _tmp_46 = _cursor.getInt(_cursorIndexOfMemberAccountsCollapsed);
              _tmpMemberAccountsCollapsed = _tmp_46 != 0;
              _tmpMember.setMemberAccountsCollapsed(_tmpMemberAccountsCollapsed);
              _tmpMember.setIcon(_tmpIcon_8);
            }
            // Each result wraps the transaction and its member, and the member may be null.
            _item = new TransactionVM(_item_1,_tmpMember);
            _result.add(_item);
          }
          // When no row matches, the result is an empty list, never null.
          return _result;
        } finally {
          // The cursor is closed even if mapping throws. The statement is not released here
          // because later emissions still use it.
          _cursor.close();
        }
      }
    });
  }

    @Override
    public Flow<List<LiteTransaction>> observeTransactions(long startDate, long endDate, int accounts, int categories) {
        // Both bounds are inclusive. When a flag is 1, its account or category filter is skipped
        // for non-transfer rows, but transfers are always checked against disabled accounts at
        // both ends. Rows with a member only pass when the CHART filter has with_members set to 1.
        final String _sql = "SELECT id, amount, date, str_date, type, price, reversed, account_currency_baseCode,  account_currency_quoteCode, account_currency_price, transaction_currency_baseCode,  transaction_currency_quoteCode, transaction_currency_price, member_id FROM TransactionTable LEFT JOIN Member ON TransactionTable.member_id = Member.member_entity_id  WHERE project == 0 AND separator_period IS NULL AND (date >= ? AND  date <= ?) AND ((transfer_id is NULL  AND (? = 1 OR (account_id NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == 'CHART'))) AND (? = 1 OR (category_title || category_color || category_image || COALESCE(TransactionTable.member_id, '') NOT IN (SELECT filterId || COALESCE(filter_model_category3.memberId,'')  FROM filter_model_category3  WHERE disabled == 1 AND account_filter_type == 'CHART'))) )  OR  (transfer_id is NOT NULL AND (transfer_id NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == 'CHART') AND (account_id NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == 'CHART'))))  )  AND (member_id IS NULL OR LENGTH(member_id) == 0 OR (SELECT with_members FROM filter_transaction_data WHERE filter_type == 'CHART') = 1) ORDER BY date DESC";
        // The argument count must match the four placeholders in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);

        // Bind order follows the placeholders: start date, end date, accounts flag, categories
        // flag.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startDate);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endDate);
        _argIndex = 3;
        _statement.bindLong(_argIndex, accounts);
        _argIndex = 4;
        _statement.bindLong(_argIndex, categories);
        // The query is re-run whenever any listed table changes. A table added to the SQL must
        // also be added here, or its edits won't refresh the flow.
        return CoroutinesRoom.createFlow(database, false, new String[]{"TransactionTable", "Member", "filter_model_account3", "filter_model_category3", "filter_transaction_data"}, new Callable<List<LiteTransaction>>() {
            @Override
            public List<LiteTransaction> call() {
                // Cursor indices below follow the SELECT column order, so reordering that list
                // breaks every read. member_id, column 13, is selected but never read.
                final Cursor _cursor = DBUtil.query(SelectedTransactionDao.getDatabase(SelectedTransactionDao.this), _statement, false, null);
                try {
                    // Sizing from getCount avoids regrowth. Zero matching rows gives an empty
                    // list, not null.
                    final List<LiteTransaction> _result = new ArrayList<LiteTransaction>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final LiteTransaction _item;
                        final String _tmpId;
                        if (_cursor.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(0);
                        }
                        final String _tmpAmount;
                        if (_cursor.isNull(1)) {
                            _tmpAmount = null;
                        } else {
                            _tmpAmount = _cursor.getString(1);
                        }
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(2);
                        final String _tmpStrDate;
                        if (_cursor.isNull(3)) {
                            _tmpStrDate = null;
                        } else {
                            _tmpStrDate = _cursor.getString(3);
                        }
                        final TransactionType _tmpType;
                        final String _tmp;
                        if (_cursor.isNull(4)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(4);
                        }
                        _tmpType = TypeConverters2.transactionTypeFromString(_tmp);
                        final CurrencyData _tmpTransactionCurrency;
                        // The currency object is null only when all eight currency columns, 5 to
                        // 12, are null. If any one is set, an object is built.
                        if (_cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12)) {
                            _tmpTransactionCurrency = null;
                        } else {
                            final CurrencyPair _tmpAccountCurrency_1;
                            // Each pair is null only when all three of its columns are null.
                            // Otherwise the missing fields stay null inside the pair.
                            if (_cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9)) {
                                _tmpAccountCurrency_1 = null;
                            } else {
                                _tmpAccountCurrency_1 = new CurrencyPair();
                                if (_cursor.isNull(7)) {
                                    _tmpAccountCurrency_1.setBaseCode(null);
                                } else {
                                    _tmpAccountCurrency_1.setBaseCode(_cursor.getString(7));
                                }

                                if (_cursor.isNull(8)) {
                                    _tmpAccountCurrency_1.setQuoteCode(null);
                                } else {
                                    _tmpAccountCurrency_1.setQuoteCode(_cursor.getString(8));
                                }

                                if (_cursor.isNull(9)) {
                                    _tmpAccountCurrency_1.setPrice(null);
                                } else {
                                    _tmpAccountCurrency_1.setPrice(_cursor.getString(9));
                                }

                            }

                            final CurrencyPair _tmpTransactionCurrency_1;
                            if (_cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12)) {
                                _tmpTransactionCurrency_1 = null;
                            } else {
                                _tmpTransactionCurrency_1 = new CurrencyPair();
                                if (_cursor.isNull(10)) {
                                    _tmpTransactionCurrency_1.setBaseCode(null);
                                } else {
                                    _tmpTransactionCurrency_1.setBaseCode(_cursor.getString(10));
                                }

                                if (_cursor.isNull(11)) {
                                    _tmpTransactionCurrency_1.setQuoteCode(null);
                                } else {
                                    _tmpTransactionCurrency_1.setQuoteCode(_cursor.getString(11));
                                }

                                if (_cursor.isNull(12)) {
                                    _tmpTransactionCurrency_1.setPrice(null);
                                } else {
                                    _tmpTransactionCurrency_1.setPrice(_cursor.getString(12));
                                }

                            }

                            _tmpTransactionCurrency = new CurrencyData();
                            if (_cursor.isNull(5)) {
                                _tmpTransactionCurrency.setPrice(null);
                            } else {
                                _tmpTransactionCurrency.setPrice(_cursor.getString(5));
                            }

                            final boolean _tmpReversed;
                            // A null reversed value is read as 0 here, so it becomes false.
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(6);
                            _tmpReversed = _tmp_1 != 0;
                            _tmpTransactionCurrency.setReversed(_tmpReversed);
                            _tmpTransactionCurrency.setAccountCurrency(_tmpAccountCurrency_1);
                            _tmpTransactionCurrency.setTransactionCurrency(_tmpTransactionCurrency_1);
                        }
                        // Columns not in the SELECT are passed as null.
                        _item = new LiteTransaction(_tmpId, _tmpAmount, _tmpDate, _tmpStrDate, _tmpType, null, null, _tmpTransactionCurrency, null, null);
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
        SupportSQLiteStatement statement = insertByDayStatement.acquire();
        String typeValue = TypeConverters2.transactionTypeToString(type);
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
            insertByDayStatement.release(statement);
        }
    }

    /**
     * Same binding as selectByDay (type at 1, date at 2), using the month statement.
     */
    @Override
    public void selectByMonth(String date, TransactionType type) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = insertByMonthStatement.acquire();
        String typeValue = TypeConverters2.transactionTypeToString(type);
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
            insertByMonthStatement.release(statement);
        }
    }

    /**
     * Type at 1. The date fills both 2 and 3, matching the two uses of the date in the quarter
     * key.
     */
    @Override
    public void selectByQuarter(String date, TransactionType type) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = insertByQuarterStatement.acquire();
        String typeValue = TypeConverters2.transactionTypeToString(type);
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
            insertByQuarterStatement.release(statement);
        }
    }

    /**
     * Same binding as selectByDay (type at 1, date at 2), using the week statement.
     */
    @Override
    public void selectByWeek(String date, TransactionType type) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = insertByWeekStatement.acquire();
        String typeValue = TypeConverters2.transactionTypeToString(type);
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
            insertByWeekStatement.release(statement);
        }
    }

    /**
     * Same binding as selectByDay (type at 1, date at 2), using the year statement.
     */
    @Override
    public void selectByYear(String date, TransactionType type) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = insertByYearStatement.acquire();
        String typeValue = TypeConverters2.transactionTypeToString(type);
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
            insertByYearStatement.release(statement);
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
            return cursor.moveToFirst() ? TypeConverters2.transactionTypeFromString(cursor.isNull(0) ? null : cursor.getString(0)) : null;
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
        String typeValue = TypeConverters2.transactionTypeToString(type);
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
        String typeValue = TypeConverters2.transactionTypeToString(type);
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
        String typeValue = TypeConverters2.transactionTypeToString(type);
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
        String typeValue = TypeConverters2.transactionTypeToString(type);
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
        String typeValue = TypeConverters2.transactionTypeToString(type);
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
        SupportSQLiteStatement statement = deleteByDayStatement.acquire();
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
            deleteByDayStatement.release(statement);
        }
    }

    @Override
    public void deleteSelectedByMonth(String date) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByMonthStatement.acquire();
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
            deleteByMonthStatement.release(statement);
        }
    }

    /**
     * The date is bound at 1 and 2 because the quarter statement uses it twice.
     */
    @Override
    public void deleteSelectedByQuarter(String date) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByQuarterStatement.acquire();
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
            deleteByQuarterStatement.release(statement);
        }
    }

    /**
     * Deletes the selected row for this id. No matching row is not an error.
     */
    @Override
    public void deleteSelectedById(String id) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByIdStatement.acquire();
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
            deleteByIdStatement.release(statement);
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
        SupportSQLiteStatement statement = deleteByWeekStatement.acquire();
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
            deleteByWeekStatement.release(statement);
        }
    }

    /**
     * Single date parameter at 1, as in deleteSelectedByDay.
     */
    @Override
    public void deleteSelectedByYear(String date) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteByYearStatement.acquire();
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
            deleteByYearStatement.release(statement);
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

  /**
   * Emits the full list of selected transactions, then emits again after any change to either
   * table. Each emission runs the query on a fresh cursor and builds a new list.
   */
  @Override
  public Flow observeSelected() {
    // The IN subquery tests membership only. An id listed several times in selected_transaction
    // still yields one row, and an id with no matching transaction yields nothing. There is no
    // ORDER BY, so callers must not rely on row order.
    final String _sql ="SELECT * FROM TransactionTable WHERE id IN (SELECT transactionId FROM selected_transaction)";
    // Zero bind arguments, because the SQL has no placeholders. The statement comes from a shared
    // pool and is released once, in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow re-runs call() whenever TransactionTable or selected_transaction is invalidated, so
    // selecting or unselecting one row re-emits the whole list. Any table the query later reads
    // must be added to this array, or changes to it will not trigger a new emission. The false
    // flag means each run is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"TransactionTable",
        "selected_transaction"}, new Callable<List<Transaction>>() {
      @Override
      public List<Transaction> call() throws Exception {
        // The false flag asks for the cursor as returned rather than copied, and null means no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(SelectedTransactionDao.getDatabase(SelectedTransactionDao.this), _statement, false, null);
        try {
          // Every index is resolved once, before the loop. getColumnIndexOrThrow fails if a name
          // is absent, so renaming a column or an embedded prefix without updating the string here
          // makes the first emission throw rather than return partial data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
          final int _cursorIndexOfExceededBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exceeded_budget");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
          final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(_cursor, "source_text");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "str_date");
          final int _cursorIndexOfChildrenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "children_count");
          final int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "image_title");
          final int _cursorIndexOfCreateTypePeriodic = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_periodic");
          final int _cursorIndexOfCreateTypeSms = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_sms");
          final int _cursorIndexOfCreateTypeVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_voice");
          final int _cursorIndexOfCreateTypeGooglePay = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_googlePay");
          // The _1, _2 suffixes only tell apart same-named fields of different embedded groups.
          // The column name string, not the variable name, decides which group a value belongs to.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "account_title");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_balance");
          final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currencyCode");
          final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "account_orderIndex");
          final int _cursorIndexOfMemberId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_member_id");
          final int _cursorIndexOfOverdraft = CursorUtil.getColumnIndexOrThrow(_cursor, "account_overdraft");
          final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_account_type");
          final int _cursorIndexOfEmpty = CursorUtil.getColumnIndexOrThrow(_cursor, "account_empty");
          final int _cursorIndexOfShowBalanceInDefaultCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "account_show_balance_in_default_currency");
          final int _cursorIndexOfImageTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_image_title");
          final int _cursorIndexOfBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_initial_balance");
          final int _cursorIndexOfDate_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_initial_balance_date");
          final int _cursorIndexOfCurrentBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_current_balance");
          final int _cursorIndexOfComment_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_comment");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "account_image");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "account_color");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_id");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_title");
          final int _cursorIndexOfBalance_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_balance");
          final int _cursorIndexOfCurrencyCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currencyCode");
          final int _cursorIndexOfOrderIndex_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_orderIndex");
          final int _cursorIndexOfMemberId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_member_id");
          final int _cursorIndexOfOverdraft_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_overdraft");
          final int _cursorIndexOfAccountType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_account_type");
          final int _cursorIndexOfEmpty_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_empty");
          final int _cursorIndexOfShowBalanceInDefaultCurrency_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_show_balance_in_default_currency");
          final int _cursorIndexOfImageTitle_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_image_title");
          final int _cursorIndexOfBalance_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_initial_balance");
          final int _cursorIndexOfDate_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_initial_balance_date");
          final int _cursorIndexOfCurrentBalance_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_current_balance");
          final int _cursorIndexOfComment_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_comment");
          final int _cursorIndexOfImage_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_image");
          final int _cursorIndexOfColor_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_color");
          // Category column names mix camelCase and snake_case, for example category_memberId next
          // to account_member_id. Each string must match its column exactly.
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfTitle_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfOrderIndex_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_orderIndex");
          final int _cursorIndexOfMemberId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_memberId");
          final int _cursorIndexOfOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_originalId");
          final int _cursorIndexOfExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "category_external");
          final int _cursorIndexOfImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "category_importProject");
          final int _cursorIndexOfShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "category_showChildren");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_parentId");
          final int _cursorIndexOfIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "category_indelible");
          final int _cursorIndexOfImage_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfColor_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "category_color");
          // The first tag slot uses the plain tag_ prefix and the following four use tag2_ to
          // tag5_. A tag1_ name would not be found.
          final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
          final int _cursorIndexOfTitle_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_title");
          final int _cursorIndexOfOrderIndex_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_order_index");
          final int _cursorIndexOfTagListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_tag_list_item_type");
          final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_parent");
          final int _cursorIndexOfImage_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_image");
          final int _cursorIndexOfColor_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
          final int _cursorIndexOfId_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_id");
          final int _cursorIndexOfTitle_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_title");
          final int _cursorIndexOfOrderIndex_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_order_index");
          final int _cursorIndexOfTagListItemType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_tag_list_item_type");
          final int _cursorIndexOfParent_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_parent");
          final int _cursorIndexOfImage_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_image");
          final int _cursorIndexOfColor_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_color");
          final int _cursorIndexOfId_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_id");
          final int _cursorIndexOfTitle_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_title");
          final int _cursorIndexOfOrderIndex_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_order_index");
          final int _cursorIndexOfTagListItemType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_tag_list_item_type");
          final int _cursorIndexOfParent_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_parent");
          final int _cursorIndexOfImage_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_image");
          final int _cursorIndexOfColor_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_color");
          final int _cursorIndexOfId_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_id");
          final int _cursorIndexOfTitle_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_title");
          final int _cursorIndexOfOrderIndex_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_order_index");
          final int _cursorIndexOfTagListItemType_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_tag_list_item_type");
          final int _cursorIndexOfParent_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_parent");
          final int _cursorIndexOfImage_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_image");
          final int _cursorIndexOfColor_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_color");
          final int _cursorIndexOfId_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_id");
          final int _cursorIndexOfTitle_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_title");
          final int _cursorIndexOfOrderIndex_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_order_index");
          final int _cursorIndexOfTagListItemType_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_tag_list_item_type");
          final int _cursorIndexOfParent_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_parent");
          final int _cursorIndexOfImage_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_image");
          final int _cursorIndexOfColor_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_color");
          // The transfer currency pair has its own transfer_currency_ prefix, distinct from the
          // transfer_ account columns read above.
          final int _cursorIndexOfBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_baseCode");
          final int _cursorIndexOfQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_quoteCode");
          final int _cursorIndexOfPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_price");
          // price and reversed carry no prefix because they belong to CurrencyData itself. Its
          // nested pairs use the account_currency_ and transaction_currency_ prefixes.
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfReversed = CursorUtil.getColumnIndexOrThrow(_cursor, "reversed");
          final int _cursorIndexOfBaseCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_baseCode");
          final int _cursorIndexOfQuoteCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_quoteCode");
          final int _cursorIndexOfPrice_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_price");
          final int _cursorIndexOfBaseCode_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_baseCode");
          final int _cursorIndexOfQuoteCode_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_quoteCode");
          final int _cursorIndexOfPrice_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_price");
          // The separator columns share the separator_ prefix and form one embedded group, handled
          // like the others.
          final int _cursorIndexOfSeparatorState = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_separatorState");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_period");
          final int _cursorIndexOfIncomes = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_incomes");
          final int _cursorIndexOfExpenses = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_expenses");
          // The list is sized to the row count up front. An empty selection returns an empty list,
          // never null.
          final List<Transaction> _result = new ArrayList<Transaction>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both advances and ends the loop
          // after the last row.
          while (_cursor.moveToNext()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            final long _tmpDate;
            // There is no isNull check: date, createdAt and editedAt are read as primitives, so
            // these columns are expected to be NOT NULL. What getLong returns for a NULL depends
            // on the cursor implementation.
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // The type text can be null at this point. How a null or unknown name maps is decided
            // by the converter, not here.
            final TransactionType _tmpType = TypeConverters2.transactionTypeFromString(_tmp);
            final boolean _tmpProject;
            // Booleans are stored as integers, and any nonzero value reads as true, for example 1
            // or 2. NULL is not distinguished from false at this read.
            _tmpProject = _cursor.getInt(_cursorIndexOfProject) != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpEditedAt;
            _tmpEditedAt = _cursor.getLong(_cursorIndexOfEditedAt);
            final boolean _tmpExceededBudget;
            _tmpExceededBudget = _cursor.getInt(_cursorIndexOfExceededBudget) != 0;
            final String _tmpMemberId;
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _tmpMemberId = null;
            } else {
              _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            final String _tmpReceiverId;
            if (_cursor.isNull(_cursorIndexOfReceiverId)) {
              _tmpReceiverId = null;
            } else {
              _tmpReceiverId = _cursor.getString(_cursorIndexOfReceiverId);
            }
            final String _tmpSourceText;
            if (_cursor.isNull(_cursorIndexOfSourceText)) {
              _tmpSourceText = null;
            } else {
              _tmpSourceText = _cursor.getString(_cursorIndexOfSourceText);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpStrDate;
            if (_cursor.isNull(_cursorIndexOfStrDate)) {
              _tmpStrDate = null;
            } else {
              _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
            }
            final int _tmpChildrenCount;
            // children_count is read as a primitive int without a null check.
            _tmpChildrenCount = _cursor.getInt(_cursorIndexOfChildrenCount);
            final String _tmpImageTitle;
            if (_cursor.isNull(_cursorIndexOfImageTitle)) {
              _tmpImageTitle = null;
            } else {
              _tmpImageTitle = _cursor.getString(_cursorIndexOfImageTitle);
            }
            // Embedded objects stay null when all of their columns are null
            final TransactionCreateType _tmpCreateType;
            // Once any of the four flags is non-null, all four are read with getInt. A NULL flag
            // next to a set one is therefore not kept as null.
            if (_cursor.isNull(_cursorIndexOfCreateTypePeriodic) && _cursor.isNull(_cursorIndexOfCreateTypeSms) && _cursor.isNull(_cursorIndexOfCreateTypeVoice) && _cursor.isNull(_cursorIndexOfCreateTypeGooglePay)) {
              _tmpCreateType = null;
            } else {
              final boolean _tmpPeriodic;
              _tmpPeriodic = _cursor.getInt(_cursorIndexOfCreateTypePeriodic) != 0;
              final boolean _tmpSms;
              _tmpSms = _cursor.getInt(_cursorIndexOfCreateTypeSms) != 0;
              final boolean _tmpVoice;
              _tmpVoice = _cursor.getInt(_cursorIndexOfCreateTypeVoice) != 0;
              final boolean _tmpGooglePay;
              _tmpGooglePay = _cursor.getInt(_cursorIndexOfCreateTypeGooglePay) != 0;
              _tmpCreateType = new TransactionCreateType(_tmpPeriodic,_tmpSms,_tmpVoice,_tmpGooglePay);
            }
            final Account _tmpAccount;
            // The account is dropped only when all seventeen account_ columns are NULL. A single
            // non-null column, even just account_empty, produces an Account with nulls or
            // converter results in the rest. A column added to the account group must also be
            // added to this check. Otherwise a row holding only that column would come back with
            // no account.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfBalance) && _cursor.isNull(_cursorIndexOfCurrencyCode) && _cursor.isNull(_cursorIndexOfOrderIndex) && _cursor.isNull(_cursorIndexOfMemberId_1) && _cursor.isNull(_cursorIndexOfOverdraft) && _cursor.isNull(_cursorIndexOfAccountType) && _cursor.isNull(_cursorIndexOfEmpty) && _cursor.isNull(_cursorIndexOfShowBalanceInDefaultCurrency) && _cursor.isNull(_cursorIndexOfImageTitle_1) && _cursor.isNull(_cursorIndexOfBalance_1) && _cursor.isNull(_cursorIndexOfDate_1) && _cursor.isNull(_cursorIndexOfCurrentBalance) && _cursor.isNull(_cursorIndexOfComment_1) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfColor)) {
              _tmpAccount = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpBalance;
              if (_cursor.isNull(_cursorIndexOfBalance)) {
                _tmpBalance = null;
              } else {
                _tmpBalance = _cursor.getString(_cursorIndexOfBalance);
              }
              final String _tmpCurrencyCode;
              if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                _tmpCurrencyCode = null;
              } else {
                _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
              }
              final int _tmpOrderIndex;
              // The account order index is a primitive int with no null check, unlike the nullable
              // text fields around it.
              _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
              final String _tmpMemberId_1;
              if (_cursor.isNull(_cursorIndexOfMemberId_1)) {
                _tmpMemberId_1 = null;
              } else {
                _tmpMemberId_1 = _cursor.getString(_cursorIndexOfMemberId_1);
              }
              final String _tmpOverdraft;
              if (_cursor.isNull(_cursorIndexOfOverdraft)) {
                _tmpOverdraft = null;
              } else {
                _tmpOverdraft = _cursor.getString(_cursorIndexOfOverdraft);
              }
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfAccountType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfAccountType);
              }
              final SeparatorListItemType _tmpAccountType;
              _tmpAccountType = TypeConverters2.stringToAccountType(_tmp_1);
              final boolean _tmpShowBalanceInDefaultCurrency;
              // This flag has no null check, even though most other account fields are allowed to
              // be null.
              _tmpShowBalanceInDefaultCurrency = _cursor.getInt(_cursorIndexOfShowBalanceInDefaultCurrency) != 0;
              final String _tmpImageTitle_1;
              if (_cursor.isNull(_cursorIndexOfImageTitle_1)) {
                _tmpImageTitle_1 = null;
              } else {
                _tmpImageTitle_1 = _cursor.getString(_cursorIndexOfImageTitle_1);
              }
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfBalance_1)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfBalance_1);
              }
              final Money _tmpInitialBalance;
              // Balances arrive as text and become Money only through the converter. The balance
              // and overdraft read above stay raw Strings.
              _tmpInitialBalance = TypeConverters2.stringToMoney(_tmp_2);
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfDate_1)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfDate_1);
              }
              final Instant _tmpInitialBalanceDate;
              // The timestamp is held in a boxed Long, so a NULL initial balance date reaches the
              // converter as null instead of being read as a number.
              _tmpInitialBalanceDate = TypeConverters2.longToInstant(_tmp_3);
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCurrentBalance)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfCurrentBalance);
              }
              final Money _tmpCurrentBalance;
              _tmpCurrentBalance = TypeConverters2.stringToMoney(_tmp_4);
              final String _tmpComment_1;
              if (_cursor.isNull(_cursorIndexOfComment_1)) {
                _tmpComment_1 = null;
              } else {
                _tmpComment_1 = _cursor.getString(_cursorIndexOfComment_1);
              }
              final Icon2 _tmpIcon;
              // An icon is built when either image or colour is present. The missing part is then
              // passed on as null to the converter or to Icon2.
              if (_cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfColor)) {
                _tmpIcon = null;
              } else {
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfImage);
                }
                final IconImage _tmpImage;
                _tmpImage = TypeConverters2.stringToIconImage(_tmp_5);
                final String _tmpColor;
                if (_cursor.isNull(_cursorIndexOfColor)) {
                  _tmpColor = null;
                } else {
                  _tmpColor = _cursor.getString(_cursorIndexOfColor);
                }
                _tmpIcon = new Icon2(_tmpImage,_tmpColor);
              }
              // Constructor arguments are positional and several neighbouring ones are Strings. A
              // reordering would still compile but silently move values between fields, for
              // example the balance into the currency code. The icon goes second here although its
              // columns are read last.
              _tmpAccount = new Account(_tmpId_1,_tmpIcon,_tmpTitle,_tmpBalance,_tmpCurrencyCode,_tmpOrderIndex,_tmpMemberId_1,_tmpOverdraft,_tmpAccountType,_tmpShowBalanceInDefaultCurrency,_tmpImageTitle_1,_tmpInitialBalance,_tmpInitialBalanceDate,_tmpCurrentBalance,_tmpComment_1);
              final boolean _tmpEmpty;
              _tmpEmpty = _cursor.getInt(_cursorIndexOfEmpty) != 0;
              // The empty flag is not a constructor parameter, so it can only be applied after the
              // Account exists. It is read with getInt and has no null check.
              _tmpAccount.setEmpty(_tmpEmpty);
            }
            final Account _tmpTransferAccount;
            // Same rule for the transfer account, using the transfer_ prefix. The two accounts are
            // evaluated independently, so a row can carry either one, both or neither.
            if (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfBalance_2) && _cursor.isNull(_cursorIndexOfCurrencyCode_1) && _cursor.isNull(_cursorIndexOfOrderIndex_1) && _cursor.isNull(_cursorIndexOfMemberId_2) && _cursor.isNull(_cursorIndexOfOverdraft_1) && _cursor.isNull(_cursorIndexOfAccountType_1) && _cursor.isNull(_cursorIndexOfEmpty_1) && _cursor.isNull(_cursorIndexOfShowBalanceInDefaultCurrency_1) && _cursor.isNull(_cursorIndexOfImageTitle_2) && _cursor.isNull(_cursorIndexOfBalance_3) && _cursor.isNull(_cursorIndexOfDate_2) && _cursor.isNull(_cursorIndexOfCurrentBalance_1) && _cursor.isNull(_cursorIndexOfComment_2) && _cursor.isNull(_cursorIndexOfImage_1) && _cursor.isNull(_cursorIndexOfColor_1)) {
              _tmpTransferAccount = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfId_2);
              }
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
              }
              final String _tmpBalance_1;
              if (_cursor.isNull(_cursorIndexOfBalance_2)) {
                _tmpBalance_1 = null;
              } else {
                _tmpBalance_1 = _cursor.getString(_cursorIndexOfBalance_2);
              }
              final String _tmpCurrencyCode_1;
              if (_cursor.isNull(_cursorIndexOfCurrencyCode_1)) {
                _tmpCurrencyCode_1 = null;
              } else {
                _tmpCurrencyCode_1 = _cursor.getString(_cursorIndexOfCurrencyCode_1);
              }
              final int _tmpOrderIndex_1;
              _tmpOrderIndex_1 = _cursor.getInt(_cursorIndexOfOrderIndex_1);
              final String _tmpMemberId_2;
              if (_cursor.isNull(_cursorIndexOfMemberId_2)) {
                _tmpMemberId_2 = null;
              } else {
                _tmpMemberId_2 = _cursor.getString(_cursorIndexOfMemberId_2);
              }
              final String _tmpOverdraft_1;
              if (_cursor.isNull(_cursorIndexOfOverdraft_1)) {
                _tmpOverdraft_1 = null;
              } else {
                _tmpOverdraft_1 = _cursor.getString(_cursorIndexOfOverdraft_1);
              }
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfAccountType_1)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfAccountType_1);
              }
              final SeparatorListItemType _tmpAccountType_1;
              _tmpAccountType_1 = TypeConverters2.stringToAccountType(_tmp_6);
              final boolean _tmpShowBalanceInDefaultCurrency_1;
              _tmpShowBalanceInDefaultCurrency_1 = _cursor.getInt(_cursorIndexOfShowBalanceInDefaultCurrency_1) != 0;
              final String _tmpImageTitle_2;
              if (_cursor.isNull(_cursorIndexOfImageTitle_2)) {
                _tmpImageTitle_2 = null;
              } else {
                _tmpImageTitle_2 = _cursor.getString(_cursorIndexOfImageTitle_2);
              }
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfBalance_3)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfBalance_3);
              }
              final Money _tmpInitialBalance_1;
              _tmpInitialBalance_1 = TypeConverters2.stringToMoney(_tmp_7);
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfDate_2)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfDate_2);
              }
              final Instant _tmpInitialBalanceDate_1;
              _tmpInitialBalanceDate_1 = TypeConverters2.longToInstant(_tmp_8);
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfCurrentBalance_1)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfCurrentBalance_1);
              }
              final Money _tmpCurrentBalance_1;
              _tmpCurrentBalance_1 = TypeConverters2.stringToMoney(_tmp_9);
              final String _tmpComment_2;
              if (_cursor.isNull(_cursorIndexOfComment_2)) {
                _tmpComment_2 = null;
              } else {
                _tmpComment_2 = _cursor.getString(_cursorIndexOfComment_2);
              }
              final Icon2 _tmpIcon_1;
              if (_cursor.isNull(_cursorIndexOfImage_1) && _cursor.isNull(_cursorIndexOfColor_1)) {
                _tmpIcon_1 = null;
              } else {
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfImage_1)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfImage_1);
                }
                final IconImage _tmpImage_1;
                _tmpImage_1 = TypeConverters2.stringToIconImage(_tmp_10);
                final String _tmpColor_1;
                if (_cursor.isNull(_cursorIndexOfColor_1)) {
                  _tmpColor_1 = null;
                } else {
                  _tmpColor_1 = _cursor.getString(_cursorIndexOfColor_1);
                }
                _tmpIcon_1 = new Icon2(_tmpImage_1,_tmpColor_1);
              }
              _tmpTransferAccount = new Account(_tmpId_2,_tmpIcon_1,_tmpTitle_1,_tmpBalance_1,_tmpCurrencyCode_1,_tmpOrderIndex_1,_tmpMemberId_2,_tmpOverdraft_1,_tmpAccountType_1,_tmpShowBalanceInDefaultCurrency_1,_tmpImageTitle_2,_tmpInitialBalance_1,_tmpInitialBalanceDate_1,_tmpCurrentBalance_1,_tmpComment_2);
              final boolean _tmpEmpty_1;
              _tmpEmpty_1 = _cursor.getInt(_cursorIndexOfEmpty_1) != 0;
              // Same as for the main account: the empty flag is set only after construction, from
              // an int read without a null check.
              _tmpTransferAccount.setEmpty(_tmpEmpty_1);
            }
            final Category _tmpCategory;
            // Image and colour are part of this check, so a category row that holds only an icon
            // still produces a Category object with a null id and title.
            if (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfTitle_2) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfOrderIndex_2) && _cursor.isNull(_cursorIndexOfMemberId_3) && _cursor.isNull(_cursorIndexOfOriginalId) && _cursor.isNull(_cursorIndexOfExternal) && _cursor.isNull(_cursorIndexOfImportProject) && _cursor.isNull(_cursorIndexOfShowChildren) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfIndelible) && _cursor.isNull(_cursorIndexOfImage_2) && _cursor.isNull(_cursorIndexOfColor_2)) {
              _tmpCategory = null;
            } else {
              final Icon2 _tmpIcon_2;
              if (_cursor.isNull(_cursorIndexOfImage_2) && _cursor.isNull(_cursorIndexOfColor_2)) {
                _tmpIcon_2 = null;
              } else {
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfImage_2)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getString(_cursorIndexOfImage_2);
                }
                final IconImage _tmpImage_2;
                _tmpImage_2 = TypeConverters2.stringToIconImage(_tmp_11);
                final String _tmpColor_2;
                if (_cursor.isNull(_cursorIndexOfColor_2)) {
                  _tmpColor_2 = null;
                } else {
                  _tmpColor_2 = _cursor.getString(_cursorIndexOfColor_2);
                }
                _tmpIcon_2 = new Icon2(_tmpImage_2,_tmpColor_2);
              }
              // Unlike Account and Tag2, Category is created empty and filled through setters. A
              // forgotten setter therefore still compiles and leaves that field as Category
              // initialises it.
              _tmpCategory = new Category();
              final String _tmpId_3;
              if (_cursor.isNull(_cursorIndexOfId_3)) {
                _tmpId_3 = null;
              } else {
                _tmpId_3 = _cursor.getString(_cursorIndexOfId_3);
              }
              _tmpCategory.setId(_tmpId_3);
              final String _tmpTitle_2;
              if (_cursor.isNull(_cursorIndexOfTitle_2)) {
                _tmpTitle_2 = null;
              } else {
                _tmpTitle_2 = _cursor.getString(_cursorIndexOfTitle_2);
              }
              _tmpCategory.setTitle(_tmpTitle_2);
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfType_1)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfType_1);
              }
              _tmpCategory.setType(TypeConverters2.categoryTypeFromString(_tmp_12));
              final long _tmpOrderIndex_2;
              // Category and tag order indexes are read as long, while the account order index
              // above is read as int. Values beyond the int range survive here but not for
              // accounts.
              _tmpOrderIndex_2 = _cursor.getLong(_cursorIndexOfOrderIndex_2);
              _tmpCategory.setOrderIndex(_tmpOrderIndex_2);
              final String _tmpMemberId_3;
              if (_cursor.isNull(_cursorIndexOfMemberId_3)) {
                _tmpMemberId_3 = null;
              } else {
                _tmpMemberId_3 = _cursor.getString(_cursorIndexOfMemberId_3);
              }
              _tmpCategory.setMemberId(_tmpMemberId_3);
              final String _tmpOriginalId;
              if (_cursor.isNull(_cursorIndexOfOriginalId)) {
                _tmpOriginalId = null;
              } else {
                _tmpOriginalId = _cursor.getString(_cursorIndexOfOriginalId);
              }
              _tmpCategory.setOriginalId(_tmpOriginalId);
              final boolean _tmpExternal;
              _tmpExternal = _cursor.getInt(_cursorIndexOfExternal) != 0;
              _tmpCategory.setExternal(_tmpExternal);
              final boolean _tmpImportProject;
              _tmpImportProject = _cursor.getInt(_cursorIndexOfImportProject) != 0;
              _tmpCategory.setImportProject(_tmpImportProject);
              final boolean _tmpShowChildren;
              _tmpShowChildren = _cursor.getInt(_cursorIndexOfShowChildren) != 0;
              _tmpCategory.setShowChildren(_tmpShowChildren);
              final String _tmpParentId;
              if (_cursor.isNull(_cursorIndexOfParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
              }
              _tmpCategory.setParentId(_tmpParentId);
              final boolean _tmpIndelible;
              _tmpIndelible = _cursor.getInt(_cursorIndexOfIndelible) != 0;
              _tmpCategory.setIndelible(_tmpIndelible);
              _tmpCategory.setIcon(_tmpIcon_2);
            }
            final Tag2 _tmpTag;
            // Each of the five tag slots is checked on its own. A NULL slot between filled ones
            // stays null in its position, and nothing shifts later tags forward.
            if (_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfTitle_3) && _cursor.isNull(_cursorIndexOfOrderIndex_3) && _cursor.isNull(_cursorIndexOfTagListItemType) && _cursor.isNull(_cursorIndexOfParent) && _cursor.isNull(_cursorIndexOfImage_3) && _cursor.isNull(_cursorIndexOfColor_3)) {
              _tmpTag = null;
            } else {
              final String _tmpId_4;
              if (_cursor.isNull(_cursorIndexOfId_4)) {
                _tmpId_4 = null;
              } else {
                _tmpId_4 = _cursor.getString(_cursorIndexOfId_4);
              }
              final String _tmpTitle_3;
              if (_cursor.isNull(_cursorIndexOfTitle_3)) {
                _tmpTitle_3 = null;
              } else {
                _tmpTitle_3 = _cursor.getString(_cursorIndexOfTitle_3);
              }
              final long _tmpOrderIndex_3;
              _tmpOrderIndex_3 = _cursor.getLong(_cursorIndexOfOrderIndex_3);
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfTagListItemType)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfTagListItemType);
              }
              final SeparatorListItemType _tmpType_2;
              _tmpType_2 = TypeConverters2.stringToAccountType(_tmp_13);
              final String _tmpParent;
              if (_cursor.isNull(_cursorIndexOfParent)) {
                _tmpParent = null;
              } else {
                _tmpParent = _cursor.getString(_cursorIndexOfParent);
              }
              final Icon2 _tmpIcon_3;
              if (_cursor.isNull(_cursorIndexOfImage_3) && _cursor.isNull(_cursorIndexOfColor_3)) {
                _tmpIcon_3 = null;
              } else {
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfImage_3)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getString(_cursorIndexOfImage_3);
                }
                final IconImage _tmpImage_3;
                _tmpImage_3 = TypeConverters2.stringToIconImage(_tmp_14);
                final String _tmpColor_3;
                if (_cursor.isNull(_cursorIndexOfColor_3)) {
                  _tmpColor_3 = null;
                } else {
                  _tmpColor_3 = _cursor.getString(_cursorIndexOfColor_3);
                }
                _tmpIcon_3 = new Icon2(_tmpImage_3,_tmpColor_3);
              }
              // Tag2 takes id, title, icon, order index, type and parent in that order, which
              // differs from the order the columns are read in.
              _tmpTag = new Tag2(_tmpId_4,_tmpTitle_3,_tmpIcon_3,_tmpOrderIndex_3,_tmpType_2,_tmpParent);
            }
            final Tag2 _tmpTag2;
            if (_cursor.isNull(_cursorIndexOfId_5) && _cursor.isNull(_cursorIndexOfTitle_4) && _cursor.isNull(_cursorIndexOfOrderIndex_4) && _cursor.isNull(_cursorIndexOfTagListItemType_1) && _cursor.isNull(_cursorIndexOfParent_1) && _cursor.isNull(_cursorIndexOfImage_4) && _cursor.isNull(_cursorIndexOfColor_4)) {
              _tmpTag2 = null;
            } else {
              final String _tmpId_5;
              if (_cursor.isNull(_cursorIndexOfId_5)) {
                _tmpId_5 = null;
              } else {
                _tmpId_5 = _cursor.getString(_cursorIndexOfId_5);
              }
              final String _tmpTitle_4;
              if (_cursor.isNull(_cursorIndexOfTitle_4)) {
                _tmpTitle_4 = null;
              } else {
                _tmpTitle_4 = _cursor.getString(_cursorIndexOfTitle_4);
              }
              final long _tmpOrderIndex_4;
              _tmpOrderIndex_4 = _cursor.getLong(_cursorIndexOfOrderIndex_4);
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfTagListItemType_1)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfTagListItemType_1);
              }
              final SeparatorListItemType _tmpType_3;
              _tmpType_3 = TypeConverters2.stringToAccountType(_tmp_15);
              final String _tmpParent_1;
              if (_cursor.isNull(_cursorIndexOfParent_1)) {
                _tmpParent_1 = null;
              } else {
                _tmpParent_1 = _cursor.getString(_cursorIndexOfParent_1);
              }
              final Icon2 _tmpIcon_4;
              if (_cursor.isNull(_cursorIndexOfImage_4) && _cursor.isNull(_cursorIndexOfColor_4)) {
                _tmpIcon_4 = null;
              } else {
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfImage_4)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getString(_cursorIndexOfImage_4);
                }
                final IconImage _tmpImage_4;
                _tmpImage_4 = TypeConverters2.stringToIconImage(_tmp_16);
                final String _tmpColor_4;
                if (_cursor.isNull(_cursorIndexOfColor_4)) {
                  _tmpColor_4 = null;
                } else {
                  _tmpColor_4 = _cursor.getString(_cursorIndexOfColor_4);
                }
                _tmpIcon_4 = new Icon2(_tmpImage_4,_tmpColor_4);
              }
              _tmpTag2 = new Tag2(_tmpId_5,_tmpTitle_4,_tmpIcon_4,_tmpOrderIndex_4,_tmpType_3,_tmpParent_1);
            }
            final Tag2 _tmpTag3;
            if (_cursor.isNull(_cursorIndexOfId_6) && _cursor.isNull(_cursorIndexOfTitle_5) && _cursor.isNull(_cursorIndexOfOrderIndex_5) && _cursor.isNull(_cursorIndexOfTagListItemType_2) && _cursor.isNull(_cursorIndexOfParent_2) && _cursor.isNull(_cursorIndexOfImage_5) && _cursor.isNull(_cursorIndexOfColor_5)) {
              _tmpTag3 = null;
            } else {
              final String _tmpId_6;
              if (_cursor.isNull(_cursorIndexOfId_6)) {
                _tmpId_6 = null;
              } else {
                _tmpId_6 = _cursor.getString(_cursorIndexOfId_6);
              }
              final String _tmpTitle_5;
              if (_cursor.isNull(_cursorIndexOfTitle_5)) {
                _tmpTitle_5 = null;
              } else {
                _tmpTitle_5 = _cursor.getString(_cursorIndexOfTitle_5);
              }
              final long _tmpOrderIndex_5;
              _tmpOrderIndex_5 = _cursor.getLong(_cursorIndexOfOrderIndex_5);
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfTagListItemType_2)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfTagListItemType_2);
              }
              final SeparatorListItemType _tmpType_4;
              _tmpType_4 = TypeConverters2.stringToAccountType(_tmp_17);
              final String _tmpParent_2;
              if (_cursor.isNull(_cursorIndexOfParent_2)) {
                _tmpParent_2 = null;
              } else {
                _tmpParent_2 = _cursor.getString(_cursorIndexOfParent_2);
              }
              final Icon2 _tmpIcon_5;
              if (_cursor.isNull(_cursorIndexOfImage_5) && _cursor.isNull(_cursorIndexOfColor_5)) {
                _tmpIcon_5 = null;
              } else {
                final String _tmp_18;
                if (_cursor.isNull(_cursorIndexOfImage_5)) {
                  _tmp_18 = null;
                } else {
                  _tmp_18 = _cursor.getString(_cursorIndexOfImage_5);
                }
                final IconImage _tmpImage_5;
                _tmpImage_5 = TypeConverters2.stringToIconImage(_tmp_18);
                final String _tmpColor_5;
                if (_cursor.isNull(_cursorIndexOfColor_5)) {
                  _tmpColor_5 = null;
                } else {
                  _tmpColor_5 = _cursor.getString(_cursorIndexOfColor_5);
                }
                _tmpIcon_5 = new Icon2(_tmpImage_5,_tmpColor_5);
              }
              _tmpTag3 = new Tag2(_tmpId_6,_tmpTitle_5,_tmpIcon_5,_tmpOrderIndex_5,_tmpType_4,_tmpParent_2);
            }
            final Tag2 _tmpTag4;
            if (_cursor.isNull(_cursorIndexOfId_7) && _cursor.isNull(_cursorIndexOfTitle_6) && _cursor.isNull(_cursorIndexOfOrderIndex_6) && _cursor.isNull(_cursorIndexOfTagListItemType_3) && _cursor.isNull(_cursorIndexOfParent_3) && _cursor.isNull(_cursorIndexOfImage_6) && _cursor.isNull(_cursorIndexOfColor_6)) {
              _tmpTag4 = null;
            } else {
              final String _tmpId_7;
              if (_cursor.isNull(_cursorIndexOfId_7)) {
                _tmpId_7 = null;
              } else {
                _tmpId_7 = _cursor.getString(_cursorIndexOfId_7);
              }
              final String _tmpTitle_6;
              if (_cursor.isNull(_cursorIndexOfTitle_6)) {
                _tmpTitle_6 = null;
              } else {
                _tmpTitle_6 = _cursor.getString(_cursorIndexOfTitle_6);
              }
              final long _tmpOrderIndex_6;
              _tmpOrderIndex_6 = _cursor.getLong(_cursorIndexOfOrderIndex_6);
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfTagListItemType_3)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfTagListItemType_3);
              }
              final SeparatorListItemType _tmpType_5;
              _tmpType_5 = TypeConverters2.stringToAccountType(_tmp_19);
              final String _tmpParent_3;
              if (_cursor.isNull(_cursorIndexOfParent_3)) {
                _tmpParent_3 = null;
              } else {
                _tmpParent_3 = _cursor.getString(_cursorIndexOfParent_3);
              }
              final Icon2 _tmpIcon_6;
              if (_cursor.isNull(_cursorIndexOfImage_6) && _cursor.isNull(_cursorIndexOfColor_6)) {
                _tmpIcon_6 = null;
              } else {
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfImage_6)) {
                  _tmp_20 = null;
                } else {
                  _tmp_20 = _cursor.getString(_cursorIndexOfImage_6);
                }
                final IconImage _tmpImage_6;
                _tmpImage_6 = TypeConverters2.stringToIconImage(_tmp_20);
                final String _tmpColor_6;
                if (_cursor.isNull(_cursorIndexOfColor_6)) {
                  _tmpColor_6 = null;
                } else {
                  _tmpColor_6 = _cursor.getString(_cursorIndexOfColor_6);
                }
                _tmpIcon_6 = new Icon2(_tmpImage_6,_tmpColor_6);
              }
              _tmpTag4 = new Tag2(_tmpId_7,_tmpTitle_6,_tmpIcon_6,_tmpOrderIndex_6,_tmpType_5,_tmpParent_3);
            }
            final Tag2 _tmpTag5;
            if (_cursor.isNull(_cursorIndexOfId_8) && _cursor.isNull(_cursorIndexOfTitle_7) && _cursor.isNull(_cursorIndexOfOrderIndex_7) && _cursor.isNull(_cursorIndexOfTagListItemType_4) && _cursor.isNull(_cursorIndexOfParent_4) && _cursor.isNull(_cursorIndexOfImage_7) && _cursor.isNull(_cursorIndexOfColor_7)) {
              _tmpTag5 = null;
            } else {
              final String _tmpId_8;
              if (_cursor.isNull(_cursorIndexOfId_8)) {
                _tmpId_8 = null;
              } else {
                _tmpId_8 = _cursor.getString(_cursorIndexOfId_8);
              }
              final String _tmpTitle_7;
              if (_cursor.isNull(_cursorIndexOfTitle_7)) {
                _tmpTitle_7 = null;
              } else {
                _tmpTitle_7 = _cursor.getString(_cursorIndexOfTitle_7);
              }
              final long _tmpOrderIndex_7;
              _tmpOrderIndex_7 = _cursor.getLong(_cursorIndexOfOrderIndex_7);
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfTagListItemType_4)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfTagListItemType_4);
              }
              final SeparatorListItemType _tmpType_6;
              _tmpType_6 = TypeConverters2.stringToAccountType(_tmp_21);
              final String _tmpParent_4;
              if (_cursor.isNull(_cursorIndexOfParent_4)) {
                _tmpParent_4 = null;
              } else {
                _tmpParent_4 = _cursor.getString(_cursorIndexOfParent_4);
              }
              final Icon2 _tmpIcon_7;
              if (_cursor.isNull(_cursorIndexOfImage_7) && _cursor.isNull(_cursorIndexOfColor_7)) {
                _tmpIcon_7 = null;
              } else {
                final String _tmp_22;
                if (_cursor.isNull(_cursorIndexOfImage_7)) {
                  _tmp_22 = null;
                } else {
                  _tmp_22 = _cursor.getString(_cursorIndexOfImage_7);
                }
                final IconImage _tmpImage_7;
                _tmpImage_7 = TypeConverters2.stringToIconImage(_tmp_22);
                final String _tmpColor_7;
                if (_cursor.isNull(_cursorIndexOfColor_7)) {
                  _tmpColor_7 = null;
                } else {
                  _tmpColor_7 = _cursor.getString(_cursorIndexOfColor_7);
                }
                _tmpIcon_7 = new Icon2(_tmpImage_7,_tmpColor_7);
              }
              _tmpTag5 = new Tag2(_tmpId_8,_tmpTitle_7,_tmpIcon_7,_tmpOrderIndex_7,_tmpType_6,_tmpParent_4);
            }
            final CurrencyPair _tmpTransferCurrency;
            // Price stays a String here. This method does no number parsing for currency pairs.
            if (_cursor.isNull(_cursorIndexOfBaseCode) && _cursor.isNull(_cursorIndexOfQuoteCode) && _cursor.isNull(_cursorIndexOfPrice_1)) {
              _tmpTransferCurrency = null;
            } else {
              _tmpTransferCurrency = new CurrencyPair();
              final String _tmpBaseCode;
              if (_cursor.isNull(_cursorIndexOfBaseCode)) {
                _tmpBaseCode = null;
              } else {
                _tmpBaseCode = _cursor.getString(_cursorIndexOfBaseCode);
              }
              _tmpTransferCurrency.setBaseCode(_tmpBaseCode);
              final String _tmpQuoteCode;
              if (_cursor.isNull(_cursorIndexOfQuoteCode)) {
                _tmpQuoteCode = null;
              } else {
                _tmpQuoteCode = _cursor.getString(_cursorIndexOfQuoteCode);
              }
              _tmpTransferCurrency.setQuoteCode(_tmpQuoteCode);
              final String _tmpPrice;
              if (_cursor.isNull(_cursorIndexOfPrice_1)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = _cursor.getString(_cursorIndexOfPrice_1);
              }
              _tmpTransferCurrency.setPrice(_tmpPrice);
            }
            final CurrencyData _tmpCurrencyData;
            // CurrencyData is null only when its own price and reversed columns and both nested
            // pairs are all NULL. If just one nested pair has values, a CurrencyData is still
            // built, with a null price and reversed read through getInt.
            if (_cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfReversed) && _cursor.isNull(_cursorIndexOfBaseCode_1) && _cursor.isNull(_cursorIndexOfQuoteCode_1) && _cursor.isNull(_cursorIndexOfPrice_2) && _cursor.isNull(_cursorIndexOfBaseCode_2) && _cursor.isNull(_cursorIndexOfQuoteCode_2) && _cursor.isNull(_cursorIndexOfPrice_3)) {
              _tmpCurrencyData = null;
            } else {
              final CurrencyPair _tmpAccountCurrency;
              // A nested pair can be null inside a non-null CurrencyData, so consumers must check
              // the account pair and the transaction pair separately.
              if (_cursor.isNull(_cursorIndexOfBaseCode_1) && _cursor.isNull(_cursorIndexOfQuoteCode_1) && _cursor.isNull(_cursorIndexOfPrice_2)) {
                _tmpAccountCurrency = null;
              } else {
                _tmpAccountCurrency = new CurrencyPair();
                final String _tmpBaseCode_1;
                if (_cursor.isNull(_cursorIndexOfBaseCode_1)) {
                  _tmpBaseCode_1 = null;
                } else {
                  _tmpBaseCode_1 = _cursor.getString(_cursorIndexOfBaseCode_1);
                }
                _tmpAccountCurrency.setBaseCode(_tmpBaseCode_1);
                final String _tmpQuoteCode_1;
                if (_cursor.isNull(_cursorIndexOfQuoteCode_1)) {
                  _tmpQuoteCode_1 = null;
                } else {
                  _tmpQuoteCode_1 = _cursor.getString(_cursorIndexOfQuoteCode_1);
                }
                _tmpAccountCurrency.setQuoteCode(_tmpQuoteCode_1);
                final String _tmpPrice_1;
                if (_cursor.isNull(_cursorIndexOfPrice_2)) {
                  _tmpPrice_1 = null;
                } else {
                  _tmpPrice_1 = _cursor.getString(_cursorIndexOfPrice_2);
                }
                _tmpAccountCurrency.setPrice(_tmpPrice_1);
              }
              final CurrencyPair _tmpTransactionCurrency;
              if (_cursor.isNull(_cursorIndexOfBaseCode_2) && _cursor.isNull(_cursorIndexOfQuoteCode_2) && _cursor.isNull(_cursorIndexOfPrice_3)) {
                _tmpTransactionCurrency = null;
              } else {
                _tmpTransactionCurrency = new CurrencyPair();
                final String _tmpBaseCode_2;
                if (_cursor.isNull(_cursorIndexOfBaseCode_2)) {
                  _tmpBaseCode_2 = null;
                } else {
                  _tmpBaseCode_2 = _cursor.getString(_cursorIndexOfBaseCode_2);
                }
                _tmpTransactionCurrency.setBaseCode(_tmpBaseCode_2);
                final String _tmpQuoteCode_2;
                if (_cursor.isNull(_cursorIndexOfQuoteCode_2)) {
                  _tmpQuoteCode_2 = null;
                } else {
                  _tmpQuoteCode_2 = _cursor.getString(_cursorIndexOfQuoteCode_2);
                }
                _tmpTransactionCurrency.setQuoteCode(_tmpQuoteCode_2);
                final String _tmpPrice_2;
                if (_cursor.isNull(_cursorIndexOfPrice_3)) {
                  _tmpPrice_2 = null;
                } else {
                  _tmpPrice_2 = _cursor.getString(_cursorIndexOfPrice_3);
                }
                _tmpTransactionCurrency.setPrice(_tmpPrice_2);
              }
              // Both nested pairs are resolved before the CurrencyData is created. They are
              // attached last, after price and reversed.
              _tmpCurrencyData = new CurrencyData();
              final String _tmpPrice_3;
              if (_cursor.isNull(_cursorIndexOfPrice)) {
                _tmpPrice_3 = null;
              } else {
                _tmpPrice_3 = _cursor.getString(_cursorIndexOfPrice);
              }
              _tmpCurrencyData.setPrice(_tmpPrice_3);
              final boolean _tmpReversed;
              _tmpReversed = _cursor.getInt(_cursorIndexOfReversed) != 0;
              // reversed has no null check and is taken from an int column, where any nonzero
              // value reads as true.
              _tmpCurrencyData.setReversed(_tmpReversed);
              _tmpCurrencyData.setAccountCurrency(_tmpAccountCurrency);
              _tmpCurrencyData.setTransactionCurrency(_tmpTransactionCurrency);
            }
            final TransactionSeparator _tmpSeparator;
            // The separator is null only when all four of its columns are NULL. Incomes and
            // expenses are stored as text and become BigDecimal only through the converter.
            if (_cursor.isNull(_cursorIndexOfSeparatorState) && _cursor.isNull(_cursorIndexOfPeriod) && _cursor.isNull(_cursorIndexOfIncomes) && _cursor.isNull(_cursorIndexOfExpenses)) {
              _tmpSeparator = null;
            } else {
              final String _tmp_23;
              if (_cursor.isNull(_cursorIndexOfSeparatorState)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getString(_cursorIndexOfSeparatorState);
              }
              final TransactionSeparatorState _tmpSeparatorState;
              _tmpSeparatorState = TypeConverters2.transactionSeparatorStateFromString(_tmp_23);
              final String _tmp_24;
              if (_cursor.isNull(_cursorIndexOfPeriod)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getString(_cursorIndexOfPeriod);
              }
              final Period _tmpPeriod;
              _tmpPeriod = TypeConverters2.periodFromString(_tmp_24);
              final String _tmp_25;
              if (_cursor.isNull(_cursorIndexOfIncomes)) {
                _tmp_25 = null;
              } else {
                _tmp_25 = _cursor.getString(_cursorIndexOfIncomes);
              }
              final BigDecimal _tmpIncomes;
              _tmpIncomes = TypeConverters2.decimalFromString(_tmp_25);
              final String _tmp_26;
              if (_cursor.isNull(_cursorIndexOfExpenses)) {
                _tmp_26 = null;
              } else {
                _tmp_26 = _cursor.getString(_cursorIndexOfExpenses);
              }
              final BigDecimal _tmpExpenses;
              _tmpExpenses = TypeConverters2.decimalFromString(_tmp_26);
              _tmpSeparator = new TransactionSeparator(_tmpSeparatorState,_tmpPeriod,_tmpIncomes,_tmpExpenses);
            }
            // Arguments are positional here too. The transfer currency comes after the currency
            // data, which is the reverse of the order they are read in above. The five tag slots
            // must stay in order 1 to 5, because nothing else identifies which slot is which.
            final Transaction _item = new Transaction(_tmpId,_tmpAmount,_tmpDate,_tmpComment,_tmpType,_tmpCreateType,_tmpProject,_tmpAccount,_tmpTransferAccount,_tmpCategory,_tmpTag,_tmpTag2,_tmpTag3,_tmpTag4,_tmpTag5,_tmpCurrencyData,_tmpTransferCurrency,_tmpCreatedAt,_tmpEditedAt,_tmpExceededBudget,_tmpMemberId,_tmpReceiverId,_tmpSourceText,_tmpTimezone,_tmpSeparator,_tmpStrDate,_tmpChildrenCount,_tmpImageTitle);
            _result.add(_item);
          }
          // A new list is built on every emission, and nothing is kept between runs.
          return _result;
        } finally {
          // The cursor is closed in finally, so it is still released when a converter or
          // constructor throws. The exception then propagates out of call().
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
  public List<Transaction> loadSelectedTransactions() {
    // Every column name below must exist in TransactionTable exactly as spelled, because the query
    // selects "*" and each index is looked up by name. A renamed or dropped column makes
    // getColumnIndexOrThrow throw IllegalArgumentException before any row is read. The compiler
    // does not catch this, since the names are plain strings.
    final String _sql = "SELECT * FROM TransactionTable WHERE id IN (SELECT transactionId FROM selected_transaction)";
    // There are no bind arguments, so the statement is acquired with a count of 0. It comes from a
    // shared pool and must be released exactly once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This blocking read refuses to run while the calling thread is inside a suspending,
    // coroutine-based transaction on this database.
    database.assertNotSuspendingTransaction();
    // The cursor is not copied into memory and there is no cancellation signal. Rows are read
    // straight from the live cursor, and the cursor must be closed below.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
      final int _cursorIndexOfExceededBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exceeded_budget");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
      final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(_cursor, "source_text");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "str_date");
      final int _cursorIndexOfChildrenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "children_count");
      final int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "image_title");
      final int _cursorIndexOfCreateTypePeriodic = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_periodic");
      final int _cursorIndexOfCreateTypeSms = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_sms");
      final int _cursorIndexOfCreateTypeVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_voice");
      final int _cursorIndexOfCreateTypeGooglePay = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_googlePay");
      // Each embedded object reads its own group of prefixed columns: account_, transfer_,
      // category_, tag_ to tag5_, and the currency and separator groups. The prefixes must stay in
      // step with the table. Two groups that shared a prefix would read the same columns.
      final int _cursorIndexOfAccount_id = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
      final int _cursorIndexOfAccount_title = CursorUtil.getColumnIndexOrThrow(_cursor, "account_title");
      final int _cursorIndexOfAccount_balance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_balance");
      final int _cursorIndexOfAccount_currencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currencyCode");
      final int _cursorIndexOfAccount_orderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "account_orderIndex");
      final int _cursorIndexOfAccount_memberId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_member_id");
      final int _cursorIndexOfAccount_overdraft = CursorUtil.getColumnIndexOrThrow(_cursor, "account_overdraft");
      // The account type column name repeats the word "account" after the prefix, giving
      // "account_account_type". Use it as spelled.
      final int _cursorIndexOfAccount_type = CursorUtil.getColumnIndexOrThrow(_cursor, "account_account_type");
      final int _cursorIndexOfAccount_empty = CursorUtil.getColumnIndexOrThrow(_cursor, "account_empty");
      final int _cursorIndexOfAccount_showBalanceInDefaultCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "account_show_balance_in_default_currency");
      final int _cursorIndexOfAccount_imageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "account_image_title");
      final int _cursorIndexOfAccount_initialBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_initial_balance");
      final int _cursorIndexOfAccount_initialBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "account_initial_balance_date");
      final int _cursorIndexOfAccount_currentBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_current_balance");
      // The variable name suggests a balance comment, but the column read is account_comment. The
      // value ends up as the last constructor argument of Account.
      final int _cursorIndexOfAccount_currentBalance_comment = CursorUtil.getColumnIndexOrThrow(_cursor, "account_comment");
      final int _cursorIndexOfAccount_iMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "account_image");
      final int _cursorIndexOfAccount_iMAGE_COLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "account_color");
      final int _cursorIndexOfTransferAccount_id = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_id");
      final int _cursorIndexOfTransferAccount_title = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_title");
      final int _cursorIndexOfTransferAccount_balance = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_balance");
      final int _cursorIndexOfTransferAccount_currencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currencyCode");
      final int _cursorIndexOfTransferAccount_orderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_orderIndex");
      final int _cursorIndexOfTransferAccount_memberId = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_member_id");
      final int _cursorIndexOfTransferAccount_overdraft = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_overdraft");
      // The transfer account reads the same seventeen fields as the main account, but under the
      // "transfer_" prefix. The transfer currency pair below uses its own "transfer_currency_"
      // prefix and is a separate group.
      final int _cursorIndexOfTransferAccount_type = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_account_type");
      final int _cursorIndexOfTransferAccount_empty = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_empty");
      final int _cursorIndexOfTransferAccount_showBalanceInDefaultCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_show_balance_in_default_currency");
      final int _cursorIndexOfTransferAccount_imageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_image_title");
      final int _cursorIndexOfTransferAccount_initialBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_initial_balance");
      final int _cursorIndexOfTransferAccount_initialBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_initial_balance_date");
      final int _cursorIndexOfTransferAccount_currentBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_current_balance");
      final int _cursorIndexOfTransferAccount_currentBalance_comment = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_comment");
      final int _cursorIndexOfTransferAccount_iMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_image");
      final int _cursorIndexOfTransferAccount_iMAGE_COLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_color");
      final int _cursorIndexOfCategory_id = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfCategory_title = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
      final int _cursorIndexOfCategory_type = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
      final int _cursorIndexOfCategory_orderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_orderIndex");
      final int _cursorIndexOfCategory_memberId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_memberId");
      final int _cursorIndexOfCategory_originalId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_originalId");
      final int _cursorIndexOfCategory_external = CursorUtil.getColumnIndexOrThrow(_cursor, "category_external");
      final int _cursorIndexOfCategory_importProject = CursorUtil.getColumnIndexOrThrow(_cursor, "category_importProject");
      final int _cursorIndexOfCategory_showChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "category_showChildren");
      final int _cursorIndexOfCategory_parentId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_parentId");
      final int _cursorIndexOfCategory_indelible = CursorUtil.getColumnIndexOrThrow(_cursor, "category_indelible");
      final int _cursorIndexOfCategory_iMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
      final int _cursorIndexOfCategory_iMAGE_COLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "category_color");
      final int _cursorIndexOfTag1_id = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
      final int _cursorIndexOfTag1_title = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_title");
      final int _cursorIndexOfTag1_orderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_order_index");
      final int _cursorIndexOfTag1_type = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_tag_list_item_type");
      final int _cursorIndexOfTag1_parent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_parent");
      final int _cursorIndexOfTag1_iMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_image");
      final int _cursorIndexOfTag1_iMAGE_COLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
      final int _cursorIndexOfTag2_id = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_id");
      final int _cursorIndexOfTag2_title = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_title");
      final int _cursorIndexOfTag2_orderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_order_index");
      final int _cursorIndexOfTag2_type = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_tag_list_item_type");
      final int _cursorIndexOfTag2_parent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_parent");
      final int _cursorIndexOfTag2_iMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_image");
      final int _cursorIndexOfTag2_iMAGE_COLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_color");
      final int _cursorIndexOfTag3_id = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_id");
      final int _cursorIndexOfTag3_title = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_title");
      final int _cursorIndexOfTag3_orderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_order_index");
      final int _cursorIndexOfTag3_type = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_tag_list_item_type");
      final int _cursorIndexOfTag3_parent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_parent");
      final int _cursorIndexOfTag3_iMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_image");
      final int _cursorIndexOfTag3_iMAGE_COLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_color");
      final int _cursorIndexOfTag4_id = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_id");
      final int _cursorIndexOfTag4_title = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_title");
      final int _cursorIndexOfTag4_orderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_order_index");
      final int _cursorIndexOfTag4_type = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_tag_list_item_type");
      final int _cursorIndexOfTag4_parent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_parent");
      final int _cursorIndexOfTag4_iMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_image");
      final int _cursorIndexOfTag4_iMAGE_COLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_color");
      final int _cursorIndexOfTag5_id = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_id");
      final int _cursorIndexOfTag5_title = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_title");
      final int _cursorIndexOfTag5_orderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_order_index");
      final int _cursorIndexOfTag5_type = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_tag_list_item_type");
      final int _cursorIndexOfTag5_parent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_parent");
      final int _cursorIndexOfTag5_iMAGE = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_image");
      final int _cursorIndexOfTag5_iMAGE_COLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_color");
      final int _cursorIndexOfTransferCurrency_baseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_baseCode");
      final int _cursorIndexOfTransferCurrency_quoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_quoteCode");
      final int _cursorIndexOfTransferCurrency_price = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_price");
      // These two columns belong to the currency data even though they carry no prefix. Their NULL
      // state also counts toward the all-NULL check that decides whether a CurrencyData is built.
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfReversed = CursorUtil.getColumnIndexOrThrow(_cursor, "reversed");
      final int _cursorIndexOfAccountCurrency_baseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_baseCode");
      final int _cursorIndexOfAccountCurrency_quoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_quoteCode");
      final int _cursorIndexOfAccountCurrency_price = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_price");
      final int _cursorIndexOfTransactionCurrency_baseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_baseCode");
      final int _cursorIndexOfTransactionCurrency_quoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_quoteCode");
      final int _cursorIndexOfTransactionCurrency_price = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_price");
      final int _cursorIndexOfSeparator_separatorState = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_separatorState");
      final int _cursorIndexOfSeparator_period = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_period");
      final int _cursorIndexOfSeparator_incomes = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_incomes");
      final int _cursorIndexOfSeparator_expenses = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_expenses");
      // The list is presized to the row count.
      final List<Transaction> _result = new ArrayList<Transaction>(_cursor.getCount());
      // A fresh cursor sits before the first row, so the first moveToNext lands on row one. For
      // zero rows, the loop body never runs.
      while (_cursor.moveToNext()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
        }
        // The date is read with no null check. A NULL date gives whatever getLong returns for
        // NULL, which is 0 on SQLite cursors, so it cannot be told apart from a stored 0.
        final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        final String _tmpComment;
        if (_cursor.isNull(_cursorIndexOfComment)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(_cursorIndexOfComment);
        }
        final TransactionType _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // The raw string is passed through even when the column is NULL. Whether the type ends up
        // null or a default depends on transactionTypeFromString.
        _tmpType = TypeConverters2.transactionTypeFromString(_tmp);
        final boolean _tmpProject;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfProject);
        // Booleans are stored as integers, and any non-zero value reads as true. A NULL reads as
        // 0, which makes it false, so NULL and false look the same here.
        _tmpProject = _tmp_1 != 0;
        final long _tmpCreatedAt;
        // The createdAt and editedAt columns are read as primitives, so a NULL in either becomes
        // 0, like the date.
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final long _tmpEditedAt;
        _tmpEditedAt = _cursor.getLong(_cursorIndexOfEditedAt);
        final boolean _tmpExceededBudget;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfExceededBudget);
        _tmpExceededBudget = _tmp_2 != 0;
        final String _tmpMemberId;
        if (_cursor.isNull(_cursorIndexOfMemberId)) {
          _tmpMemberId = null;
        } else {
          _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
        }
        final String _tmpReceiverId;
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _tmpReceiverId = null;
        } else {
          _tmpReceiverId = _cursor.getString(_cursorIndexOfReceiverId);
        }
        final String _tmpSourceText;
        if (_cursor.isNull(_cursorIndexOfSourceText)) {
          _tmpSourceText = null;
        } else {
          _tmpSourceText = _cursor.getString(_cursorIndexOfSourceText);
        }
        final String _tmpTimezone;
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _tmpTimezone = null;
        } else {
          _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        final String _tmpStrDate;
        if (_cursor.isNull(_cursorIndexOfStrDate)) {
          _tmpStrDate = null;
        } else {
          _tmpStrDate = _cursor.getString(_cursorIndexOfStrDate);
        }
        final int _tmpChildrenCount;
        // children_count is a primitive int, so a NULL count reads as 0.
        _tmpChildrenCount = _cursor.getInt(_cursorIndexOfChildrenCount);
        final String _tmpImageTitle;
        if (_cursor.isNull(_cursorIndexOfImageTitle)) {
          _tmpImageTitle = null;
        } else {
          _tmpImageTitle = _cursor.getString(_cursorIndexOfImageTitle);
        }
        final TransactionCreateType _tmpCreateType;
        // The create-type object is null only when all four flags are NULL. If any one flag is
        // set, the other NULL flags read as 0 and become false. Example: periodic = 1 and the rest
        // NULL gives (true, false, false, false).
        if (_cursor.isNull(_cursorIndexOfCreateTypePeriodic) && _cursor.isNull(_cursorIndexOfCreateTypeSms) && _cursor.isNull(_cursorIndexOfCreateTypeVoice) && _cursor.isNull(_cursorIndexOfCreateTypeGooglePay)) {
          _tmpCreateType = null;
        } else {
          final boolean _tmpPeriodic;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfCreateTypePeriodic);
          _tmpPeriodic = _tmp_3 != 0;
          final boolean _tmpSms;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfCreateTypeSms);
          _tmpSms = _tmp_4 != 0;
          final boolean _tmpVoice;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfCreateTypeVoice);
          _tmpVoice = _tmp_5 != 0;
          final boolean _tmpGooglePay;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfCreateTypeGooglePay);
          _tmpGooglePay = _tmp_6 != 0;
          _tmpCreateType = new TransactionCreateType(_tmpPeriodic,_tmpSms,_tmpVoice,_tmpGooglePay);
        }
        final Account _tmpAccount;
        // An Account is built unless every one of its seventeen prefixed columns is NULL. One
        // non-null column is enough, account_empty included, to produce an Account whose other
        // fields are null strings or zero primitives. Callers cannot treat a non-null account as
        // fully populated.
        if (_cursor.isNull(_cursorIndexOfAccount_id) && _cursor.isNull(_cursorIndexOfAccount_title) && _cursor.isNull(_cursorIndexOfAccount_balance) && _cursor.isNull(_cursorIndexOfAccount_currencyCode) && _cursor.isNull(_cursorIndexOfAccount_orderIndex) && _cursor.isNull(_cursorIndexOfAccount_memberId) && _cursor.isNull(_cursorIndexOfAccount_overdraft) && _cursor.isNull(_cursorIndexOfAccount_type) && _cursor.isNull(_cursorIndexOfAccount_empty) && _cursor.isNull(_cursorIndexOfAccount_showBalanceInDefaultCurrency) && _cursor.isNull(_cursorIndexOfAccount_imageTitle) && _cursor.isNull(_cursorIndexOfAccount_initialBalance) && _cursor.isNull(_cursorIndexOfAccount_initialBalanceDate) && _cursor.isNull(_cursorIndexOfAccount_currentBalance) && _cursor.isNull(_cursorIndexOfAccount_currentBalance_comment) && _cursor.isNull(_cursorIndexOfAccount_iMAGE) && _cursor.isNull(_cursorIndexOfAccount_iMAGE_COLOR)) {
          _tmpAccount = null;
        } else {
          final String _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfAccount_id)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getString(_cursorIndexOfAccount_id);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfAccount_title)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfAccount_title);
          }
          final String _tmpBalance;
          if (_cursor.isNull(_cursorIndexOfAccount_balance)) {
            _tmpBalance = null;
          } else {
            _tmpBalance = _cursor.getString(_cursorIndexOfAccount_balance);
          }
          final String _tmpCurrencyCode;
          if (_cursor.isNull(_cursorIndexOfAccount_currencyCode)) {
            _tmpCurrencyCode = null;
          } else {
            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfAccount_currencyCode);
          }
          final int _tmpOrderIndex;
          // The account order index is read as an int, while the category and tag order indexes
          // are read as longs. A NULL becomes 0 in every case.
          _tmpOrderIndex = _cursor.getInt(_cursorIndexOfAccount_orderIndex);
          final String _tmpMemberId_1;
          if (_cursor.isNull(_cursorIndexOfAccount_memberId)) {
            _tmpMemberId_1 = null;
          } else {
            _tmpMemberId_1 = _cursor.getString(_cursorIndexOfAccount_memberId);
          }
          final String _tmpOverdraft;
          if (_cursor.isNull(_cursorIndexOfAccount_overdraft)) {
            _tmpOverdraft = null;
          } else {
            _tmpOverdraft = _cursor.getString(_cursorIndexOfAccount_overdraft);
          }
          final SeparatorListItemType _tmpType_1;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfAccount_type)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfAccount_type);
          }
          // accountTypeFromString receives null when the column is NULL, and the converter decides
          // the result.
          _tmpType_1 = TypeConverters2.stringToAccountType(_tmp_7);
          final boolean _tmpShowBalanceInDefaultCurrency;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfAccount_showBalanceInDefaultCurrency);
          _tmpShowBalanceInDefaultCurrency = _tmp_8 != 0;
          final String _tmpImageTitle_1;
          if (_cursor.isNull(_cursorIndexOfAccount_imageTitle)) {
            _tmpImageTitle_1 = null;
          } else {
            _tmpImageTitle_1 = _cursor.getString(_cursorIndexOfAccount_imageTitle);
          }
          final Money _tmpInitialBalance;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfAccount_initialBalance)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfAccount_initialBalance);
          }
          // Money is decoded from text, and stringToMoney is handed null for a NULL column. The
          // plain balance and overdraft above are kept as raw strings with no conversion.
          _tmpInitialBalance = TypeConverters2.stringToMoney(_tmp_9);
          final Instant _tmpInitialBalanceDate;
          // A boxed Long keeps a NULL date separate from 0. instantFromTimestamp receives null
          // rather than the epoch.
          final Long _tmp_10;
          if (_cursor.isNull(_cursorIndexOfAccount_initialBalanceDate)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getLong(_cursorIndexOfAccount_initialBalanceDate);
          }
          _tmpInitialBalanceDate = TypeConverters2.longToInstant(_tmp_10);
          final Money _tmpCurrentBalance;
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfAccount_currentBalance)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfAccount_currentBalance);
          }
          _tmpCurrentBalance = TypeConverters2.stringToMoney(_tmp_11);
          final String _tmpComment_1;
          if (_cursor.isNull(_cursorIndexOfAccount_currentBalance_comment)) {
            _tmpComment_1 = null;
          } else {
            _tmpComment_1 = _cursor.getString(_cursorIndexOfAccount_currentBalance_comment);
          }
          final Icon2 _tmpIcon;
          // The icon is null only when both image and color are NULL. If one is present, an Icon2
          // is built with the other part null, and iconImageFromString may receive null.
          if (_cursor.isNull(_cursorIndexOfAccount_iMAGE) && _cursor.isNull(_cursorIndexOfAccount_iMAGE_COLOR)) {
            _tmpIcon = null;
          } else {
            final IconImage _tmpImage;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfAccount_iMAGE)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfAccount_iMAGE);
            }
            _tmpImage = TypeConverters2.stringToIconImage(_tmp_12);
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfAccount_iMAGE_COLOR)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfAccount_iMAGE_COLOR);
            }
            _tmpIcon = new Icon2(_tmpImage,_tmpColor);
          }
          // The argument order is positional and several neighbouring parameters are Strings, so
          // swapping any two of them still compiles. Check this list against the Account
          // constructor when either one changes. The icon goes second, although it is decoded
          // last.
          _tmpAccount = new Account(_tmpId_1,_tmpIcon,_tmpTitle,_tmpBalance,_tmpCurrencyCode,_tmpOrderIndex,_tmpMemberId_1,_tmpOverdraft,_tmpType_1,_tmpShowBalanceInDefaultCurrency,_tmpImageTitle_1,_tmpInitialBalance,_tmpInitialBalanceDate,_tmpCurrentBalance,_tmpComment_1);
          // The empty flag is not a constructor argument, so it is applied after construction with
          // setEmpty. A NULL account_empty reads as 0, so the flag becomes false.
          final boolean _tmpEmpty;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfAccount_empty);
          _tmpEmpty = _tmp_13 != 0;
          _tmpAccount.setEmpty(_tmpEmpty);
        }
        final Account _tmpTransferAccount;
        // The transfer account follows the same all-NULL rule as the main account. A transaction
        // with no transfer has every "transfer_" column NULL, and so it gets a null transfer
        // account.
        if (_cursor.isNull(_cursorIndexOfTransferAccount_id) && _cursor.isNull(_cursorIndexOfTransferAccount_title) && _cursor.isNull(_cursorIndexOfTransferAccount_balance) && _cursor.isNull(_cursorIndexOfTransferAccount_currencyCode) && _cursor.isNull(_cursorIndexOfTransferAccount_orderIndex) && _cursor.isNull(_cursorIndexOfTransferAccount_memberId) && _cursor.isNull(_cursorIndexOfTransferAccount_overdraft) && _cursor.isNull(_cursorIndexOfTransferAccount_type) && _cursor.isNull(_cursorIndexOfTransferAccount_empty) && _cursor.isNull(_cursorIndexOfTransferAccount_showBalanceInDefaultCurrency) && _cursor.isNull(_cursorIndexOfTransferAccount_imageTitle) && _cursor.isNull(_cursorIndexOfTransferAccount_initialBalance) && _cursor.isNull(_cursorIndexOfTransferAccount_initialBalanceDate) && _cursor.isNull(_cursorIndexOfTransferAccount_currentBalance) && _cursor.isNull(_cursorIndexOfTransferAccount_currentBalance_comment) && _cursor.isNull(_cursorIndexOfTransferAccount_iMAGE) && _cursor.isNull(_cursorIndexOfTransferAccount_iMAGE_COLOR)) {
          _tmpTransferAccount = null;
        } else {
          final String _tmpId_2;
          if (_cursor.isNull(_cursorIndexOfTransferAccount_id)) {
            _tmpId_2 = null;
          } else {
            _tmpId_2 = _cursor.getString(_cursorIndexOfTransferAccount_id);
          }
          final String _tmpTitle_1;
          if (_cursor.isNull(_cursorIndexOfTransferAccount_title)) {
            _tmpTitle_1 = null;
          } else {
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfTransferAccount_title);
          }
          final String _tmpBalance_1;
          if (_cursor.isNull(_cursorIndexOfTransferAccount_balance)) {
            _tmpBalance_1 = null;
          } else {
            _tmpBalance_1 = _cursor.getString(_cursorIndexOfTransferAccount_balance);
          }
          final String _tmpCurrencyCode_1;
          if (_cursor.isNull(_cursorIndexOfTransferAccount_currencyCode)) {
            _tmpCurrencyCode_1 = null;
          } else {
            _tmpCurrencyCode_1 = _cursor.getString(_cursorIndexOfTransferAccount_currencyCode);
          }
          final int _tmpOrderIndex_1;
          _tmpOrderIndex_1 = _cursor.getInt(_cursorIndexOfTransferAccount_orderIndex);
          final String _tmpMemberId_2;
          if (_cursor.isNull(_cursorIndexOfTransferAccount_memberId)) {
            _tmpMemberId_2 = null;
          } else {
            _tmpMemberId_2 = _cursor.getString(_cursorIndexOfTransferAccount_memberId);
          }
          final String _tmpOverdraft_1;
          if (_cursor.isNull(_cursorIndexOfTransferAccount_overdraft)) {
            _tmpOverdraft_1 = null;
          } else {
            _tmpOverdraft_1 = _cursor.getString(_cursorIndexOfTransferAccount_overdraft);
          }
          final SeparatorListItemType _tmpType_2;
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfTransferAccount_type)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfTransferAccount_type);
          }
          _tmpType_2 = TypeConverters2.stringToAccountType(_tmp_14);
          final boolean _tmpShowBalanceInDefaultCurrency_1;
          final int _tmp_15;
          _tmp_15 = _cursor.getInt(_cursorIndexOfTransferAccount_showBalanceInDefaultCurrency);
          _tmpShowBalanceInDefaultCurrency_1 = _tmp_15 != 0;
          final String _tmpImageTitle_2;
          if (_cursor.isNull(_cursorIndexOfTransferAccount_imageTitle)) {
            _tmpImageTitle_2 = null;
          } else {
            _tmpImageTitle_2 = _cursor.getString(_cursorIndexOfTransferAccount_imageTitle);
          }
          final Money _tmpInitialBalance_1;
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfTransferAccount_initialBalance)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfTransferAccount_initialBalance);
          }
          _tmpInitialBalance_1 = TypeConverters2.stringToMoney(_tmp_16);
          final Instant _tmpInitialBalanceDate_1;
          final Long _tmp_17;
          if (_cursor.isNull(_cursorIndexOfTransferAccount_initialBalanceDate)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getLong(_cursorIndexOfTransferAccount_initialBalanceDate);
          }
          _tmpInitialBalanceDate_1 = TypeConverters2.longToInstant(_tmp_17);
          final Money _tmpCurrentBalance_1;
          final String _tmp_18;
          if (_cursor.isNull(_cursorIndexOfTransferAccount_currentBalance)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getString(_cursorIndexOfTransferAccount_currentBalance);
          }
          _tmpCurrentBalance_1 = TypeConverters2.stringToMoney(_tmp_18);
          final String _tmpComment_2;
          if (_cursor.isNull(_cursorIndexOfTransferAccount_currentBalance_comment)) {
            _tmpComment_2 = null;
          } else {
            _tmpComment_2 = _cursor.getString(_cursorIndexOfTransferAccount_currentBalance_comment);
          }
          final Icon2 _tmpIcon_1;
          if (_cursor.isNull(_cursorIndexOfTransferAccount_iMAGE) && _cursor.isNull(_cursorIndexOfTransferAccount_iMAGE_COLOR)) {
            _tmpIcon_1 = null;
          } else {
            final IconImage _tmpImage_1;
            final String _tmp_19;
            if (_cursor.isNull(_cursorIndexOfTransferAccount_iMAGE)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getString(_cursorIndexOfTransferAccount_iMAGE);
            }
            _tmpImage_1 = TypeConverters2.stringToIconImage(_tmp_19);
            final String _tmpColor_1;
            if (_cursor.isNull(_cursorIndexOfTransferAccount_iMAGE_COLOR)) {
              _tmpColor_1 = null;
            } else {
              _tmpColor_1 = _cursor.getString(_cursorIndexOfTransferAccount_iMAGE_COLOR);
            }
            _tmpIcon_1 = new Icon2(_tmpImage_1,_tmpColor_1);
          }
          // The same positional rule applies here as for the main Account. The empty flag is
          // applied after construction.
          _tmpTransferAccount = new Account(_tmpId_2,_tmpIcon_1,_tmpTitle_1,_tmpBalance_1,_tmpCurrencyCode_1,_tmpOrderIndex_1,_tmpMemberId_2,_tmpOverdraft_1,_tmpType_2,_tmpShowBalanceInDefaultCurrency_1,_tmpImageTitle_2,_tmpInitialBalance_1,_tmpInitialBalanceDate_1,_tmpCurrentBalance_1,_tmpComment_2);
          final boolean _tmpEmpty_1;
          final int _tmp_20;
          _tmp_20 = _cursor.getInt(_cursorIndexOfTransferAccount_empty);
          _tmpEmpty_1 = _tmp_20 != 0;
          _tmpTransferAccount.setEmpty(_tmpEmpty_1);
        }
        final Category _tmpCategory;
        // A Category is created when at least one of its thirteen columns is non-null. Missing
        // strings stay null, and missing flags and the order index read as 0 or false.
        if (_cursor.isNull(_cursorIndexOfCategory_id) && _cursor.isNull(_cursorIndexOfCategory_title) && _cursor.isNull(_cursorIndexOfCategory_type) && _cursor.isNull(_cursorIndexOfCategory_orderIndex) && _cursor.isNull(_cursorIndexOfCategory_memberId) && _cursor.isNull(_cursorIndexOfCategory_originalId) && _cursor.isNull(_cursorIndexOfCategory_external) && _cursor.isNull(_cursorIndexOfCategory_importProject) && _cursor.isNull(_cursorIndexOfCategory_showChildren) && _cursor.isNull(_cursorIndexOfCategory_parentId) && _cursor.isNull(_cursorIndexOfCategory_indelible) && _cursor.isNull(_cursorIndexOfCategory_iMAGE) && _cursor.isNull(_cursorIndexOfCategory_iMAGE_COLOR)) {
          _tmpCategory = null;
        } else {
          // The category icon is decoded before the Category is created but applied last with
          // setIcon. It stays null only when both image and color are NULL.
          final Icon2 _tmpIcon_2;
          if (_cursor.isNull(_cursorIndexOfCategory_iMAGE) && _cursor.isNull(_cursorIndexOfCategory_iMAGE_COLOR)) {
            _tmpIcon_2 = null;
          } else {
            final IconImage _tmpImage_2;
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfCategory_iMAGE)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfCategory_iMAGE);
            }
            _tmpImage_2 = TypeConverters2.stringToIconImage(_tmp_21);
            final String _tmpColor_2;
            if (_cursor.isNull(_cursorIndexOfCategory_iMAGE_COLOR)) {
              _tmpColor_2 = null;
            } else {
              _tmpColor_2 = _cursor.getString(_cursorIndexOfCategory_iMAGE_COLOR);
            }
            _tmpIcon_2 = new Icon2(_tmpImage_2,_tmpColor_2);
          }
          _tmpCategory = new Category();
          final String _tmpId_3;
          if (_cursor.isNull(_cursorIndexOfCategory_id)) {
            _tmpId_3 = null;
          } else {
            _tmpId_3 = _cursor.getString(_cursorIndexOfCategory_id);
          }
          _tmpCategory.setId(_tmpId_3);
          final String _tmpTitle_2;
          if (_cursor.isNull(_cursorIndexOfCategory_title)) {
            _tmpTitle_2 = null;
          } else {
            _tmpTitle_2 = _cursor.getString(_cursorIndexOfCategory_title);
          }
          _tmpCategory.setTitle(_tmpTitle_2);
          final String _tmp_22;
          if (_cursor.isNull(_cursorIndexOfCategory_type)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getString(_cursorIndexOfCategory_type);
          }
          // The category type goes through its own converter, and that converter gets null when
          // the column is NULL.
          _tmpCategory.setType(TypeConverters2.categoryTypeFromString(_tmp_22));
          final long _tmpOrderIndex_2;
          _tmpOrderIndex_2 = _cursor.getLong(_cursorIndexOfCategory_orderIndex);
          _tmpCategory.setOrderIndex(_tmpOrderIndex_2);
          final String _tmpMemberId_3;
          if (_cursor.isNull(_cursorIndexOfCategory_memberId)) {
            _tmpMemberId_3 = null;
          } else {
            _tmpMemberId_3 = _cursor.getString(_cursorIndexOfCategory_memberId);
          }
          _tmpCategory.setMemberId(_tmpMemberId_3);
          final String _tmpOriginalId;
          if (_cursor.isNull(_cursorIndexOfCategory_originalId)) {
            _tmpOriginalId = null;
          } else {
            _tmpOriginalId = _cursor.getString(_cursorIndexOfCategory_originalId);
          }
          _tmpCategory.setOriginalId(_tmpOriginalId);
          final boolean _tmpExternal;
          final int _tmp_23;
          _tmp_23 = _cursor.getInt(_cursorIndexOfCategory_external);
          _tmpExternal = _tmp_23 != 0;
          _tmpCategory.setExternal(_tmpExternal);
          final boolean _tmpImportProject;
          final int _tmp_24;
          _tmp_24 = _cursor.getInt(_cursorIndexOfCategory_importProject);
          _tmpImportProject = _tmp_24 != 0;
          _tmpCategory.setImportProject(_tmpImportProject);
          final boolean _tmpShowChildren;
          final int _tmp_25;
          _tmp_25 = _cursor.getInt(_cursorIndexOfCategory_showChildren);
          _tmpShowChildren = _tmp_25 != 0;
          _tmpCategory.setShowChildren(_tmpShowChildren);
          final String _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfCategory_parentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getString(_cursorIndexOfCategory_parentId);
          }
          _tmpCategory.setParentId(_tmpParentId);
          final boolean _tmpIndelible;
          final int _tmp_26;
          _tmp_26 = _cursor.getInt(_cursorIndexOfCategory_indelible);
          _tmpIndelible = _tmp_26 != 0;
          _tmpCategory.setIndelible(_tmpIndelible);
          _tmpCategory.setIcon(_tmpIcon_2);
        }
        final Tag2 _tmpTag1;
        // Each of the five tag slots uses the same rule: null only when all seven of its columns
        // are NULL. The first slot reads columns prefixed "tag_", while the later slots read
        // "tag2_" to "tag5_".
        if (_cursor.isNull(_cursorIndexOfTag1_id) && _cursor.isNull(_cursorIndexOfTag1_title) && _cursor.isNull(_cursorIndexOfTag1_orderIndex) && _cursor.isNull(_cursorIndexOfTag1_type) && _cursor.isNull(_cursorIndexOfTag1_parent) && _cursor.isNull(_cursorIndexOfTag1_iMAGE) && _cursor.isNull(_cursorIndexOfTag1_iMAGE_COLOR)) {
          _tmpTag1 = null;
        } else {
          final String _tmpId_4;
          if (_cursor.isNull(_cursorIndexOfTag1_id)) {
            _tmpId_4 = null;
          } else {
            _tmpId_4 = _cursor.getString(_cursorIndexOfTag1_id);
          }
          final String _tmpTitle_3;
          if (_cursor.isNull(_cursorIndexOfTag1_title)) {
            _tmpTitle_3 = null;
          } else {
            _tmpTitle_3 = _cursor.getString(_cursorIndexOfTag1_title);
          }
          final long _tmpOrderIndex_3;
          // The tag order index is a primitive long, so a NULL reads as 0.
          _tmpOrderIndex_3 = _cursor.getLong(_cursorIndexOfTag1_orderIndex);
          final SeparatorListItemType _tmpType_4;
          final String _tmp_27;
          if (_cursor.isNull(_cursorIndexOfTag1_type)) {
            _tmp_27 = null;
          } else {
            _tmp_27 = _cursor.getString(_cursorIndexOfTag1_type);
          }
          _tmpType_4 = TypeConverters2.stringToAccountType(_tmp_27);
          final String _tmpParent;
          if (_cursor.isNull(_cursorIndexOfTag1_parent)) {
            _tmpParent = null;
          } else {
            _tmpParent = _cursor.getString(_cursorIndexOfTag1_parent);
          }
          final Icon2 _tmpIcon_3;
          if (_cursor.isNull(_cursorIndexOfTag1_iMAGE) && _cursor.isNull(_cursorIndexOfTag1_iMAGE_COLOR)) {
            _tmpIcon_3 = null;
          } else {
            final IconImage _tmpImage_3;
            final String _tmp_28;
            if (_cursor.isNull(_cursorIndexOfTag1_iMAGE)) {
              _tmp_28 = null;
            } else {
              _tmp_28 = _cursor.getString(_cursorIndexOfTag1_iMAGE);
            }
            _tmpImage_3 = TypeConverters2.stringToIconImage(_tmp_28);
            final String _tmpColor_3;
            if (_cursor.isNull(_cursorIndexOfTag1_iMAGE_COLOR)) {
              _tmpColor_3 = null;
            } else {
              _tmpColor_3 = _cursor.getString(_cursorIndexOfTag1_iMAGE_COLOR);
            }
            _tmpIcon_3 = new Icon2(_tmpImage_3,_tmpColor_3);
          }
          _tmpTag1 = new Tag2(_tmpId_4,_tmpTitle_3,_tmpIcon_3,_tmpOrderIndex_3,_tmpType_4,_tmpParent);
        }
        final Tag2 _tmpTag2;
        if (_cursor.isNull(_cursorIndexOfTag2_id) && _cursor.isNull(_cursorIndexOfTag2_title) && _cursor.isNull(_cursorIndexOfTag2_orderIndex) && _cursor.isNull(_cursorIndexOfTag2_type) && _cursor.isNull(_cursorIndexOfTag2_parent) && _cursor.isNull(_cursorIndexOfTag2_iMAGE) && _cursor.isNull(_cursorIndexOfTag2_iMAGE_COLOR)) {
          _tmpTag2 = null;
        } else {
          final String _tmpId_5;
          if (_cursor.isNull(_cursorIndexOfTag2_id)) {
            _tmpId_5 = null;
          } else {
            _tmpId_5 = _cursor.getString(_cursorIndexOfTag2_id);
          }
          final String _tmpTitle_4;
          if (_cursor.isNull(_cursorIndexOfTag2_title)) {
            _tmpTitle_4 = null;
          } else {
            _tmpTitle_4 = _cursor.getString(_cursorIndexOfTag2_title);
          }
          final long _tmpOrderIndex_4;
          _tmpOrderIndex_4 = _cursor.getLong(_cursorIndexOfTag2_orderIndex);
          final SeparatorListItemType _tmpType_5;
          final String _tmp_29;
          if (_cursor.isNull(_cursorIndexOfTag2_type)) {
            _tmp_29 = null;
          } else {
            _tmp_29 = _cursor.getString(_cursorIndexOfTag2_type);
          }
          _tmpType_5 = TypeConverters2.stringToAccountType(_tmp_29);
          final String _tmpParent_1;
          if (_cursor.isNull(_cursorIndexOfTag2_parent)) {
            _tmpParent_1 = null;
          } else {
            _tmpParent_1 = _cursor.getString(_cursorIndexOfTag2_parent);
          }
          final Icon2 _tmpIcon_4;
          if (_cursor.isNull(_cursorIndexOfTag2_iMAGE) && _cursor.isNull(_cursorIndexOfTag2_iMAGE_COLOR)) {
            _tmpIcon_4 = null;
          } else {
            final IconImage _tmpImage_4;
            final String _tmp_30;
            if (_cursor.isNull(_cursorIndexOfTag2_iMAGE)) {
              _tmp_30 = null;
            } else {
              _tmp_30 = _cursor.getString(_cursorIndexOfTag2_iMAGE);
            }
            _tmpImage_4 = TypeConverters2.stringToIconImage(_tmp_30);
            final String _tmpColor_4;
            if (_cursor.isNull(_cursorIndexOfTag2_iMAGE_COLOR)) {
              _tmpColor_4 = null;
            } else {
              _tmpColor_4 = _cursor.getString(_cursorIndexOfTag2_iMAGE_COLOR);
            }
            _tmpIcon_4 = new Icon2(_tmpImage_4,_tmpColor_4);
          }
          _tmpTag2 = new Tag2(_tmpId_5,_tmpTitle_4,_tmpIcon_4,_tmpOrderIndex_4,_tmpType_5,_tmpParent_1);
        }
        final Tag2 _tmpTag3;
        if (_cursor.isNull(_cursorIndexOfTag3_id) && _cursor.isNull(_cursorIndexOfTag3_title) && _cursor.isNull(_cursorIndexOfTag3_orderIndex) && _cursor.isNull(_cursorIndexOfTag3_type) && _cursor.isNull(_cursorIndexOfTag3_parent) && _cursor.isNull(_cursorIndexOfTag3_iMAGE) && _cursor.isNull(_cursorIndexOfTag3_iMAGE_COLOR)) {
          _tmpTag3 = null;
        } else {
          final String _tmpId_6;
          if (_cursor.isNull(_cursorIndexOfTag3_id)) {
            _tmpId_6 = null;
          } else {
            _tmpId_6 = _cursor.getString(_cursorIndexOfTag3_id);
          }
          final String _tmpTitle_5;
          if (_cursor.isNull(_cursorIndexOfTag3_title)) {
            _tmpTitle_5 = null;
          } else {
            _tmpTitle_5 = _cursor.getString(_cursorIndexOfTag3_title);
          }
          final long _tmpOrderIndex_5;
          _tmpOrderIndex_5 = _cursor.getLong(_cursorIndexOfTag3_orderIndex);
          final SeparatorListItemType _tmpType_6;
          final String _tmp_31;
          if (_cursor.isNull(_cursorIndexOfTag3_type)) {
            _tmp_31 = null;
          } else {
            _tmp_31 = _cursor.getString(_cursorIndexOfTag3_type);
          }
          _tmpType_6 = TypeConverters2.stringToAccountType(_tmp_31);
          final String _tmpParent_2;
          if (_cursor.isNull(_cursorIndexOfTag3_parent)) {
            _tmpParent_2 = null;
          } else {
            _tmpParent_2 = _cursor.getString(_cursorIndexOfTag3_parent);
          }
          final Icon2 _tmpIcon_5;
          if (_cursor.isNull(_cursorIndexOfTag3_iMAGE) && _cursor.isNull(_cursorIndexOfTag3_iMAGE_COLOR)) {
            _tmpIcon_5 = null;
          } else {
            final IconImage _tmpImage_5;
            final String _tmp_32;
            if (_cursor.isNull(_cursorIndexOfTag3_iMAGE)) {
              _tmp_32 = null;
            } else {
              _tmp_32 = _cursor.getString(_cursorIndexOfTag3_iMAGE);
            }
            _tmpImage_5 = TypeConverters2.stringToIconImage(_tmp_32);
            final String _tmpColor_5;
            if (_cursor.isNull(_cursorIndexOfTag3_iMAGE_COLOR)) {
              _tmpColor_5 = null;
            } else {
              _tmpColor_5 = _cursor.getString(_cursorIndexOfTag3_iMAGE_COLOR);
            }
            _tmpIcon_5 = new Icon2(_tmpImage_5,_tmpColor_5);
          }
          _tmpTag3 = new Tag2(_tmpId_6,_tmpTitle_5,_tmpIcon_5,_tmpOrderIndex_5,_tmpType_6,_tmpParent_2);
        }
        final Tag2 _tmpTag4;
        if (_cursor.isNull(_cursorIndexOfTag4_id) && _cursor.isNull(_cursorIndexOfTag4_title) && _cursor.isNull(_cursorIndexOfTag4_orderIndex) && _cursor.isNull(_cursorIndexOfTag4_type) && _cursor.isNull(_cursorIndexOfTag4_parent) && _cursor.isNull(_cursorIndexOfTag4_iMAGE) && _cursor.isNull(_cursorIndexOfTag4_iMAGE_COLOR)) {
          _tmpTag4 = null;
        } else {
          final String _tmpId_7;
          if (_cursor.isNull(_cursorIndexOfTag4_id)) {
            _tmpId_7 = null;
          } else {
            _tmpId_7 = _cursor.getString(_cursorIndexOfTag4_id);
          }
          final String _tmpTitle_6;
          if (_cursor.isNull(_cursorIndexOfTag4_title)) {
            _tmpTitle_6 = null;
          } else {
            _tmpTitle_6 = _cursor.getString(_cursorIndexOfTag4_title);
          }
          final long _tmpOrderIndex_6;
          _tmpOrderIndex_6 = _cursor.getLong(_cursorIndexOfTag4_orderIndex);
          final SeparatorListItemType _tmpType_7;
          final String _tmp_33;
          if (_cursor.isNull(_cursorIndexOfTag4_type)) {
            _tmp_33 = null;
          } else {
            _tmp_33 = _cursor.getString(_cursorIndexOfTag4_type);
          }
          _tmpType_7 = TypeConverters2.stringToAccountType(_tmp_33);
          final String _tmpParent_3;
          if (_cursor.isNull(_cursorIndexOfTag4_parent)) {
            _tmpParent_3 = null;
          } else {
            _tmpParent_3 = _cursor.getString(_cursorIndexOfTag4_parent);
          }
          final Icon2 _tmpIcon_6;
          if (_cursor.isNull(_cursorIndexOfTag4_iMAGE) && _cursor.isNull(_cursorIndexOfTag4_iMAGE_COLOR)) {
            _tmpIcon_6 = null;
          } else {
            final IconImage _tmpImage_6;
            final String _tmp_34;
            if (_cursor.isNull(_cursorIndexOfTag4_iMAGE)) {
              _tmp_34 = null;
            } else {
              _tmp_34 = _cursor.getString(_cursorIndexOfTag4_iMAGE);
            }
            _tmpImage_6 = TypeConverters2.stringToIconImage(_tmp_34);
            final String _tmpColor_6;
            if (_cursor.isNull(_cursorIndexOfTag4_iMAGE_COLOR)) {
              _tmpColor_6 = null;
            } else {
              _tmpColor_6 = _cursor.getString(_cursorIndexOfTag4_iMAGE_COLOR);
            }
            _tmpIcon_6 = new Icon2(_tmpImage_6,_tmpColor_6);
          }
          _tmpTag4 = new Tag2(_tmpId_7,_tmpTitle_6,_tmpIcon_6,_tmpOrderIndex_6,_tmpType_7,_tmpParent_3);
        }
        final Tag2 _tmpTag5;
        if (_cursor.isNull(_cursorIndexOfTag5_id) && _cursor.isNull(_cursorIndexOfTag5_title) && _cursor.isNull(_cursorIndexOfTag5_orderIndex) && _cursor.isNull(_cursorIndexOfTag5_type) && _cursor.isNull(_cursorIndexOfTag5_parent) && _cursor.isNull(_cursorIndexOfTag5_iMAGE) && _cursor.isNull(_cursorIndexOfTag5_iMAGE_COLOR)) {
          _tmpTag5 = null;
        } else {
          final String _tmpId_8;
          if (_cursor.isNull(_cursorIndexOfTag5_id)) {
            _tmpId_8 = null;
          } else {
            _tmpId_8 = _cursor.getString(_cursorIndexOfTag5_id);
          }
          final String _tmpTitle_7;
          if (_cursor.isNull(_cursorIndexOfTag5_title)) {
            _tmpTitle_7 = null;
          } else {
            _tmpTitle_7 = _cursor.getString(_cursorIndexOfTag5_title);
          }
          final long _tmpOrderIndex_7;
          _tmpOrderIndex_7 = _cursor.getLong(_cursorIndexOfTag5_orderIndex);
          final SeparatorListItemType _tmpType_8;
          final String _tmp_35;
          if (_cursor.isNull(_cursorIndexOfTag5_type)) {
            _tmp_35 = null;
          } else {
            _tmp_35 = _cursor.getString(_cursorIndexOfTag5_type);
          }
          _tmpType_8 = TypeConverters2.stringToAccountType(_tmp_35);
          final String _tmpParent_4;
          if (_cursor.isNull(_cursorIndexOfTag5_parent)) {
            _tmpParent_4 = null;
          } else {
            _tmpParent_4 = _cursor.getString(_cursorIndexOfTag5_parent);
          }
          final Icon2 _tmpIcon_7;
          if (_cursor.isNull(_cursorIndexOfTag5_iMAGE) && _cursor.isNull(_cursorIndexOfTag5_iMAGE_COLOR)) {
            _tmpIcon_7 = null;
          } else {
            final IconImage _tmpImage_7;
            final String _tmp_36;
            if (_cursor.isNull(_cursorIndexOfTag5_iMAGE)) {
              _tmp_36 = null;
            } else {
              _tmp_36 = _cursor.getString(_cursorIndexOfTag5_iMAGE);
            }
            _tmpImage_7 = TypeConverters2.stringToIconImage(_tmp_36);
            final String _tmpColor_7;
            if (_cursor.isNull(_cursorIndexOfTag5_iMAGE_COLOR)) {
              _tmpColor_7 = null;
            } else {
              _tmpColor_7 = _cursor.getString(_cursorIndexOfTag5_iMAGE_COLOR);
            }
            _tmpIcon_7 = new Icon2(_tmpImage_7,_tmpColor_7);
          }
          _tmpTag5 = new Tag2(_tmpId_8,_tmpTitle_7,_tmpIcon_7,_tmpOrderIndex_7,_tmpType_8,_tmpParent_4);
        }
        final CurrencyPair _tmpTransferCurrency;
        // The transfer currency pair is null only when base code, quote code and price are all
        // NULL. Otherwise each missing part is set to null on a pair that still exists.
        if (_cursor.isNull(_cursorIndexOfTransferCurrency_baseCode) && _cursor.isNull(_cursorIndexOfTransferCurrency_quoteCode) && _cursor.isNull(_cursorIndexOfTransferCurrency_price)) {
          _tmpTransferCurrency = null;
        } else {
          _tmpTransferCurrency = new CurrencyPair();
          final String _tmpBaseCode;
          if (_cursor.isNull(_cursorIndexOfTransferCurrency_baseCode)) {
            _tmpBaseCode = null;
          } else {
            _tmpBaseCode = _cursor.getString(_cursorIndexOfTransferCurrency_baseCode);
          }
          _tmpTransferCurrency.setBaseCode(_tmpBaseCode);
          final String _tmpQuoteCode;
          if (_cursor.isNull(_cursorIndexOfTransferCurrency_quoteCode)) {
            _tmpQuoteCode = null;
          } else {
            _tmpQuoteCode = _cursor.getString(_cursorIndexOfTransferCurrency_quoteCode);
          }
          _tmpTransferCurrency.setQuoteCode(_tmpQuoteCode);
          final String _tmpPrice;
          if (_cursor.isNull(_cursorIndexOfTransferCurrency_price)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getString(_cursorIndexOfTransferCurrency_price);
          }
          _tmpTransferCurrency.setPrice(_tmpPrice);
        }
        final CurrencyData _tmpCurrency;
        // The currency data is null only when all eight of its columns are NULL, counting both
        // nested currency pairs. A row with just a price, or just one pair, still yields a
        // CurrencyData. Its missing parts are left null and reversed is false.
        if (_cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfReversed) && _cursor.isNull(_cursorIndexOfAccountCurrency_baseCode) && _cursor.isNull(_cursorIndexOfAccountCurrency_quoteCode) && _cursor.isNull(_cursorIndexOfAccountCurrency_price) && _cursor.isNull(_cursorIndexOfTransactionCurrency_baseCode) && _cursor.isNull(_cursorIndexOfTransactionCurrency_quoteCode) && _cursor.isNull(_cursorIndexOfTransactionCurrency_price)) {
          _tmpCurrency = null;
        } else {
          final CurrencyPair _tmpAccountCurrency;
          // The account pair is decided on its own three columns, separately from the transaction
          // pair. Either pair can be null while the outer CurrencyData exists.
          if (_cursor.isNull(_cursorIndexOfAccountCurrency_baseCode) && _cursor.isNull(_cursorIndexOfAccountCurrency_quoteCode) && _cursor.isNull(_cursorIndexOfAccountCurrency_price)) {
            _tmpAccountCurrency = null;
          } else {
            _tmpAccountCurrency = new CurrencyPair();
            final String _tmpBaseCode_1;
            if (_cursor.isNull(_cursorIndexOfAccountCurrency_baseCode)) {
              _tmpBaseCode_1 = null;
            } else {
              _tmpBaseCode_1 = _cursor.getString(_cursorIndexOfAccountCurrency_baseCode);
            }
            _tmpAccountCurrency.setBaseCode(_tmpBaseCode_1);
            final String _tmpQuoteCode_1;
            if (_cursor.isNull(_cursorIndexOfAccountCurrency_quoteCode)) {
              _tmpQuoteCode_1 = null;
            } else {
              _tmpQuoteCode_1 = _cursor.getString(_cursorIndexOfAccountCurrency_quoteCode);
            }
            _tmpAccountCurrency.setQuoteCode(_tmpQuoteCode_1);
            final String _tmpPrice_1;
            if (_cursor.isNull(_cursorIndexOfAccountCurrency_price)) {
              _tmpPrice_1 = null;
            } else {
              _tmpPrice_1 = _cursor.getString(_cursorIndexOfAccountCurrency_price);
            }
            _tmpAccountCurrency.setPrice(_tmpPrice_1);
          }
          final CurrencyPair _tmpTransactionCurrency;
          if (_cursor.isNull(_cursorIndexOfTransactionCurrency_baseCode) && _cursor.isNull(_cursorIndexOfTransactionCurrency_quoteCode) && _cursor.isNull(_cursorIndexOfTransactionCurrency_price)) {
            _tmpTransactionCurrency = null;
          } else {
            _tmpTransactionCurrency = new CurrencyPair();
            final String _tmpBaseCode_2;
            if (_cursor.isNull(_cursorIndexOfTransactionCurrency_baseCode)) {
              _tmpBaseCode_2 = null;
            } else {
              _tmpBaseCode_2 = _cursor.getString(_cursorIndexOfTransactionCurrency_baseCode);
            }
            _tmpTransactionCurrency.setBaseCode(_tmpBaseCode_2);
            final String _tmpQuoteCode_2;
            if (_cursor.isNull(_cursorIndexOfTransactionCurrency_quoteCode)) {
              _tmpQuoteCode_2 = null;
            } else {
              _tmpQuoteCode_2 = _cursor.getString(_cursorIndexOfTransactionCurrency_quoteCode);
            }
            _tmpTransactionCurrency.setQuoteCode(_tmpQuoteCode_2);
            final String _tmpPrice_2;
            if (_cursor.isNull(_cursorIndexOfTransactionCurrency_price)) {
              _tmpPrice_2 = null;
            } else {
              _tmpPrice_2 = _cursor.getString(_cursorIndexOfTransactionCurrency_price);
            }
            _tmpTransactionCurrency.setPrice(_tmpPrice_2);
          }
          // The price, reversed flag and both pairs are set through setters on an empty
          // CurrencyData. The pairs are attached last, after they have been decoded.
          _tmpCurrency = new CurrencyData();
          final String _tmpPrice_3;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice_3 = null;
          } else {
            _tmpPrice_3 = _cursor.getString(_cursorIndexOfPrice);
          }
          _tmpCurrency.setPrice(_tmpPrice_3);
          final boolean _tmpReversed;
          final int _tmp_37;
          _tmp_37 = _cursor.getInt(_cursorIndexOfReversed);
          // Any non-zero value means reversed, and a NULL reads as false.
          _tmpReversed = _tmp_37 != 0;
          _tmpCurrency.setReversed(_tmpReversed);
          _tmpCurrency.setAccountCurrency(_tmpAccountCurrency);
          _tmpCurrency.setTransactionCurrency(_tmpTransactionCurrency);
        }
        final TransactionSeparator _tmpSeparator;
        // The separator is null only when all four of its columns are NULL. If any one is present,
        // the converters below receive null for the others, and their handling of null decides the
        // resulting state, period and amounts.
        if (_cursor.isNull(_cursorIndexOfSeparator_separatorState) && _cursor.isNull(_cursorIndexOfSeparator_period) && _cursor.isNull(_cursorIndexOfSeparator_incomes) && _cursor.isNull(_cursorIndexOfSeparator_expenses)) {
          _tmpSeparator = null;
        } else {
          final TransactionSeparatorState _tmpSeparatorState;
          final String _tmp_38;
          if (_cursor.isNull(_cursorIndexOfSeparator_separatorState)) {
            _tmp_38 = null;
          } else {
            _tmp_38 = _cursor.getString(_cursorIndexOfSeparator_separatorState);
          }
          _tmpSeparatorState = TypeConverters2.transactionSeparatorStateFromString(_tmp_38);
          final Period _tmpPeriod;
          final String _tmp_39;
          if (_cursor.isNull(_cursorIndexOfSeparator_period)) {
            _tmp_39 = null;
          } else {
            _tmp_39 = _cursor.getString(_cursorIndexOfSeparator_period);
          }
          // The period is stored as text and decoded by periodFromString. A NULL column reaches
          // the converter as null.
          _tmpPeriod = TypeConverters2.periodFromString(_tmp_39);
          final BigDecimal _tmpIncomes;
          final String _tmp_40;
          if (_cursor.isNull(_cursorIndexOfSeparator_incomes)) {
            _tmp_40 = null;
          } else {
            _tmp_40 = _cursor.getString(_cursorIndexOfSeparator_incomes);
          }
          // Incomes and expenses are stored as decimal strings so BigDecimal keeps exact values.
          // decimalFromString receives null for a NULL column.
          _tmpIncomes = TypeConverters2.decimalFromString(_tmp_40);
          final BigDecimal _tmpExpenses;
          final String _tmp_41;
          if (_cursor.isNull(_cursorIndexOfSeparator_expenses)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = _cursor.getString(_cursorIndexOfSeparator_expenses);
          }
          _tmpExpenses = TypeConverters2.decimalFromString(_tmp_41);
          _tmpSeparator = new TransactionSeparator(_tmpSeparatorState,_tmpPeriod,_tmpIncomes,_tmpExpenses);
        }
        // Transaction takes its arguments by position. It has five Tag2 slots in a row, two
        // currency objects in the order currency then transferCurrency, and many String and long
        // slots. A reordering in the Transaction constructor would compile and silently put values
        // into the wrong fields.
        _result.add(new Transaction(_tmpId,_tmpAmount,_tmpDate,_tmpComment,_tmpType,_tmpCreateType,_tmpProject,_tmpAccount,_tmpTransferAccount,_tmpCategory,_tmpTag1,_tmpTag2,_tmpTag3,_tmpTag4,_tmpTag5,_tmpCurrency,_tmpTransferCurrency,_tmpCreatedAt,_tmpEditedAt,_tmpExceededBudget,_tmpMemberId,_tmpReceiverId,_tmpSourceText,_tmpTimezone,_tmpSeparator,_tmpStrDate,_tmpChildrenCount,_tmpImageTitle));
      }
      return _result;
    } finally {
      _cursor.close();
      // After release, the pooled statement may be handed to another query, so nothing here keeps
      // a reference to it.
      _statement.release();
    }
  }

  // Filters by formatted date text and date range, and hides rows that fall under a collapsed
  // period divider, depending on the SHOW_SUM_PER_* settings.
  @Override
  public Flow observeTransactions(final String searchQuery, final long start,
      final long end, final String alternativeQuery, final int limit) {
    // The query is five nested filters around one inner select: DAY is innermost, then WEEK,
    // MONTH, QUARTER, and YEAR outermost. Each layer judges only its own period and passes
    // dividers of larger periods through untouched.
    final String _sql = "SELECT * FROM (SELECT * FROM (   SELECT * FROM (      SELECT * FROM (          SELECT * FROM             (SELECT *, strftime('%d-%m-%Y', str_date) as f_date, (cast(strftime('%m', str_date) as integer) + 2) / 3 as Q, SUBSTR(str_date, 1, 4) as year             FROM TransactionTable WHERE             (             f_date LIKE '%' || ? || '%' OR             f_date LIKE '%' || ? || '%'          ) AND            (date >= ? AND date <= ?)            ORDER BY project DESC, str_date DESC, editedAt DESC, type ASC, category_title DESC, separator_period DESC)          WHERE (((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_DAY') == 0 AND (separator_period != 'DAY' OR separator_period IS NULL)) OR (SUBSTR(str_date, 1, 10) NOT IN (SELECT SUBSTR(str_date, 1, 10) FROM TransactionTable WHERE type = 'DIVIDER' AND separator_separatorState = 'COLLAPSED' AND separator_period == 'DAY')) AND type != 'DIVIDER') OR (type = 'DIVIDER' AND separator_period == 'DAY' AND ((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_DAY') == 1) OR separator_period != 'DAY') OR (project = 1)         )      WHERE (((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_WEEK') == 0 AND (separator_period != 'WEEK' OR separator_period IS NULL)) OR (strftime('%Y%W',str_date) NOT IN (SELECT strftime('%Y%W',str_date) FROM TransactionTable WHERE type = 'DIVIDER' AND separator_separatorState = 'COLLAPSED' AND separator_period == 'WEEK')) AND (type != 'DIVIDER' OR separator_period == 'DAY')) OR (type = 'DIVIDER' AND (separator_period == 'WEEK' AND ((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_WEEK') == 1)) OR (separator_period != 'WEEK' AND separator_period != 'DAY')) OR (project = 1)      )   WHERE (((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_MONTH') == 0 AND (separator_period != 'MONTH' OR separator_period IS NULL)) OR (SUBSTR(str_date, 1, 7) NOT IN (SELECT SUBSTR(str_date, 1, 7) FROM TransactionTable WHERE type = 'DIVIDER' AND separator_separatorState = 'COLLAPSED' AND separator_period == 'MONTH')) AND (type != 'DIVIDER' OR separator_period == 'DAY' OR separator_period == 'WEEK')) OR (type = 'DIVIDER' AND (separator_period == 'MONTH' AND ((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_MONTH') == 1)) OR (separator_period != 'MONTH' AND separator_period != 'DAY' AND separator_period != 'WEEK')) OR (project = 1)   )WHERE (((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_QUARTER') == 0 AND (separator_period != 'QUARTER' OR separator_period IS NULL)) OR ((Q||year) NOT IN (SELECT (((cast(strftime('%m', str_date) as integer) + 2) / 3) || (SUBSTR(str_date, 1, 4)))  FROM TransactionTable WHERE type = 'DIVIDER' AND separator_separatorState = 'COLLAPSED' AND separator_period == 'QUARTER')) AND (type != 'DIVIDER' OR separator_period == 'MONTH' OR separator_period == 'DAY' OR separator_period == 'WEEK')) OR (type = 'DIVIDER' AND ((separator_period == 'QUARTER' AND ((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_QUARTER') == 1)) OR (separator_period != 'MONTH' AND separator_period != 'DAY' AND separator_period != 'QUARTER' AND separator_period != 'WEEK'))) OR (project = 1) )WHERE (((SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_YEAR') == 0 AND (separator_period != 'YEAR' OR separator_period IS NULL)) OR (year NOT IN (SELECT SUBSTR(str_date, 1, 4) FROM TransactionTable WHERE type = 'DIVIDER' AND separator_separatorState = 'COLLAPSED' AND separator_period == 'YEAR')) AND (type != 'DIVIDER' OR separator_period == 'MONTH' OR separator_period == 'DAY' OR separator_period == 'QUARTER' OR separator_period == 'WEEK')) OR (type = 'DIVIDER' AND separator_period == 'YEAR' AND (SELECT boolValue FROM Settings WHERE name == 'SHOW_SUM_PER_YEAR') == 1) OR (project = 1)LIMIT ?";
    // The argument count must equal the five ? placeholders: search, alternative, start, end,
    // limit. Adding a placeholder to the SQL without raising this number breaks binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // Indexes follow the order of the ? marks in the SQL, not the method's parameter order.
    // alternativeQuery is the last parameter but binds second.
    int _argIndex = 1;
    // A null query binds NULL, so '%' || NULL || '%' is NULL and that LIKE never matches. With
    // both queries null, the inner select returns no rows, project rows included.
    if (searchQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchQuery);
    }
    _argIndex = 2;
    if (alternativeQuery == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, alternativeQuery);
    }
    _argIndex = 3;
    // The range is inclusive at both ends and is checked against the numeric date column, not
    // str_date. start and end must use the same units as that stored value.
    _statement.bindLong(_argIndex, start);
    _argIndex = 4;
    _statement.bindLong(_argIndex, end);
    _argIndex = 5;
    // LIMIT applies after all five filter layers. SQLite treats a negative limit as no upper
    // bound; 0 yields an empty list.
    _statement.bindLong(_argIndex, limit);
    // The flow re-runs the query whenever TransactionTable or Settings changes. Settings must be
    // listed because the filter reads the SHOW_SUM_PER_* flags. Any further table read by the SQL
    // has to be added here too.
    return CoroutinesRoom.createFlow(database, false, new String[] {"TransactionTable",
        "Settings"}, new Callable<List<Transaction>>() {
      @Override
      public List<Transaction> call() throws Exception {
        // The same bound statement runs again on every emission. No cancellation signal is passed,
        // so a started query runs to completion.
        final Cursor _cursor = DBUtil.query(SelectedTransactionDao.getDatabase(SelectedTransactionDao.this), _statement, false, null);
        try {
          // Each lookup throws if the column is absent from SELECT * on TransactionTable. Renaming
          // a column, or an embedded prefix such as account_, transfer_, tag2_ or separator_,
          // fails on the first emission, not at compile time. The computed f_date, Q and year
          // columns are not read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfProject = CursorUtil.getColumnIndexOrThrow(_cursor, "project");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
          final int _cursorIndexOfExceededBudget = CursorUtil.getColumnIndexOrThrow(_cursor, "exceeded_budget");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
          final int _cursorIndexOfSourceText = CursorUtil.getColumnIndexOrThrow(_cursor, "source_text");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfStrDate = CursorUtil.getColumnIndexOrThrow(_cursor, "str_date");
          final int _cursorIndexOfChildrenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "children_count");
          final int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "image_title");
          final int _cursorIndexOfCreateTypePeriodic = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_periodic");
          final int _cursorIndexOfCreateTypeSms = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_sms");
          final int _cursorIndexOfCreateTypeVoice = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_voice");
          final int _cursorIndexOfCreateTypeGooglePay = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type_googlePay");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final int _cursorIndexOfAccountTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "account_title");
          final int _cursorIndexOfAccountBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_balance");
          final int _cursorIndexOfAccountCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currencyCode");
          final int _cursorIndexOfAccountOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "account_orderIndex");
          final int _cursorIndexOfAccountMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_member_id");
          final int _cursorIndexOfAccountOverdraft = CursorUtil.getColumnIndexOrThrow(_cursor, "account_overdraft");
          final int _cursorIndexOfAccountAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "account_account_type");
          final int _cursorIndexOfAccountEmpty = CursorUtil.getColumnIndexOrThrow(_cursor, "account_empty");
          final int _cursorIndexOfAccountShowBalanceInDefaultCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "account_show_balance_in_default_currency");
          final int _cursorIndexOfAccountImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "account_image_title");
          final int _cursorIndexOfAccountInitialBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_initial_balance");
          final int _cursorIndexOfAccountInitialBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "account_initial_balance_date");
          final int _cursorIndexOfAccountCurrentBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_current_balance");
          final int _cursorIndexOfAccountComment = CursorUtil.getColumnIndexOrThrow(_cursor, "account_comment");
          final int _cursorIndexOfAccountImage = CursorUtil.getColumnIndexOrThrow(_cursor, "account_image");
          final int _cursorIndexOfAccountColor = CursorUtil.getColumnIndexOrThrow(_cursor, "account_color");
          final int _cursorIndexOfTransferId = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_id");
          final int _cursorIndexOfTransferTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_title");
          final int _cursorIndexOfTransferBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_balance");
          final int _cursorIndexOfTransferCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currencyCode");
          final int _cursorIndexOfTransferOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_orderIndex");
          final int _cursorIndexOfTransferMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_member_id");
          final int _cursorIndexOfTransferOverdraft = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_overdraft");
          final int _cursorIndexOfTransferAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_account_type");
          final int _cursorIndexOfTransferEmpty = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_empty");
          final int _cursorIndexOfTransferShowBalanceInDefaultCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_show_balance_in_default_currency");
          final int _cursorIndexOfTransferImageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_image_title");
          final int _cursorIndexOfTransferInitialBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_initial_balance");
          final int _cursorIndexOfTransferInitialBalanceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_initial_balance_date");
          final int _cursorIndexOfTransferCurrentBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_current_balance");
          final int _cursorIndexOfTransferComment = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_comment");
          final int _cursorIndexOfTransferImage = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_image");
          final int _cursorIndexOfTransferColor = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_color");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
          final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "category_type");
          final int _cursorIndexOfCategoryOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_orderIndex");
          final int _cursorIndexOfCategoryMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_memberId");
          final int _cursorIndexOfCategoryOriginalId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_originalId");
          final int _cursorIndexOfCategoryExternal = CursorUtil.getColumnIndexOrThrow(_cursor, "category_external");
          final int _cursorIndexOfCategoryImportProject = CursorUtil.getColumnIndexOrThrow(_cursor, "category_importProject");
          final int _cursorIndexOfCategoryShowChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "category_showChildren");
          final int _cursorIndexOfCategoryParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_parentId");
          final int _cursorIndexOfCategoryIndelible = CursorUtil.getColumnIndexOrThrow(_cursor, "category_indelible");
          final int _cursorIndexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(_cursor, "category_image");
          final int _cursorIndexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(_cursor, "category_color");
          final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
          final int _cursorIndexOfTagTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_title");
          final int _cursorIndexOfTagOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_order_index");
          final int _cursorIndexOfTagTagListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_tag_list_item_type");
          final int _cursorIndexOfTagParent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_parent");
          final int _cursorIndexOfTagImage = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_image");
          final int _cursorIndexOfTagColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
          final int _cursorIndexOfTag2Id = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_id");
          final int _cursorIndexOfTag2Title = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_title");
          final int _cursorIndexOfTag2OrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_order_index");
          final int _cursorIndexOfTag2TagListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_tag_list_item_type");
          final int _cursorIndexOfTag2Parent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_parent");
          final int _cursorIndexOfTag2Image = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_image");
          final int _cursorIndexOfTag2Color = CursorUtil.getColumnIndexOrThrow(_cursor, "tag2_color");
          final int _cursorIndexOfTag3Id = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_id");
          final int _cursorIndexOfTag3Title = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_title");
          final int _cursorIndexOfTag3OrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_order_index");
          final int _cursorIndexOfTag3TagListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_tag_list_item_type");
          final int _cursorIndexOfTag3Parent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_parent");
          final int _cursorIndexOfTag3Image = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_image");
          final int _cursorIndexOfTag3Color = CursorUtil.getColumnIndexOrThrow(_cursor, "tag3_color");
          final int _cursorIndexOfTag4Id = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_id");
          final int _cursorIndexOfTag4Title = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_title");
          final int _cursorIndexOfTag4OrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_order_index");
          final int _cursorIndexOfTag4TagListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_tag_list_item_type");
          final int _cursorIndexOfTag4Parent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_parent");
          final int _cursorIndexOfTag4Image = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_image");
          final int _cursorIndexOfTag4Color = CursorUtil.getColumnIndexOrThrow(_cursor, "tag4_color");
          final int _cursorIndexOfTag5Id = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_id");
          final int _cursorIndexOfTag5Title = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_title");
          final int _cursorIndexOfTag5OrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_order_index");
          final int _cursorIndexOfTag5TagListItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_tag_list_item_type");
          final int _cursorIndexOfTag5Parent = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_parent");
          final int _cursorIndexOfTag5Image = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_image");
          final int _cursorIndexOfTag5Color = CursorUtil.getColumnIndexOrThrow(_cursor, "tag5_color");
          final int _cursorIndexOfTransferCurrencyBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_baseCode");
          final int _cursorIndexOfTransferCurrencyQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_quoteCode");
          final int _cursorIndexOfTransferCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer_currency_price");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfReversed = CursorUtil.getColumnIndexOrThrow(_cursor, "reversed");
          final int _cursorIndexOfAccountCurrencyBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_baseCode");
          final int _cursorIndexOfAccountCurrencyQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_quoteCode");
          final int _cursorIndexOfAccountCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "account_currency_price");
          final int _cursorIndexOfTransactionCurrencyBaseCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_baseCode");
          final int _cursorIndexOfTransactionCurrencyQuoteCode = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_quoteCode");
          final int _cursorIndexOfTransactionCurrencyPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_currency_price");
          final int _cursorIndexOfSeparatorSeparatorState = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_separatorState");
          final int _cursorIndexOfSeparatorPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_period");
          final int _cursorIndexOfSeparatorIncomes = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_incomes");
          final int _cursorIndexOfSeparatorExpenses = CursorUtil.getColumnIndexOrThrow(_cursor, "separator_expenses");
          // Presized to the row count, since every cursor row becomes exactly one Transaction.
          final List<Transaction> _result = new ArrayList<Transaction>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Transaction _item;
            final String _tmpId;
            // Text columns are checked for NULL first, so a missing value reaches the model as
            // null.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpAmount;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
            }
            final long _tmpDate;
            // date, createdAt, editedAt and children_count are read with no null check. These
            // columns are expected to be non-null.
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final TransactionType _tmpType;
            // The converter receives null when the type column is NULL and decides what that maps
            // to.
            _tmpType = TypeConverters2.transactionTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
            final boolean _tmpProject;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfProject);
            // Booleans are stored as integers; any non-zero value reads as true.
            _tmpProject = _tmp != 0;
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final long _tmpEditedAt;
            _tmpEditedAt = _cursor.getLong(_cursorIndexOfEditedAt);
            final boolean _tmpExceededBudget;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfExceededBudget);
            _tmpExceededBudget = _tmp_1 != 0;
            final String _tmpMemberId;
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _tmpMemberId = null;
            } else {
              _tmpMemberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            final String _tmpReceiverId;
            if (_cursor.isNull(_cursorIndexOfReceiverId)) {
              _tmpReceiverId = null;
            } else {
              _tmpReceiverId = _cursor.getString(_cursorIndexOfReceiverId);
            }
            final String _tmpSourceText;
            if (_cursor.isNull(_cursorIndexOfSourceText)) {
              _tmpSourceText = null;
            } else {
              _tmpSourceText = _cursor.getString(_cursorIndexOfSourceText);
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpDate_1;
            if (_cursor.isNull(_cursorIndexOfStrDate)) {
              _tmpDate_1 = null;
            } else {
              _tmpDate_1 = _cursor.getString(_cursorIndexOfStrDate);
            }
            final int _tmpChildrenCount;
            _tmpChildrenCount = _cursor.getInt(_cursorIndexOfChildrenCount);
            final String _tmpImageTitle;
            if (_cursor.isNull(_cursorIndexOfImageTitle)) {
              _tmpImageTitle = null;
            } else {
              _tmpImageTitle = _cursor.getString(_cursorIndexOfImageTitle);
            }
            final TransactionCreateType _tmpCreate_type;
            // The create type is null only when all four flag columns are NULL. Once any one is
            // set, all four are read as ints.
            if (((_cursor.isNull(_cursorIndexOfCreateTypePeriodic)) && (_cursor.isNull(_cursorIndexOfCreateTypeSms)) && (_cursor.isNull(_cursorIndexOfCreateTypeVoice)) && (_cursor.isNull(_cursorIndexOfCreateTypeGooglePay)))) {
              _tmpCreate_type = null;
            } else {
              final boolean _tmpPeriodic;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfCreateTypePeriodic);
              _tmpPeriodic = _tmp_2 != 0;
              final boolean _tmpSms;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfCreateTypeSms);
              _tmpSms = _tmp_3 != 0;
              final boolean _tmpVoice;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfCreateTypeVoice);
              _tmpVoice = _tmp_4 != 0;
              final boolean _tmpGooglePay;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfCreateTypeGooglePay);
              _tmpGooglePay = _tmp_5 != 0;
              _tmpCreate_type = new TransactionCreateType(_tmpPeriodic,_tmpSms,_tmpVoice,_tmpGooglePay);
            }
            final Account _tmpAccount;
            // An account is built unless all 17 account_ columns are NULL. A single non-null
            // account_ column, even only account_color, yields an Account with the rest empty.
            if ((_cursor.isNull(_cursorIndexOfAccountId) && _cursor.isNull(_cursorIndexOfAccountTitle) && _cursor.isNull(_cursorIndexOfAccountBalance) && _cursor.isNull(_cursorIndexOfAccountCurrencyCode) && _cursor.isNull(_cursorIndexOfAccountOrderIndex) && _cursor.isNull(_cursorIndexOfAccountMemberId) && _cursor.isNull(_cursorIndexOfAccountOverdraft) && _cursor.isNull(_cursorIndexOfAccountAccountType) && _cursor.isNull(_cursorIndexOfAccountEmpty) && _cursor.isNull(_cursorIndexOfAccountShowBalanceInDefaultCurrency) && _cursor.isNull(_cursorIndexOfAccountImageTitle) && _cursor.isNull(_cursorIndexOfAccountInitialBalance) && _cursor.isNull(_cursorIndexOfAccountInitialBalanceDate) && _cursor.isNull(_cursorIndexOfAccountCurrentBalance) && _cursor.isNull(_cursorIndexOfAccountComment) && _cursor.isNull(_cursorIndexOfAccountImage) && _cursor.isNull(_cursorIndexOfAccountColor))) {
              _tmpAccount = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfAccountId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfAccountId);
              }
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfAccountTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfAccountTitle);
              }
              final String _tmpBalance;
              if (_cursor.isNull(_cursorIndexOfAccountBalance)) {
                _tmpBalance = null;
              } else {
                _tmpBalance = _cursor.getString(_cursorIndexOfAccountBalance);
              }
              final String _tmpCurrencyCode;
              if (_cursor.isNull(_cursorIndexOfAccountCurrencyCode)) {
                _tmpCurrencyCode = null;
              } else {
                _tmpCurrencyCode = _cursor.getString(_cursorIndexOfAccountCurrencyCode);
              }
              final int _tmpOrderIndex;
              _tmpOrderIndex = _cursor.getInt(_cursorIndexOfAccountOrderIndex);
              final String _tmpMemberId_1;
              if (_cursor.isNull(_cursorIndexOfAccountMemberId)) {
                _tmpMemberId_1 = null;
              } else {
                _tmpMemberId_1 = _cursor.getString(_cursorIndexOfAccountMemberId);
              }
              final String _tmpOverdraft;
              if (_cursor.isNull(_cursorIndexOfAccountOverdraft)) {
                _tmpOverdraft = null;
              } else {
                _tmpOverdraft = _cursor.getString(_cursorIndexOfAccountOverdraft);
              }
              final SeparatorListItemType _tmpAccountType;
              _tmpAccountType = TypeConverters2.stringToAccountType(_cursor.isNull(_cursorIndexOfAccountAccountType) ? null : _cursor.getString(_cursorIndexOfAccountAccountType));
              final boolean _tmpShowBalanceInDefaultCurrency;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfAccountShowBalanceInDefaultCurrency);
              _tmpShowBalanceInDefaultCurrency = _tmp_6 != 0;
              final String _tmpImageTitle_1;
              if (_cursor.isNull(_cursorIndexOfAccountImageTitle)) {
                _tmpImageTitle_1 = null;
              } else {
                _tmpImageTitle_1 = _cursor.getString(_cursorIndexOfAccountImageTitle);
              }
              final Money _tmpInitialBalance;
              _tmpInitialBalance = TypeConverters2.stringToMoney(_cursor.isNull(_cursorIndexOfAccountInitialBalance) ? null : _cursor.getString(_cursorIndexOfAccountInitialBalance));
              final Instant _tmpInitialBalanceDate;
              _tmpInitialBalanceDate = TypeConverters2.longToInstant(_cursor.isNull(_cursorIndexOfAccountInitialBalanceDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfAccountInitialBalanceDate)));
              final Money _tmpCurrentBalance;
              _tmpCurrentBalance = TypeConverters2.stringToMoney(_cursor.isNull(_cursorIndexOfAccountCurrentBalance) ? null : _cursor.getString(_cursorIndexOfAccountCurrentBalance));
              final String _tmpComment_1;
              if (_cursor.isNull(_cursorIndexOfAccountComment)) {
                _tmpComment_1 = null;
              } else {
                _tmpComment_1 = _cursor.getString(_cursorIndexOfAccountComment);
              }
              final Icon2 _tmpIcon;
              // The icon is null only when both image and color are NULL. Otherwise it is built
              // with whichever part is present.
              if ((_cursor.isNull(_cursorIndexOfAccountImage) && _cursor.isNull(_cursorIndexOfAccountColor))) {
                _tmpIcon = null;
              } else {
                final IconImage _tmpImage;
                _tmpImage = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfAccountImage) ? null : _cursor.getString(_cursorIndexOfAccountImage));
                final String _tmpColor;
                if (_cursor.isNull(_cursorIndexOfAccountColor)) {
                  _tmpColor = null;
                } else {
                  _tmpColor = _cursor.getString(_cursorIndexOfAccountColor);
                }
                _tmpIcon = new Icon2(_tmpImage,_tmpColor);
              }
              // Arguments are positional, and several adjacent ones are Strings: title, balance,
              // currency code, member id, overdraft. Swapping two of them still compiles but puts
              // values in the wrong fields.
              _tmpAccount = new Account(_tmpId_1,_tmpIcon,_tmpTitle,_tmpBalance,_tmpCurrencyCode,_tmpOrderIndex,_tmpMemberId_1,_tmpOverdraft,_tmpAccountType,_tmpShowBalanceInDefaultCurrency,_tmpImageTitle_1,_tmpInitialBalance,_tmpInitialBalanceDate,_tmpCurrentBalance,_tmpComment_1);
              // empty is not a constructor argument, so it is set after construction. Its column
              // still counts in the all-NULL check above.
              final boolean _tmpEmpty;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfAccountEmpty);
              _tmpEmpty = _tmp_7 != 0;
              _tmpAccount.setEmpty(_tmpEmpty);
            }
            final Account _tmpTransferAccount;
            // Same layout as the account above, read from the transfer_ prefixed columns. It is
            // null only when every one of them is NULL.
            if ((_cursor.isNull(_cursorIndexOfTransferId) && _cursor.isNull(_cursorIndexOfTransferTitle) && _cursor.isNull(_cursorIndexOfTransferBalance) && _cursor.isNull(_cursorIndexOfTransferCurrencyCode) && _cursor.isNull(_cursorIndexOfTransferOrderIndex) && _cursor.isNull(_cursorIndexOfTransferMemberId) && _cursor.isNull(_cursorIndexOfTransferOverdraft) && _cursor.isNull(_cursorIndexOfTransferAccountType) && _cursor.isNull(_cursorIndexOfTransferEmpty) && _cursor.isNull(_cursorIndexOfTransferShowBalanceInDefaultCurrency) && _cursor.isNull(_cursorIndexOfTransferImageTitle) && _cursor.isNull(_cursorIndexOfTransferInitialBalance) && _cursor.isNull(_cursorIndexOfTransferInitialBalanceDate) && _cursor.isNull(_cursorIndexOfTransferCurrentBalance) && _cursor.isNull(_cursorIndexOfTransferComment) && _cursor.isNull(_cursorIndexOfTransferImage) && _cursor.isNull(_cursorIndexOfTransferColor))) {
              _tmpTransferAccount = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfTransferId)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfTransferId);
              }
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfTransferTitle)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfTransferTitle);
              }
              final String _tmpBalance_1;
              if (_cursor.isNull(_cursorIndexOfTransferBalance)) {
                _tmpBalance_1 = null;
              } else {
                _tmpBalance_1 = _cursor.getString(_cursorIndexOfTransferBalance);
              }
              final String _tmpCurrencyCode_1;
              if (_cursor.isNull(_cursorIndexOfTransferCurrencyCode)) {
                _tmpCurrencyCode_1 = null;
              } else {
                _tmpCurrencyCode_1 = _cursor.getString(_cursorIndexOfTransferCurrencyCode);
              }
              final int _tmpOrderIndex_1;
              _tmpOrderIndex_1 = _cursor.getInt(_cursorIndexOfTransferOrderIndex);
              final String _tmpMemberId_2;
              if (_cursor.isNull(_cursorIndexOfTransferMemberId)) {
                _tmpMemberId_2 = null;
              } else {
                _tmpMemberId_2 = _cursor.getString(_cursorIndexOfTransferMemberId);
              }
              final String _tmpOverdraft_1;
              if (_cursor.isNull(_cursorIndexOfTransferOverdraft)) {
                _tmpOverdraft_1 = null;
              } else {
                _tmpOverdraft_1 = _cursor.getString(_cursorIndexOfTransferOverdraft);
              }
              final SeparatorListItemType _tmpAccountType_1;
              _tmpAccountType_1 = TypeConverters2.stringToAccountType(_cursor.isNull(_cursorIndexOfTransferAccountType) ? null : _cursor.getString(_cursorIndexOfTransferAccountType));
              final boolean _tmpShowBalanceInDefaultCurrency_1;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfTransferShowBalanceInDefaultCurrency);
              _tmpShowBalanceInDefaultCurrency_1 = _tmp_8 != 0;
              final String _tmpImageTitle_2;
              if (_cursor.isNull(_cursorIndexOfTransferImageTitle)) {
                _tmpImageTitle_2 = null;
              } else {
                _tmpImageTitle_2 = _cursor.getString(_cursorIndexOfTransferImageTitle);
              }
              final Money _tmpInitialBalance_1;
              _tmpInitialBalance_1 = TypeConverters2.stringToMoney(_cursor.isNull(_cursorIndexOfTransferInitialBalance) ? null : _cursor.getString(_cursorIndexOfTransferInitialBalance));
              final Instant _tmpInitialBalanceDate_1;
              _tmpInitialBalanceDate_1 = TypeConverters2.longToInstant(_cursor.isNull(_cursorIndexOfTransferInitialBalanceDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfTransferInitialBalanceDate)));
              final Money _tmpCurrentBalance_1;
              _tmpCurrentBalance_1 = TypeConverters2.stringToMoney(_cursor.isNull(_cursorIndexOfTransferCurrentBalance) ? null : _cursor.getString(_cursorIndexOfTransferCurrentBalance));
              final String _tmpComment_2;
              if (_cursor.isNull(_cursorIndexOfTransferComment)) {
                _tmpComment_2 = null;
              } else {
                _tmpComment_2 = _cursor.getString(_cursorIndexOfTransferComment);
              }
              final Icon2 _tmpIcon_1;
              if ((_cursor.isNull(_cursorIndexOfTransferImage) && _cursor.isNull(_cursorIndexOfTransferColor))) {
                _tmpIcon_1 = null;
              } else {
                final IconImage _tmpImage_1;
                _tmpImage_1 = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfTransferImage) ? null : _cursor.getString(_cursorIndexOfTransferImage));
                final String _tmpColor_1;
                if (_cursor.isNull(_cursorIndexOfTransferColor)) {
                  _tmpColor_1 = null;
                } else {
                  _tmpColor_1 = _cursor.getString(_cursorIndexOfTransferColor);
                }
                _tmpIcon_1 = new Icon2(_tmpImage_1,_tmpColor_1);
              }
              // Positional in the same order as the account above; the same String-swapping risk
              // applies.
              _tmpTransferAccount = new Account(_tmpId_2,_tmpIcon_1,_tmpTitle_1,_tmpBalance_1,_tmpCurrencyCode_1,_tmpOrderIndex_1,_tmpMemberId_2,_tmpOverdraft_1,_tmpAccountType_1,_tmpShowBalanceInDefaultCurrency_1,_tmpImageTitle_2,_tmpInitialBalance_1,_tmpInitialBalanceDate_1,_tmpCurrentBalance_1,_tmpComment_2);
              final boolean _tmpEmpty_1;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfTransferEmpty);
              _tmpEmpty_1 = _tmp_9 != 0;
              _tmpTransferAccount.setEmpty(_tmpEmpty_1);
            }
            final Category _tmpCategory;
            // The category is null only when all 13 category_ columns are NULL.
            if ((_cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfCategoryTitle) && _cursor.isNull(_cursorIndexOfCategoryType) && _cursor.isNull(_cursorIndexOfCategoryOrderIndex) && _cursor.isNull(_cursorIndexOfCategoryMemberId) && _cursor.isNull(_cursorIndexOfCategoryOriginalId) && _cursor.isNull(_cursorIndexOfCategoryExternal) && _cursor.isNull(_cursorIndexOfCategoryImportProject) && _cursor.isNull(_cursorIndexOfCategoryShowChildren) && _cursor.isNull(_cursorIndexOfCategoryParentId) && _cursor.isNull(_cursorIndexOfCategoryIndelible) && _cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryColor))) {
              _tmpCategory = null;
            } else {
              final Icon2 _tmpIcon_2;
              if ((_cursor.isNull(_cursorIndexOfCategoryImage) && _cursor.isNull(_cursorIndexOfCategoryColor))) {
                _tmpIcon_2 = null;
              } else {
                final IconImage _tmpImage_2;
                _tmpImage_2 = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfCategoryImage) ? null : _cursor.getString(_cursorIndexOfCategoryImage));
                final String _tmpColor_2;
                if (_cursor.isNull(_cursorIndexOfCategoryColor)) {
                  _tmpColor_2 = null;
                } else {
                  _tmpColor_2 = _cursor.getString(_cursorIndexOfCategoryColor);
                }
                _tmpIcon_2 = new Icon2(_tmpImage_2,_tmpColor_2);
              }
              // Category is filled through setters. The icon, built above from category_image and
              // category_color, is attached last.
              _tmpCategory = new Category();
              final String _tmpId_3;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpId_3 = null;
              } else {
                _tmpId_3 = _cursor.getString(_cursorIndexOfCategoryId);
              }
              _tmpCategory.setId(_tmpId_3);
              final String _tmpTitle_2;
              if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
                _tmpTitle_2 = null;
              } else {
                _tmpTitle_2 = _cursor.getString(_cursorIndexOfCategoryTitle);
              }
              _tmpCategory.setTitle(_tmpTitle_2);
              _tmpCategory.setType(TypeConverters2.categoryTypeFromString(_cursor.isNull(_cursorIndexOfCategoryType) ? null : _cursor.getString(_cursorIndexOfCategoryType)));
              final long _tmpOrderIndex_2;
              // The category order index is read as a long, while the account order index is read
              // as an int.
              _tmpOrderIndex_2 = _cursor.getLong(_cursorIndexOfCategoryOrderIndex);
              _tmpCategory.setOrderIndex(_tmpOrderIndex_2);
              final String _tmpMemberId_3;
              if (_cursor.isNull(_cursorIndexOfCategoryMemberId)) {
                _tmpMemberId_3 = null;
              } else {
                _tmpMemberId_3 = _cursor.getString(_cursorIndexOfCategoryMemberId);
              }
              _tmpCategory.setMemberId(_tmpMemberId_3);
              final String _tmpOriginalId;
              if (_cursor.isNull(_cursorIndexOfCategoryOriginalId)) {
                _tmpOriginalId = null;
              } else {
                _tmpOriginalId = _cursor.getString(_cursorIndexOfCategoryOriginalId);
              }
              _tmpCategory.setOriginalId(_tmpOriginalId);
              final boolean _tmpExternal;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfCategoryExternal);
              _tmpExternal = _tmp_10 != 0;
              _tmpCategory.setExternal(_tmpExternal);
              final boolean _tmpImportProject;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfCategoryImportProject);
              _tmpImportProject = _tmp_11 != 0;
              _tmpCategory.setImportProject(_tmpImportProject);
              final boolean _tmpShowChildren;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfCategoryShowChildren);
              _tmpShowChildren = _tmp_12 != 0;
              _tmpCategory.setShowChildren(_tmpShowChildren);
              final String _tmpParentId;
              if (_cursor.isNull(_cursorIndexOfCategoryParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfCategoryParentId);
              }
              _tmpCategory.setParentId(_tmpParentId);
              final boolean _tmpIndelible;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfCategoryIndelible);
              _tmpIndelible = _tmp_13 != 0;
              _tmpCategory.setIndelible(_tmpIndelible);
              _tmpCategory.setIcon(_tmpIcon_2);
            }
            final Tag2 _tmpTag;
            // Tags one to five share one layout under the prefixes tag_, tag2_, tag3_, tag4_ and
            // tag5_. Each is null only when all seven of its columns are NULL.
            if ((_cursor.isNull(_cursorIndexOfTagId) && _cursor.isNull(_cursorIndexOfTagTitle) && _cursor.isNull(_cursorIndexOfTagOrderIndex) && _cursor.isNull(_cursorIndexOfTagTagListItemType) && _cursor.isNull(_cursorIndexOfTagParent) && _cursor.isNull(_cursorIndexOfTagImage) && _cursor.isNull(_cursorIndexOfTagColor))) {
              _tmpTag = null;
            } else {
              final String _tmpId_4;
              if (_cursor.isNull(_cursorIndexOfTagId)) {
                _tmpId_4 = null;
              } else {
                _tmpId_4 = _cursor.getString(_cursorIndexOfTagId);
              }
              final String _tmpTitle_3;
              if (_cursor.isNull(_cursorIndexOfTagTitle)) {
                _tmpTitle_3 = null;
              } else {
                _tmpTitle_3 = _cursor.getString(_cursorIndexOfTagTitle);
              }
              final long _tmpOrderIndex_3;
              _tmpOrderIndex_3 = _cursor.getLong(_cursorIndexOfTagOrderIndex);
              final SeparatorListItemType _tmpTagListItemType;
              // The tag list item type goes through the same converter as account_account_type, so
              // its stored text must be a value that converter accepts.
              _tmpTagListItemType = TypeConverters2.stringToAccountType(_cursor.isNull(_cursorIndexOfTagTagListItemType) ? null : _cursor.getString(_cursorIndexOfTagTagListItemType));
              final String _tmpParent;
              if (_cursor.isNull(_cursorIndexOfTagParent)) {
                _tmpParent = null;
              } else {
                _tmpParent = _cursor.getString(_cursorIndexOfTagParent);
              }
              final Icon2 _tmpIcon_3;
              if ((_cursor.isNull(_cursorIndexOfTagImage) && _cursor.isNull(_cursorIndexOfTagColor))) {
                _tmpIcon_3 = null;
              } else {
                final IconImage _tmpImage_3;
                _tmpImage_3 = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfTagImage) ? null : _cursor.getString(_cursorIndexOfTagImage));
                final String _tmpColor_3;
                if (_cursor.isNull(_cursorIndexOfTagColor)) {
                  _tmpColor_3 = null;
                } else {
                  _tmpColor_3 = _cursor.getString(_cursorIndexOfTagColor);
                }
                _tmpIcon_3 = new Icon2(_tmpImage_3,_tmpColor_3);
              }
              _tmpTag = new Tag2(_tmpId_4,_tmpTitle_3,_tmpIcon_3,_tmpOrderIndex_3,_tmpTagListItemType,_tmpParent);
            }
            final Tag2 _tmpTag2;
            if ((_cursor.isNull(_cursorIndexOfTag2Id) && _cursor.isNull(_cursorIndexOfTag2Title) && _cursor.isNull(_cursorIndexOfTag2OrderIndex) && _cursor.isNull(_cursorIndexOfTag2TagListItemType) && _cursor.isNull(_cursorIndexOfTag2Parent) && _cursor.isNull(_cursorIndexOfTag2Image) && _cursor.isNull(_cursorIndexOfTag2Color))) {
              _tmpTag2 = null;
            } else {
              final String _tmpId_5;
              if (_cursor.isNull(_cursorIndexOfTag2Id)) {
                _tmpId_5 = null;
              } else {
                _tmpId_5 = _cursor.getString(_cursorIndexOfTag2Id);
              }
              final String _tmpTitle_4;
              if (_cursor.isNull(_cursorIndexOfTag2Title)) {
                _tmpTitle_4 = null;
              } else {
                _tmpTitle_4 = _cursor.getString(_cursorIndexOfTag2Title);
              }
              final long _tmpOrderIndex_4;
              _tmpOrderIndex_4 = _cursor.getLong(_cursorIndexOfTag2OrderIndex);
              final SeparatorListItemType _tmpTagListItemType_1;
              _tmpTagListItemType_1 = TypeConverters2.stringToAccountType(_cursor.isNull(_cursorIndexOfTag2TagListItemType) ? null : _cursor.getString(_cursorIndexOfTag2TagListItemType));
              final String _tmpParent_1;
              if (_cursor.isNull(_cursorIndexOfTag2Parent)) {
                _tmpParent_1 = null;
              } else {
                _tmpParent_1 = _cursor.getString(_cursorIndexOfTag2Parent);
              }
              final Icon2 _tmpIcon_4;
              if ((_cursor.isNull(_cursorIndexOfTag2Image) && _cursor.isNull(_cursorIndexOfTag2Color))) {
                _tmpIcon_4 = null;
              } else {
                final IconImage _tmpImage_4;
                _tmpImage_4 = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfTag2Image) ? null : _cursor.getString(_cursorIndexOfTag2Image));
                final String _tmpColor_4;
                if (_cursor.isNull(_cursorIndexOfTag2Color)) {
                  _tmpColor_4 = null;
                } else {
                  _tmpColor_4 = _cursor.getString(_cursorIndexOfTag2Color);
                }
                _tmpIcon_4 = new Icon2(_tmpImage_4,_tmpColor_4);
              }
              _tmpTag2 = new Tag2(_tmpId_5,_tmpTitle_4,_tmpIcon_4,_tmpOrderIndex_4,_tmpTagListItemType_1,_tmpParent_1);
            }
            final Tag2 _tmpTag3;
            if ((_cursor.isNull(_cursorIndexOfTag3Id) && _cursor.isNull(_cursorIndexOfTag3Title) && _cursor.isNull(_cursorIndexOfTag3OrderIndex) && _cursor.isNull(_cursorIndexOfTag3TagListItemType) && _cursor.isNull(_cursorIndexOfTag3Parent) && _cursor.isNull(_cursorIndexOfTag3Image) && _cursor.isNull(_cursorIndexOfTag3Color))) {
              _tmpTag3 = null;
            } else {
              final String _tmpId_6;
              if (_cursor.isNull(_cursorIndexOfTag3Id)) {
                _tmpId_6 = null;
              } else {
                _tmpId_6 = _cursor.getString(_cursorIndexOfTag3Id);
              }
              final String _tmpTitle_5;
              if (_cursor.isNull(_cursorIndexOfTag3Title)) {
                _tmpTitle_5 = null;
              } else {
                _tmpTitle_5 = _cursor.getString(_cursorIndexOfTag3Title);
              }
              final long _tmpOrderIndex_5;
              _tmpOrderIndex_5 = _cursor.getLong(_cursorIndexOfTag3OrderIndex);
              final SeparatorListItemType _tmpTagListItemType_2;
              _tmpTagListItemType_2 = TypeConverters2.stringToAccountType(_cursor.isNull(_cursorIndexOfTag3TagListItemType) ? null : _cursor.getString(_cursorIndexOfTag3TagListItemType));
              final String _tmpParent_2;
              if (_cursor.isNull(_cursorIndexOfTag3Parent)) {
                _tmpParent_2 = null;
              } else {
                _tmpParent_2 = _cursor.getString(_cursorIndexOfTag3Parent);
              }
              final Icon2 _tmpIcon_5;
              if ((_cursor.isNull(_cursorIndexOfTag3Image) && _cursor.isNull(_cursorIndexOfTag3Color))) {
                _tmpIcon_5 = null;
              } else {
                final IconImage _tmpImage_5;
                _tmpImage_5 = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfTag3Image) ? null : _cursor.getString(_cursorIndexOfTag3Image));
                final String _tmpColor_5;
                if (_cursor.isNull(_cursorIndexOfTag3Color)) {
                  _tmpColor_5 = null;
                } else {
                  _tmpColor_5 = _cursor.getString(_cursorIndexOfTag3Color);
                }
                _tmpIcon_5 = new Icon2(_tmpImage_5,_tmpColor_5);
              }
              _tmpTag3 = new Tag2(_tmpId_6,_tmpTitle_5,_tmpIcon_5,_tmpOrderIndex_5,_tmpTagListItemType_2,_tmpParent_2);
            }
            final Tag2 _tmpTag4;
            if ((_cursor.isNull(_cursorIndexOfTag4Id) && _cursor.isNull(_cursorIndexOfTag4Title) && _cursor.isNull(_cursorIndexOfTag4OrderIndex) && _cursor.isNull(_cursorIndexOfTag4TagListItemType) && _cursor.isNull(_cursorIndexOfTag4Parent) && _cursor.isNull(_cursorIndexOfTag4Image) && _cursor.isNull(_cursorIndexOfTag4Color))) {
              _tmpTag4 = null;
            } else {
              final String _tmpId_7;
              if (_cursor.isNull(_cursorIndexOfTag4Id)) {
                _tmpId_7 = null;
              } else {
                _tmpId_7 = _cursor.getString(_cursorIndexOfTag4Id);
              }
              final String _tmpTitle_6;
              if (_cursor.isNull(_cursorIndexOfTag4Title)) {
                _tmpTitle_6 = null;
              } else {
                _tmpTitle_6 = _cursor.getString(_cursorIndexOfTag4Title);
              }
              final long _tmpOrderIndex_6;
              _tmpOrderIndex_6 = _cursor.getLong(_cursorIndexOfTag4OrderIndex);
              final SeparatorListItemType _tmpTagListItemType_3;
              _tmpTagListItemType_3 = TypeConverters2.stringToAccountType(_cursor.isNull(_cursorIndexOfTag4TagListItemType) ? null : _cursor.getString(_cursorIndexOfTag4TagListItemType));
              final String _tmpParent_3;
              if (_cursor.isNull(_cursorIndexOfTag4Parent)) {
                _tmpParent_3 = null;
              } else {
                _tmpParent_3 = _cursor.getString(_cursorIndexOfTag4Parent);
              }
              final Icon2 _tmpIcon_6;
              if ((_cursor.isNull(_cursorIndexOfTag4Image) && _cursor.isNull(_cursorIndexOfTag4Color))) {
                _tmpIcon_6 = null;
              } else {
                final IconImage _tmpImage_6;
                _tmpImage_6 = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfTag4Image) ? null : _cursor.getString(_cursorIndexOfTag4Image));
                final String _tmpColor_6;
                if (_cursor.isNull(_cursorIndexOfTag4Color)) {
                  _tmpColor_6 = null;
                } else {
                  _tmpColor_6 = _cursor.getString(_cursorIndexOfTag4Color);
                }
                _tmpIcon_6 = new Icon2(_tmpImage_6,_tmpColor_6);
              }
              _tmpTag4 = new Tag2(_tmpId_7,_tmpTitle_6,_tmpIcon_6,_tmpOrderIndex_6,_tmpTagListItemType_3,_tmpParent_3);
            }
            final Tag2 _tmpTag5;
            if ((_cursor.isNull(_cursorIndexOfTag5Id) && _cursor.isNull(_cursorIndexOfTag5Title) && _cursor.isNull(_cursorIndexOfTag5OrderIndex) && _cursor.isNull(_cursorIndexOfTag5TagListItemType) && _cursor.isNull(_cursorIndexOfTag5Parent) && _cursor.isNull(_cursorIndexOfTag5Image) && _cursor.isNull(_cursorIndexOfTag5Color))) {
              _tmpTag5 = null;
            } else {
              final String _tmpId_8;
              if (_cursor.isNull(_cursorIndexOfTag5Id)) {
                _tmpId_8 = null;
              } else {
                _tmpId_8 = _cursor.getString(_cursorIndexOfTag5Id);
              }
              final String _tmpTitle_7;
              if (_cursor.isNull(_cursorIndexOfTag5Title)) {
                _tmpTitle_7 = null;
              } else {
                _tmpTitle_7 = _cursor.getString(_cursorIndexOfTag5Title);
              }
              final long _tmpOrderIndex_7;
              _tmpOrderIndex_7 = _cursor.getLong(_cursorIndexOfTag5OrderIndex);
              final SeparatorListItemType _tmpTagListItemType_4;
              _tmpTagListItemType_4 = TypeConverters2.stringToAccountType(_cursor.isNull(_cursorIndexOfTag5TagListItemType) ? null : _cursor.getString(_cursorIndexOfTag5TagListItemType));
              final String _tmpParent_4;
              if (_cursor.isNull(_cursorIndexOfTag5Parent)) {
                _tmpParent_4 = null;
              } else {
                _tmpParent_4 = _cursor.getString(_cursorIndexOfTag5Parent);
              }
              final Icon2 _tmpIcon_7;
              if ((_cursor.isNull(_cursorIndexOfTag5Image) && _cursor.isNull(_cursorIndexOfTag5Color))) {
                _tmpIcon_7 = null;
              } else {
                final IconImage _tmpImage_7;
                _tmpImage_7 = TypeConverters2.stringToIconImage(_cursor.isNull(_cursorIndexOfTag5Image) ? null : _cursor.getString(_cursorIndexOfTag5Image));
                final String _tmpColor_7;
                if (_cursor.isNull(_cursorIndexOfTag5Color)) {
                  _tmpColor_7 = null;
                } else {
                  _tmpColor_7 = _cursor.getString(_cursorIndexOfTag5Color);
                }
                _tmpIcon_7 = new Icon2(_tmpImage_7,_tmpColor_7);
              }
              _tmpTag5 = new Tag2(_tmpId_8,_tmpTitle_7,_tmpIcon_7,_tmpOrderIndex_7,_tmpTagListItemType_4,_tmpParent_4);
            }
            final CurrencyPair _tmpTransferCurrency;
            // The transfer currency pair is null only when its base code, quote code and price are
            // all NULL. Price stays text here.
            if ((_cursor.isNull(_cursorIndexOfTransferCurrencyBaseCode) && _cursor.isNull(_cursorIndexOfTransferCurrencyQuoteCode) && _cursor.isNull(_cursorIndexOfTransferCurrencyPrice))) {
              _tmpTransferCurrency = null;
            } else {
              _tmpTransferCurrency = new CurrencyPair();
              final String _tmpBaseCode;
              if (_cursor.isNull(_cursorIndexOfTransferCurrencyBaseCode)) {
                _tmpBaseCode = null;
              } else {
                _tmpBaseCode = _cursor.getString(_cursorIndexOfTransferCurrencyBaseCode);
              }
              _tmpTransferCurrency.setBaseCode(_tmpBaseCode);
              final String _tmpQuoteCode;
              if (_cursor.isNull(_cursorIndexOfTransferCurrencyQuoteCode)) {
                _tmpQuoteCode = null;
              } else {
                _tmpQuoteCode = _cursor.getString(_cursorIndexOfTransferCurrencyQuoteCode);
              }
              _tmpTransferCurrency.setQuoteCode(_tmpQuoteCode);
              final String _tmpPrice;
              if (_cursor.isNull(_cursorIndexOfTransferCurrencyPrice)) {
                _tmpPrice = null;
              } else {
                _tmpPrice = _cursor.getString(_cursorIndexOfTransferCurrencyPrice);
              }
              _tmpTransferCurrency.setPrice(_tmpPrice);
            }
            final CurrencyData _tmpCurrency;
            // Currency data is null only when all eight columns are NULL: price, reversed, and
            // both currency pairs. If only price or reversed is set, the result has both pairs
            // null.
            if ((_cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfReversed) && _cursor.isNull(_cursorIndexOfAccountCurrencyBaseCode) && _cursor.isNull(_cursorIndexOfAccountCurrencyQuoteCode) && _cursor.isNull(_cursorIndexOfAccountCurrencyPrice) && _cursor.isNull(_cursorIndexOfTransactionCurrencyBaseCode) && _cursor.isNull(_cursorIndexOfTransactionCurrencyQuoteCode) && _cursor.isNull(_cursorIndexOfTransactionCurrencyPrice))) {
              _tmpCurrency = null;
            } else {
              final CurrencyPair _tmpAccountCurrency;
              // The account and transaction currency pairs are decided independently, so either
              // can be null inside non-null currency data.
              if ((_cursor.isNull(_cursorIndexOfAccountCurrencyBaseCode) && _cursor.isNull(_cursorIndexOfAccountCurrencyQuoteCode) && _cursor.isNull(_cursorIndexOfAccountCurrencyPrice))) {
                _tmpAccountCurrency = null;
              } else {
                _tmpAccountCurrency = new CurrencyPair();
                final String _tmpBaseCode_1;
                if (_cursor.isNull(_cursorIndexOfAccountCurrencyBaseCode)) {
                  _tmpBaseCode_1 = null;
                } else {
                  _tmpBaseCode_1 = _cursor.getString(_cursorIndexOfAccountCurrencyBaseCode);
                }
                _tmpAccountCurrency.setBaseCode(_tmpBaseCode_1);
                final String _tmpQuoteCode_1;
                if (_cursor.isNull(_cursorIndexOfAccountCurrencyQuoteCode)) {
                  _tmpQuoteCode_1 = null;
                } else {
                  _tmpQuoteCode_1 = _cursor.getString(_cursorIndexOfAccountCurrencyQuoteCode);
                }
                _tmpAccountCurrency.setQuoteCode(_tmpQuoteCode_1);
                final String _tmpPrice_1;
                if (_cursor.isNull(_cursorIndexOfAccountCurrencyPrice)) {
                  _tmpPrice_1 = null;
                } else {
                  _tmpPrice_1 = _cursor.getString(_cursorIndexOfAccountCurrencyPrice);
                }
                _tmpAccountCurrency.setPrice(_tmpPrice_1);
              }
              final CurrencyPair _tmpTransactionCurrency;
              if ((_cursor.isNull(_cursorIndexOfTransactionCurrencyBaseCode) && _cursor.isNull(_cursorIndexOfTransactionCurrencyQuoteCode) && _cursor.isNull(_cursorIndexOfTransactionCurrencyPrice))) {
                _tmpTransactionCurrency = null;
              } else {
                _tmpTransactionCurrency = new CurrencyPair();
                final String _tmpBaseCode_2;
                if (_cursor.isNull(_cursorIndexOfTransactionCurrencyBaseCode)) {
                  _tmpBaseCode_2 = null;
                } else {
                  _tmpBaseCode_2 = _cursor.getString(_cursorIndexOfTransactionCurrencyBaseCode);
                }
                _tmpTransactionCurrency.setBaseCode(_tmpBaseCode_2);
                final String _tmpQuoteCode_2;
                if (_cursor.isNull(_cursorIndexOfTransactionCurrencyQuoteCode)) {
                  _tmpQuoteCode_2 = null;
                } else {
                  _tmpQuoteCode_2 = _cursor.getString(_cursorIndexOfTransactionCurrencyQuoteCode);
                }
                _tmpTransactionCurrency.setQuoteCode(_tmpQuoteCode_2);
                final String _tmpPrice_2;
                if (_cursor.isNull(_cursorIndexOfTransactionCurrencyPrice)) {
                  _tmpPrice_2 = null;
                } else {
                  _tmpPrice_2 = _cursor.getString(_cursorIndexOfTransactionCurrencyPrice);
                }
                _tmpTransactionCurrency.setPrice(_tmpPrice_2);
              }
              _tmpCurrency = new CurrencyData();
              final String _tmpPrice_3;
              if (_cursor.isNull(_cursorIndexOfPrice)) {
                _tmpPrice_3 = null;
              } else {
                _tmpPrice_3 = _cursor.getString(_cursorIndexOfPrice);
              }
              _tmpCurrency.setPrice(_tmpPrice_3);
              final boolean _tmpReversed;
              final int _tmp_14;
              // reversed is read as an int only after the block check, so a NULL here with other
              // currency columns present reads through getInt.
              _tmp_14 = _cursor.getInt(_cursorIndexOfReversed);
              _tmpReversed = _tmp_14 != 0;
              _tmpCurrency.setReversed(_tmpReversed);
              _tmpCurrency.setAccountCurrency(_tmpAccountCurrency);
              _tmpCurrency.setTransactionCurrency(_tmpTransactionCurrency);
            }
            final TransactionSeparator _tmpSeparator;
            // Rows with at least one separator_ column set get a TransactionSeparator. The SQL
            // filter relies on the same separator_period and separator_separatorState values.
            if ((_cursor.isNull(_cursorIndexOfSeparatorSeparatorState) && _cursor.isNull(_cursorIndexOfSeparatorPeriod) && _cursor.isNull(_cursorIndexOfSeparatorIncomes) && _cursor.isNull(_cursorIndexOfSeparatorExpenses))) {
              _tmpSeparator = null;
            } else {
              final TransactionSeparatorState _tmpSeparatorState;
              _tmpSeparatorState = TypeConverters2.transactionSeparatorStateFromString(_cursor.isNull(_cursorIndexOfSeparatorSeparatorState) ? null : _cursor.getString(_cursorIndexOfSeparatorSeparatorState));
              final Period _tmpPeriod;
              _tmpPeriod = TypeConverters2.periodFromString(_cursor.isNull(_cursorIndexOfSeparatorPeriod) ? null : _cursor.getString(_cursorIndexOfSeparatorPeriod));
              final BigDecimal _tmpIncomes;
              _tmpIncomes = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfSeparatorIncomes) ? null : _cursor.getString(_cursorIndexOfSeparatorIncomes));
              final BigDecimal _tmpExpenses;
              _tmpExpenses = TypeConverters2.decimalFromString(_cursor.isNull(_cursorIndexOfSeparatorExpenses) ? null : _cursor.getString(_cursorIndexOfSeparatorExpenses));
              _tmpSeparator = new TransactionSeparator(_tmpSeparatorState,_tmpPeriod,_tmpIncomes,_tmpExpenses);
            }
            // Arguments are positional: the currency data comes before the transfer currency pair,
            // str_date goes in after the separator, and children_count is boxed. Reordering
            // constructor parameters of the same type compiles silently.
            _item = new Transaction(_tmpId,_tmpAmount,_tmpDate,_tmpComment,_tmpType,_tmpCreate_type,_tmpProject,_tmpAccount,_tmpTransferAccount,_tmpCategory,_tmpTag,_tmpTag2,_tmpTag3,_tmpTag4,_tmpTag5,_tmpCurrency,_tmpTransferCurrency,_tmpCreatedAt,_tmpEditedAt,_tmpExceededBudget,_tmpMemberId,_tmpReceiverId,_tmpSourceText,_tmpTimezone,_tmpSeparator,_tmpDate_1,Integer.valueOf(_tmpChildrenCount),_tmpImageTitle);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized, not after call(). The flow
      // re-runs the same bound statement on each table change, so releasing it earlier would leave
      // later runs with a returned statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Inserts one row inside its own database transaction and blocks the calling thread until it is
  // committed or rolled back.
  @Override
  public void insertTransaction(final SelectedTransaction transaction) {
    // Throws if the caller is already inside a suspending Room transaction, where this blocking
    // transaction must not be nested.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(transaction);
      // Marked successful only after the insert returns. If the insert throws, endTransaction runs
      // without it and the change is rolled back.
      database.setTransactionSuccessful();
    } finally {
      // endTransaction always runs, so a failed insert cannot leave the database inside an open
      // transaction.
      database.endTransaction();
    }
  }

    /**
     * Search rules: searchText1 is matched against every searched column. searchText2 to
     * searchText4 are matched only against comment, source_text, category_title, transfer_title,
     * tag_title and account_title. searchText5 is the second amount term, searchText6 is matched
     * against the transaction currency quote code, and searchText7 and searchText8 against the
     * formatted date. A null term binds NULL, and NULL concatenated into the LIKE pattern gives
     * NULL, so that term can never match. If every term is null, the whole OR group is NULL and no
     * row is returned.
     */
    @Override
    public Flow observeFilteredTransactions(String searchText1, String searchText2, String searchText3,
            String searchText4, String searchText5, String searchText6, String searchText7, long dateFrom,
            long dateTo, String searchText8, AccountFilterType accountFilterType, boolean isProject) {
        // Placeholder map. 1 is project. 2-5 comment, 6-9 source_text, 10-13 category_title, 14-17
        // transfer_title, 18-21 tag_title, 22-25 tag2..tag5 titles, 26-27 amount, 28 currency
        // quote code, 29-30 f_date, 31-34 account_title. 35-36 are the date bounds. 37-48 belong
        // to the account, category and transfer filters, and 49-62 to the tag CASE. The count of
        // 62 must equal the highest placeholder, so adding a ? means renumbering every later bind
        // below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT *, strftime('%d-%m-%Y', str_date) as f_date FROM TransactionTable WHERE separator_period IS NULL AND project = ? AND ( comment LIKE '%' || ? || '%' OR comment LIKE '%' || ? || '%' OR comment LIKE '%' || ? || '%' OR comment LIKE '%' || ? || '%' OR source_text LIKE '%' || ? || '%' OR source_text LIKE '%' || ? || '%' OR source_text LIKE '%' || ? || '%' OR source_text LIKE '%' || ? || '%' OR category_title LIKE '%' || ? || '%' OR category_title LIKE '%' || ? || '%' OR category_title LIKE '%' || ? || '%' OR category_title LIKE '%' || ? || '%' OR transfer_title LIKE '%' || ? || '%' OR transfer_title LIKE '%' || ? || '%' OR transfer_title LIKE '%' || ? || '%' OR transfer_title LIKE '%' || ? || '%' OR tag_title LIKE '%' || ? || '%' OR tag_title LIKE '%' || ? || '%' OR tag_title LIKE '%' || ? || '%' OR tag_title LIKE '%' || ? || '%' OR tag2_title LIKE '%' || ? || '%' OR tag3_title LIKE '%' || ? || '%' OR tag4_title LIKE '%' || ? || '%' OR tag5_title LIKE '%' || ? || '%' OR amount LIKE '%' || ? || '%' OR amount LIKE '%' || ? || '%' OR transaction_currency_quoteCode LIKE '%' || ? || '%' OR f_date LIKE '%' || ? || '%' OR f_date LIKE '%' || ? || '%' OR account_title LIKE '%' || ? || '%' OR account_title LIKE '%' || ? || '%' OR account_title LIKE '%' || ? || '%' OR account_title LIKE '%' || ? || '%') AND(date >= ? AND date <= ?)  AND type != 'DIVIDER'  AND ((transfer_id is NULL  AND account_id NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?)  AND ((category_title || category_color || category_image || IFNULL(TransactionTable.member_id, '') NOT IN (SELECT filterId || IFNULL(filter_model_category3.memberId,'') FROM filter_model_category3  WHERE disabled == 1 AND account_filter_type == ?)))    )  OR  (transfer_id is NOT NULL AND ((SELECT show_transfer_from FROM filter_transaction_data WHERE filter_type = ?) == 1 AND (SELECT show_transfer_to FROM filter_transaction_data WHERE filter_type = ?) == 0) AND (account_id NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?)))  OR  (transfer_id is NOT NULL AND ((SELECT show_transfer_from FROM filter_transaction_data WHERE filter_type = ?) == 0 AND (SELECT show_transfer_to FROM filter_transaction_data WHERE filter_type = ?) == 1) AND (transfer_id NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?)))  OR  (transfer_id is NOT NULL AND ((SELECT show_transfer_from FROM filter_transaction_data WHERE filter_type = ?) == 1 AND (SELECT show_transfer_to FROM filter_transaction_data WHERE filter_type = ?) == 1) AND ((transfer_id NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?)) OR (account_id NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == ?))))  )  AND  CASE    WHEN (SELECT COUNT (*) FROM filter_model_tag WHERE account_filter_type == ? AND disabled == 0 AND (id = '' OR id IN (SELECT title || color || image FROM Tag))) == 0 THEN 1    WHEN (SELECT COUNT (*) FROM filter_model_tag WHERE account_filter_type ==  ? AND disabled == 0 AND id IN (SELECT title || color || image FROM Tag)) == 0           THEN (tag_title || tag_color || tag_image) IS NULL AND (tag2_title || tag2_color || tag2_image) IS NULL AND (tag3_title || tag3_color || tag3_image) IS NULL                    AND (tag4_title || tag4_color || tag4_image) IS NULL AND (tag5_title || tag5_color || tag5_image) IS NULL    WHEN ((SELECT COUNT (*) FROM filter_model_tag WHERE account_filter_type == ? AND disabled == 0 AND id = '') <> 0) AND        ((SELECT COUNT (*) FROM filter_model_tag WHERE account_filter_type == ? AND disabled == 0 AND id IN (SELECT title || color || image FROM Tag)) <> 0)        THEN ((tag_title || tag_color || tag_image) IS NULL AND (tag2_title || tag2_color || tag2_image) IS NULL AND (tag3_title || tag3_color || tag3_image) IS NULL         AND (tag4_title || tag4_color || tag4_image) IS NULL AND (tag5_title || tag5_color || tag5_image) IS NULL)        OR ((tag_title || tag_color || tag_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)         OR (tag2_title || tag2_color || tag2_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)         OR (tag3_title || tag3_color || tag3_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)         OR (tag4_title || tag4_color || tag4_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)         OR (tag5_title || tag5_color || tag5_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?))    ELSE (tag_title || tag_color || tag_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)          OR (tag2_title || tag2_color || tag2_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)          OR (tag3_title || tag3_color || tag3_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)          OR (tag4_title || tag4_color || tag4_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)          OR (tag5_title || tag5_color || tag5_image) IN (SELECT id FROM filter_model_tag  WHERE disabled == 0 AND account_filter_type == ?)  END  ORDER BY date ASC",
                62);
        // The project column is compared as an integer, so the flag is bound as 1 or 0 rather than
        // as a boolean.
        query.bindLong(1, (long) (isProject ? 1 : 0));
        // Placeholders 2-5 are the four comment LIKE terms, bound in order from searchText1 to
        // searchText4.
        if (searchText1 == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, searchText1);
        }
        if (searchText2 == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, searchText2);
        }
        if (searchText3 == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, searchText3);
        }
        if (searchText4 == null) {
            query.bindNull(5);
        } else {
            query.bindString(5, searchText4);
        }
        // Placeholders 6-9 repeat the same four terms for source_text.
        if (searchText1 == null) {
            query.bindNull(6);
        } else {
            query.bindString(6, searchText1);
        }
        if (searchText2 == null) {
            query.bindNull(7);
        } else {
            query.bindString(7, searchText2);
        }
        if (searchText3 == null) {
            query.bindNull(8);
        } else {
            query.bindString(8, searchText3);
        }
        if (searchText4 == null) {
            query.bindNull(9);
        } else {
            query.bindString(9, searchText4);
        }
        // Placeholders 10-13 repeat the four terms for category_title.
        if (searchText1 == null) {
            query.bindNull(10);
        } else {
            query.bindString(10, searchText1);
        }
        if (searchText2 == null) {
            query.bindNull(11);
        } else {
            query.bindString(11, searchText2);
        }
        if (searchText3 == null) {
            query.bindNull(12);
        } else {
            query.bindString(12, searchText3);
        }
        if (searchText4 == null) {
            query.bindNull(13);
        } else {
            query.bindString(13, searchText4);
        }
        // Placeholders 14-17 repeat the four terms for transfer_title.
        if (searchText1 == null) {
            query.bindNull(14);
        } else {
            query.bindString(14, searchText1);
        }
        if (searchText2 == null) {
            query.bindNull(15);
        } else {
            query.bindString(15, searchText2);
        }
        if (searchText3 == null) {
            query.bindNull(16);
        } else {
            query.bindString(16, searchText3);
        }
        if (searchText4 == null) {
            query.bindNull(17);
        } else {
            query.bindString(17, searchText4);
        }
        // Placeholders 18-21 repeat the four terms for tag_title, the first tag slot only.
        if (searchText1 == null) {
            query.bindNull(18);
        } else {
            query.bindString(18, searchText1);
        }
        if (searchText2 == null) {
            query.bindNull(19);
        } else {
            query.bindString(19, searchText2);
        }
        if (searchText3 == null) {
            query.bindNull(20);
        } else {
            query.bindString(20, searchText3);
        }
        if (searchText4 == null) {
            query.bindNull(21);
        } else {
            query.bindString(21, searchText4);
        }
        // Placeholders 22-25 are the single LIKE terms for tag2_title to tag5_title. All four use
        // searchText1, so the extra tag slots are searched by the first term alone.
        if (searchText1 == null) {
            query.bindNull(22);
        } else {
            query.bindString(22, searchText1);
        }
        if (searchText1 == null) {
            query.bindNull(23);
        } else {
            query.bindString(23, searchText1);
        }
        if (searchText1 == null) {
            query.bindNull(24);
        } else {
            query.bindString(24, searchText1);
        }
        if (searchText1 == null) {
            query.bindNull(25);
        } else {
            query.bindString(25, searchText1);
        }
        // Placeholder 26 is the first amount term. Its value is searchText1.
        if (searchText1 == null) {
            query.bindNull(26);
        } else {
            query.bindString(26, searchText1);
        }
        // Placeholder 27 is the second amount term.
        if (searchText5 == null) {
            query.bindNull(27);
        } else {
            query.bindString(27, searchText5);
        }
        // Placeholder 28 is matched against transaction_currency_quoteCode.
        if (searchText6 == null) {
            query.bindNull(28);
        } else {
            query.bindString(28, searchText6);
        }
        // Placeholders 29 and 30 are matched against f_date. f_date is str_date formatted by
        // strftime as a two-digit day, a two-digit month and a four-digit year joined by hyphens.
        // If str_date cannot be parsed, strftime gives NULL and neither term can match.
        if (searchText7 == null) {
            query.bindNull(29);
        } else {
            query.bindString(29, searchText7);
        }
        if (searchText8 == null) {
            query.bindNull(30);
        } else {
            query.bindString(30, searchText8);
        }
        // Placeholders 31-34 bind the four terms again for account_title.
        if (searchText1 == null) {
            query.bindNull(31);
        } else {
            query.bindString(31, searchText1);
        }
        if (searchText2 == null) {
            query.bindNull(32);
        } else {
            query.bindString(32, searchText2);
        }
        if (searchText3 == null) {
            query.bindNull(33);
        } else {
            query.bindString(33, searchText3);
        }
        if (searchText4 == null) {
            query.bindNull(34);
        } else {
            query.bindString(34, searchText4);
        }
        // Both bounds are inclusive, since the SQL uses >= and <=. A caller wanting a half-open
        // range must pass dateTo one unit below the end.
        query.bindLong(35, dateFrom);
        query.bindLong(36, dateTo);
        // The remaining placeholders all take the filter type
        String filterType1 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        // Placeholder 37 selects the disabled accounts that exclude non-transfer rows. If the
        // converter returns null, every account_filter_type == NULL test is NULL and the subquery
        // is empty. NOT IN on an empty set is true, so no account is then excluded.
        if (filterType1 == null) {
            query.bindNull(37);
        } else {
            query.bindString(37, filterType1);
        }
        String filterType2 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        // Placeholder 38 selects the disabled categories. A row's category key is title, color,
        // image and member id concatenated. The member id goes through IFNULL on both sides, so a
        // missing member compares as the same key in the row and in the filter. If title, color or
        // image is NULL, the whole key is NULL.
        if (filterType2 == null) {
            query.bindNull(38);
        } else {
            query.bindString(38, filterType2);
        }
        // Placeholders 39 and 40 read show_transfer_from and show_transfer_to for the "from only"
        // branch. Each comes from a scalar subquery. If filter_transaction_data has no row for
        // this filter type, both are NULL, none of the three transfer branches holds, and transfer
        // rows drop out.
        String filterType3 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType3 == null) {
            query.bindNull(39);
        } else {
            query.bindString(39, filterType3);
        }
        String filterType4 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType4 == null) {
            query.bindNull(40);
        } else {
            query.bindString(40, filterType4);
        }
        // Placeholder 41: in the "from only" branch a transfer is kept when its own account_id is
        // not disabled.
        String filterType5 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType5 == null) {
            query.bindNull(41);
        } else {
            query.bindString(41, filterType5);
        }
        // Placeholders 42 and 43 read the same two flags for the "to only" branch.
        String filterType6 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType6 == null) {
            query.bindNull(42);
        } else {
            query.bindString(42, filterType6);
        }
        String filterType7 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType7 == null) {
            query.bindNull(43);
        } else {
            query.bindString(43, filterType7);
        }
        // Placeholder 44: in the "to only" branch the receiving account id, transfer_id, is
        // checked against the disabled accounts instead.
        String filterType8 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType8 == null) {
            query.bindNull(44);
        } else {
            query.bindString(44, filterType8);
        }
        // Placeholders 45 and 46 read the flags for the branch where both are shown.
        String filterType9 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType9 == null) {
            query.bindNull(45);
        } else {
            query.bindString(45, filterType9);
        }
        String filterType10 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType10 == null) {
            query.bindNull(46);
        } else {
            query.bindString(46, filterType10);
        }
        // Placeholders 47 and 48: when both flags are 1, a transfer stays visible if either side's
        // account is still enabled. When both flags are 0, no branch matches and all transfers are
        // hidden.
        String filterType11 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType11 == null) {
            query.bindNull(47);
        } else {
            query.bindString(47, filterType11);
        }
        String filterType12 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType12 == null) {
            query.bindNull(48);
        } else {
            query.bindString(48, filterType12);
        }
        // Placeholder 49 feeds the first CASE test. It counts enabled tag filters that are either
        // the empty-id entry or a key still present in Tag. A count of zero yields 1, so tags do
        // not filter at all. A null filter type also lands here, because every count is then zero.
        String filterType13 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType13 == null) {
            query.bindNull(49);
        } else {
            query.bindString(49, filterType13);
        }
        // Placeholder 50: the first test failed, so an enabled empty-id entry exists. If no
        // enabled filter names an existing tag, only rows whose five tag slots are all empty pass.
        String filterType14 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType14 == null) {
            query.bindNull(50);
        } else {
            query.bindString(50, filterType14);
        }
        // Placeholders 51 and 52 test for both the empty-id entry and at least one real tag. Then
        // a row passes if it is untagged or if any of its five slots is enabled.
        String filterType15 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType15 == null) {
            query.bindNull(51);
        } else {
            query.bindString(51, filterType15);
        }
        String filterType16 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType16 == null) {
            query.bindNull(52);
        } else {
            query.bindString(52, filterType16);
        }
        // Placeholders 53-57 are the five per-slot IN lists of that third branch, in slot order
        // tag, tag2 to tag5.
        String filterType17 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType17 == null) {
            query.bindNull(53);
        } else {
            query.bindString(53, filterType17);
        }
        String filterType18 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType18 == null) {
            query.bindNull(54);
        } else {
            query.bindString(54, filterType18);
        }
        String filterType19 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType19 == null) {
            query.bindNull(55);
        } else {
            query.bindString(55, filterType19);
        }
        String filterType20 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType20 == null) {
            query.bindNull(56);
        } else {
            query.bindString(56, filterType20);
        }
        String filterType21 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType21 == null) {
            query.bindNull(57);
        } else {
            query.bindString(57, filterType21);
        }
        // Placeholders 58-62 serve the ELSE branch. Real tags are enabled but the empty-id entry
        // is not, so a row needs at least one enabled tag in any slot, and untagged rows are
        // dropped. A tag slot counts as empty when any of its title, color or image is NULL,
        // because || then gives NULL.
        String filterType22 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType22 == null) {
            query.bindNull(58);
        } else {
            query.bindString(58, filterType22);
        }
        String filterType23 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType23 == null) {
            query.bindNull(59);
        } else {
            query.bindString(59, filterType23);
        }
        String filterType24 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType24 == null) {
            query.bindNull(60);
        } else {
            query.bindString(60, filterType24);
        }
        String filterType25 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType25 == null) {
            query.bindNull(61);
        } else {
            query.bindString(61, filterType25);
        }
        String filterType26 = TypeConverters2.accountFilterTypeToString(accountFilterType);
        if (filterType26 == null) {
            query.bindNull(62);
        } else {
            query.bindString(62, filterType26);
        }
        // The table names are the ones Room watches. A write to any of them re-runs the query and
        // emits a fresh list. Every table the SQL reads, including those used only in subqueries,
        // must stay in this array, or filter edits will not refresh the list. The false means the
        // read does not run in a transaction.
        return CoroutinesRoom.createFlow(this.database, false,
                new String[]{"TransactionTable", "filter_model_account3", "filter_model_category3",
                "filter_transaction_data", "filter_model_tag", "Tag"}, new Callable() {
            @Override
            public List call() {
                // The cursor is not copied, and no cancellation signal is passed, so a running
                // read cannot be cancelled through this call.
                Cursor cursor = DBUtil.query(SelectedTransactionDao.getDatabase(SelectedTransactionDao.this), query,
                        false, null);
                List list;
                try {
                    // getColumnIndexOrThrow throws if a column is missing. SELECT * must therefore
                    // keep exposing every name below after any schema change. The extra f_date
                    // column is selected for the filter but never read back.
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                    int indexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int indexOfComment = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
                    int indexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int indexOfProject = CursorUtil.getColumnIndexOrThrow(cursor, "project");
                    int indexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int indexOfEditedAt = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
                    int indexOfExceededBudget = CursorUtil.getColumnIndexOrThrow(cursor, "exceeded_budget");
                    int indexOfMemberId = CursorUtil.getColumnIndexOrThrow(cursor, "member_id");
                    int indexOfReceiverId = CursorUtil.getColumnIndexOrThrow(cursor, "receiver_id");
                    int indexOfSourceText = CursorUtil.getColumnIndexOrThrow(cursor, "source_text");
                    int indexOfTimezone = CursorUtil.getColumnIndexOrThrow(cursor, "timezone");
                    int indexOfStrDate = CursorUtil.getColumnIndexOrThrow(cursor, "str_date");
                    int indexOfChildrenCount = CursorUtil.getColumnIndexOrThrow(cursor, "children_count");
                    int indexOfImageTitle = CursorUtil.getColumnIndexOrThrow(cursor, "image_title");
                    int indexOfCreateTypePeriodic = CursorUtil.getColumnIndexOrThrow(cursor, "create_type_periodic");
                    int indexOfCreateTypeSms = CursorUtil.getColumnIndexOrThrow(cursor, "create_type_sms");
                    int indexOfCreateTypeVoice = CursorUtil.getColumnIndexOrThrow(cursor, "create_type_voice");
                    int indexOfCreateTypeGooglePay = CursorUtil.getColumnIndexOrThrow(cursor, "create_type_googlePay");
                    int indexOfAccountId = CursorUtil.getColumnIndexOrThrow(cursor, "account_id");
                    int indexOfAccountTitle = CursorUtil.getColumnIndexOrThrow(cursor, "account_title");
                    int indexOfAccountBalance = CursorUtil.getColumnIndexOrThrow(cursor, "account_balance");
                    int indexOfAccountCurrencyCode = CursorUtil.getColumnIndexOrThrow(cursor, "account_currencyCode");
                    int indexOfAccountOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "account_orderIndex");
                    int indexOfAccountMemberId = CursorUtil.getColumnIndexOrThrow(cursor, "account_member_id");
                    int indexOfAccountOverdraft = CursorUtil.getColumnIndexOrThrow(cursor, "account_overdraft");
                    int indexOfAccountType = CursorUtil.getColumnIndexOrThrow(cursor, "account_account_type");
                    int indexOfAccountEmpty = CursorUtil.getColumnIndexOrThrow(cursor, "account_empty");
                    int indexOfAccountShowBalanceInDefaultCurrency = CursorUtil.getColumnIndexOrThrow(cursor,
                            "account_show_balance_in_default_currency");
                    int indexOfAccountImageTitle = CursorUtil.getColumnIndexOrThrow(cursor, "account_image_title");
                    int indexOfAccountInitialBalance = CursorUtil.getColumnIndexOrThrow(cursor,
                            "account_initial_balance");
                    int indexOfAccountInitialBalanceDate = CursorUtil.getColumnIndexOrThrow(cursor,
                            "account_initial_balance_date");
                    int indexOfAccountCurrentBalance = CursorUtil.getColumnIndexOrThrow(cursor,
                            "account_current_balance");
                    int indexOfAccountComment = CursorUtil.getColumnIndexOrThrow(cursor, "account_comment");
                    int indexOfAccountImage = CursorUtil.getColumnIndexOrThrow(cursor, "account_image");
                    int indexOfAccountColor = CursorUtil.getColumnIndexOrThrow(cursor, "account_color");
                    int indexOfTransferId = CursorUtil.getColumnIndexOrThrow(cursor, "transfer_id");
                    int indexOfTransferTitle = CursorUtil.getColumnIndexOrThrow(cursor, "transfer_title");
                    int indexOfTransferBalance = CursorUtil.getColumnIndexOrThrow(cursor, "transfer_balance");
                    int indexOfTransferCurrencyCode = CursorUtil.getColumnIndexOrThrow(cursor, "transfer_currencyCode");
                    int indexOfTransferOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "transfer_orderIndex");
                    int indexOfTransferMemberId = CursorUtil.getColumnIndexOrThrow(cursor, "transfer_member_id");
                    int indexOfTransferOverdraft = CursorUtil.getColumnIndexOrThrow(cursor, "transfer_overdraft");
                    int indexOfTransferAccountType = CursorUtil.getColumnIndexOrThrow(cursor, "transfer_account_type");
                    int indexOfTransferEmpty = CursorUtil.getColumnIndexOrThrow(cursor, "transfer_empty");
                    int indexOfTransferShowBalanceInDefaultCurrency = CursorUtil.getColumnIndexOrThrow(cursor,
                            "transfer_show_balance_in_default_currency");
                    int indexOfTransferImageTitle = CursorUtil.getColumnIndexOrThrow(cursor, "transfer_image_title");
                    int indexOfTransferInitialBalance = CursorUtil.getColumnIndexOrThrow(cursor,
                            "transfer_initial_balance");
                    int indexOfTransferInitialBalanceDate = CursorUtil.getColumnIndexOrThrow(cursor,
                            "transfer_initial_balance_date");
                    int indexOfTransferCurrentBalance = CursorUtil.getColumnIndexOrThrow(cursor,
                            "transfer_current_balance");
                    int indexOfTransferComment = CursorUtil.getColumnIndexOrThrow(cursor, "transfer_comment");
                    int indexOfTransferImage = CursorUtil.getColumnIndexOrThrow(cursor, "transfer_image");
                    int indexOfTransferColor = CursorUtil.getColumnIndexOrThrow(cursor, "transfer_color");
                    int indexOfCategoryId = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int indexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(cursor, "category_title");
                    int indexOfCategoryType = CursorUtil.getColumnIndexOrThrow(cursor, "category_type");
                    int indexOfCategoryOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_orderIndex");
                    int indexOfCategoryMemberId = CursorUtil.getColumnIndexOrThrow(cursor, "category_memberId");
                    int indexOfCategoryOriginalId = CursorUtil.getColumnIndexOrThrow(cursor, "category_originalId");
                    int indexOfCategoryExternal = CursorUtil.getColumnIndexOrThrow(cursor, "category_external");
                    int indexOfCategoryImportProject = CursorUtil.getColumnIndexOrThrow(cursor,
                            "category_importProject");
                    int indexOfCategoryShowChildren = CursorUtil.getColumnIndexOrThrow(cursor, "category_showChildren");
                    int indexOfCategoryParentId = CursorUtil.getColumnIndexOrThrow(cursor, "category_parentId");
                    int indexOfCategoryIndelible = CursorUtil.getColumnIndexOrThrow(cursor, "category_indelible");
                    int indexOfCategoryImage = CursorUtil.getColumnIndexOrThrow(cursor, "category_image");
                    int indexOfCategoryColor = CursorUtil.getColumnIndexOrThrow(cursor, "category_color");
                    int indexOfTagId = CursorUtil.getColumnIndexOrThrow(cursor, "tag_id");
                    int indexOfTagTitle = CursorUtil.getColumnIndexOrThrow(cursor, "tag_title");
                    int indexOfTagOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_order_index");
                    int indexOfTagListItemType = CursorUtil.getColumnIndexOrThrow(cursor, "tag_tag_list_item_type");
                    int indexOfTagParent = CursorUtil.getColumnIndexOrThrow(cursor, "tag_parent");
                    int indexOfTagImage = CursorUtil.getColumnIndexOrThrow(cursor, "tag_image");
                    int indexOfTagColor = CursorUtil.getColumnIndexOrThrow(cursor, "tag_color");
                    int indexOfTag2Id = CursorUtil.getColumnIndexOrThrow(cursor, "tag2_id");
                    int indexOfTag2Title = CursorUtil.getColumnIndexOrThrow(cursor, "tag2_title");
                    int indexOfTag2OrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag2_order_index");
                    int indexOfTag2ListItemType = CursorUtil.getColumnIndexOrThrow(cursor, "tag2_tag_list_item_type");
                    int indexOfTag2Parent = CursorUtil.getColumnIndexOrThrow(cursor, "tag2_parent");
                    int indexOfTag2Image = CursorUtil.getColumnIndexOrThrow(cursor, "tag2_image");
                    int indexOfTag2Color = CursorUtil.getColumnIndexOrThrow(cursor, "tag2_color");
                    int indexOfTag3Id = CursorUtil.getColumnIndexOrThrow(cursor, "tag3_id");
                    int indexOfTag3Title = CursorUtil.getColumnIndexOrThrow(cursor, "tag3_title");
                    int indexOfTag3OrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag3_order_index");
                    int indexOfTag3ListItemType = CursorUtil.getColumnIndexOrThrow(cursor, "tag3_tag_list_item_type");
                    int indexOfTag3Parent = CursorUtil.getColumnIndexOrThrow(cursor, "tag3_parent");
                    int indexOfTag3Image = CursorUtil.getColumnIndexOrThrow(cursor, "tag3_image");
                    int indexOfTag3Color = CursorUtil.getColumnIndexOrThrow(cursor, "tag3_color");
                    int indexOfTag4Id = CursorUtil.getColumnIndexOrThrow(cursor, "tag4_id");
                    int indexOfTag4Title = CursorUtil.getColumnIndexOrThrow(cursor, "tag4_title");
                    int indexOfTag4OrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag4_order_index");
                    int indexOfTag4ListItemType = CursorUtil.getColumnIndexOrThrow(cursor, "tag4_tag_list_item_type");
                    int indexOfTag4Parent = CursorUtil.getColumnIndexOrThrow(cursor, "tag4_parent");
                    int indexOfTag4Image = CursorUtil.getColumnIndexOrThrow(cursor, "tag4_image");
                    int indexOfTag4Color = CursorUtil.getColumnIndexOrThrow(cursor, "tag4_color");
                    int indexOfTag5Id = CursorUtil.getColumnIndexOrThrow(cursor, "tag5_id");
                    int indexOfTag5Title = CursorUtil.getColumnIndexOrThrow(cursor, "tag5_title");
                    int indexOfTag5OrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag5_order_index");
                    int indexOfTag5ListItemType = CursorUtil.getColumnIndexOrThrow(cursor, "tag5_tag_list_item_type");
                    int indexOfTag5Parent = CursorUtil.getColumnIndexOrThrow(cursor, "tag5_parent");
                    int indexOfTag5Image = CursorUtil.getColumnIndexOrThrow(cursor, "tag5_image");
                    int indexOfTag5Color = CursorUtil.getColumnIndexOrThrow(cursor, "tag5_color");
                    int indexOfTransferCurrencyBaseCode = CursorUtil.getColumnIndexOrThrow(cursor,
                            "transfer_currency_baseCode");
                    int indexOfTransferCurrencyQuoteCode = CursorUtil.getColumnIndexOrThrow(cursor,
                            "transfer_currency_quoteCode");
                    int indexOfTransferCurrencyPrice = CursorUtil.getColumnIndexOrThrow(cursor,
                            "transfer_currency_price");
                    int indexOfPrice = CursorUtil.getColumnIndexOrThrow(cursor, "price");
                    int indexOfReversed = CursorUtil.getColumnIndexOrThrow(cursor, "reversed");
                    int indexOfAccountCurrencyBaseCode = CursorUtil.getColumnIndexOrThrow(cursor,
                            "account_currency_baseCode");
                    int indexOfAccountCurrencyQuoteCode = CursorUtil.getColumnIndexOrThrow(cursor,
                            "account_currency_quoteCode");
                    int indexOfAccountCurrencyPrice = CursorUtil.getColumnIndexOrThrow(cursor,
                            "account_currency_price");
                    int indexOfTransactionCurrencyBaseCode = CursorUtil.getColumnIndexOrThrow(cursor,
                            "transaction_currency_baseCode");
                    int indexOfTransactionCurrencyQuoteCode = CursorUtil.getColumnIndexOrThrow(cursor,
                            "transaction_currency_quoteCode");
                    int indexOfTransactionCurrencyPrice = CursorUtil.getColumnIndexOrThrow(cursor,
                            "transaction_currency_price");
                    int indexOfSeparatorState = CursorUtil.getColumnIndexOrThrow(cursor, "separator_separatorState");
                    int indexOfSeparatorPeriod = CursorUtil.getColumnIndexOrThrow(cursor, "separator_period");
                    int indexOfSeparatorIncomes = CursorUtil.getColumnIndexOrThrow(cursor, "separator_incomes");
                    int indexOfSeparatorExpenses = CursorUtil.getColumnIndexOrThrow(cursor, "separator_expenses");
                    // The list is presized to the row count, so it does not grow while the cursor
                    // is walked.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Text and nullable columns are guarded with isNull. Primitive columns
                        // such as date, project and the counters are read directly, and a NULL
                        // there reads as 0 or false.
                        String id = cursor.isNull(indexOfId) ? null : cursor.getString(indexOfId);
                        String amount = cursor.isNull(indexOfAmount) ? null : cursor.getString(indexOfAmount);
                        // date is read without a null check, so a NULL date becomes 0. Such a row
                        // could still have passed the range filter only if the bounds include 0.
                        long date = cursor.getLong(indexOfDate);
                        String comment = cursor.isNull(indexOfComment) ? null : cursor.getString(indexOfComment);
                        TransactionType transactionType = TypeConverters2.transactionTypeFromString(cursor.isNull(indexOfType)
                                ? null : cursor.getString(indexOfType));
                        boolean project = cursor.getInt(indexOfProject) != 0;
                        long createdAt = cursor.getLong(indexOfCreatedAt);
                        long editedAt = cursor.getLong(indexOfEditedAt);
                        boolean exceededBudget = cursor.getInt(indexOfExceededBudget) != 0;
                        String memberId = cursor.isNull(indexOfMemberId) ? null : cursor.getString(indexOfMemberId);
                        String receiverId = cursor.isNull(indexOfReceiverId) ? null
                                : cursor.getString(indexOfReceiverId);
                        String sourceText;
                        if (cursor.isNull(indexOfSourceText)) {
                            sourceText = null;
                        } else {
                            sourceText = cursor.getString(indexOfSourceText);
                        }
                        String timezone = cursor.isNull(indexOfTimezone) ? null : cursor.getString(indexOfTimezone);
                        String strDate = cursor.isNull(indexOfStrDate) ? null : cursor.getString(indexOfStrDate);
                        int childrenCount = cursor.getInt(indexOfChildrenCount);
                        String imageTitle;
                        if (cursor.isNull(indexOfImageTitle)) {
                            imageTitle = null;
                        } else {
                            imageTitle = cursor.getString(indexOfImageTitle);
                        }
                        // The create type is null only when all four flag columns are NULL. If any
                        // one is set, the others read as false.
                        TransactionCreateType createType;
                        if (cursor.isNull(indexOfCreateTypePeriodic) && (cursor.isNull(indexOfCreateTypeSms)
                                && (cursor.isNull(indexOfCreateTypeVoice)
                                && cursor.isNull(indexOfCreateTypeGooglePay)))) {
                            createType = null;
                        } else {
                            boolean periodic;
                            if (cursor.getInt(indexOfCreateTypePeriodic) != 0) {
                                periodic = true;
                            } else {
                                periodic = false;
                            }
                            boolean sms = cursor.getInt(indexOfCreateTypeSms) != 0;
                            boolean voice = cursor.getInt(indexOfCreateTypeVoice) != 0;
                            int googlePay = cursor.getInt(indexOfCreateTypeGooglePay);
                            createType = new TransactionCreateType(periodic, sms, voice, googlePay != 0);
                        }
                        // An account is built unless every one of its columns is NULL. A row with
                        // only some account columns set still yields an Account, with the missing
                        // text fields null and the numeric ones 0.
                        Account account;
                        if (cursor.isNull(indexOfAccountId) && (cursor.isNull(indexOfAccountTitle)
                                && (cursor.isNull(indexOfAccountBalance) && cursor.isNull(indexOfAccountCurrencyCode)))
                                && (cursor.isNull(indexOfAccountOrderIndex) && (cursor.isNull(indexOfAccountMemberId)
                                && (cursor.isNull(indexOfAccountOverdraft) && (cursor.isNull(indexOfAccountType)
                                && (cursor.isNull(indexOfAccountEmpty)
                                && (cursor.isNull(indexOfAccountShowBalanceInDefaultCurrency)
                                && (cursor.isNull(indexOfAccountImageTitle)
                                && (cursor.isNull(indexOfAccountInitialBalance)
                                && cursor.isNull(indexOfAccountInitialBalanceDate)))))
                                && (cursor.isNull(indexOfAccountCurrentBalance)
                                && (cursor.isNull(indexOfAccountComment)
                                && (cursor.isNull(indexOfAccountImage) && cursor.isNull(indexOfAccountColor))))))))) {
                            account = null;
                        } else {
                            String accountId = cursor.isNull(indexOfAccountId) ? null
                                    : cursor.getString(indexOfAccountId);
                            String accountTitle = cursor.isNull(indexOfAccountTitle) ? null
                                    : cursor.getString(indexOfAccountTitle);
                            String balance = cursor.isNull(indexOfAccountBalance) ? null
                                    : cursor.getString(indexOfAccountBalance);
                            String currencyCode = cursor.isNull(indexOfAccountCurrencyCode) ? null
                                    : cursor.getString(indexOfAccountCurrencyCode);
                            int orderIndex = cursor.getInt(indexOfAccountOrderIndex);
                            String accountMemberId = cursor.isNull(indexOfAccountMemberId) ? null
                                    : cursor.getString(indexOfAccountMemberId);
                            String overdraft = cursor.isNull(indexOfAccountOverdraft) ? null
                                    : cursor.getString(indexOfAccountOverdraft);
                            SeparatorListItemType accountType = TypeConverters2.stringToAccountType(cursor.isNull(indexOfAccountType)
                                    ? null : cursor.getString(indexOfAccountType));
                            boolean showInDefaultCurrency =
                                    cursor.getInt(indexOfAccountShowBalanceInDefaultCurrency) != 0;
                            String accountImageTitle = cursor.isNull(indexOfAccountImageTitle) ? null
                                    : cursor.getString(indexOfAccountImageTitle);
                            Money initialBalance = TypeConverters2.stringToMoney(cursor.isNull(indexOfAccountInitialBalance)
                                    ? null : cursor.getString(indexOfAccountInitialBalance));
                            // The initial balance date is boxed only when present, so the
                            // converter receives null rather than 0 for a missing value.
                            Instant initialBalanceDate = TypeConverters2.longToInstant(
                                    cursor.isNull(indexOfAccountInitialBalanceDate) ? null
                                    : Long.valueOf(cursor.getLong(indexOfAccountInitialBalanceDate)));
                            Money currentBalance = TypeConverters2.stringToMoney(cursor.isNull(indexOfAccountCurrentBalance)
                                    ? null : cursor.getString(indexOfAccountCurrentBalance));
                            String accountComment;
                            if (cursor.isNull(indexOfAccountComment)) {
                                accountComment = null;
                            } else {
                                accountComment = cursor.getString(indexOfAccountComment);
                            }
                            // An icon exists when either image or color is present. A missing half
                            // is passed to Icon2 as null rather than dropping the whole icon.
                            Icon2 icon;
                            if (cursor.isNull(indexOfAccountImage) && cursor.isNull(indexOfAccountColor)) {
                                icon = null;
                            } else {
                                String imageName;
                                if (cursor.isNull(indexOfAccountImage)) {
                                    imageName = null;
                                } else {
                                    imageName = cursor.getString(indexOfAccountImage);
                                }
                                IconImage iconImage = TypeConverters2.stringToIconImage(imageName);
                                String color;
                                if (cursor.isNull(indexOfAccountColor)) {
                                    color = null;
                                } else {
                                    color = cursor.getString(indexOfAccountColor);
                                }
                                icon = new Icon2(iconImage, color);
                            }
                            account = new Account(accountId, icon, accountTitle, balance, currencyCode, orderIndex,
                                    accountMemberId, overdraft, accountType, showInDefaultCurrency, accountImageTitle,
                                    initialBalance, initialBalanceDate, currentBalance, accountComment);
                            // empty is not a constructor argument, so it is set after
                            // construction. A NULL empty column reads as false.
                            account.setEmpty(cursor.getInt(indexOfAccountEmpty) != 0);
                        }
                        // The receiving account is mapped exactly like the account above, from the
                        // transfer_ prefixed columns. It is null for ordinary, non-transfer rows,
                        // whose transfer columns are all NULL.
                        Account transferAccount;
                        if (cursor.isNull(indexOfTransferId) && (cursor.isNull(indexOfTransferTitle)
                                && (cursor.isNull(indexOfTransferBalance)
                                && cursor.isNull(indexOfTransferCurrencyCode)))
                                && (cursor.isNull(indexOfTransferOrderIndex) && (cursor.isNull(indexOfTransferMemberId)
                                && (cursor.isNull(indexOfTransferOverdraft)
                                && (cursor.isNull(indexOfTransferAccountType)
                                && (cursor.isNull(indexOfTransferEmpty)
                                && (cursor.isNull(indexOfTransferShowBalanceInDefaultCurrency)
                                && (cursor.isNull(indexOfTransferImageTitle)
                                && (cursor.isNull(indexOfTransferInitialBalance)
                                && cursor.isNull(indexOfTransferInitialBalanceDate)))))
                                && (cursor.isNull(indexOfTransferCurrentBalance)
                                && (cursor.isNull(indexOfTransferComment)
                                && (cursor.isNull(indexOfTransferImage) && cursor.isNull(indexOfTransferColor))))))))) {
                            transferAccount = null;
                        } else {
                            String accountId = cursor.isNull(indexOfTransferId) ? null
                                    : cursor.getString(indexOfTransferId);
                            String accountTitle = cursor.isNull(indexOfTransferTitle) ? null
                                    : cursor.getString(indexOfTransferTitle);
                            String balance = cursor.isNull(indexOfTransferBalance) ? null
                                    : cursor.getString(indexOfTransferBalance);
                            String currencyCode = cursor.isNull(indexOfTransferCurrencyCode) ? null
                                    : cursor.getString(indexOfTransferCurrencyCode);
                            int orderIndex = cursor.getInt(indexOfTransferOrderIndex);
                            String accountMemberId = cursor.isNull(indexOfTransferMemberId) ? null
                                    : cursor.getString(indexOfTransferMemberId);
                            String overdraft = cursor.isNull(indexOfTransferOverdraft) ? null
                                    : cursor.getString(indexOfTransferOverdraft);
                            SeparatorListItemType accountType = TypeConverters2.stringToAccountType(
                                    cursor.isNull(indexOfTransferAccountType) ? null
                                    : cursor.getString(indexOfTransferAccountType));
                            boolean showInDefaultCurrency =
                                    cursor.getInt(indexOfTransferShowBalanceInDefaultCurrency) != 0;
                            String accountImageTitle = cursor.isNull(indexOfTransferImageTitle) ? null
                                    : cursor.getString(indexOfTransferImageTitle);
                            Money initialBalance = TypeConverters2.stringToMoney(cursor.isNull(indexOfTransferInitialBalance)
                                    ? null : cursor.getString(indexOfTransferInitialBalance));
                            Instant initialBalanceDate = TypeConverters2.longToInstant(
                                    cursor.isNull(indexOfTransferInitialBalanceDate) ? null
                                    : Long.valueOf(cursor.getLong(indexOfTransferInitialBalanceDate)));
                            Money currentBalance = TypeConverters2.stringToMoney(cursor.isNull(indexOfTransferCurrentBalance)
                                    ? null : cursor.getString(indexOfTransferCurrentBalance));
                            String accountComment;
                            if (cursor.isNull(indexOfTransferComment)) {
                                accountComment = null;
                            } else {
                                accountComment = cursor.getString(indexOfTransferComment);
                            }
                            Icon2 icon;
                            if (cursor.isNull(indexOfTransferImage) && cursor.isNull(indexOfTransferColor)) {
                                icon = null;
                            } else {
                                String imageName;
                                if (cursor.isNull(indexOfTransferImage)) {
                                    imageName = null;
                                } else {
                                    imageName = cursor.getString(indexOfTransferImage);
                                }
                                IconImage iconImage = TypeConverters2.stringToIconImage(imageName);
                                String color;
                                if (cursor.isNull(indexOfTransferColor)) {
                                    color = null;
                                } else {
                                    color = cursor.getString(indexOfTransferColor);
                                }
                                icon = new Icon2(iconImage, color);
                            }
                            transferAccount = new Account(accountId, icon, accountTitle, balance, currencyCode,
                                    orderIndex, accountMemberId, overdraft, accountType, showInDefaultCurrency,
                                    accountImageTitle, initialBalance, initialBalanceDate, currentBalance,
                                    accountComment);
                            transferAccount.setEmpty(cursor.getInt(indexOfTransferEmpty) != 0);
                        }
                        // A category is built unless all of its columns are NULL. Its fields are
                        // then filled through setters, and the icon is attached last.
                        Category category;
                        if (cursor.isNull(indexOfCategoryId) && (cursor.isNull(indexOfCategoryTitle)
                                && (cursor.isNull(indexOfCategoryType)
                                && (cursor.isNull(indexOfCategoryOrderIndex) && cursor.isNull(indexOfCategoryMemberId))))
                                && (cursor.isNull(indexOfCategoryOriginalId) && (cursor.isNull(indexOfCategoryExternal)
                                && (cursor.isNull(indexOfCategoryImportProject)
                                && (cursor.isNull(indexOfCategoryShowChildren)
                                && cursor.isNull(indexOfCategoryParentId))
                                && (cursor.isNull(indexOfCategoryIndelible)
                                && (cursor.isNull(indexOfCategoryImage) && cursor.isNull(indexOfCategoryColor))))))) {
                            category = null;
                        } else {
                            Icon2 icon;
                            if (cursor.isNull(indexOfCategoryImage) && cursor.isNull(indexOfCategoryColor)) {
                                icon = null;
                            } else {
                                String imageName;
                                if (cursor.isNull(indexOfCategoryImage)) {
                                    imageName = null;
                                } else {
                                    imageName = cursor.getString(indexOfCategoryImage);
                                }
                                IconImage iconImage = TypeConverters2.stringToIconImage(imageName);
                                String color;
                                if (cursor.isNull(indexOfCategoryColor)) {
                                    color = null;
                                } else {
                                    color = cursor.getString(indexOfCategoryColor);
                                }
                                icon = new Icon2(iconImage, color);
                            }
                            category = new Category();
                            category.setId(cursor.isNull(indexOfCategoryId) ? null
                                    : cursor.getString(indexOfCategoryId));
                            category.setTitle(cursor.isNull(indexOfCategoryTitle) ? null
                                    : cursor.getString(indexOfCategoryTitle));
                            category.setType(TypeConverters2.categoryTypeFromString(cursor.isNull(indexOfCategoryType) ? null
                                    : cursor.getString(indexOfCategoryType)));
                            // orderIndex is read as a long here. The account order index is read
                            // as an int.
                            category.setOrderIndex(cursor.getLong(indexOfCategoryOrderIndex));
                            category.setMemberId(cursor.isNull(indexOfCategoryMemberId) ? null
                                    : cursor.getString(indexOfCategoryMemberId));
                            category.setOriginalId(cursor.isNull(indexOfCategoryOriginalId) ? null
                                    : cursor.getString(indexOfCategoryOriginalId));
                            category.setExternal(cursor.getInt(indexOfCategoryExternal) != 0);
                            category.setImportProject(cursor.getInt(indexOfCategoryImportProject) != 0);
                            category.setShowChildren(cursor.getInt(indexOfCategoryShowChildren) != 0);
                            category.setParentId(cursor.isNull(indexOfCategoryParentId) ? null
                                    : cursor.getString(indexOfCategoryParentId));
                            category.setIndelible(cursor.getInt(indexOfCategoryIndelible) != 0);
                            category.setIcon(icon);
                        }
                        // Each of the five tag slots follows the same rule. The slot becomes null
                        // only when all seven of its columns are NULL, otherwise a Tag is built
                        // from whatever is present.
                        Tag2 tag1;
                        if (cursor.isNull(indexOfTagId) && (cursor.isNull(indexOfTagTitle)
                                && (cursor.isNull(indexOfTagOrderIndex)
                                && (cursor.isNull(indexOfTagListItemType) && cursor.isNull(indexOfTagParent))))
                                && (cursor.isNull(indexOfTagImage) && cursor.isNull(indexOfTagColor))) {
                            tag1 = null;
                        } else {
                            String tagId = cursor.isNull(indexOfTagId) ? null
                                    : cursor.getString(indexOfTagId);
                            String title = cursor.isNull(indexOfTagTitle) ? null
                                    : cursor.getString(indexOfTagTitle);
                            long tagOrderIndex = cursor.getLong(indexOfTagOrderIndex);
                            // The list item type column is converted with toAccountType, the same
                            // converter used for account types.
                            SeparatorListItemType listItemType = TypeConverters2.stringToAccountType(cursor.isNull(indexOfTagListItemType)
                                    ? null : cursor.getString(indexOfTagListItemType));
                            String parent = cursor.isNull(indexOfTagParent) ? null
                                    : cursor.getString(indexOfTagParent);
                            Icon2 icon;
                            if (cursor.isNull(indexOfTagImage) && cursor.isNull(indexOfTagColor)) {
                                icon = null;
                            } else {
                                String imageName;
                                if (cursor.isNull(indexOfTagImage)) {
                                    imageName = null;
                                } else {
                                    imageName = cursor.getString(indexOfTagImage);
                                }
                                IconImage iconImage = TypeConverters2.stringToIconImage(imageName);
                                String color;
                                if (cursor.isNull(indexOfTagColor)) {
                                    color = null;
                                } else {
                                    color = cursor.getString(indexOfTagColor);
                                }
                                icon = new Icon2(iconImage, color);
                            }
                            tag1 = new Tag2(tagId, title, icon, tagOrderIndex, listItemType, parent);
                        }
                        // Slots tag2 to tag5 repeat the tag1 mapping over their own prefixed
                        // columns.
                        Tag2 tag2;
                        if (cursor.isNull(indexOfTag2Id) && (cursor.isNull(indexOfTag2Title)
                                && (cursor.isNull(indexOfTag2OrderIndex)
                                && (cursor.isNull(indexOfTag2ListItemType) && cursor.isNull(indexOfTag2Parent))))
                                && (cursor.isNull(indexOfTag2Image) && cursor.isNull(indexOfTag2Color))) {
                            tag2 = null;
                        } else {
                            String tagId = cursor.isNull(indexOfTag2Id) ? null
                                    : cursor.getString(indexOfTag2Id);
                            String title = cursor.isNull(indexOfTag2Title) ? null
                                    : cursor.getString(indexOfTag2Title);
                            long tagOrderIndex = cursor.getLong(indexOfTag2OrderIndex);
                            SeparatorListItemType listItemType = TypeConverters2.stringToAccountType(cursor.isNull(indexOfTag2ListItemType)
                                    ? null : cursor.getString(indexOfTag2ListItemType));
                            String parent = cursor.isNull(indexOfTag2Parent) ? null
                                    : cursor.getString(indexOfTag2Parent);
                            Icon2 icon;
                            if (cursor.isNull(indexOfTag2Image) && cursor.isNull(indexOfTag2Color)) {
                                icon = null;
                            } else {
                                String imageName;
                                if (cursor.isNull(indexOfTag2Image)) {
                                    imageName = null;
                                } else {
                                    imageName = cursor.getString(indexOfTag2Image);
                                }
                                IconImage iconImage = TypeConverters2.stringToIconImage(imageName);
                                String color;
                                if (cursor.isNull(indexOfTag2Color)) {
                                    color = null;
                                } else {
                                    color = cursor.getString(indexOfTag2Color);
                                }
                                icon = new Icon2(iconImage, color);
                            }
                            tag2 = new Tag2(tagId, title, icon, tagOrderIndex, listItemType, parent);
                        }
                        Tag2 tag3;
                        if (cursor.isNull(indexOfTag3Id) && (cursor.isNull(indexOfTag3Title)
                                && (cursor.isNull(indexOfTag3OrderIndex)
                                && (cursor.isNull(indexOfTag3ListItemType) && cursor.isNull(indexOfTag3Parent))))
                                && (cursor.isNull(indexOfTag3Image) && cursor.isNull(indexOfTag3Color))) {
                            tag3 = null;
                        } else {
                            String tagId = cursor.isNull(indexOfTag3Id) ? null
                                    : cursor.getString(indexOfTag3Id);
                            String title = cursor.isNull(indexOfTag3Title) ? null
                                    : cursor.getString(indexOfTag3Title);
                            long tagOrderIndex = cursor.getLong(indexOfTag3OrderIndex);
                            SeparatorListItemType listItemType = TypeConverters2.stringToAccountType(cursor.isNull(indexOfTag3ListItemType)
                                    ? null : cursor.getString(indexOfTag3ListItemType));
                            String parent = cursor.isNull(indexOfTag3Parent) ? null
                                    : cursor.getString(indexOfTag3Parent);
                            Icon2 icon;
                            if (cursor.isNull(indexOfTag3Image) && cursor.isNull(indexOfTag3Color)) {
                                icon = null;
                            } else {
                                String imageName;
                                if (cursor.isNull(indexOfTag3Image)) {
                                    imageName = null;
                                } else {
                                    imageName = cursor.getString(indexOfTag3Image);
                                }
                                IconImage iconImage = TypeConverters2.stringToIconImage(imageName);
                                String color;
                                if (cursor.isNull(indexOfTag3Color)) {
                                    color = null;
                                } else {
                                    color = cursor.getString(indexOfTag3Color);
                                }
                                icon = new Icon2(iconImage, color);
                            }
                            tag3 = new Tag2(tagId, title, icon, tagOrderIndex, listItemType, parent);
                        }
                        Tag2 tag4;
                        if (cursor.isNull(indexOfTag4Id) && (cursor.isNull(indexOfTag4Title)
                                && (cursor.isNull(indexOfTag4OrderIndex)
                                && (cursor.isNull(indexOfTag4ListItemType) && cursor.isNull(indexOfTag4Parent))))
                                && (cursor.isNull(indexOfTag4Image) && cursor.isNull(indexOfTag4Color))) {
                            tag4 = null;
                        } else {
                            String tagId = cursor.isNull(indexOfTag4Id) ? null
                                    : cursor.getString(indexOfTag4Id);
                            String title = cursor.isNull(indexOfTag4Title) ? null
                                    : cursor.getString(indexOfTag4Title);
                            long tagOrderIndex = cursor.getLong(indexOfTag4OrderIndex);
                            SeparatorListItemType listItemType = TypeConverters2.stringToAccountType(cursor.isNull(indexOfTag4ListItemType)
                                    ? null : cursor.getString(indexOfTag4ListItemType));
                            String parent = cursor.isNull(indexOfTag4Parent) ? null
                                    : cursor.getString(indexOfTag4Parent);
                            Icon2 icon;
                            if (cursor.isNull(indexOfTag4Image) && cursor.isNull(indexOfTag4Color)) {
                                icon = null;
                            } else {
                                String imageName;
                                if (cursor.isNull(indexOfTag4Image)) {
                                    imageName = null;
                                } else {
                                    imageName = cursor.getString(indexOfTag4Image);
                                }
                                IconImage iconImage = TypeConverters2.stringToIconImage(imageName);
                                String color;
                                if (cursor.isNull(indexOfTag4Color)) {
                                    color = null;
                                } else {
                                    color = cursor.getString(indexOfTag4Color);
                                }
                                icon = new Icon2(iconImage, color);
                            }
                            tag4 = new Tag2(tagId, title, icon, tagOrderIndex, listItemType, parent);
                        }
                        Tag2 tag5;
                        if (cursor.isNull(indexOfTag5Id) && (cursor.isNull(indexOfTag5Title)
                                && (cursor.isNull(indexOfTag5OrderIndex)
                                && (cursor.isNull(indexOfTag5ListItemType) && cursor.isNull(indexOfTag5Parent))))
                                && (cursor.isNull(indexOfTag5Image) && cursor.isNull(indexOfTag5Color))) {
                            tag5 = null;
                        } else {
                            String tagId = cursor.isNull(indexOfTag5Id) ? null
                                    : cursor.getString(indexOfTag5Id);
                            String title = cursor.isNull(indexOfTag5Title) ? null
                                    : cursor.getString(indexOfTag5Title);
                            long tagOrderIndex = cursor.getLong(indexOfTag5OrderIndex);
                            SeparatorListItemType listItemType = TypeConverters2.stringToAccountType(cursor.isNull(indexOfTag5ListItemType)
                                    ? null : cursor.getString(indexOfTag5ListItemType));
                            String parent = cursor.isNull(indexOfTag5Parent) ? null
                                    : cursor.getString(indexOfTag5Parent);
                            Icon2 icon;
                            if (cursor.isNull(indexOfTag5Image) && cursor.isNull(indexOfTag5Color)) {
                                icon = null;
                            } else {
                                String imageName;
                                if (cursor.isNull(indexOfTag5Image)) {
                                    imageName = null;
                                } else {
                                    imageName = cursor.getString(indexOfTag5Image);
                                }
                                IconImage iconImage = TypeConverters2.stringToIconImage(imageName);
                                String color;
                                if (cursor.isNull(indexOfTag5Color)) {
                                    color = null;
                                } else {
                                    color = cursor.getString(indexOfTag5Color);
                                }
                                icon = new Icon2(iconImage, color);
                            }
                            tag5 = new Tag2(tagId, title, icon, tagOrderIndex, listItemType, parent);
                        }
                        // The transfer currency pair is null only when its base code, quote code
                        // and price are all NULL.
                        CurrencyPair transferCurrency;
                        if (cursor.isNull(indexOfTransferCurrencyBaseCode)
                                && (cursor.isNull(indexOfTransferCurrencyQuoteCode)
                                && cursor.isNull(indexOfTransferCurrencyPrice))) {
                            transferCurrency = null;
                        } else {
                            transferCurrency = new CurrencyPair();
                            String baseCode;
                            if (cursor.isNull(indexOfTransferCurrencyBaseCode)) {
                                baseCode = null;
                            } else {
                                baseCode = cursor.getString(indexOfTransferCurrencyBaseCode);
                            }
                            transferCurrency.setBaseCode(baseCode);
                            transferCurrency.setQuoteCode(cursor.isNull(indexOfTransferCurrencyQuoteCode) ? null
                                    : cursor.getString(indexOfTransferCurrencyQuoteCode));
                            transferCurrency.setPrice(cursor.isNull(indexOfTransferCurrencyPrice) ? null
                                    : cursor.getString(indexOfTransferCurrencyPrice));
                        }
                        // CurrencyData is created if any of its eight columns is set. The account
                        // and transaction pairs inside it are then decided separately, so either
                        // pair can be null inside a non-null CurrencyData.
                        CurrencyData currencyData;
                        if (cursor.isNull(indexOfPrice) && (cursor.isNull(indexOfReversed)
                                && (cursor.isNull(indexOfAccountCurrencyBaseCode)
                                && (cursor.isNull(indexOfAccountCurrencyQuoteCode)
                                && cursor.isNull(indexOfAccountCurrencyPrice))))
                                && (cursor.isNull(indexOfTransactionCurrencyBaseCode)
                                && (cursor.isNull(indexOfTransactionCurrencyQuoteCode)
                                && cursor.isNull(indexOfTransactionCurrencyPrice)))) {
                            currencyData = null;
                        } else {
                            CurrencyPair accountCurrency;
                            if (cursor.isNull(indexOfAccountCurrencyBaseCode)
                                    && cursor.isNull(indexOfAccountCurrencyQuoteCode)
                                    && cursor.isNull(indexOfAccountCurrencyPrice)) {
                                accountCurrency = null;
                            } else {
                                accountCurrency = new CurrencyPair();
                                String baseCode;
                                if (cursor.isNull(indexOfAccountCurrencyBaseCode)) {
                                    baseCode = null;
                                } else {
                                    baseCode = cursor.getString(indexOfAccountCurrencyBaseCode);
                                }
                                accountCurrency.setBaseCode(baseCode);
                                accountCurrency.setQuoteCode(cursor.isNull(indexOfAccountCurrencyQuoteCode) ? null
                                        : cursor.getString(indexOfAccountCurrencyQuoteCode));
                                accountCurrency.setPrice(cursor.isNull(indexOfAccountCurrencyPrice) ? null
                                        : cursor.getString(indexOfAccountCurrencyPrice));
                            }
                            CurrencyPair transactionCurrency;
                            if (cursor.isNull(indexOfTransactionCurrencyBaseCode)
                                    && cursor.isNull(indexOfTransactionCurrencyQuoteCode)
                                    && cursor.isNull(indexOfTransactionCurrencyPrice)) {
                                transactionCurrency = null;
                            } else {
                                transactionCurrency = new CurrencyPair();
                                String baseCode;
                                if (cursor.isNull(indexOfTransactionCurrencyBaseCode)) {
                                    baseCode = null;
                                } else {
                                    baseCode = cursor.getString(indexOfTransactionCurrencyBaseCode);
                                }
                                transactionCurrency.setBaseCode(baseCode);
                                transactionCurrency.setQuoteCode(cursor.isNull(indexOfTransactionCurrencyQuoteCode)
                                        ? null : cursor.getString(indexOfTransactionCurrencyQuoteCode));
                                transactionCurrency.setPrice(cursor.isNull(indexOfTransactionCurrencyPrice) ? null
                                        : cursor.getString(indexOfTransactionCurrencyPrice));
                            }
                            currencyData = new CurrencyData();
                            String price;
                            if (cursor.isNull(indexOfPrice)) {
                                price = null;
                            } else {
                                price = cursor.getString(indexOfPrice);
                            }
                            currencyData.setPrice(price);
                            // reversed is read as an int, so a NULL value becomes false once
                            // CurrencyData exists.
                            currencyData.setReversed(cursor.getInt(indexOfReversed) != 0);
                            currencyData.setAccountCurrency(accountCurrency);
                            currencyData.setTransactionCurrency(transactionCurrency);
                        }
                        // The separator is built if any of its four columns is set. The WHERE
                        // clause keeps only rows with a NULL separator_period, so periodName below
                        // is always null in this query.
                        TransactionSeparator separator;
                        if (cursor.isNull(indexOfSeparatorState) && (cursor.isNull(indexOfSeparatorPeriod)
                                && (cursor.isNull(indexOfSeparatorIncomes) && cursor.isNull(indexOfSeparatorExpenses)))) {
                            separator = null;
                        } else {
                            String stateName;
                            if (cursor.isNull(indexOfSeparatorState)) {
                                stateName = null;
                            } else {
                                stateName = cursor.getString(indexOfSeparatorState);
                            }
                            TransactionSeparatorState state = TypeConverters2.transactionSeparatorStateFromString(stateName);
                            String periodName;
                            if (cursor.isNull(indexOfSeparatorPeriod)) {
                                periodName = null;
                            } else {
                                periodName = cursor.getString(indexOfSeparatorPeriod);
                            }
                            Period period = TypeConverters2.periodFromString(periodName);
                            String incomesText;
                            if (cursor.isNull(indexOfSeparatorIncomes)) {
                                incomesText = null;
                            } else {
                                incomesText = cursor.getString(indexOfSeparatorIncomes);
                            }
                            // Incomes and expenses stay text in the table and become BigDecimal
                            // only through the converter, so their precision is whatever the
                            // stored string carries.
                            BigDecimal incomes = TypeConverters2.decimalFromString(incomesText);
                            String expensesText;
                            if (cursor.isNull(indexOfSeparatorExpenses)) {
                                expensesText = null;
                            } else {
                                expensesText = cursor.getString(indexOfSeparatorExpenses);
                            }
                            BigDecimal expenses = TypeConverters2.decimalFromString(expensesText);
                            separator = new TransactionSeparator(state, period, incomes, expenses);
                        }
                        // Argument order must match the Transaction constructor. The account,
                        // transfer account, category and five tags are passed in slot order.
                        // childrenCount is boxed because the constructor takes an Integer.
                        list.add(new Transaction(id, amount, date, comment, transactionType, createType, project,
                                account, transferAccount, category, tag1, tag2, tag3, tag4, tag5, currencyData,
                                transferCurrency, createdAt, editedAt, exceededBudget, memberId, receiverId,
                                sourceText, timezone, separator, strDate, Integer.valueOf(childrenCount),
                                imageTitle));
                    }
                } finally {
                    // The cursor is closed even when a column lookup or a converter throws
                    // mid-loop. In that case the exception propagates and no partial list is
                    // returned.
                    cursor.close();
                }
                return list;
            }

            // The query is released once the flow's callable is collected
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }
}
