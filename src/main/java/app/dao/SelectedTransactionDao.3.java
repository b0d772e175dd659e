package app.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.budget.icon.Icon2;
import app.budget.icon.IconImage;
import app.model.AccountType;
import app.model.Money;

import kotlinx.coroutines.flow.Flow;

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
import su.fentelin.paymaster.model.Transaction;
import su.fentelin.paymaster.model.TransactionCreateType;
import su.fentelin.paymaster.model.TransactionType;
import su.fentelin.paymaster.model.family.Member;
import su.fentelin.paymaster.model.filter.AccountFilterType;
import su.fentelin.paymaster.model.transaction.TransactionSeparator;
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState;
import su.fentelin.paymaster.model.transaction.TransactionVM;

import tag.Tag;

/**
 * Room-backed DAO whose only query returns a Flow that refreshes whenever any table it reads
 * changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectedTransactionDao extends TransactionDao {
  // This is the database the query runs on and whose table invalidations drive the flow.
  private final RoomDatabase __db;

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
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TransactionTable","Member","filter_model_account3","filter_model_category3","filter_transaction_data","filter_model_tag","Tag"}, new Callable<List<TransactionVM>>() {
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
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
              final AccountType _tmpAccountType;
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
              // An Icon is built when either image or color is present, so an Icon can hold a null
              // image or a null colour. The same rule applies to every Icon below.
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
              final AccountType _tmpAccountType_1;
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
            final Tag _tmpTag;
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
              final AccountType _tmpTagListItemType;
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
              _tmpTag = new Tag(_tmpId_4,_tmpTitle_3,_tmpIcon_3,_tmpOrder,_tmpTagListItemType,_tmpParent);
            }
            final Tag _tmpTag2;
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
              final AccountType _tmpTagListItemType_1;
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
              _tmpTag2 = new Tag(_tmpId_5,_tmpTitle_4,_tmpIcon_4,_tmpOrder_1,_tmpTagListItemType_1,_tmpParent_1);
            }
            final Tag _tmpTag3;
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
              final AccountType _tmpTagListItemType_2;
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
              _tmpTag3 = new Tag(_tmpId_6,_tmpTitle_5,_tmpIcon_5,_tmpOrder_2,_tmpTagListItemType_2,_tmpParent_2);
            }
            final Tag _tmpTag4;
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
              final AccountType _tmpTagListItemType_3;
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
              _tmpTag4 = new Tag(_tmpId_7,_tmpTitle_6,_tmpIcon_6,_tmpOrder_3,_tmpTagListItemType_3,_tmpParent_3);
            }
            final Tag _tmpTag5;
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
              final AccountType _tmpTagListItemType_4;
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
              _tmpTag5 = new Tag(_tmpId_8,_tmpTitle_7,_tmpIcon_7,_tmpOrder_4,_tmpTagListItemType_4,_tmpParent_4);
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
}
