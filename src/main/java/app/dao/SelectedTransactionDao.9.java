package app.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.model.AccountType;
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
import su.fentelin.paymaster.model.filter.AccountFilterType;
import su.fentelin.paymaster.model.transaction.TransactionSeparator;
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState;

import tag.Tag;

/**
 * Room-backed DAO whose one shown query streams the filtered transaction list as a Flow. Rows are
 * mapped by hand from the flat, prefixed columns of TransactionTable into nested model objects.
 */
public final class SelectedTransactionDao extends TransactionDao {
    private final RoomDatabase database;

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
        String filterType1 = Converters.fromAccountFilterType(accountFilterType);
        // Placeholder 37 selects the disabled accounts that exclude non-transfer rows. If the
        // converter returns null, every account_filter_type == NULL test is NULL and the subquery
        // is empty. NOT IN on an empty set is true, so no account is then excluded.
        if (filterType1 == null) {
            query.bindNull(37);
        } else {
            query.bindString(37, filterType1);
        }
        String filterType2 = Converters.fromAccountFilterType(accountFilterType);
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
        String filterType3 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType3 == null) {
            query.bindNull(39);
        } else {
            query.bindString(39, filterType3);
        }
        String filterType4 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType4 == null) {
            query.bindNull(40);
        } else {
            query.bindString(40, filterType4);
        }
        // Placeholder 41: in the "from only" branch a transfer is kept when its own account_id is
        // not disabled.
        String filterType5 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType5 == null) {
            query.bindNull(41);
        } else {
            query.bindString(41, filterType5);
        }
        // Placeholders 42 and 43 read the same two flags for the "to only" branch.
        String filterType6 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType6 == null) {
            query.bindNull(42);
        } else {
            query.bindString(42, filterType6);
        }
        String filterType7 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType7 == null) {
            query.bindNull(43);
        } else {
            query.bindString(43, filterType7);
        }
        // Placeholder 44: in the "to only" branch the receiving account id, transfer_id, is
        // checked against the disabled accounts instead.
        String filterType8 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType8 == null) {
            query.bindNull(44);
        } else {
            query.bindString(44, filterType8);
        }
        // Placeholders 45 and 46 read the flags for the branch where both are shown.
        String filterType9 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType9 == null) {
            query.bindNull(45);
        } else {
            query.bindString(45, filterType9);
        }
        String filterType10 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType10 == null) {
            query.bindNull(46);
        } else {
            query.bindString(46, filterType10);
        }
        // Placeholders 47 and 48: when both flags are 1, a transfer stays visible if either side's
        // account is still enabled. When both flags are 0, no branch matches and all transfers are
        // hidden.
        String filterType11 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType11 == null) {
            query.bindNull(47);
        } else {
            query.bindString(47, filterType11);
        }
        String filterType12 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType12 == null) {
            query.bindNull(48);
        } else {
            query.bindString(48, filterType12);
        }
        // Placeholder 49 feeds the first CASE test. It counts enabled tag filters that are either
        // the empty-id entry or a key still present in Tag. A count of zero yields 1, so tags do
        // not filter at all. A null filter type also lands here, because every count is then zero.
        String filterType13 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType13 == null) {
            query.bindNull(49);
        } else {
            query.bindString(49, filterType13);
        }
        // Placeholder 50: the first test failed, so an enabled empty-id entry exists. If no
        // enabled filter names an existing tag, only rows whose five tag slots are all empty pass.
        String filterType14 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType14 == null) {
            query.bindNull(50);
        } else {
            query.bindString(50, filterType14);
        }
        // Placeholders 51 and 52 test for both the empty-id entry and at least one real tag. Then
        // a row passes if it is untagged or if any of its five slots is enabled.
        String filterType15 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType15 == null) {
            query.bindNull(51);
        } else {
            query.bindString(51, filterType15);
        }
        String filterType16 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType16 == null) {
            query.bindNull(52);
        } else {
            query.bindString(52, filterType16);
        }
        // Placeholders 53-57 are the five per-slot IN lists of that third branch, in slot order
        // tag, tag2 to tag5.
        String filterType17 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType17 == null) {
            query.bindNull(53);
        } else {
            query.bindString(53, filterType17);
        }
        String filterType18 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType18 == null) {
            query.bindNull(54);
        } else {
            query.bindString(54, filterType18);
        }
        String filterType19 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType19 == null) {
            query.bindNull(55);
        } else {
            query.bindString(55, filterType19);
        }
        String filterType20 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType20 == null) {
            query.bindNull(56);
        } else {
            query.bindString(56, filterType20);
        }
        String filterType21 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType21 == null) {
            query.bindNull(57);
        } else {
            query.bindString(57, filterType21);
        }
        // Placeholders 58-62 serve the ELSE branch. Real tags are enabled but the empty-id entry
        // is not, so a row needs at least one enabled tag in any slot, and untagged rows are
        // dropped. A tag slot counts as empty when any of its title, color or image is NULL,
        // because || then gives NULL.
        String filterType22 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType22 == null) {
            query.bindNull(58);
        } else {
            query.bindString(58, filterType22);
        }
        String filterType23 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType23 == null) {
            query.bindNull(59);
        } else {
            query.bindString(59, filterType23);
        }
        String filterType24 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType24 == null) {
            query.bindNull(60);
        } else {
            query.bindString(60, filterType24);
        }
        String filterType25 = Converters.fromAccountFilterType(accountFilterType);
        if (filterType25 == null) {
            query.bindNull(61);
        } else {
            query.bindString(61, filterType25);
        }
        String filterType26 = Converters.fromAccountFilterType(accountFilterType);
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
                Cursor cursor = DBUtil.query(SelectedTransactionDao.accessDatabase(SelectedTransactionDao.this), query,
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
                        TransactionType transactionType = Converters.toTransactionType(cursor.isNull(indexOfType)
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
                            AccountType accountType = Converters.toAccountType(cursor.isNull(indexOfAccountType)
                                    ? null : cursor.getString(indexOfAccountType));
                            boolean showInDefaultCurrency =
                                    cursor.getInt(indexOfAccountShowBalanceInDefaultCurrency) != 0;
                            String accountImageTitle = cursor.isNull(indexOfAccountImageTitle) ? null
                                    : cursor.getString(indexOfAccountImageTitle);
                            Money initialBalance = Converters.toMoney(cursor.isNull(indexOfAccountInitialBalance)
                                    ? null : cursor.getString(indexOfAccountInitialBalance));
                            // The initial balance date is boxed only when present, so the
                            // converter receives null rather than 0 for a missing value.
                            Instant initialBalanceDate = Converters.toInstant(
                                    cursor.isNull(indexOfAccountInitialBalanceDate) ? null
                                    : Long.valueOf(cursor.getLong(indexOfAccountInitialBalanceDate)));
                            Money currentBalance = Converters.toMoney(cursor.isNull(indexOfAccountCurrentBalance)
                                    ? null : cursor.getString(indexOfAccountCurrentBalance));
                            String accountComment;
                            if (cursor.isNull(indexOfAccountComment)) {
                                accountComment = null;
                            } else {
                                accountComment = cursor.getString(indexOfAccountComment);
                            }
                            // An icon exists when either image or color is present. A missing half
                            // is passed to Icon as null rather than dropping the whole icon.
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
                                IconImage iconImage = Converters.toIconImage(imageName);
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
                            AccountType accountType = Converters.toAccountType(
                                    cursor.isNull(indexOfTransferAccountType) ? null
                                    : cursor.getString(indexOfTransferAccountType));
                            boolean showInDefaultCurrency =
                                    cursor.getInt(indexOfTransferShowBalanceInDefaultCurrency) != 0;
                            String accountImageTitle = cursor.isNull(indexOfTransferImageTitle) ? null
                                    : cursor.getString(indexOfTransferImageTitle);
                            Money initialBalance = Converters.toMoney(cursor.isNull(indexOfTransferInitialBalance)
                                    ? null : cursor.getString(indexOfTransferInitialBalance));
                            Instant initialBalanceDate = Converters.toInstant(
                                    cursor.isNull(indexOfTransferInitialBalanceDate) ? null
                                    : Long.valueOf(cursor.getLong(indexOfTransferInitialBalanceDate)));
                            Money currentBalance = Converters.toMoney(cursor.isNull(indexOfTransferCurrentBalance)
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
                                IconImage iconImage = Converters.toIconImage(imageName);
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
                                IconImage iconImage = Converters.toIconImage(imageName);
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
                            category.setType(Converters.toCategoryType(cursor.isNull(indexOfCategoryType) ? null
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
                        Tag tag1;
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
                            AccountType listItemType = Converters.toAccountType(cursor.isNull(indexOfTagListItemType)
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
                                IconImage iconImage = Converters.toIconImage(imageName);
                                String color;
                                if (cursor.isNull(indexOfTagColor)) {
                                    color = null;
                                } else {
                                    color = cursor.getString(indexOfTagColor);
                                }
                                icon = new Icon2(iconImage, color);
                            }
                            tag1 = new Tag(tagId, title, icon, tagOrderIndex, listItemType, parent);
                        }
                        // Slots tag2 to tag5 repeat the tag1 mapping over their own prefixed
                        // columns.
                        Tag tag2;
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
                            AccountType listItemType = Converters.toAccountType(cursor.isNull(indexOfTag2ListItemType)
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
                                IconImage iconImage = Converters.toIconImage(imageName);
                                String color;
                                if (cursor.isNull(indexOfTag2Color)) {
                                    color = null;
                                } else {
                                    color = cursor.getString(indexOfTag2Color);
                                }
                                icon = new Icon2(iconImage, color);
                            }
                            tag2 = new Tag(tagId, title, icon, tagOrderIndex, listItemType, parent);
                        }
                        Tag tag3;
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
                            AccountType listItemType = Converters.toAccountType(cursor.isNull(indexOfTag3ListItemType)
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
                                IconImage iconImage = Converters.toIconImage(imageName);
                                String color;
                                if (cursor.isNull(indexOfTag3Color)) {
                                    color = null;
                                } else {
                                    color = cursor.getString(indexOfTag3Color);
                                }
                                icon = new Icon2(iconImage, color);
                            }
                            tag3 = new Tag(tagId, title, icon, tagOrderIndex, listItemType, parent);
                        }
                        Tag tag4;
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
                            AccountType listItemType = Converters.toAccountType(cursor.isNull(indexOfTag4ListItemType)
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
                                IconImage iconImage = Converters.toIconImage(imageName);
                                String color;
                                if (cursor.isNull(indexOfTag4Color)) {
                                    color = null;
                                } else {
                                    color = cursor.getString(indexOfTag4Color);
                                }
                                icon = new Icon2(iconImage, color);
                            }
                            tag4 = new Tag(tagId, title, icon, tagOrderIndex, listItemType, parent);
                        }
                        Tag tag5;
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
                            AccountType listItemType = Converters.toAccountType(cursor.isNull(indexOfTag5ListItemType)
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
                                IconImage iconImage = Converters.toIconImage(imageName);
                                String color;
                                if (cursor.isNull(indexOfTag5Color)) {
                                    color = null;
                                } else {
                                    color = cursor.getString(indexOfTag5Color);
                                }
                                icon = new Icon2(iconImage, color);
                            }
                            tag5 = new Tag(tagId, title, icon, tagOrderIndex, listItemType, parent);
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
                            TransactionSeparatorState state = Converters.toSeparatorState(stateName);
                            String periodName;
                            if (cursor.isNull(indexOfSeparatorPeriod)) {
                                periodName = null;
                            } else {
                                periodName = cursor.getString(indexOfSeparatorPeriod);
                            }
                            Period period = Converters.toPeriod(periodName);
                            String incomesText;
                            if (cursor.isNull(indexOfSeparatorIncomes)) {
                                incomesText = null;
                            } else {
                                incomesText = cursor.getString(indexOfSeparatorIncomes);
                            }
                            // Incomes and expenses stay text in the table and become BigDecimal
                            // only through the converter, so their precision is whatever the
                            // stored string carries.
                            BigDecimal incomes = Converters.toBigDecimal(incomesText);
                            String expensesText;
                            if (cursor.isNull(indexOfSeparatorExpenses)) {
                                expensesText = null;
                            } else {
                                expensesText = cursor.getString(indexOfSeparatorExpenses);
                            }
                            BigDecimal expenses = Converters.toBigDecimal(expensesText);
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
