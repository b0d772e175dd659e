package app.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import b7.f_2;

import app.budget.icon.Icon2;
import app.budget.icon.IconImage;
import app.model.AccountType;
import app.model.Money;
import tag.Tag;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.datetime.Instant;

import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.CurrencyData;
import su.fentelin.paymaster.model.CurrencyPair;
import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.model.SelectedTransaction;
import su.fentelin.paymaster.model.Transaction;
import su.fentelin.paymaster.model.TransactionCreateType;
import su.fentelin.paymaster.model.TransactionType;
import su.fentelin.paymaster.model.transaction.TransactionSeparator;
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState;

/**
 * Transaction queries and inserts over TransactionTable. The list query also reads Settings to
 * decide which period dividers and rows are shown.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectedTransactionDao extends TransactionDao {
  // All queries, flows and transactions in this DAO go through this one database.
  private final RoomDatabase database;

  // Writes SelectedTransaction rows; its conflict behaviour is set where it is created.
  private final EntityInsertionAdapter<SelectedTransaction> __insertTransaction;

  // Filters by formatted date text and date range, and hides rows that fall under a collapsed
  // period divider, depending on the SHOW_SUM_PER_* settings.
  @Override
  public f_2 observeTransactions(final String searchQuery, final long start,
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
            _tmpType = TypeConverters.transactionTypeFromString(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType));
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
              final AccountType _tmpAccountType;
              _tmpAccountType = TypeConverters.stringToAccountType(_cursor.isNull(_cursorIndexOfAccountAccountType) ? null : _cursor.getString(_cursorIndexOfAccountAccountType));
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
              _tmpInitialBalance = TypeConverters.stringToMoney(_cursor.isNull(_cursorIndexOfAccountInitialBalance) ? null : _cursor.getString(_cursorIndexOfAccountInitialBalance));
              final Instant _tmpInitialBalanceDate;
              _tmpInitialBalanceDate = TypeConverters.longToInstant(_cursor.isNull(_cursorIndexOfAccountInitialBalanceDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfAccountInitialBalanceDate)));
              final Money _tmpCurrentBalance;
              _tmpCurrentBalance = TypeConverters.stringToMoney(_cursor.isNull(_cursorIndexOfAccountCurrentBalance) ? null : _cursor.getString(_cursorIndexOfAccountCurrentBalance));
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
                _tmpImage = TypeConverters.stringToIconImage(_cursor.isNull(_cursorIndexOfAccountImage) ? null : _cursor.getString(_cursorIndexOfAccountImage));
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
              final AccountType _tmpAccountType_1;
              _tmpAccountType_1 = TypeConverters.stringToAccountType(_cursor.isNull(_cursorIndexOfTransferAccountType) ? null : _cursor.getString(_cursorIndexOfTransferAccountType));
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
              _tmpInitialBalance_1 = TypeConverters.stringToMoney(_cursor.isNull(_cursorIndexOfTransferInitialBalance) ? null : _cursor.getString(_cursorIndexOfTransferInitialBalance));
              final Instant _tmpInitialBalanceDate_1;
              _tmpInitialBalanceDate_1 = TypeConverters.longToInstant(_cursor.isNull(_cursorIndexOfTransferInitialBalanceDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfTransferInitialBalanceDate)));
              final Money _tmpCurrentBalance_1;
              _tmpCurrentBalance_1 = TypeConverters.stringToMoney(_cursor.isNull(_cursorIndexOfTransferCurrentBalance) ? null : _cursor.getString(_cursorIndexOfTransferCurrentBalance));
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
                _tmpImage_1 = TypeConverters.stringToIconImage(_cursor.isNull(_cursorIndexOfTransferImage) ? null : _cursor.getString(_cursorIndexOfTransferImage));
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
                _tmpImage_2 = TypeConverters.stringToIconImage(_cursor.isNull(_cursorIndexOfCategoryImage) ? null : _cursor.getString(_cursorIndexOfCategoryImage));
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
              _tmpCategory.setType(TypeConverters.categoryTypeFromString(_cursor.isNull(_cursorIndexOfCategoryType) ? null : _cursor.getString(_cursorIndexOfCategoryType)));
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
            final Tag _tmpTag;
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
              final AccountType _tmpTagListItemType;
              // The tag list item type goes through the same converter as account_account_type, so
              // its stored text must be a value that converter accepts.
              _tmpTagListItemType = TypeConverters.stringToAccountType(_cursor.isNull(_cursorIndexOfTagTagListItemType) ? null : _cursor.getString(_cursorIndexOfTagTagListItemType));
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
                _tmpImage_3 = TypeConverters.stringToIconImage(_cursor.isNull(_cursorIndexOfTagImage) ? null : _cursor.getString(_cursorIndexOfTagImage));
                final String _tmpColor_3;
                if (_cursor.isNull(_cursorIndexOfTagColor)) {
                  _tmpColor_3 = null;
                } else {
                  _tmpColor_3 = _cursor.getString(_cursorIndexOfTagColor);
                }
                _tmpIcon_3 = new Icon2(_tmpImage_3,_tmpColor_3);
              }
              _tmpTag = new Tag(_tmpId_4,_tmpTitle_3,_tmpIcon_3,_tmpOrderIndex_3,_tmpTagListItemType,_tmpParent);
            }
            final Tag _tmpTag2;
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
              final AccountType _tmpTagListItemType_1;
              _tmpTagListItemType_1 = TypeConverters.stringToAccountType(_cursor.isNull(_cursorIndexOfTag2TagListItemType) ? null : _cursor.getString(_cursorIndexOfTag2TagListItemType));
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
                _tmpImage_4 = TypeConverters.stringToIconImage(_cursor.isNull(_cursorIndexOfTag2Image) ? null : _cursor.getString(_cursorIndexOfTag2Image));
                final String _tmpColor_4;
                if (_cursor.isNull(_cursorIndexOfTag2Color)) {
                  _tmpColor_4 = null;
                } else {
                  _tmpColor_4 = _cursor.getString(_cursorIndexOfTag2Color);
                }
                _tmpIcon_4 = new Icon2(_tmpImage_4,_tmpColor_4);
              }
              _tmpTag2 = new Tag(_tmpId_5,_tmpTitle_4,_tmpIcon_4,_tmpOrderIndex_4,_tmpTagListItemType_1,_tmpParent_1);
            }
            final Tag _tmpTag3;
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
              final AccountType _tmpTagListItemType_2;
              _tmpTagListItemType_2 = TypeConverters.stringToAccountType(_cursor.isNull(_cursorIndexOfTag3TagListItemType) ? null : _cursor.getString(_cursorIndexOfTag3TagListItemType));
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
                _tmpImage_5 = TypeConverters.stringToIconImage(_cursor.isNull(_cursorIndexOfTag3Image) ? null : _cursor.getString(_cursorIndexOfTag3Image));
                final String _tmpColor_5;
                if (_cursor.isNull(_cursorIndexOfTag3Color)) {
                  _tmpColor_5 = null;
                } else {
                  _tmpColor_5 = _cursor.getString(_cursorIndexOfTag3Color);
                }
                _tmpIcon_5 = new Icon2(_tmpImage_5,_tmpColor_5);
              }
              _tmpTag3 = new Tag(_tmpId_6,_tmpTitle_5,_tmpIcon_5,_tmpOrderIndex_5,_tmpTagListItemType_2,_tmpParent_2);
            }
            final Tag _tmpTag4;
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
              final AccountType _tmpTagListItemType_3;
              _tmpTagListItemType_3 = TypeConverters.stringToAccountType(_cursor.isNull(_cursorIndexOfTag4TagListItemType) ? null : _cursor.getString(_cursorIndexOfTag4TagListItemType));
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
                _tmpImage_6 = TypeConverters.stringToIconImage(_cursor.isNull(_cursorIndexOfTag4Image) ? null : _cursor.getString(_cursorIndexOfTag4Image));
                final String _tmpColor_6;
                if (_cursor.isNull(_cursorIndexOfTag4Color)) {
                  _tmpColor_6 = null;
                } else {
                  _tmpColor_6 = _cursor.getString(_cursorIndexOfTag4Color);
                }
                _tmpIcon_6 = new Icon2(_tmpImage_6,_tmpColor_6);
              }
              _tmpTag4 = new Tag(_tmpId_7,_tmpTitle_6,_tmpIcon_6,_tmpOrderIndex_6,_tmpTagListItemType_3,_tmpParent_3);
            }
            final Tag _tmpTag5;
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
              final AccountType _tmpTagListItemType_4;
              _tmpTagListItemType_4 = TypeConverters.stringToAccountType(_cursor.isNull(_cursorIndexOfTag5TagListItemType) ? null : _cursor.getString(_cursorIndexOfTag5TagListItemType));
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
                _tmpImage_7 = TypeConverters.stringToIconImage(_cursor.isNull(_cursorIndexOfTag5Image) ? null : _cursor.getString(_cursorIndexOfTag5Image));
                final String _tmpColor_7;
                if (_cursor.isNull(_cursorIndexOfTag5Color)) {
                  _tmpColor_7 = null;
                } else {
                  _tmpColor_7 = _cursor.getString(_cursorIndexOfTag5Color);
                }
                _tmpIcon_7 = new Icon2(_tmpImage_7,_tmpColor_7);
              }
              _tmpTag5 = new Tag(_tmpId_8,_tmpTitle_7,_tmpIcon_7,_tmpOrderIndex_7,_tmpTagListItemType_4,_tmpParent_4);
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
              _tmpSeparatorState = TypeConverters.transactionSeparatorStateFromString(_cursor.isNull(_cursorIndexOfSeparatorSeparatorState) ? null : _cursor.getString(_cursorIndexOfSeparatorSeparatorState));
              final Period _tmpPeriod;
              _tmpPeriod = TypeConverters.periodFromString(_cursor.isNull(_cursorIndexOfSeparatorPeriod) ? null : _cursor.getString(_cursorIndexOfSeparatorPeriod));
              final BigDecimal _tmpIncomes;
              _tmpIncomes = TypeConverters.decimalFromString(_cursor.isNull(_cursorIndexOfSeparatorIncomes) ? null : _cursor.getString(_cursorIndexOfSeparatorIncomes));
              final BigDecimal _tmpExpenses;
              _tmpExpenses = TypeConverters.decimalFromString(_cursor.isNull(_cursorIndexOfSeparatorExpenses) ? null : _cursor.getString(_cursorIndexOfSeparatorExpenses));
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
      __insertTransaction.insert(transaction);
      // Marked successful only after the insert returns. If the insert throws, endTransaction runs
      // without it and the change is rolled back.
      database.setTransactionSuccessful();
    } finally {
      // endTransaction always runs, so a failed insert cannot leave the database inside an open
      // transaction.
      database.endTransaction();
    }
  }
}
