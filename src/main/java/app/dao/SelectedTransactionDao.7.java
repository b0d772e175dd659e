package app.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlinx.datetime.Instant;

import app.model.AccountType;
import app.model.Money;
import app.budget.icon.Icon2;
import app.budget.icon.IconImage;
import app.model.tag.Tag2;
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

public final class SelectedTransactionDao extends TransactionDao {
  private final RoomDatabase database;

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
        _tmpType = TypeConverters.transactionTypeFromString(_tmp);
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
          final AccountType _tmpType_1;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfAccount_type)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfAccount_type);
          }
          // accountTypeFromString receives null when the column is NULL, and the converter decides
          // the result.
          _tmpType_1 = TypeConverters.accountTypeFromString(_tmp_7);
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
          _tmpInitialBalance = TypeConverters.stringToMoney(_tmp_9);
          final Instant _tmpInitialBalanceDate;
          // A boxed Long keeps a NULL date separate from 0. instantFromTimestamp receives null
          // rather than the epoch.
          final Long _tmp_10;
          if (_cursor.isNull(_cursorIndexOfAccount_initialBalanceDate)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getLong(_cursorIndexOfAccount_initialBalanceDate);
          }
          _tmpInitialBalanceDate = TypeConverters.instantFromTimestamp(_tmp_10);
          final Money _tmpCurrentBalance;
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfAccount_currentBalance)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfAccount_currentBalance);
          }
          _tmpCurrentBalance = TypeConverters.stringToMoney(_tmp_11);
          final String _tmpComment_1;
          if (_cursor.isNull(_cursorIndexOfAccount_currentBalance_comment)) {
            _tmpComment_1 = null;
          } else {
            _tmpComment_1 = _cursor.getString(_cursorIndexOfAccount_currentBalance_comment);
          }
          final Icon2 _tmpIcon;
          // The icon is null only when both image and color are NULL. If one is present, an Icon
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
            _tmpImage = TypeConverters.iconImageFromString(_tmp_12);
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
          final AccountType _tmpType_2;
          final String _tmp_14;
          if (_cursor.isNull(_cursorIndexOfTransferAccount_type)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getString(_cursorIndexOfTransferAccount_type);
          }
          _tmpType_2 = TypeConverters.accountTypeFromString(_tmp_14);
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
          _tmpInitialBalance_1 = TypeConverters.stringToMoney(_tmp_16);
          final Instant _tmpInitialBalanceDate_1;
          final Long _tmp_17;
          if (_cursor.isNull(_cursorIndexOfTransferAccount_initialBalanceDate)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getLong(_cursorIndexOfTransferAccount_initialBalanceDate);
          }
          _tmpInitialBalanceDate_1 = TypeConverters.instantFromTimestamp(_tmp_17);
          final Money _tmpCurrentBalance_1;
          final String _tmp_18;
          if (_cursor.isNull(_cursorIndexOfTransferAccount_currentBalance)) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _cursor.getString(_cursorIndexOfTransferAccount_currentBalance);
          }
          _tmpCurrentBalance_1 = TypeConverters.stringToMoney(_tmp_18);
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
            _tmpImage_1 = TypeConverters.iconImageFromString(_tmp_19);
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
            _tmpImage_2 = TypeConverters.iconImageFromString(_tmp_21);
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
          _tmpCategory.setType(TypeConverters.categoryTypeFromString(_tmp_22));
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
          final AccountType _tmpType_4;
          final String _tmp_27;
          if (_cursor.isNull(_cursorIndexOfTag1_type)) {
            _tmp_27 = null;
          } else {
            _tmp_27 = _cursor.getString(_cursorIndexOfTag1_type);
          }
          _tmpType_4 = TypeConverters.accountTypeFromString(_tmp_27);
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
            _tmpImage_3 = TypeConverters.iconImageFromString(_tmp_28);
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
          final AccountType _tmpType_5;
          final String _tmp_29;
          if (_cursor.isNull(_cursorIndexOfTag2_type)) {
            _tmp_29 = null;
          } else {
            _tmp_29 = _cursor.getString(_cursorIndexOfTag2_type);
          }
          _tmpType_5 = TypeConverters.accountTypeFromString(_tmp_29);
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
            _tmpImage_4 = TypeConverters.iconImageFromString(_tmp_30);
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
          final AccountType _tmpType_6;
          final String _tmp_31;
          if (_cursor.isNull(_cursorIndexOfTag3_type)) {
            _tmp_31 = null;
          } else {
            _tmp_31 = _cursor.getString(_cursorIndexOfTag3_type);
          }
          _tmpType_6 = TypeConverters.accountTypeFromString(_tmp_31);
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
            _tmpImage_5 = TypeConverters.iconImageFromString(_tmp_32);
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
          final AccountType _tmpType_7;
          final String _tmp_33;
          if (_cursor.isNull(_cursorIndexOfTag4_type)) {
            _tmp_33 = null;
          } else {
            _tmp_33 = _cursor.getString(_cursorIndexOfTag4_type);
          }
          _tmpType_7 = TypeConverters.accountTypeFromString(_tmp_33);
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
            _tmpImage_6 = TypeConverters.iconImageFromString(_tmp_34);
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
          final AccountType _tmpType_8;
          final String _tmp_35;
          if (_cursor.isNull(_cursorIndexOfTag5_type)) {
            _tmp_35 = null;
          } else {
            _tmp_35 = _cursor.getString(_cursorIndexOfTag5_type);
          }
          _tmpType_8 = TypeConverters.accountTypeFromString(_tmp_35);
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
            _tmpImage_7 = TypeConverters.iconImageFromString(_tmp_36);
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
          _tmpSeparatorState = TypeConverters.transactionSeparatorStateFromString(_tmp_38);
          final Period _tmpPeriod;
          final String _tmp_39;
          if (_cursor.isNull(_cursorIndexOfSeparator_period)) {
            _tmp_39 = null;
          } else {
            _tmp_39 = _cursor.getString(_cursorIndexOfSeparator_period);
          }
          // The period is stored as text and decoded by periodFromString. A NULL column reaches
          // the converter as null.
          _tmpPeriod = TypeConverters.periodFromString(_tmp_39);
          final BigDecimal _tmpIncomes;
          final String _tmp_40;
          if (_cursor.isNull(_cursorIndexOfSeparator_incomes)) {
            _tmp_40 = null;
          } else {
            _tmp_40 = _cursor.getString(_cursorIndexOfSeparator_incomes);
          }
          // Incomes and expenses are stored as decimal strings so BigDecimal keeps exact values.
          // decimalFromString receives null for a NULL column.
          _tmpIncomes = TypeConverters.decimalFromString(_tmp_40);
          final BigDecimal _tmpExpenses;
          final String _tmp_41;
          if (_cursor.isNull(_cursorIndexOfSeparator_expenses)) {
            _tmp_41 = null;
          } else {
            _tmp_41 = _cursor.getString(_cursorIndexOfSeparator_expenses);
          }
          _tmpExpenses = TypeConverters.decimalFromString(_tmp_41);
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
}
