package su.fentelin.paymaster.data.db;

import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.database.BackupDao;
import app.dao.AccountDao;
import app.dao.AccountDaoImpl;
import app.dao.BackupInfoDao;
import app.dao.BackupInfoDaoImpl;
import app.dao.BudgetDao;
import app.dao.BudgetDao2;
import app.dao.CategoryDao;
import app.dao.CategoryDao2;
import app.dao.ChangeLogDao;
import app.dao.ColorDao;
import app.dao.CurrencyPairDao;
import app.dao.EntryCacheDao;
import app.dao.ExecutionTemplateDao;
import app.dao.FilterDao;
import app.dao.FundDao;
import app.dao.MemberDaoBase;
import app.dao.MessageSenderDao;
import app.dao.ProjectDao;
import app.dao.SettingsDao;
import app.dao.TransactionCacheDao;
import app.dao.TransactionDao;
import app.dao.TransactionSmsDao;
import app.dao.TransactionTemplateDao;
import app.dao.UnbalanceAccountDao;
import java.util.HashMap;
import java.util.Set;

/**
 * Database object that hands out one lazily built DAO per field and knows every table for clearing
 * and change tracking.
 */
public final class PaymasterDb_Impl extends PaymasterDb {
  /**
   * Each DAO field stays null until its getter first runs. volatile makes a field set by one
   * thread visible to others fully built, which the unlocked null check in each getter relies on.
   */
  private volatile AccountDao _accountDao;

  private volatile BudgetDao _budgetDao;

  private volatile BackupInfoDao _backupInfoDao;

  private volatile EntryCacheDao _entryCacheDao;

  private volatile TransactionTemplateDao _transactionTemplateDao;

  private volatile TransactionCacheDao _transactionCacheDao;

  private volatile ExecutionTemplateDao _executionTemplateDao;

  private volatile MemberDaoBase _memberDaoBase;

  private volatile ProjectDao _projectDao;

  private volatile TransactionDao _transactionDao;

  private volatile UnbalanceAccountDao _unbalanceAccountDao;

  private volatile TransactionSmsDao _transactionSmsDao;

  private volatile CurrencyPairDao _currencyPairDao;

  private volatile CategoryDao2 _categoryDao2;

  private volatile MessageSenderDao _messageSenderDao;

  private volatile FilterDao _filterDao;

  private volatile SettingsDao _settingsDao;

  private volatile CategoryDao _categoryDao;

  private volatile ColorDao _colorDao;

  private volatile BackupDao _backupDao;

  private volatile FundDao _fundDao;

  private volatile ChangeLogDao _changeLogDao;

  /**
   * Double-checked lazy getter. Later calls skip the lock once the field is set, and every caller
   * gets the same instance.
   */
  @Override
  public AccountDao transactionDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads that both saw null create only one
        // instance.
        if(_accountDao == null) {
          _accountDao = new AccountDaoImpl(this);
        }
        return _accountDao;
      }
    }
  }

  @Override
  public BackupInfoDao categoryDao() {
    if (_backupInfoDao != null) {
      return _backupInfoDao;
    } else {
      synchronized(this) {
        if(_backupInfoDao == null) {
          _backupInfoDao = new BackupInfoDaoImpl(this);
        }
        return _backupInfoDao;
      }
    }
  }

  @Override
  public BudgetDao accountDao() {
    if (_budgetDao != null) {
      return _budgetDao;
    } else {
      synchronized(this) {
        if(_budgetDao == null) {
          _budgetDao = new BudgetDao2(this);
        }
        return _budgetDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, because the deletes and VACUUM block until done.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Every table in the list given to the invalidation tracker is emptied here. A table added
      // to one list also belongs in the other.
      _db.execSQL("DELETE FROM `TransactionTable`");
      _db.execSQL("DELETE FROM `Category`");
      _db.execSQL("DELETE FROM `Account`");
      _db.execSQL("DELETE FROM `Budget`");
      _db.execSQL("DELETE FROM `NestedTag`");
      _db.execSQL("DELETE FROM `Tag`");
      _db.execSQL("DELETE FROM `NestedCategory`");
      _db.execSQL("DELETE FROM `TrackedCurrencyPairModel`");
      _db.execSQL("DELETE FROM `PeriodicTransaction`");
      _db.execSQL("DELETE FROM `PrefsHolder`");
      _db.execSQL("DELETE FROM `CurrencyPair`");
      _db.execSQL("DELETE FROM `RecognizedPurpose`");
      _db.execSQL("DELETE FROM `RecognizedSmsTips`");
      _db.execSQL("DELETE FROM `RecognizedAccount`");
      _db.execSQL("DELETE FROM `BackupInfo`");
      _db.execSQL("DELETE FROM `SmsAddress`");
      _db.execSQL("DELETE FROM `time_execute`");
      _db.execSQL("DELETE FROM `fixed_currency_pair`");
      _db.execSQL("DELETE FROM `unbalance_account`");
      _db.execSQL("DELETE FROM `currency_direction`");
      _db.execSQL("DELETE FROM `currencies_chart_item_state`");
      _db.execSQL("DELETE FROM `category_chart_item_state`");
      _db.execSQL("DELETE FROM `currency_changes`");
      _db.execSQL("DELETE FROM `WordException`");
      _db.execSQL("DELETE FROM `sync_account`");
      _db.execSQL("DELETE FROM `Member`");
      _db.execSQL("DELETE FROM `SelfProfile`");
      _db.execSQL("DELETE FROM `project_notification`");
      _db.execSQL("DELETE FROM `AccountWidgetSettings`");
      _db.execSQL("DELETE FROM `purchase`");
      _db.execSQL("DELETE FROM `demo_info`");
      _db.execSQL("DELETE FROM `filter_model_account`");
      _db.execSQL("DELETE FROM `filter_model_category`");
      _db.execSQL("DELETE FROM `filter_model_account2`");
      _db.execSQL("DELETE FROM `filter_model_category2`");
      _db.execSQL("DELETE FROM `filter_transaction_data`");
      _db.execSQL("DELETE FROM `Settings`");
      _db.execSQL("DELETE FROM `ColorModel`");
      _db.execSQL("DELETE FROM `sync_budget`");
      _db.execSQL("DELETE FROM `CurrencyFraction`");
      _db.execSQL("DELETE FROM `CurrencyInfo`");
      _db.execSQL("DELETE FROM `BudgetWidgetSettings`");
      _db.execSQL("DELETE FROM `filter_model_account3`");
      _db.execSQL("DELETE FROM `filter_model_category3`");
      _db.execSQL("DELETE FROM `GoalOperation`");
      _db.execSQL("DELETE FROM `GoalExecutionTemplate`");
      _db.execSQL("DELETE FROM `execution_template_transaction`");
      _db.execSQL("DELETE FROM `execution_template_goal`");
      _db.execSQL("DELETE FROM `notification_show_account`");
      _db.execSQL("DELETE FROM `project_data`");
      _db.execSQL("DELETE FROM `project_member`");
      _db.execSQL("DELETE FROM `selected_transaction`");
      _db.execSQL("DELETE FROM `Fund`");
      _db.execSQL("DELETE FROM `fund_member`");
      _db.execSQL("DELETE FROM `FundOperation`");
      _db.execSQL("DELETE FROM `FundReplenishmentTemplate`");
      _db.execSQL("DELETE FROM `replenishment_template_fund`");
      _db.execSQL("DELETE FROM `ChangeLogItem`");
      _db.execSQL("DELETE FROM `TransactionTemplate`");
      _db.execSQL("DELETE FROM `filter_model_tag`");
      _db.execSQL("DELETE FROM `transaction_cache`");
      // Without this mark, endTransaction rolls back all the deletes, for example after an
      // exception in any one of them.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps sit in finally, so they also run after a failed or rolled-back clear. The
      // checkpoint copies the write-ahead log back into the main database file before it is
      // rebuilt.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already had one open, endTransaction
      // above only closed the inner level, so compaction is skipped and the rows are still gone.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty because no shadow tables or views are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified only for the table names listed here. A table left out here changes
    // without any query being refreshed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TransactionTable","Category","Account","Budget","NestedTag","Tag","NestedCategory","TrackedCurrencyPairModel","PeriodicTransaction","PrefsHolder","CurrencyPair","RecognizedPurpose","RecognizedSmsTips","RecognizedAccount","BackupInfo","SmsAddress","time_execute","fixed_currency_pair","unbalance_account","currency_direction","currencies_chart_item_state","category_chart_item_state","currency_changes","WordException","sync_account","Member","SelfProfile","project_notification","AccountWidgetSettings","purchase","demo_info","filter_model_account","filter_model_category","filter_model_account2","filter_model_category2","filter_transaction_data","Settings","ColorModel","sync_budget","CurrencyFraction","CurrencyInfo","BudgetWidgetSettings","filter_model_account3","filter_model_category3","GoalOperation","GoalExecutionTemplate","execution_template_transaction","execution_template_goal","notification_show_account","project_data","project_member","selected_transaction","Fund","fund_member","FundOperation","FundReplenishmentTemplate","replenishment_template_fund","ChangeLogItem","TransactionTemplate","filter_model_tag","transaction_cache");
  }

}
