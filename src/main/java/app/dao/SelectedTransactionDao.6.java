package app.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import su.fentelin.paymaster.model.account.SeparatorListItemType;
import app.model.Money;

import app.budget.icon.Icon2;
import app.budget.icon.IconImage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import kotlinx.datetime.Instant;

import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.Category;
import su.fentelin.paymaster.model.CurrencyData;
import su.fentelin.paymaster.model.CurrencyPair;
import su.fentelin.paymaster.model.Period;
import su.fentelin.paymaster.model.Transaction;
import su.fentelin.paymaster.model.TransactionCreateType;
import su.fentelin.paymaster.model.TransactionType;
import su.fentelin.paymaster.model.transaction.TransactionSeparator;
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState;

import tag.Tag2;

/**
 * Reads the transactions currently listed in selected_transaction. Each flat result row is mapped
 * back into a Transaction with its embedded objects: two accounts, a category, five tag slots,
 * currency data, a transfer currency pair and a separator.
 */
public final class SelectedTransactionDao extends TransactionDao {
  private final RoomDatabase __db;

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
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TransactionTable",
        "selected_transaction"}, new Callable<List<Transaction>>() {
      @Override
      public List<Transaction> call() throws Exception {
        // The false flag asks for the cursor as returned rather than copied, and null means no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(SelectedTransactionDao.databaseOf(SelectedTransactionDao.this), _statement, false, null);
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
              _tmpAccountType = TypeConverters2.accountTypeFromString(_tmp_1);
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
              _tmpInitialBalanceDate = TypeConverters2.instantFromTimestamp(_tmp_3);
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
                _tmpImage = TypeConverters2.iconImageFromString(_tmp_5);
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
              _tmpAccountType_1 = TypeConverters2.accountTypeFromString(_tmp_6);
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
              _tmpInitialBalanceDate_1 = TypeConverters2.instantFromTimestamp(_tmp_8);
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
                _tmpImage_1 = TypeConverters2.iconImageFromString(_tmp_10);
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
                _tmpImage_2 = TypeConverters2.iconImageFromString(_tmp_11);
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
              _tmpType_2 = TypeConverters2.accountTypeFromString(_tmp_13);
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
                _tmpImage_3 = TypeConverters2.iconImageFromString(_tmp_14);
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
              _tmpType_3 = TypeConverters2.accountTypeFromString(_tmp_15);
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
                _tmpImage_4 = TypeConverters2.iconImageFromString(_tmp_16);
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
              _tmpType_4 = TypeConverters2.accountTypeFromString(_tmp_17);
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
                _tmpImage_5 = TypeConverters2.iconImageFromString(_tmp_18);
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
              _tmpType_5 = TypeConverters2.accountTypeFromString(_tmp_19);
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
                _tmpImage_6 = TypeConverters2.iconImageFromString(_tmp_20);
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
              _tmpType_6 = TypeConverters2.accountTypeFromString(_tmp_21);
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
                _tmpImage_7 = TypeConverters2.iconImageFromString(_tmp_22);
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
}
