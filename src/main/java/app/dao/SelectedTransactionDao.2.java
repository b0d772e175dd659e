package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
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

/**
 * Transaction DAO whose query SQL is assembled by hand and bound with Room's runtime helpers. Rows
 * are mapped column by column into TransactionVM.
 */
public final class SelectedTransactionDao extends TransactionDao {
  private final RoomDatabase database;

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
    // member_entity_table_id equals the memberId that project_member holds for selectedProjectId.
    // When that scalar subquery finds no row, or selectedProjectId is null, it yields NULL. Then
    // == never holds and only rows with a NULL member_id remain. If several project_member rows
    // share the project id, the scalar subquery uses only the first one SQLite returns.
    _sb.append("(member_id IS NULL OR member_id IN (SELECT member_entity_id FROM member WHERE member_entity_table_id == "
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
        final Cursor _cursor = DBUtil.query(SelectedTransactionDao.accessDatabase(SelectedTransactionDao.this), _statement, false, null);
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
}
