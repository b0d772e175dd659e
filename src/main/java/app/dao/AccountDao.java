package app.dao;

import android.util.Log;

import java.util.List;
import java.util.UUID;

import su.fentelin.paymaster.data.db.SystemDb;
import su.fentelin.paymaster.model.Account;
import su.fentelin.paymaster.model.AccountWidgetSettings;
import su.fentelin.paymaster.model.RecognizedAccount;
import su.fentelin.paymaster.model.RecognizedPurpose;
import su.fentelin.paymaster.model.SyncAccount;
import su.fentelin.paymaster.model.UnbalanceAccount;
import su.fentelin.paymaster.model.logs.LogAccountsChange;

/**
 * Accounts with the rows that hang on them: recognized SMS titles, family sync flags, balance
 * exclusions and home-screen widget settings. Every account write made through
 * {@link #updateAccount} or {@link #insertAccounts} is also logged to the system database with the
 * account before and after and the calling stack.
 */
public abstract class AccountDao {
    public abstract List<Account> getAccounts();

    public abstract Account findById(String id);

    public abstract Account findAccountByTitle(String title);

    public abstract void insert(List<Account> accounts);

    public abstract void update(Account account);

    public abstract void deleteAllAccounts();

    public abstract void deleteById(String id);

    public void updateAccount(Account account, SystemDb systemDb) {
        final Account before = findById(account.getId());
        update(account);
        logChange(systemDb, before, account);
    }

    public void insertAccounts(List<Account> accounts, SystemDb systemDb) {
        insert(accounts);
        for (Account account : accounts) {
            logChange(systemDb, null, account);
        }
    }

    static void logChange(SystemDb systemDb, Account before, Account after) {
        systemDb.getLogDao().dispatchAccountsChange(new LogAccountsChange(UUID.randomUUID().toString(),
                TypeConverters2.accountToJson(before), TypeConverters2.accountToJson(after),
                Log.getStackTraceString(new Throwable()), System.currentTimeMillis()));
    }

    /**
     * The distinct currency codes of the accounts.
     */
    public abstract List<String> getCurrencyCodes();

    /**
     * The currency codes of the accounts held in the given currency, one per account.
     */
    public abstract List<String> getCodesByQuote(String quote);

    /**
     * Number of stored transactions.
     */
    public abstract int count();

    public abstract List<RecognizedAccount> getRecognizedAccounts();

    public abstract void insertRecognizedAccounts(List<RecognizedAccount> accounts);

    public abstract void deleteAllRecognizedAccounts();

    public abstract void insertRecognizedPurposes(List<RecognizedPurpose> purposes);

    public abstract void deleteAllRecognizedPurposes();

    public abstract void insertSyncAccounts(List<SyncAccount> syncAccounts);

    public abstract void deleteAllSyncAccounts();

    public abstract void insertUnbalanceAccounts(List<UnbalanceAccount> unbalanceAccounts);

    public abstract void deleteAllUnbalanceAccounts();

    public abstract AccountWidgetSettings getSettings(int widgetId);

    public abstract List<AccountWidgetSettings> getAllSettings();

    public abstract void saveSettings(AccountWidgetSettings settings);
}
