/*
 * Implements the account queries and writes on a Room database. SQL statements and entity adapters
 * are built once in the constructor and reused, and each public method hands them to the
 * DaoSupport helpers that run them. Account rows take one path in and one path out: bindAccount
 * fills the columns for both the insert and the update, and readAccounts maps cursor columns by
 * name back into Account objects. The logged write paths inherited from AccountDao are wrapped in
 * a transaction of this database. The remaining tables (recognized titles and purposes, sync
 * flags, balance exclusions, widget settings) each get a replacing batch insert and a delete-all
 * statement.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.budget.icon.Icon2;
import su.fentelin.paymaster.model.account.SeparatorListItemType;
import app.model.Money;
import kotlinx.datetime.Instant;
import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.AccountWidgetSettings;
import su.fentelin.paymaster.model.RecognizedAccount;
import su.fentelin.paymaster.model.RecognizedPurpose;
import su.fentelin.paymaster.model.SyncAccount;
import su.fentelin.paymaster.model.UnbalanceAccount;

import static app.dao.DaoSupport.acquire;
import static app.dao.DaoSupport.bindIcon;
import static app.dao.DaoSupport.bindText;
import static app.dao.DaoSupport.execute;
import static app.dao.DaoSupport.handle;
import static app.dao.DaoSupport.icon;
import static app.dao.DaoSupport.query;
import static app.dao.DaoSupport.queryLong;
import static app.dao.DaoSupport.statement;
import static app.dao.DaoSupport.text;

/**
 * Room implementation of AccountDao. The Account column binding and reading are shared with the
 * other DAOs of this package that write or read Account rows.
 */
public final class AccountDaoImpl extends AccountDao {
    /**
     * The database that every query, adapter and statement below runs on; it is fixed at
     * construction.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<Account> insertAccountAdapter;
    /**
     * Rewrites every column of an existing Account, found by its id; see its binding in the
     * constructor.
     */
    private final EntityDeletionOrUpdateAdapter<Account> updateAccountAdapter;
    private final EntityInsertionAdapter<RecognizedAccount> insertRecognizedAccountAdapter;
    private final EntityInsertionAdapter<RecognizedPurpose> insertRecognizedPurposeAdapter;
    private final EntityInsertionAdapter<SyncAccount> insertSyncAccountAdapter;
    private final EntityInsertionAdapter<UnbalanceAccount> insertUnbalanceAccountAdapter;
    private final EntityInsertionAdapter<AccountWidgetSettings> insertSettingsAdapter;
    /**
     * Each delete statement is compiled from a fixed SQL text and reused on every call.
     */
    private final SharedSQLiteStatement deleteAllAccountsStatement;
    private final SharedSQLiteStatement deleteAccountStatement;
    private final SharedSQLiteStatement deleteAllRecognizedAccountsStatement;
    private final SharedSQLiteStatement deleteAllRecognizedPurposesStatement;
    private final SharedSQLiteStatement deleteAllSyncAccountsStatement;
    private final SharedSQLiteStatement deleteAllUnbalanceAccountsStatement;

    /**
     * Builds every adapter and statement up front, so this DAO must be constructed with the same
     * database its callers expect it to query.
     */
    public AccountDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAccountAdapter = insertAdapter(database);
        this.updateAccountAdapter = new EntityDeletionOrUpdateAdapter<Account>(database) {
            @Override
            protected String createQuery() {
                // UPDATE OR ABORT stops the statement on a constraint conflict instead of
                // replacing rows, and an account whose id has no row changes nothing because of
                // the WHERE clause.
                return "UPDATE OR ABORT `Account` SET `id` = ?,`title` = ?,`balance` = ?,`currencyCode` = ?,`orderIndex` = ?,`member_id` = ?,`overdraft` = ?,`account_type` = ?,`empty` = ?,`show_balance_in_default_currency` = ?,`image_title` = ?,`initial_balance` = ?,`initial_balance_date` = ?,`current_balance` = ?,`comment` = ?,`image` = ?,`color` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Account entity) {
                bindAccount(statement, entity);
                // Position 18 is the WHERE id, bound after the 17 SET values; an account with id
                // "a" binds "a" at 1 and at 18, so the row keeps its key and is rewritten in
                // place.
                statement.bindString(18, entity.getId());
            }
        };
        this.insertRecognizedAccountAdapter = new EntityInsertionAdapter<RecognizedAccount>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE: a row that clashes with a stored one on a unique or primary key
                // replaces it rather than failing the batch.
                return "INSERT OR REPLACE INTO `RecognizedAccount` (`recognizedTitle`,`accountId`,`changedAt`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RecognizedAccount entity) {
                // The recognized title goes through bindString and so must be non-null, while the
                // account id may be null through bindText.
                statement.bindString(1, entity.getRecognizedTitle());
                bindText(statement, 2, entity.getAccountId());
                statement.bindLong(3, entity.getChangedAt());
            }
        };
        this.insertRecognizedPurposeAdapter = new EntityInsertionAdapter<RecognizedPurpose>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `RecognizedPurpose` (`recognizedTitle`,`categoryId`,`transactionType`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RecognizedPurpose entity) {
                statement.bindString(1, entity.getRecognizedTitle());
                bindText(statement, 2, entity.getCategoryId());
                // The transaction type is stored as the text TypeConverters2 gives for it; a null
                // result is bound through bindText.
                bindText(statement, 3, TypeConverters2.transactionTypeToString(entity.getTransactionType()));
            }
        };
        this.insertSyncAccountAdapter = new EntityInsertionAdapter<SyncAccount>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `sync_account` (`accountId`,`memberId`,`notSync`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SyncAccount entity) {
                statement.bindString(1, entity.accountId);
                statement.bindString(2, entity.memberId);
                // The flag is stored as 1 or 0, the same encoding as the other flag columns of
                // this file.
                statement.bindLong(3, entity.notSync ? 1L : 0L);
            }
        };
        this.insertUnbalanceAccountAdapter = new EntityInsertionAdapter<UnbalanceAccount>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `unbalance_account` (`id`,`balanceExcluded`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, UnbalanceAccount entity) {
                statement.bindString(1, entity.id);
                statement.bindLong(2, entity.balanceExcluded ? 1L : 0L);
            }
        };
        this.insertSettingsAdapter = new EntityInsertionAdapter<AccountWidgetSettings>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE: saving a widget's settings again overwrites the row of that widget.
                return "INSERT OR REPLACE INTO `AccountWidgetSettings` (`widgetId`,`accountId`,`showMask`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AccountWidgetSettings entity) {
                // The widget id is the first column, and getSettings looks rows up by it.
                statement.bindLong(1, entity.widgetId);
                bindText(statement, 2, entity.accountId);
                statement.bindLong(3, entity.showMask ? 1L : 0L);
            }
        };
        this.deleteAllAccountsStatement = statement(database, "DELETE FROM Account");
        // The one ? is the account id, bound when deleteById runs the statement; the delete-all
        // statements take no arguments.
        this.deleteAccountStatement = statement(database, "DELETE FROM Account WHERE id = ?");
        this.deleteAllRecognizedAccountsStatement = statement(database, "DELETE FROM RecognizedAccount");
        this.deleteAllRecognizedPurposesStatement = statement(database, "DELETE FROM RecognizedPurpose");
        this.deleteAllSyncAccountsStatement = statement(database, "DELETE FROM sync_account");
        this.deleteAllUnbalanceAccountsStatement = statement(database, "DELETE FROM unbalance_account");
    }

    /**
     * Returns an empty list: no converter classes are declared for this DAO, because its type
     * conversions are explicit TypeConverters2 calls.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The insert of Account rows, which the other DAOs of this package that write Account rows use too.
     */
    static EntityInsertionAdapter<Account> insertAdapter(RoomDatabase database) {
        // The column order in this SQL must match bindAccount's positions 1 to 17, so adding a
        // column means changing this text, bindAccount and the UPDATE text together.
        return new EntityInsertionAdapter<Account>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE: an account that clashes with a stored row on a unique or primary key
                // replaces that row, so inserting also overwrites.
                return "INSERT OR REPLACE INTO `Account` (`id`,`title`,`balance`,`currencyCode`,`orderIndex`,`member_id`,`overdraft`,`account_type`,`empty`,`show_balance_in_default_currency`,`image_title`,`initial_balance`,`initial_balance_date`,`current_balance`,`comment`,`image`,`color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, Account entity) {
                bindAccount(statement, entity);
            }
        };
    }

    /**
     * Binds the 17 Account columns at positions 1 to 17, in the order of the insert's columns.
     */
    private static void bindAccount(SupportSQLiteStatement statement, Account entity) {
        // The id uses bindString and must be non-null, while nullable text columns go through
        // bindText.
        statement.bindString(1, entity.getId());
        bindText(statement, 2, entity.getTitle());
        bindText(statement, 3, entity.getBalance());
        bindText(statement, 4, entity.getCurrencyCode());
        // orderIndex is bound as a long but read back with getInt, so its values are expected to
        // fit an int.
        statement.bindLong(5, entity.getOrderIndex());
        bindText(statement, 6, entity.getMemberId());
        bindText(statement, 7, entity.getOverdraft());
        bindText(statement, 8, TypeConverters2.accountTypeToString(entity.getAccountType()));
        // Flags become 1 for true and 0 for false; readAccounts turns any non-zero value back into
        // true.
        statement.bindLong(9, entity.isEmpty() ? 1L : 0L);
        statement.bindLong(10, entity.isShowBalanceInDefaultCurrency() ? 1L : 0L);
        bindText(statement, 11, entity.getImageTitle());
        // A null Money binds NULL without calling the converter.
        final Money _initialBalance = entity.getInitialBalance();
        bindText(statement, 12, _initialBalance == null ? null : TypeConverters2.moneyToString(_initialBalance));
        // The converted date may be null, and that case must bind NULL explicitly, because
        // bindLong takes a primitive and unboxing a null would throw.
        final Long _initialBalanceDate = TypeConverters2.instantToLong(entity.getInitialBalanceDate());
        if (_initialBalanceDate == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, _initialBalanceDate);
        }
        final Money _currentBalance = entity.getCurrentBalance();
        bindText(statement, 14, _currentBalance == null ? null : TypeConverters2.moneyToString(_currentBalance));
        bindText(statement, 15, entity.getComment());
        // An absent icon stores NULL in both columns, and reading gives no icon back.
        bindIcon(statement, 16, entity.getIcon());
    }

    /**
     * Reads every row of a query over the Account table's columns.
     */
    static List<Account> readAccounts(Cursor cursor) {
        // Column positions are looked up by name once, before the loop; a query missing any of
        // these 17 columns throws here instead of reading the wrong data.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
        final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(cursor, "currencyCode");
        final int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderIndex");
        final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(cursor, "member_id");
        final int _cursorIndexOfOverdraft = CursorUtil.getColumnIndexOrThrow(cursor, "overdraft");
        final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(cursor, "account_type");
        final int _cursorIndexOfEmpty = CursorUtil.getColumnIndexOrThrow(cursor, "empty");
        final int _cursorIndexOfShowBalanceInDefaultCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "show_balance_in_default_currency");
        final int _cursorIndexOfImageTitle = CursorUtil.getColumnIndexOrThrow(cursor, "image_title");
        final int _cursorIndexOfInitialBalance = CursorUtil.getColumnIndexOrThrow(cursor, "initial_balance");
        final int _cursorIndexOfInitialBalanceDate = CursorUtil.getColumnIndexOrThrow(cursor, "initial_balance_date");
        final int _cursorIndexOfCurrentBalance = CursorUtil.getColumnIndexOrThrow(cursor, "current_balance");
        final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(cursor, "comment");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(cursor, "color");
        // The list is sized to the row count up front, so an empty cursor gives an empty list,
        // never null.
        final List<Account> _result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            final SeparatorListItemType _accountType = TypeConverters2.stringToAccountType(text(cursor, _cursorIndexOfAccountType));
            // isNull is checked first because getLong would read a NULL column as 0; with the
            // check, a missing date stays null.
            final Instant _initialBalanceDate = TypeConverters2.longToInstant(cursor.isNull(_cursorIndexOfInitialBalanceDate) ? null : cursor.getLong(_cursorIndexOfInitialBalanceDate));
            // The icon is rebuilt from the image and color columns together, as bindIcon wrote
            // them.
            final Icon2 _icon = icon(text(cursor, _cursorIndexOfImage), text(cursor, _cursorIndexOfColor));
            // The constructor takes the icon second although it is stored last; the id is read
            // with getString, matching its non-null bind.
            final Account _item = new Account(cursor.getString(_cursorIndexOfId), _icon, text(cursor, _cursorIndexOfTitle),
                    text(cursor, _cursorIndexOfBalance), text(cursor, _cursorIndexOfCurrencyCode), cursor.getInt(_cursorIndexOfOrderIndex),
                    text(cursor, _cursorIndexOfMemberId), text(cursor, _cursorIndexOfOverdraft), _accountType,
                    cursor.getInt(_cursorIndexOfShowBalanceInDefaultCurrency) != 0, text(cursor, _cursorIndexOfImageTitle),
                    TypeConverters2.stringToMoney(text(cursor, _cursorIndexOfInitialBalance)), _initialBalanceDate,
                    TypeConverters2.stringToMoney(text(cursor, _cursorIndexOfCurrentBalance)), text(cursor, _cursorIndexOfComment));
            // The empty flag is not a constructor argument, so it is set after the item is built.
            _item.setEmpty(cursor.getInt(_cursorIndexOfEmpty) != 0);
            _result.add(_item);
        }
        return _result;
    }

    /**
     * Runs an Account query with any bound arguments and maps every row through readAccounts.
     */
    private List<Account> queryAccounts(String sql, Object... args) {
        return query(database, acquire(sql, args), AccountDaoImpl::readAccounts);
    }

    /**
     * Returns the first mapped row, or null when the query finds none.
     */
    private Account findAccount(String sql, String arg) {
        final List<Account> _result = queryAccounts(sql, arg);
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public List<Account> getAccounts() {
        // Accounts come back by ascending orderIndex, and accounts with the same index have no
        // defined order.
        return queryAccounts("SELECT * FROM Account ORDER BY orderIndex ASC");
    }

    @Override
    public Account findById(String id) {
        return findAccount("SELECT * FROM Account WHERE id = ?", id);
    }

    @Override
    public Account findAccountByTitle(String title) {
        // LIMIT 1 with no ORDER BY: if several accounts share the title, which one comes back is
        // not defined.
        return findAccount("SELECT * FROM Account WHERE title = ? LIMIT 1", title);
    }

    @Override
    public void insert(List<Account> accounts) {
        DaoSupport.insert(database, insertAccountAdapter, accounts);
    }

    @Override
    public void update(Account account) {
        // Runs the single-row, id-keyed UPDATE adapter through DaoSupport.handle.
        handle(database, updateAccountAdapter, account);
    }

    @Override
    public void updateAccount(Account account, su.fentelin.paymaster.data.db.SystemDb systemDb) {
        // The read of the old row, the update and the log entry run as one unit on this database.
        database.runInTransaction(() -> super.updateAccount(account, systemDb));
    }

    @Override
    public void insertAccounts(List<Account> accounts, su.fentelin.paymaster.data.db.SystemDb systemDb) {
        // The batch insert and one log entry per account run inside a transaction of this
        // database; the log entries themselves are written through systemDb.
        database.runInTransaction(() -> super.insertAccounts(accounts, systemDb));
    }

    @Override
    public void deleteAllAccounts() {
        execute(database, deleteAllAccountsStatement);
    }

    @Override
    public void deleteById(String id) {
        execute(database, deleteAccountStatement, id);
    }

    @Override
    public List<String> getCurrencyCodes() {
        // Example: accounts in USD, USD and EUR, plus one with no currency, give USD and EUR once
        // each, in no set order.
        return query(database, acquire("SELECT DISTINCT currencyCode FROM Account WHERE currencyCode IS NOT NULL"), DaoSupport::strings);
    }

    @Override
    public List<String> getCodesByQuote(String quote) {
        // Each matching account contributes one row, so three accounts in EUR give EUR three
        // times.
        return query(database, acquire("SELECT currencyCode FROM Account WHERE currencyCode = ?", quote), DaoSupport::strings);
    }

    @Override
    public int count() {
        // A null result from the count query becomes 0; otherwise the long is narrowed to an int.
        final Long _count = queryLong(database, acquire("SELECT COUNT(*) FROM TransactionTable"));
        return _count == null ? 0 : _count.intValue();
    }

    @Override
    public List<RecognizedAccount> getRecognizedAccounts() {
        // The account id may be null and is read through text, while the title and changedAt are
        // read directly.
        return query(database, acquire("SELECT * FROM RecognizedAccount"), _cursor -> {
            final int _cursorIndexOfRecognizedTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "recognizedTitle");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfChangedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "changedAt");
            final List<RecognizedAccount> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new RecognizedAccount(_cursor.getString(_cursorIndexOfRecognizedTitle),
                        text(_cursor, _cursorIndexOfAccountId), _cursor.getLong(_cursorIndexOfChangedAt)));
            }
            return _result;
        });
    }

    @Override
    public void insertRecognizedAccounts(List<RecognizedAccount> accounts) {
        DaoSupport.insert(database, insertRecognizedAccountAdapter, accounts);
    }

    @Override
    public void deleteAllRecognizedAccounts() {
        execute(database, deleteAllRecognizedAccountsStatement);
    }

    @Override
    public void insertRecognizedPurposes(List<RecognizedPurpose> purposes) {
        DaoSupport.insert(database, insertRecognizedPurposeAdapter, purposes);
    }

    @Override
    public void deleteAllRecognizedPurposes() {
        execute(database, deleteAllRecognizedPurposesStatement);
    }

    @Override
    public void insertSyncAccounts(List<SyncAccount> syncAccounts) {
        DaoSupport.insert(database, insertSyncAccountAdapter, syncAccounts);
    }

    @Override
    public void deleteAllSyncAccounts() {
        execute(database, deleteAllSyncAccountsStatement);
    }

    @Override
    public void insertUnbalanceAccounts(List<UnbalanceAccount> unbalanceAccounts) {
        DaoSupport.insert(database, insertUnbalanceAccountAdapter, unbalanceAccounts);
    }

    @Override
    public void deleteAllUnbalanceAccounts() {
        execute(database, deleteAllUnbalanceAccountsStatement);
    }

    /**
     * Shared reader for the widget-settings queries; the showMask column reads back as true when
     * non-zero.
     */
    private List<AccountWidgetSettings> querySettings(RoomSQLiteQuery statement) {
        return query(database, statement, _cursor -> {
            final int _cursorIndexOfWidgetId = CursorUtil.getColumnIndexOrThrow(_cursor, "widgetId");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfShowMask = CursorUtil.getColumnIndexOrThrow(_cursor, "showMask");
            final List<AccountWidgetSettings> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new AccountWidgetSettings(_cursor.getInt(_cursorIndexOfWidgetId),
                        text(_cursor, _cursorIndexOfAccountId), _cursor.getInt(_cursorIndexOfShowMask) != 0));
            }
            return _result;
        });
    }

    @Override
    public AccountWidgetSettings getSettings(int widgetId) {
        // The widget id is the query's one argument, and a widget without saved settings gives
        // null.
        final List<AccountWidgetSettings> _result = querySettings(acquire("SELECT * FROM AccountWidgetSettings WHERE widgetId = ?", widgetId));
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public List<AccountWidgetSettings> getAllSettings() {
        return querySettings(acquire("SELECT * FROM AccountWidgetSettings"));
    }

    @Override
    public void saveSettings(AccountWidgetSettings settings) {
        // A single settings row goes through the batch insert as a one-element list.
        DaoSupport.insert(database, insertSettingsAdapter, Collections.singletonList(settings));
    }
}
