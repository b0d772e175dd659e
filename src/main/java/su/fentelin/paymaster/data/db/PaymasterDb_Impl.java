/*
 * Provides the PaymasterDb implementation that Room opens. createOpenHelper wraps a RoomOpenHelper
 * delegate that creates sixty-one tables on a new file, drops them on a destructive migration,
 * turns foreign keys on at every open and, after migrations, checks each table against an expected
 * description. Each DAO accessor builds one implementation object on first use and keeps it in a
 * volatile field. clearAllTables empties every table in one transaction, and
 * createInvalidationTracker names the same tables for change observers. The CREATE text, the
 * validation maps, the drop list, the delete list and the tracker list must all name identical
 * tables.
 */
package su.fentelin.paymaster.data.db;

import app.dao.DemoInfoDao;
import app.dao.DemoInfoDaoImpl;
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
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import app.dao.TagDaoImpl;
import app.dao.CategoryDaoImpl;
import app.dao.CategoryDaoImpl2;
import app.dao.ChangeLogDaoImpl;
import app.dao.ColorDaoImpl;
import app.dao.CurrencyDaoImpl;
import app.dao.RoomCurrencyDao;
import app.dao.GoalDaoImpl;
import app.dao.FilterDaoImpl;
import app.dao.FundDaoImpl;
import app.dao.RoomMemberDao;
import dao.MessageSenderDaoImpl;
import app.dao.ProjectDaoImpl;
import app.dao.SelectedTransactionDao;
import app.dao.SettingsDaoImpl;
import app.database.SmsRecognitionDao;
import app.dao.TransactionCacheDaoImpl;
import dao.TransactionSmsDaoImpl;
import app.dao.TransactionTemplateDaoImpl;
import java.util.ArrayList;
import java.util.Map;

/**
 * Every DAO object handed out is constructed with this database instance and cached for the
 * instance's lifetime, so all callers of one accessor share a single DAO. The schema lives in the
 * anonymous delegate inside createOpenHelper, not in fields of this class.
 */
public final class PaymasterDb_Impl extends PaymasterDb {
  /**
   * Cache for the AccountDao returned by transactionDao(). It stays null until that first call,
   * then holds an AccountDaoImpl. Because the field is volatile, the accessor's unlocked null
   * check sees a fully built object published by another thread, and double-checked locking
   * depends on that.
   */
  private volatile AccountDao _accountDao;

  /**
   * Holds the BudgetDao that accountDao() creates as a BudgetDao2. It is written once under this
   * database's monitor and read afterwards without locking, which works only because the field is
   * volatile.
   */
  private volatile BudgetDao _budgetDao;

  /**
   * BackupInfoDao cache that categoryDao() fills with a BackupInfoDaoImpl. Nothing in this class
   * ever clears it, so the same object serves every later call.
   */
  private volatile BackupInfoDao _backupInfoDao;

  /**
   * EntryCacheDao cache. chartStateDao() stores a TagDaoImpl here on first use, and
   * getRequiredTypeConverters pairs EntryCacheDao with that same class.
   */
  private volatile EntryCacheDao _entryCacheDao;

  /**
   * TransactionTemplateDao cache that transactionTemplateDao() fills with a
   * TransactionTemplateDaoImpl built around this database.
   */
  private volatile TransactionTemplateDao _transactionTemplateDao;

  /**
   * TransactionCacheDao cache set by currencyChangesDao(). It holds a TransactionCacheDaoImpl, the
   * class whose converter list getRequiredTypeConverters registers for this interface.
   */
  private volatile TransactionCacheDao _transactionCacheDao;

  /**
   * ExecutionTemplateDao cache. recognizedPurposeDao() constructs a GoalDaoImpl into it, so
   * callers of that accessor get the GoalDaoImpl typed as ExecutionTemplateDao.
   */
  private volatile ExecutionTemplateDao _executionTemplateDao;

  /**
   * MemberDaoBase cache that recognizedAccountDao() sets to a RoomMemberDao. A null value means
   * that accessor has not yet been called on this instance.
   */
  private volatile MemberDaoBase _memberDaoBase;

  /**
   * ProjectDao cache. timeExecuteDao() fills it with a ProjectDaoImpl and returns that object
   * typed as ProjectDao.
   */
  private volatile ProjectDao _projectDao;

  /**
   * TransactionDao cache that recognizedSmsTipsDao() fills with a SelectedTransactionDao. Every
   * later call returns this same object.
   */
  private volatile TransactionDao _transactionDao;

  /**
   * UnbalanceAccountDao cache whose value is a CurrencyDaoImpl, created the first time
   * unbalanceAccountDao() runs.
   */
  private volatile UnbalanceAccountDao _unbalanceAccountDao;

  /**
   * TransactionSmsDao cache that memberDao() populates with a TransactionSmsDaoImpl from the dao
   * package.
   */
  private volatile TransactionSmsDao _transactionSmsDao;

  /**
   * CurrencyPairDao cache. currencyPairDao() stores a RoomCurrencyDao here.
   */
  private volatile CurrencyPairDao _currencyPairDao;

  /**
   * CategoryDao2 cache that budgetDao() sets to a CategoryDaoImpl2. It is separate from the
   * CategoryDao cache below, so the two category interfaces are served by two distinct objects.
   */
  private volatile CategoryDao2 _categoryDao2;

  /**
   * MessageSenderDao cache that messageSenderDao() fills with a MessageSenderDaoImpl. That class
   * is imported from the dao package, not app.dao.
   */
  private volatile MessageSenderDao _messageSenderDao;

  /**
   * FilterDao cache that periodicTransactionDao() fills with a FilterDaoImpl.
   */
  private volatile FilterDao _filterDao;

  /**
   * SettingsDao cache that currencyDirectionDao() sets to a SettingsDaoImpl.
   */
  private volatile SettingsDao _settingsDao;

  /**
   * CategoryDao cache that fixedCurrencyPairDao() fills with a CategoryDaoImpl. It is distinct
   * from the CategoryDao2 cache above.
   */
  private volatile CategoryDao _categoryDao;

  /**
   * ColorDao cache that nestedCategoryDao() creates as a ColorDaoImpl.
   */
  private volatile ColorDao _colorDao;

  /**
   * BackupDao cache. backupDao() puts a SmsRecognitionDao from the app.database package here.
   */
  private volatile BackupDao _backupDao;

  /**
   * FundDao cache that prefsDao() fills with a FundDaoImpl.
   */
  private volatile FundDao _fundDao;

  /**
   * ChangeLogDao cache that nestedTagDao() sets to a ChangeLogDaoImpl.
   */
  private volatile ChangeLogDao _changeLogDao;

  /**
   * DemoInfoDao cache filled by demoInfoDao(). DemoInfoDao is the one cached interface with no
   * entry in getRequiredTypeConverters.
   */
  private volatile DemoInfoDao _demoInfoDao;

  /**
   * Builds the helper Room uses to reach the file but does not open it. The anonymous delegate
   * supplies the create, drop, open and validate steps. RoomOpenHelper wraps the delegate with the
   * version and the two hash strings, and the factory from the configuration produces the concrete
   * helper. The file is opened only when Room first asks the helper for a database, and the
   * delegate methods run then, not here.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built with the version number 94. When an existing file opens,
    // RoomOpenHelper compares the hash stored in room_master_table with the two strings passed
    // after the delegate. A match means the file already has this schema; a mismatch at an
    // unchanged version makes the open throw. The first string must equal the one createAllTables
    // inserts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(94) {
      // RoomOpenHelper runs this on a file that has no schema yet, and again after dropAllTables
      // during a destructive migration. Every statement uses IF NOT EXISTS, so a table already
      // present is left as it is instead of failing the whole step. Column names, types, NOT NULL
      // flags, defaults and keys here must match the TableInfo descriptions in onValidateSchema,
      // or the first migrated open fails validation.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each transaction row carries in-line copies of related rows. The account_ and transfer_
        // groups repeat all seventeen Account columns, category_ repeats Category, tag_ through
        // tag5_ each repeat Tag, and the three _currency_ groups repeat CurrencyPair's baseCode,
        // quoteCode and price. Every copy is nullable even where the source table says NOT NULL,
        // and no foreign key ties a copy to its source row, so editing an Account does not change
        // copies already stored here. children_count is the only column with a default, 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionTable` (`id` TEXT NOT NULL, `amount` TEXT, `date` INTEGER NOT NULL, `comment` TEXT, `type` TEXT, `project` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `editedAt` INTEGER NOT NULL, `exceeded_budget` INTEGER NOT NULL, `member_id` TEXT, `receiver_id` TEXT, `source_text` TEXT, `timezone` TEXT, `str_date` TEXT, `children_count` INTEGER NOT NULL DEFAULT 0, `image_title` TEXT, `create_type_periodic` INTEGER, `create_type_sms` INTEGER, `create_type_voice` INTEGER, `create_type_googlePay` INTEGER, `account_id` TEXT, `account_title` TEXT, `account_balance` TEXT, `account_currencyCode` TEXT, `account_orderIndex` INTEGER, `account_member_id` TEXT, `account_overdraft` TEXT, `account_account_type` TEXT, `account_empty` INTEGER, `account_show_balance_in_default_currency` INTEGER, `account_image_title` TEXT, `account_initial_balance` TEXT, `account_initial_balance_date` INTEGER, `account_current_balance` TEXT, `account_comment` TEXT, `account_image` TEXT, `account_color` TEXT, `transfer_id` TEXT, `transfer_title` TEXT, `transfer_balance` TEXT, `transfer_currencyCode` TEXT, `transfer_orderIndex` INTEGER, `transfer_member_id` TEXT, `transfer_overdraft` TEXT, `transfer_account_type` TEXT, `transfer_empty` INTEGER, `transfer_show_balance_in_default_currency` INTEGER, `transfer_image_title` TEXT, `transfer_initial_balance` TEXT, `transfer_initial_balance_date` INTEGER, `transfer_current_balance` TEXT, `transfer_comment` TEXT, `transfer_image` TEXT, `transfer_color` TEXT, `category_id` TEXT, `category_title` TEXT, `category_type` TEXT, `category_orderIndex` INTEGER, `category_memberId` TEXT, `category_originalId` TEXT, `category_external` INTEGER, `category_importProject` INTEGER, `category_showChildren` INTEGER, `category_parentId` TEXT, `category_indelible` INTEGER, `category_image` TEXT, `category_color` TEXT, `tag_id` TEXT, `tag_title` TEXT, `tag_order_index` INTEGER, `tag_tag_list_item_type` TEXT, `tag_parent` TEXT, `tag_image` TEXT, `tag_color` TEXT, `tag2_id` TEXT, `tag2_title` TEXT, `tag2_order_index` INTEGER, `tag2_tag_list_item_type` TEXT, `tag2_parent` TEXT, `tag2_image` TEXT, `tag2_color` TEXT, `tag3_id` TEXT, `tag3_title` TEXT, `tag3_order_index` INTEGER, `tag3_tag_list_item_type` TEXT, `tag3_parent` TEXT, `tag3_image` TEXT, `tag3_color` TEXT, `tag4_id` TEXT, `tag4_title` TEXT, `tag4_order_index` INTEGER, `tag4_tag_list_item_type` TEXT, `tag4_parent` TEXT, `tag4_image` TEXT, `tag4_color` TEXT, `tag5_id` TEXT, `tag5_title` TEXT, `tag5_order_index` INTEGER, `tag5_tag_list_item_type` TEXT, `tag5_parent` TEXT, `tag5_image` TEXT, `tag5_color` TEXT, `transfer_currency_baseCode` TEXT, `transfer_currency_quoteCode` TEXT, `transfer_currency_price` TEXT, `price` TEXT, `reversed` INTEGER, `account_currency_baseCode` TEXT, `account_currency_quoteCode` TEXT, `account_currency_price` TEXT, `transaction_currency_baseCode` TEXT, `transaction_currency_quoteCode` TEXT, `transaction_currency_price` TEXT, `separator_separatorState` TEXT, `separator_period` TEXT, `separator_incomes` TEXT, `separator_expenses` TEXT, PRIMARY KEY(`id`))");
        // parentId is plain TEXT with no REFERENCES clause, so the database never checks that it
        // names an existing category, and deleting a category leaves rows that named it untouched.
        // Category is itself the parent of category_chart_item_state, filter_model_category and
        // filter_model_category2, whose rows disappear with it once onOpen has turned foreign keys
        // on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` TEXT NOT NULL, `title` TEXT, `type` TEXT, `orderIndex` INTEGER NOT NULL, `memberId` TEXT, `originalId` TEXT, `external` INTEGER NOT NULL, `importProject` INTEGER NOT NULL, `showChildren` INTEGER NOT NULL, `parentId` TEXT, `indelible` INTEGER NOT NULL, `image` TEXT, `color` TEXT, PRIMARY KEY(`id`))");
        // balance, overdraft, initial_balance and current_balance are TEXT, not REAL, so amounts
        // keep whatever text form the DAOs write. Account is the parent of unbalance_account,
        // sync_account, AccountWidgetSettings, filter_model_account, filter_model_account2 and
        // notification_show_account. All six cascade on delete and on a change of id, but only
        // while foreign keys are enforced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`id` TEXT NOT NULL, `title` TEXT, `balance` TEXT, `currencyCode` TEXT, `orderIndex` INTEGER NOT NULL, `member_id` TEXT, `overdraft` TEXT, `account_type` TEXT, `empty` INTEGER NOT NULL, `show_balance_in_default_currency` INTEGER NOT NULL, `image_title` TEXT, `initial_balance` TEXT, `initial_balance_date` INTEGER, `current_balance` TEXT, `comment` TEXT, `image` TEXT, `color` TEXT, PRIMARY KEY(`id`))");
        // Besides sync_budget and BudgetWidgetSettings, GoalOperation.goalId and
        // execution_template_goal.goalId also reference Budget.id. Deleting one budget row
        // therefore also removes its goal operations and template shares. startTime and endTime
        // are NOT NULL integers, while period, budgetType and budget_list_type are free TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Budget` (`id` TEXT NOT NULL, `title` TEXT, `amount` TEXT, `period` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `currencyCode` TEXT, `budgetType` TEXT, `order_index` INTEGER NOT NULL, `showNotifications` INTEGER NOT NULL, `budget_list_type` TEXT, `image` TEXT, `color` TEXT, PRIMARY KEY(`id`))");
        // The tab_ columns repeat the seven Tag columns under another prefix, all nullable.
        // ownerId is plain TEXT with no foreign key, so nothing at the database level links a
        // nested tag to an owner row or removes it when that owner goes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NestedTag` (`id` TEXT NOT NULL, `ownerId` TEXT, `tab_id` TEXT, `tab_title` TEXT, `tab_order_index` INTEGER, `tab_tag_list_item_type` TEXT, `tab_parent` TEXT, `tab_image` TEXT, `tab_color` TEXT, PRIMARY KEY(`id`))");
        // order_index is NOT NULL here, while every prefixed copy of these seven columns elsewhere
        // is nullable (tag_ to tag5_ in TransactionTable, tab_ in NestedTag), so a copy may be
        // absent entirely. No table declares a foreign key to Tag, so deleting a tag cascades
        // nowhere.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tag` (`id` TEXT NOT NULL, `title` TEXT, `order_index` INTEGER NOT NULL, `tag_list_item_type` TEXT, `parent` TEXT, `image` TEXT, `color` TEXT, PRIMARY KEY(`id`))");
        // The category_ columns repeat all thirteen Category columns, every one nullable. ownerId
        // links to nothing at the database level, the same way as in NestedTag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NestedCategory` (`id` TEXT NOT NULL, `ownerId` TEXT, `category_id` TEXT, `category_title` TEXT, `category_type` TEXT, `category_orderIndex` INTEGER, `category_memberId` TEXT, `category_originalId` TEXT, `category_external` INTEGER, `category_importProject` INTEGER, `category_showChildren` INTEGER, `category_parentId` TEXT, `category_indelible` INTEGER, `category_image` TEXT, `category_color` TEXT, PRIMARY KEY(`id`))");
        // Parent of currencies_chart_item_state and currency_changes; both cascade when a pair is
        // deleted or its id changes. base, quote and fixedValue are nullable TEXT, while reversed
        // and notify are NOT NULL flags. accountId is not a foreign key, so removing an account
        // leaves tracked pairs that still hold its id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackedCurrencyPairModel` (`id` TEXT NOT NULL, `fixedValue` TEXT, `base` TEXT, `quote` TEXT, `order_index` INTEGER NOT NULL, `accountId` TEXT, `reversed` INTEGER NOT NULL, `notify` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The table has 130 columns: six of its own, a transaction_ copy of all 117
        // TransactionTable columns, and seven separatorInfo_ columns. Every copied column is
        // nullable, even transaction_id. The key is an AUTOINCREMENT integer, so SQLite never
        // reuses an id, even after the highest row is deleted. transaction_children_count keeps
        // DEFAULT 0 but, unlike its source column, allows NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PeriodicTransaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `period` TEXT, `month` INTEGER NOT NULL, `days` INTEGER NOT NULL, `biweekStart` INTEGER, `order_index` INTEGER NOT NULL, `transaction_id` TEXT, `transaction_amount` TEXT, `transaction_date` INTEGER, `transaction_comment` TEXT, `transaction_type` TEXT, `transaction_project` INTEGER, `transaction_createdAt` INTEGER, `transaction_editedAt` INTEGER, `transaction_exceeded_budget` INTEGER, `transaction_member_id` TEXT, `transaction_receiver_id` TEXT, `transaction_source_text` TEXT, `transaction_timezone` TEXT, `transaction_str_date` TEXT, `transaction_children_count` INTEGER DEFAULT 0, `transaction_image_title` TEXT, `transaction_create_type_periodic` INTEGER, `transaction_create_type_sms` INTEGER, `transaction_create_type_voice` INTEGER, `transaction_create_type_googlePay` INTEGER, `transaction_account_id` TEXT, `transaction_account_title` TEXT, `transaction_account_balance` TEXT, `transaction_account_currencyCode` TEXT, `transaction_account_orderIndex` INTEGER, `transaction_account_member_id` TEXT, `transaction_account_overdraft` TEXT, `transaction_account_account_type` TEXT, `transaction_account_empty` INTEGER, `transaction_account_show_balance_in_default_currency` INTEGER, `transaction_account_image_title` TEXT, `transaction_account_initial_balance` TEXT, `transaction_account_initial_balance_date` INTEGER, `transaction_account_current_balance` TEXT, `transaction_account_comment` TEXT, `transaction_account_image` TEXT, `transaction_account_color` TEXT, `transaction_transfer_id` TEXT, `transaction_transfer_title` TEXT, `transaction_transfer_balance` TEXT, `transaction_transfer_currencyCode` TEXT, `transaction_transfer_orderIndex` INTEGER, `transaction_transfer_member_id` TEXT, `transaction_transfer_overdraft` TEXT, `transaction_transfer_account_type` TEXT, `transaction_transfer_empty` INTEGER, `transaction_transfer_show_balance_in_default_currency` INTEGER, `transaction_transfer_image_title` TEXT, `transaction_transfer_initial_balance` TEXT, `transaction_transfer_initial_balance_date` INTEGER, `transaction_transfer_current_balance` TEXT, `transaction_transfer_comment` TEXT, `transaction_transfer_image` TEXT, `transaction_transfer_color` TEXT, `transaction_category_id` TEXT, `transaction_category_title` TEXT, `transaction_category_type` TEXT, `transaction_category_orderIndex` INTEGER, `transaction_category_memberId` TEXT, `transaction_category_originalId` TEXT, `transaction_category_external` INTEGER, `transaction_category_importProject` INTEGER, `transaction_category_showChildren` INTEGER, `transaction_category_parentId` TEXT, `transaction_category_indelible` INTEGER, `transaction_category_image` TEXT, `transaction_category_color` TEXT, `transaction_tag_id` TEXT, `transaction_tag_title` TEXT, `transaction_tag_order_index` INTEGER, `transaction_tag_tag_list_item_type` TEXT, `transaction_tag_parent` TEXT, `transaction_tag_image` TEXT, `transaction_tag_color` TEXT, `transaction_tag2_id` TEXT, `transaction_tag2_title` TEXT, `transaction_tag2_order_index` INTEGER, `transaction_tag2_tag_list_item_type` TEXT, `transaction_tag2_parent` TEXT, `transaction_tag2_image` TEXT, `transaction_tag2_color` TEXT, `transaction_tag3_id` TEXT, `transaction_tag3_title` TEXT, `transaction_tag3_order_index` INTEGER, `transaction_tag3_tag_list_item_type` TEXT, `transaction_tag3_parent` TEXT, `transaction_tag3_image` TEXT, `transaction_tag3_color` TEXT, `transaction_tag4_id` TEXT, `transaction_tag4_title` TEXT, `transaction_tag4_order_index` INTEGER, `transaction_tag4_tag_list_item_type` TEXT, `transaction_tag4_parent` TEXT, `transaction_tag4_image` TEXT, `transaction_tag4_color` TEXT, `transaction_tag5_id` TEXT, `transaction_tag5_title` TEXT, `transaction_tag5_order_index` INTEGER, `transaction_tag5_tag_list_item_type` TEXT, `transaction_tag5_parent` TEXT, `transaction_tag5_image` TEXT, `transaction_tag5_color` TEXT, `transaction_transfer_currency_baseCode` TEXT, `transaction_transfer_currency_quoteCode` TEXT, `transaction_transfer_currency_price` TEXT, `transaction_price` TEXT, `transaction_reversed` INTEGER, `transaction_account_currency_baseCode` TEXT, `transaction_account_currency_quoteCode` TEXT, `transaction_account_currency_price` TEXT, `transaction_transaction_currency_baseCode` TEXT, `transaction_transaction_currency_quoteCode` TEXT, `transaction_transaction_currency_price` TEXT, `transaction_separator_separatorState` TEXT, `transaction_separator_period` TEXT, `transaction_separator_incomes` TEXT, `transaction_separator_expenses` TEXT, `separatorInfo_name` TEXT, `separatorInfo_showIncomes` INTEGER, `separatorInfo_showExpences` INTEGER, `separatorInfo_incomes` TEXT, `separatorInfo_expences` TEXT, `separatorInfo_code` TEXT, `separatorInfo_listType` TEXT)");
        // A key/value store: each key holds at most one row, and value and type are both free
        // nullable TEXT. A second plain insert of an existing key conflicts with the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PrefsHolder` (`key` TEXT NOT NULL, `value` TEXT, `type` TEXT, PRIMARY KEY(`key`))");
        // The key is quoteCode alone, so the table holds at most one row per quote currency
        // whatever baseCode says. For example, a row with base A and quote X and a later row with
        // base B and quote X collide on the same key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrencyPair` (`baseCode` TEXT, `quoteCode` TEXT NOT NULL, `price` TEXT, PRIMARY KEY(`quoteCode`))");
        // Keyed by recognizedTitle, so one title maps to at most one categoryId and
        // transactionType. categoryId has no foreign key, so deleting a Category leaves the
        // mapping pointing at a missing id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecognizedPurpose` (`recognizedTitle` TEXT NOT NULL, `categoryId` TEXT, `transactionType` TEXT, PRIMARY KEY(`recognizedTitle`))");
        // Keyed by transactionId with no foreign key to TransactionTable, so rows here outlive the
        // transactions they name. date is TEXT while createdAt is a nullable INTEGER, and every
        // column except the key may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecognizedSmsTips` (`transactionId` TEXT NOT NULL, `account` TEXT, `category` TEXT, `date` TEXT, `amount` TEXT, `code` TEXT, `textSms` TEXT, `createType` TEXT, `pkg` TEXT, `from` TEXT, `title` TEXT, `createdAt` INTEGER, `messageState` TEXT, `wordException` TEXT, PRIMARY KEY(`transactionId`))");
        // One row per recognizedTitle, holding the accountId it maps to. changedAt is NOT NULL, so
        // every insert must supply it. accountId is not checked against Account.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RecognizedAccount` (`recognizedTitle` TEXT NOT NULL, `accountId` TEXT, `changedAt` INTEGER NOT NULL, PRIMARY KEY(`recognizedTitle`))");
        // driveId is the text key. Both dates are NOT NULL integers, and title is the only
        // optional column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BackupInfo` (`driveId` TEXT NOT NULL, `dateCreated` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`driveId`))");
        // Every column except accountId is NOT NULL, so inserts must supply type, both flags and a
        // whiteList string. accountId has no foreign key, so deleting an Account does not clear
        // it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SmsAddress` (`address` TEXT NOT NULL, `accountId` TEXT, `type` TEXT NOT NULL, `isFromServer` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `whiteList` TEXT NOT NULL, PRIMARY KEY(`address`))");
        // The id is AUTOINCREMENT, so taskId is not unique and the same task can log many rows.
        // For example, two runs of taskId 3 give two rows with distinct ids, both keeping taskId 3
        // and their own time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `time_execute` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskId` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
        // Text id key with nullable base, quote and price. Unlike CurrencyPair, the same quoteCode
        // may appear in any number of rows here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fixed_currency_pair` (`id` TEXT NOT NULL, `baseCode` TEXT, `quoteCode` TEXT, `price` TEXT, PRIMARY KEY(`id`))");
        // id is both the primary key and a foreign key to Account.id, so each account has at most
        // one row here, and that row exists only while the account does. Changing an account's id
        // carries over to this row through ON UPDATE CASCADE.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `unbalance_account` (`id` TEXT NOT NULL, `balanceExcluded` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Account`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Three nullable text codes under a text id. No constraint ties code1, code2 or base to
        // CurrencyInfo or CurrencyPair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `currency_direction` (`id` TEXT NOT NULL, `code1` TEXT, `code2` TEXT, `base` TEXT, PRIMARY KEY(`id`))");
        // parentId is both key and foreign key, so each tracked pair has at most one chart state,
        // and the state is deleted along with its pair. progress and selected are NOT NULL
        // integers, color is optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `currencies_chart_item_state` (`parentId` TEXT NOT NULL, `selected` INTEGER NOT NULL, `color` TEXT, `progress` INTEGER NOT NULL, PRIMARY KEY(`parentId`), FOREIGN KEY(`parentId`) REFERENCES `TrackedCurrencyPairModel`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The same shape as the currency chart state without progress. The parent is Category, so
        // deleting a category drops its chart state.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category_chart_item_state` (`parentId` TEXT NOT NULL, `selected` INTEGER NOT NULL, `color` TEXT, PRIMARY KEY(`parentId`), FOREIGN KEY(`parentId`) REFERENCES `Category`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The composite key allows one row per tracked pair and notification period. For example,
        // pair p1 with periods DAY and WEEK gives two rows, and deleting p1 from
        // TrackedCurrencyPairModel removes both through the cascade.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `currency_changes` (`trackedCurrencyId` TEXT NOT NULL, `notificationPeriod` TEXT NOT NULL, `value` TEXT, `requestDate` INTEGER NOT NULL, `showed` INTEGER NOT NULL, PRIMARY KEY(`trackedCurrencyId`, `notificationPeriod`), FOREIGN KEY(`trackedCurrencyId`) REFERENCES `TrackedCurrencyPairModel`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // word is the key, so a word appears at most once whatever isFromServer holds. Adding the
        // same word again with a different flag hits the existing key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WordException` (`word` TEXT NOT NULL, `isFromServer` INTEGER NOT NULL, PRIMARY KEY(`word`))");
        // This references Member, which the next statement creates. SQLite accepts a foreign key
        // to a table that does not exist yet and checks it only when rows are written, so this
        // creation order works. The composite key allows one row per account and member pair, and
        // removing either parent removes the row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sync_account` (`accountId` TEXT NOT NULL, `memberId` TEXT NOT NULL, `notSync` INTEGER NOT NULL, PRIMARY KEY(`accountId`, `memberId`), FOREIGN KEY(`memberId`) REFERENCES `Member`(`member_entity_table_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`accountId`) REFERENCES `Account`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Every column carries a member_ prefix. The key is member_entity_table_id, and
        // member_entity_id is a separate nullable column. sync_account, sync_budget,
        // project_member and fund_member all reference the key, so deleting a member clears its
        // rows in those four tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Member` (`member_entity_table_id` TEXT NOT NULL, `member_entity_id` TEXT, `member_entity_name` TEXT, `member_entity_is_private_balance` INTEGER NOT NULL, `member_entity_is_id_synced` INTEGER NOT NULL, `member_entity_created_at` INTEGER NOT NULL, `member_entity_order_index` INTEGER NOT NULL, `member_auto_transactions_confirm` INTEGER NOT NULL, `member_accounts_collapsed` INTEGER NOT NULL, `member_entity_iconimage` TEXT, `member_entity_iconcolor` TEXT, PRIMARY KEY(`member_entity_table_id`))");
        // A single-column table: each row is just a distinct text id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SelfProfile` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Despite the project prefix, parentId references TransactionTable.id. Each transaction
        // has at most one notified flag, and deleting the transaction deletes it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_notification` (`parentId` TEXT NOT NULL, `notified` INTEGER NOT NULL, PRIMARY KEY(`parentId`), FOREIGN KEY(`parentId`) REFERENCES `TransactionTable`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // accountId is nullable: SQLite skips the foreign key check for a NULL value, while any
        // non-NULL id must exist in Account. Deleting that account deletes the widget's settings
        // row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AccountWidgetSettings` (`widgetId` INTEGER NOT NULL, `accountId` TEXT, `showMask` INTEGER NOT NULL, PRIMARY KEY(`widgetId`), FOREIGN KEY(`accountId`) REFERENCES `Account`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // order_id is the key. purchase_time may be NULL, while auto_renewing and server_send_time
        // must always be given.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase` (`order_id` TEXT NOT NULL, `product_id` TEXT, `purchase_time` INTEGER, `auto_renewing` INTEGER NOT NULL, `server_send_time` INTEGER NOT NULL, PRIMARY KEY(`order_id`))");
        // id is declared last but is the only key, and it is a plain INTEGER NOT NULL rather than
        // AUTOINCREMENT, so the writer chooses the id. Both mode columns are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `demo_info` (`isDemoMode` INTEGER NOT NULL, `starUseDemoMode` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // id is the key and also a foreign key to Account, so each account has at most one filter
        // row here, with a nullable account_filter_type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filter_model_account` (`id` TEXT NOT NULL, `disabled` INTEGER NOT NULL, `account_filter_type` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Account`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The same layout as filter_model_account, with id referencing Category instead.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filter_model_category` (`id` TEXT NOT NULL, `disabled` INTEGER NOT NULL, `account_filter_type` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Category`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The composite key of id and a NOT NULL account_filter_type lets one account hold one row
        // per filter type. For example, account a1 with types T1 and T2 gives two rows, and
        // deleting a1 removes both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filter_model_account2` (`id` TEXT NOT NULL, `disabled` INTEGER NOT NULL, `account_filter_type` TEXT NOT NULL, PRIMARY KEY(`id`, `account_filter_type`), FOREIGN KEY(`id`) REFERENCES `Account`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The key column is filterId, and its foreign key points at Category.id. memberId is
        // nullable and not a foreign key. As with filter_model_account2, one category can hold one
        // row per filter type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filter_model_category2` (`filterId` TEXT NOT NULL, `disabled` INTEGER NOT NULL, `account_filter_type` TEXT NOT NULL, `memberId` TEXT, PRIMARY KEY(`filterId`, `account_filter_type`), FOREIGN KEY(`filterId`) REFERENCES `Category`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // One row per filter_type, with five NOT NULL integer flags that every insert must supply.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filter_transaction_data` (`filter_type` TEXT NOT NULL, `with_members` INTEGER NOT NULL, `with_deleted_accounts` INTEGER NOT NULL, `with_deleted_categories` INTEGER NOT NULL, `show_transfer_from` INTEGER NOT NULL, `show_transfer_to` INTEGER NOT NULL, PRIMARY KEY(`filter_type`))");
        // name is the key. boolValue and longValue are NOT NULL, so every row carries both even
        // when only stringValue is set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Settings` (`name` TEXT NOT NULL, `boolValue` INTEGER NOT NULL, `longValue` INTEGER NOT NULL, `stringValue` TEXT, PRIMARY KEY(`name`))");
        // All three columns use the hexcolor_ prefix. The order index is NOT NULL and the colour
        // text itself may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ColorModel` (`hexcolor_id` TEXT NOT NULL, `hexcolor_color` TEXT, `hexcolor_order_index` INTEGER NOT NULL, PRIMARY KEY(`hexcolor_id`))");
        // The composite key holds one row per budget and member. Deleting either the Member or the
        // Budget row removes it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sync_budget` (`budgetId` TEXT NOT NULL, `memberId` TEXT NOT NULL, PRIMARY KEY(`budgetId`, `memberId`), FOREIGN KEY(`memberId`) REFERENCES `Member`(`member_entity_table_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`budgetId`) REFERENCES `Budget`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The composite key of code and fractionType holds one integer value per pair. No foreign
        // key links code to CurrencyInfo, so fractions may exist for codes that have no
        // CurrencyInfo row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrencyFraction` (`code` TEXT NOT NULL, `fractionType` TEXT NOT NULL, `value` INTEGER NOT NULL, PRIMARY KEY(`code`, `fractionType`))");
        // code is the key. timestamp is a NOT NULL integer, and type and symbol are optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrencyInfo` (`code` TEXT NOT NULL, `type` TEXT, `symbol` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        // The same pattern as AccountWidgetSettings: a nullable budgetId that, when set, must name
        // a Budget row and disappears with it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BudgetWidgetSettings` (`widgetId` INTEGER NOT NULL, `budgetId` TEXT, PRIMARY KEY(`widgetId`), FOREIGN KEY(`budgetId`) REFERENCES `Budget`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The same columns and composite key as filter_model_account2 but no foreign key, so rows
        // survive the deletion of their account, and ids need not match any Account.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filter_model_account3` (`id` TEXT NOT NULL, `disabled` INTEGER NOT NULL, `account_filter_type` TEXT NOT NULL, PRIMARY KEY(`id`, `account_filter_type`))");
        // The same columns and key as filter_model_category2 without a foreign key, so nothing
        // removes rows when a category is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filter_model_category3` (`filterId` TEXT NOT NULL, `disabled` INTEGER NOT NULL, `account_filter_type` TEXT NOT NULL, `memberId` TEXT, PRIMARY KEY(`filterId`, `account_filter_type`))");
        // The key is id and goalId together, and goalId references Budget.id. date and reversed
        // are NOT NULL with DEFAULT 0. The goal_ and operation_ currency triples are nullable
        // copies of CurrencyPair's three columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GoalOperation` (`id` TEXT NOT NULL, `operationType` TEXT NOT NULL, `date` INTEGER NOT NULL DEFAULT 0, `amount` TEXT NOT NULL, `price` TEXT NOT NULL, `reversed` INTEGER NOT NULL DEFAULT 0, `goalId` TEXT NOT NULL, `goal_currency_baseCode` TEXT, `goal_currency_quoteCode` TEXT, `goal_currency_price` TEXT, `operation_currency_baseCode` TEXT, `operation_currency_quoteCode` TEXT, `operation_currency_price` TEXT, PRIMARY KEY(`id`, `goalId`), FOREIGN KEY(`goalId`) REFERENCES `Budget`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // All four columns are NOT NULL. execution_template_transaction and
        // execution_template_goal hang off this id and cascade from it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GoalExecutionTemplate` (`id` TEXT NOT NULL, `amount` TEXT NOT NULL, `currencyCode` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is transactionId alone, so each transaction links to at most one template, while
        // templateId is NOT NULL but outside the key. Deleting either the transaction or the
        // template removes the link.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `execution_template_transaction` (`templateId` TEXT NOT NULL, `transactionId` TEXT NOT NULL, `amount` TEXT NOT NULL, PRIMARY KEY(`transactionId`), FOREIGN KEY(`transactionId`) REFERENCES `TransactionTable`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`templateId`) REFERENCES `GoalExecutionTemplate`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // The composite key allows one portion per goal and template pair. portion is NOT NULL
        // TEXT, and the row cascades from both Budget and GoalExecutionTemplate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `execution_template_goal` (`goalId` TEXT NOT NULL, `templateId` TEXT NOT NULL, `portion` TEXT NOT NULL, PRIMARY KEY(`goalId`, `templateId`), FOREIGN KEY(`goalId`) REFERENCES `Budget`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`templateId`) REFERENCES `GoalExecutionTemplate`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // id is key and foreign key to Account, so each account has at most one createDate entry
        // here, removed with the account.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_show_account` (`id` TEXT NOT NULL, `createDate` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `Account`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // title and separatorListItemType are NOT NULL with no default, so every insert must name
        // both. project_member references this id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_data` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, `currencyCode` TEXT, `separatorListItemType` TEXT NOT NULL, `image` TEXT, `color` TEXT, PRIMARY KEY(`id`))");
        // Joins projects to members. Deleting a project_data row or a Member removes the matching
        // pairs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `project_member` (`projectId` TEXT NOT NULL, `memberId` TEXT NOT NULL, PRIMARY KEY(`projectId`, `memberId`), FOREIGN KEY(`memberId`) REFERENCES `Member`(`member_entity_table_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`projectId`) REFERENCES `project_data`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // No foreign key to TransactionTable, so a selection row stays after its transaction is
        // deleted. transactionDate is NOT NULL TEXT, not an integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `selected_transaction` (`transactionId` TEXT NOT NULL, `transactionDate` TEXT NOT NULL, `project` INTEGER NOT NULL, PRIMARY KEY(`transactionId`))");
        // separatorListItemType is NOT NULL with DEFAULT 'ENTITY', so an insert that omits it
        // stores ENTITY. fund_member, FundOperation and replenishment_template_fund all reference
        // this id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Fund` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `amount` TEXT NOT NULL, `currencyCode` TEXT NOT NULL, `separatorListItemType` TEXT NOT NULL DEFAULT 'ENTITY', `orderIndex` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `image` TEXT, `color` TEXT, PRIMARY KEY(`id`))");
        // Joins funds to members, and cascades from both Fund and Member.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fund_member` (`fundId` TEXT NOT NULL, `memberId` TEXT NOT NULL, PRIMARY KEY(`fundId`, `memberId`), FOREIGN KEY(`fundId`) REFERENCES `Fund`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`memberId`) REFERENCES `Member`(`member_entity_table_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Mirrors GoalOperation with Fund as parent: a composite key of id and fundId, zero
        // defaults for date and reversed, and nullable fund_ and operation_ currency triples.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FundOperation` (`id` TEXT NOT NULL, `operationType` TEXT NOT NULL, `date` INTEGER NOT NULL DEFAULT 0, `amount` TEXT NOT NULL, `price` TEXT NOT NULL, `reversed` INTEGER NOT NULL DEFAULT 0, `fundId` TEXT NOT NULL, `fund_currency_baseCode` TEXT, `fund_currency_quoteCode` TEXT, `fund_currency_price` TEXT, `operation_currency_baseCode` TEXT, `operation_currency_quoteCode` TEXT, `operation_currency_price` TEXT, PRIMARY KEY(`id`, `fundId`), FOREIGN KEY(`fundId`) REFERENCES `Fund`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // All four columns are NOT NULL, and replenishment_template_fund cascades from this id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FundReplenishmentTemplate` (`id` TEXT NOT NULL, `amount` TEXT NOT NULL, `currencyCode` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key puts templateId before fundId, the reverse of execution_template_goal, which
        // lists goalId first. The validation map records the same order as key positions 1 and 2.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `replenishment_template_fund` (`templateId` TEXT NOT NULL, `fundId` TEXT NOT NULL, `portion` TEXT NOT NULL, PRIMARY KEY(`templateId`, `fundId`), FOREIGN KEY(`templateId`) REFERENCES `FundReplenishmentTemplate`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`fundId`) REFERENCES `Fund`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // date is a NOT NULL integer and str_date a NOT NULL string for the same entry. The old_
        // and new_ transaction and account columns are single nullable TEXT fields, not expanded
        // copies like those in TransactionTable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ChangeLogItem` (`id` TEXT NOT NULL, `date` INTEGER NOT NULL, `str_date` TEXT NOT NULL, `type` TEXT NOT NULL, `old_transaction` TEXT, `new_transaction` TEXT, `old_account` TEXT, `new_account` TEXT, `separator_state` TEXT, `separator_period` TEXT, PRIMARY KEY(`id`))");
        // type is NOT NULL while the template text itself may be NULL. order_index is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TransactionTemplate` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `template` TEXT, `order_index` INTEGER NOT NULL, `separator_title` TEXT, PRIMARY KEY(`id`))");
        // The composite key of id and filter type, with no foreign key to Tag, so rows outlive
        // deleted tags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `filter_model_tag` (`id` TEXT NOT NULL, `disabled` INTEGER NOT NULL, `account_filter_type` TEXT NOT NULL, PRIMARY KEY(`id`, `account_filter_type`))");
        // data is NOT NULL TEXT holding the cached payload. No foreign key ties id to
        // TransactionTable, so cache rows are not removed when transactions are.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `transaction_cache` (`id` TEXT NOT NULL, `project` INTEGER NOT NULL, `type` TEXT NOT NULL, `strDate` TEXT NOT NULL, `editedAt` INTEGER NOT NULL, `categoryTitle` TEXT, `separatorState` TEXT, `separatorPeriod` TEXT, `data` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Room's own bookkeeping table. It is not an entity, so it appears in none of the drop,
        // delete, validation or tracker lists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash into the row with id 42. INSERT OR REPLACE overwrites any
        // earlier row with that id. The string must stay identical to the first hash passed to
        // RoomOpenHelper below, or the next open rejects the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4821476e2c949d322e59f694d37a9823')");
      }

      // Called during a destructive migration. It drops all sixty-one entity tables, then calls
      // each builder callback's onDestructiveMigration. IF EXISTS keeps it from failing on a file
      // that lacks some tables. Room then runs createAllTables, so every row of user data is gone
      // afterwards.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Tables are dropped in creation order, parents such as Account before their children.
        // Every foreign key here is ON DELETE CASCADE, so even with foreign keys enforced,
        // dropping a parent empties its child rows instead of failing.
        _db.execSQL("DROP TABLE IF EXISTS `TransactionTable`");
        _db.execSQL("DROP TABLE IF EXISTS `Category`");
        _db.execSQL("DROP TABLE IF EXISTS `Account`");
        _db.execSQL("DROP TABLE IF EXISTS `Budget`");
        _db.execSQL("DROP TABLE IF EXISTS `NestedTag`");
        _db.execSQL("DROP TABLE IF EXISTS `Tag`");
        _db.execSQL("DROP TABLE IF EXISTS `NestedCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `TrackedCurrencyPairModel`");
        _db.execSQL("DROP TABLE IF EXISTS `PeriodicTransaction`");
        _db.execSQL("DROP TABLE IF EXISTS `PrefsHolder`");
        _db.execSQL("DROP TABLE IF EXISTS `CurrencyPair`");
        _db.execSQL("DROP TABLE IF EXISTS `RecognizedPurpose`");
        _db.execSQL("DROP TABLE IF EXISTS `RecognizedSmsTips`");
        _db.execSQL("DROP TABLE IF EXISTS `RecognizedAccount`");
        _db.execSQL("DROP TABLE IF EXISTS `BackupInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `SmsAddress`");
        _db.execSQL("DROP TABLE IF EXISTS `time_execute`");
        _db.execSQL("DROP TABLE IF EXISTS `fixed_currency_pair`");
        _db.execSQL("DROP TABLE IF EXISTS `unbalance_account`");
        _db.execSQL("DROP TABLE IF EXISTS `currency_direction`");
        _db.execSQL("DROP TABLE IF EXISTS `currencies_chart_item_state`");
        _db.execSQL("DROP TABLE IF EXISTS `category_chart_item_state`");
        _db.execSQL("DROP TABLE IF EXISTS `currency_changes`");
        _db.execSQL("DROP TABLE IF EXISTS `WordException`");
        _db.execSQL("DROP TABLE IF EXISTS `sync_account`");
        _db.execSQL("DROP TABLE IF EXISTS `Member`");
        _db.execSQL("DROP TABLE IF EXISTS `SelfProfile`");
        _db.execSQL("DROP TABLE IF EXISTS `project_notification`");
        _db.execSQL("DROP TABLE IF EXISTS `AccountWidgetSettings`");
        _db.execSQL("DROP TABLE IF EXISTS `purchase`");
        _db.execSQL("DROP TABLE IF EXISTS `demo_info`");
        _db.execSQL("DROP TABLE IF EXISTS `filter_model_account`");
        _db.execSQL("DROP TABLE IF EXISTS `filter_model_category`");
        _db.execSQL("DROP TABLE IF EXISTS `filter_model_account2`");
        _db.execSQL("DROP TABLE IF EXISTS `filter_model_category2`");
        _db.execSQL("DROP TABLE IF EXISTS `filter_transaction_data`");
        _db.execSQL("DROP TABLE IF EXISTS `Settings`");
        _db.execSQL("DROP TABLE IF EXISTS `ColorModel`");
        _db.execSQL("DROP TABLE IF EXISTS `sync_budget`");
        _db.execSQL("DROP TABLE IF EXISTS `CurrencyFraction`");
        _db.execSQL("DROP TABLE IF EXISTS `CurrencyInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `BudgetWidgetSettings`");
        _db.execSQL("DROP TABLE IF EXISTS `filter_model_account3`");
        _db.execSQL("DROP TABLE IF EXISTS `filter_model_category3`");
        _db.execSQL("DROP TABLE IF EXISTS `GoalOperation`");
        _db.execSQL("DROP TABLE IF EXISTS `GoalExecutionTemplate`");
        _db.execSQL("DROP TABLE IF EXISTS `execution_template_transaction`");
        _db.execSQL("DROP TABLE IF EXISTS `execution_template_goal`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_show_account`");
        _db.execSQL("DROP TABLE IF EXISTS `project_data`");
        _db.execSQL("DROP TABLE IF EXISTS `project_member`");
        _db.execSQL("DROP TABLE IF EXISTS `selected_transaction`");
        _db.execSQL("DROP TABLE IF EXISTS `Fund`");
        _db.execSQL("DROP TABLE IF EXISTS `fund_member`");
        _db.execSQL("DROP TABLE IF EXISTS `FundOperation`");
        _db.execSQL("DROP TABLE IF EXISTS `FundReplenishmentTemplate`");
        _db.execSQL("DROP TABLE IF EXISTS `replenishment_template_fund`");
        _db.execSQL("DROP TABLE IF EXISTS `ChangeLogItem`");
        _db.execSQL("DROP TABLE IF EXISTS `TransactionTemplate`");
        _db.execSQL("DROP TABLE IF EXISTS `filter_model_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `transaction_cache`");
        // mCallbacks is read into a local once, so the loop works on one list. It may be null when
        // the builder received no callbacks, hence the check.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // This fires after all tables are gone and before createAllTables rebuilds them.
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      // Runs only on a brand-new file, after createAllTables. It just passes the database to each
      // callback's onCreate, so callbacks find every table already present and empty.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // The same null guard as in dropAllTables: with no builder callbacks, nothing else happens
        // here.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      // Runs each time the helper opens the database, after any creation or migration has
      // finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection on RoomDatabase so its own operations use it from this point on.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection, so writes to the tables named in
        // createInvalidationTracker can be reported to observers.
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks run last, so they already see foreign keys enforced and change tracking in
            // place.
            _callback.onOpen(_db);
          }
        }
      }

      // Before migrations run, removes any FTS content-sync triggers found in the file.
      // onPostMigrate recreates none, and no table created above is an FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Empty: RoomOpenHelper calls it after the migrations and after onValidateSchema has passed,
      // and nothing needs rebuilding at that point.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each table in turn, builds the expected TableInfo and compares it with what
      // TableInfo.read finds in the file. It returns at the first mismatch, so later tables go
      // unchecked and only one problem is reported per attempt. RoomOpenHelper calls this after
      // migrations and throws when the result is invalid, so the open fails. Only when all
      // sixty-one tables match does the last line report success.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 117 equals the number of columns put below. Each Column takes the name,
        // declared type, NOT NULL flag, primary-key position (0 when not in the key, otherwise
        // 1-based), default value as written in the schema, and where the description came from.
        final HashMap<String, TableInfo.Column> _columnsTransactionTable = new HashMap<String, TableInfo.Column>(117);
        // id is the only column with key position 1, matching PRIMARY KEY(`id`). A migration that
        // put the key on another column, or left it off, fails this table.
        _columnsTransactionTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("project", new TableInfo.Column("project", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("editedAt", new TableInfo.Column("editedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("exceeded_budget", new TableInfo.Column("exceeded_budget", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("member_id", new TableInfo.Column("member_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("receiver_id", new TableInfo.Column("receiver_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("source_text", new TableInfo.Column("source_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("str_date", new TableInfo.Column("str_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // children_count expects NOT NULL and the default "0", matching DEFAULT 0 in the CREATE
        // text. The expected default is part of the comparison, so a migration that adds this
        // column without a default fails here.
        _columnsTransactionTable.put("children_count", new TableInfo.Column("children_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("image_title", new TableInfo.Column("image_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("create_type_periodic", new TableInfo.Column("create_type_periodic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("create_type_sms", new TableInfo.Column("create_type_sms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("create_type_voice", new TableInfo.Column("create_type_voice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("create_type_googlePay", new TableInfo.Column("create_type_googlePay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here the account_ group mirrors Account column for column with NOT NULL false
        // throughout. For example, account_orderIndex is nullable here although Account.orderIndex
        // is not.
        _columnsTransactionTable.put("account_id", new TableInfo.Column("account_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_title", new TableInfo.Column("account_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_balance", new TableInfo.Column("account_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_currencyCode", new TableInfo.Column("account_currencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_orderIndex", new TableInfo.Column("account_orderIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_member_id", new TableInfo.Column("account_member_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_overdraft", new TableInfo.Column("account_overdraft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_account_type", new TableInfo.Column("account_account_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_empty", new TableInfo.Column("account_empty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_show_balance_in_default_currency", new TableInfo.Column("account_show_balance_in_default_currency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_image_title", new TableInfo.Column("account_image_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_initial_balance", new TableInfo.Column("account_initial_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_initial_balance_date", new TableInfo.Column("account_initial_balance_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_current_balance", new TableInfo.Column("account_current_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_comment", new TableInfo.Column("account_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_image", new TableInfo.Column("account_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_color", new TableInfo.Column("account_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The transfer_ group repeats the same seventeen columns. It must stay in step with the
        // account_ group and with Account whenever Account gains a column.
        _columnsTransactionTable.put("transfer_id", new TableInfo.Column("transfer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_title", new TableInfo.Column("transfer_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_balance", new TableInfo.Column("transfer_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_currencyCode", new TableInfo.Column("transfer_currencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_orderIndex", new TableInfo.Column("transfer_orderIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_member_id", new TableInfo.Column("transfer_member_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_overdraft", new TableInfo.Column("transfer_overdraft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_account_type", new TableInfo.Column("transfer_account_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_empty", new TableInfo.Column("transfer_empty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_show_balance_in_default_currency", new TableInfo.Column("transfer_show_balance_in_default_currency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_image_title", new TableInfo.Column("transfer_image_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_initial_balance", new TableInfo.Column("transfer_initial_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_initial_balance_date", new TableInfo.Column("transfer_initial_balance_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_current_balance", new TableInfo.Column("transfer_current_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_comment", new TableInfo.Column("transfer_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_image", new TableInfo.Column("transfer_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_color", new TableInfo.Column("transfer_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The thirteen category_ entries mirror Category, all nullable.
        _columnsTransactionTable.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("category_title", new TableInfo.Column("category_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("category_type", new TableInfo.Column("category_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("category_orderIndex", new TableInfo.Column("category_orderIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("category_memberId", new TableInfo.Column("category_memberId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("category_originalId", new TableInfo.Column("category_originalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("category_external", new TableInfo.Column("category_external", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("category_importProject", new TableInfo.Column("category_importProject", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("category_showChildren", new TableInfo.Column("category_showChildren", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("category_parentId", new TableInfo.Column("category_parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("category_indelible", new TableInfo.Column("category_indelible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("category_color", new TableInfo.Column("category_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Five seven-column tag groups follow, tag_ then tag2_ to tag5_. Adding a sixth, or a Tag
        // column, means adding entries here and in the CREATE text together.
        _columnsTransactionTable.put("tag_id", new TableInfo.Column("tag_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag_title", new TableInfo.Column("tag_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag_order_index", new TableInfo.Column("tag_order_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag_tag_list_item_type", new TableInfo.Column("tag_tag_list_item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag_parent", new TableInfo.Column("tag_parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag_image", new TableInfo.Column("tag_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag_color", new TableInfo.Column("tag_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag2_id", new TableInfo.Column("tag2_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag2_title", new TableInfo.Column("tag2_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag2_order_index", new TableInfo.Column("tag2_order_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag2_tag_list_item_type", new TableInfo.Column("tag2_tag_list_item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag2_parent", new TableInfo.Column("tag2_parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag2_image", new TableInfo.Column("tag2_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag2_color", new TableInfo.Column("tag2_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag3_id", new TableInfo.Column("tag3_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag3_title", new TableInfo.Column("tag3_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag3_order_index", new TableInfo.Column("tag3_order_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag3_tag_list_item_type", new TableInfo.Column("tag3_tag_list_item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag3_parent", new TableInfo.Column("tag3_parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag3_image", new TableInfo.Column("tag3_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag3_color", new TableInfo.Column("tag3_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag4_id", new TableInfo.Column("tag4_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag4_title", new TableInfo.Column("tag4_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag4_order_index", new TableInfo.Column("tag4_order_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag4_tag_list_item_type", new TableInfo.Column("tag4_tag_list_item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag4_parent", new TableInfo.Column("tag4_parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag4_image", new TableInfo.Column("tag4_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag4_color", new TableInfo.Column("tag4_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag5_id", new TableInfo.Column("tag5_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag5_title", new TableInfo.Column("tag5_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag5_order_index", new TableInfo.Column("tag5_order_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag5_tag_list_item_type", new TableInfo.Column("tag5_tag_list_item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag5_parent", new TableInfo.Column("tag5_parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag5_image", new TableInfo.Column("tag5_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("tag5_color", new TableInfo.Column("tag5_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The transfer_currency_ triple is one of three CurrencyPair copies. account_currency_ and
        // transaction_currency_ follow below, with price and reversed in between.
        _columnsTransactionTable.put("transfer_currency_baseCode", new TableInfo.Column("transfer_currency_baseCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_currency_quoteCode", new TableInfo.Column("transfer_currency_quoteCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transfer_currency_price", new TableInfo.Column("transfer_currency_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("reversed", new TableInfo.Column("reversed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_currency_baseCode", new TableInfo.Column("account_currency_baseCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_currency_quoteCode", new TableInfo.Column("account_currency_quoteCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("account_currency_price", new TableInfo.Column("account_currency_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transaction_currency_baseCode", new TableInfo.Column("transaction_currency_baseCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transaction_currency_quoteCode", new TableInfo.Column("transaction_currency_quoteCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("transaction_currency_price", new TableInfo.Column("transaction_currency_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The separator_ group ends the table. These four text columns appear nowhere else except
        // in PeriodicTransaction's transaction_separator_ copy.
        _columnsTransactionTable.put("separator_separatorState", new TableInfo.Column("separator_separatorState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("separator_period", new TableInfo.Column("separator_period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("separator_incomes", new TableInfo.Column("separator_incomes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTable.put("separator_expenses", new TableInfo.Column("separator_expenses", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the table declares no foreign keys or indices. A file where
        // a migration added either one no longer compares equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionTable = new HashSet<TableInfo.Index>(0);
        // The expected description combines the table name with the column map and the two empty
        // sets.
        final TableInfo _infoTransactionTable = new TableInfo("TransactionTable", _columnsTransactionTable, _foreignKeysTransactionTable, _indicesTransactionTable);
        final TableInfo _existingTransactionTable = TableInfo.read(_db, "TransactionTable");
        // Equality covers the table name, columns, foreign keys and indices together.
        if (! _infoTransactionTable.equals(_existingTransactionTable)) {
          // The message names the table, the entity class in parentheses, and both the expected
          // and found descriptions. That is enough to see which column, flag or key a migration
          // got wrong.
          return new RoomOpenHelper.ValidationResult(false, "TransactionTable(su.fentelin.paymaster.model.Transaction).\n"
                  + " Expected:\n" + _infoTransactionTable + "\n"
                  + " Found:\n" + _existingTransactionTable);
        }
        // Capacity 13 matches the thirteen columns. orderIndex and the four flag columns are
        // expected NOT NULL, so re-creating Category with nullable flags fails here.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(13);
        _columnsCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("memberId", new TableInfo.Column("memberId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("originalId", new TableInfo.Column("originalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("external", new TableInfo.Column("external", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("importProject", new TableInfo.Column("importProject", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("showChildren", new TableInfo.Column("showChildren", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("indelible", new TableInfo.Column("indelible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(_db, "Category");
        if (! _infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "Category(su.fentelin.paymaster.model.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // Seventeen columns. empty and show_balance_in_default_currency are expected NOT NULL
        // integers, while initial_balance_date is an INTEGER that may be NULL.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(17);
        _columnsAccount.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("balance", new TableInfo.Column("balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("member_id", new TableInfo.Column("member_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("overdraft", new TableInfo.Column("overdraft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("account_type", new TableInfo.Column("account_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("empty", new TableInfo.Column("empty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("show_balance_in_default_currency", new TableInfo.Column("show_balance_in_default_currency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("image_title", new TableInfo.Column("image_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("initial_balance", new TableInfo.Column("initial_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("initial_balance_date", new TableInfo.Column("initial_balance_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("current_balance", new TableInfo.Column("current_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("Account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final TableInfo _existingAccount = TableInfo.read(_db, "Account");
        if (! _infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "Account(su.fentelin.paymaster.model.Account).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        // startTime, endTime, order_index and showNotifications are expected NOT NULL, and the
        // rest are nullable. No foreign keys are expected, since Budget is only ever the
        // referenced side.
        final HashMap<String, TableInfo.Column> _columnsBudget = new HashMap<String, TableInfo.Column>(13);
        _columnsBudget.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("period", new TableInfo.Column("period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("budgetType", new TableInfo.Column("budgetType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("showNotifications", new TableInfo.Column("showNotifications", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("budget_list_type", new TableInfo.Column("budget_list_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudget.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBudget = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBudget = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBudget = new TableInfo("Budget", _columnsBudget, _foreignKeysBudget, _indicesBudget);
        final TableInfo _existingBudget = TableInfo.read(_db, "Budget");
        if (! _infoBudget.equals(_existingBudget)) {
          return new RoomOpenHelper.ValidationResult(false, "Budget(su.fentelin.paymaster.model.Budget).\n"
                  + " Expected:\n" + _infoBudget + "\n"
                  + " Found:\n" + _existingBudget);
        }
        // Nine columns: id as key, then ownerId and the seven nullable tab_ copies of Tag.
        final HashMap<String, TableInfo.Column> _columnsNestedTag = new HashMap<String, TableInfo.Column>(9);
        _columnsNestedTag.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTag.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTag.put("tab_id", new TableInfo.Column("tab_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTag.put("tab_title", new TableInfo.Column("tab_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTag.put("tab_order_index", new TableInfo.Column("tab_order_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTag.put("tab_tag_list_item_type", new TableInfo.Column("tab_tag_list_item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTag.put("tab_parent", new TableInfo.Column("tab_parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTag.put("tab_image", new TableInfo.Column("tab_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedTag.put("tab_color", new TableInfo.Column("tab_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNestedTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNestedTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNestedTag = new TableInfo("NestedTag", _columnsNestedTag, _foreignKeysNestedTag, _indicesNestedTag);
        final TableInfo _existingNestedTag = TableInfo.read(_db, "NestedTag");
        if (! _infoNestedTag.equals(_existingNestedTag)) {
          return new RoomOpenHelper.ValidationResult(false, "NestedTag(su.fentelin.paymaster.model.period.NestedTag).\n"
                  + " Expected:\n" + _infoNestedTag + "\n"
                  + " Found:\n" + _existingNestedTag);
        }
        // Only order_index is expected NOT NULL apart from the id key.
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(7);
        _columnsTag.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("tag_list_item_type", new TableInfo.Column("tag_list_item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("parent", new TableInfo.Column("parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTag = new TableInfo("Tag", _columnsTag, _foreignKeysTag, _indicesTag);
        final TableInfo _existingTag = TableInfo.read(_db, "Tag");
        if (! _infoTag.equals(_existingTag)) {
          return new RoomOpenHelper.ValidationResult(false, "Tag(su.fentelin.paymaster.data.model.tag.Tag).\n"
                  + " Expected:\n" + _infoTag + "\n"
                  + " Found:\n" + _existingTag);
        }
        // Fifteen columns: id, ownerId and the thirteen category_ copies, all of them nullable.
        final HashMap<String, TableInfo.Column> _columnsNestedCategory = new HashMap<String, TableInfo.Column>(15);
        _columnsNestedCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedCategory.put("ownerId", new TableInfo.Column("ownerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedCategory.put("category_title", new TableInfo.Column("category_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedCategory.put("category_type", new TableInfo.Column("category_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedCategory.put("category_orderIndex", new TableInfo.Column("category_orderIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedCategory.put("category_memberId", new TableInfo.Column("category_memberId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedCategory.put("category_originalId", new TableInfo.Column("category_originalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedCategory.put("category_external", new TableInfo.Column("category_external", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedCategory.put("category_importProject", new TableInfo.Column("category_importProject", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedCategory.put("category_showChildren", new TableInfo.Column("category_showChildren", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedCategory.put("category_parentId", new TableInfo.Column("category_parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedCategory.put("category_indelible", new TableInfo.Column("category_indelible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedCategory.put("category_image", new TableInfo.Column("category_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNestedCategory.put("category_color", new TableInfo.Column("category_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNestedCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNestedCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNestedCategory = new TableInfo("NestedCategory", _columnsNestedCategory, _foreignKeysNestedCategory, _indicesNestedCategory);
        final TableInfo _existingNestedCategory = TableInfo.read(_db, "NestedCategory");
        if (! _infoNestedCategory.equals(_existingNestedCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "NestedCategory(su.fentelin.paymaster.model.NestedCategory).\n"
                  + " Expected:\n" + _infoNestedCategory + "\n"
                  + " Found:\n" + _existingNestedCategory);
        }
        // id is the key, and order_index, reversed and notify are NOT NULL. The two tables that
        // reference this one do not affect its own description; their foreign keys are checked in
        // their own blocks.
        final HashMap<String, TableInfo.Column> _columnsTrackedCurrencyPairModel = new HashMap<String, TableInfo.Column>(8);
        _columnsTrackedCurrencyPairModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedCurrencyPairModel.put("fixedValue", new TableInfo.Column("fixedValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedCurrencyPairModel.put("base", new TableInfo.Column("base", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedCurrencyPairModel.put("quote", new TableInfo.Column("quote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedCurrencyPairModel.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedCurrencyPairModel.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedCurrencyPairModel.put("reversed", new TableInfo.Column("reversed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackedCurrencyPairModel.put("notify", new TableInfo.Column("notify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackedCurrencyPairModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackedCurrencyPairModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackedCurrencyPairModel = new TableInfo("TrackedCurrencyPairModel", _columnsTrackedCurrencyPairModel, _foreignKeysTrackedCurrencyPairModel, _indicesTrackedCurrencyPairModel);
        final TableInfo _existingTrackedCurrencyPairModel = TableInfo.read(_db, "TrackedCurrencyPairModel");
        if (! _infoTrackedCurrencyPairModel.equals(_existingTrackedCurrencyPairModel)) {
          return new RoomOpenHelper.ValidationResult(false, "TrackedCurrencyPairModel(su.fentelin.paymaster.model.TrackedCurrencyPairModel).\n"
                  + " Expected:\n" + _infoTrackedCurrencyPairModel + "\n"
                  + " Found:\n" + _existingTrackedCurrencyPairModel);
        }
        // Capacity 130 matches the six own columns, 117 transaction_ copies and seven
        // separatorInfo_ columns.
        final HashMap<String, TableInfo.Column> _columnsPeriodicTransaction = new HashMap<String, TableInfo.Column>(130);
        // The key is an INTEGER column at position 1, unlike the TEXT keys of most other tables.
        _columnsPeriodicTransaction.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("period", new TableInfo.Column("period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("days", new TableInfo.Column("days", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("biweekStart", new TableInfo.Column("biweekStart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_amount", new TableInfo.Column("transaction_amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_date", new TableInfo.Column("transaction_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_comment", new TableInfo.Column("transaction_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_type", new TableInfo.Column("transaction_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_project", new TableInfo.Column("transaction_project", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_createdAt", new TableInfo.Column("transaction_createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_editedAt", new TableInfo.Column("transaction_editedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_exceeded_budget", new TableInfo.Column("transaction_exceeded_budget", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_member_id", new TableInfo.Column("transaction_member_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_receiver_id", new TableInfo.Column("transaction_receiver_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_source_text", new TableInfo.Column("transaction_source_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_timezone", new TableInfo.Column("transaction_timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_str_date", new TableInfo.Column("transaction_str_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // NOT NULL is false yet the default "0" is still expected. Both must match the CREATE
        // text, which declares DEFAULT 0 without NOT NULL.
        _columnsPeriodicTransaction.put("transaction_children_count", new TableInfo.Column("transaction_children_count", "INTEGER", false, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_image_title", new TableInfo.Column("transaction_image_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_create_type_periodic", new TableInfo.Column("transaction_create_type_periodic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_create_type_sms", new TableInfo.Column("transaction_create_type_sms", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_create_type_voice", new TableInfo.Column("transaction_create_type_voice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_create_type_googlePay", new TableInfo.Column("transaction_create_type_googlePay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_id", new TableInfo.Column("transaction_account_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_title", new TableInfo.Column("transaction_account_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_balance", new TableInfo.Column("transaction_account_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_currencyCode", new TableInfo.Column("transaction_account_currencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_orderIndex", new TableInfo.Column("transaction_account_orderIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_member_id", new TableInfo.Column("transaction_account_member_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_overdraft", new TableInfo.Column("transaction_account_overdraft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_account_type", new TableInfo.Column("transaction_account_account_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_empty", new TableInfo.Column("transaction_account_empty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_show_balance_in_default_currency", new TableInfo.Column("transaction_account_show_balance_in_default_currency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_image_title", new TableInfo.Column("transaction_account_image_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_initial_balance", new TableInfo.Column("transaction_account_initial_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_initial_balance_date", new TableInfo.Column("transaction_account_initial_balance_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_current_balance", new TableInfo.Column("transaction_account_current_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_comment", new TableInfo.Column("transaction_account_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_image", new TableInfo.Column("transaction_account_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_color", new TableInfo.Column("transaction_account_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_id", new TableInfo.Column("transaction_transfer_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_title", new TableInfo.Column("transaction_transfer_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_balance", new TableInfo.Column("transaction_transfer_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_currencyCode", new TableInfo.Column("transaction_transfer_currencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_orderIndex", new TableInfo.Column("transaction_transfer_orderIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_member_id", new TableInfo.Column("transaction_transfer_member_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_overdraft", new TableInfo.Column("transaction_transfer_overdraft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_account_type", new TableInfo.Column("transaction_transfer_account_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_empty", new TableInfo.Column("transaction_transfer_empty", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_show_balance_in_default_currency", new TableInfo.Column("transaction_transfer_show_balance_in_default_currency", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_image_title", new TableInfo.Column("transaction_transfer_image_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_initial_balance", new TableInfo.Column("transaction_transfer_initial_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_initial_balance_date", new TableInfo.Column("transaction_transfer_initial_balance_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_current_balance", new TableInfo.Column("transaction_transfer_current_balance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_comment", new TableInfo.Column("transaction_transfer_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_image", new TableInfo.Column("transaction_transfer_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_color", new TableInfo.Column("transaction_transfer_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_category_id", new TableInfo.Column("transaction_category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_category_title", new TableInfo.Column("transaction_category_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_category_type", new TableInfo.Column("transaction_category_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_category_orderIndex", new TableInfo.Column("transaction_category_orderIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_category_memberId", new TableInfo.Column("transaction_category_memberId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_category_originalId", new TableInfo.Column("transaction_category_originalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_category_external", new TableInfo.Column("transaction_category_external", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_category_importProject", new TableInfo.Column("transaction_category_importProject", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_category_showChildren", new TableInfo.Column("transaction_category_showChildren", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_category_parentId", new TableInfo.Column("transaction_category_parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_category_indelible", new TableInfo.Column("transaction_category_indelible", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_category_image", new TableInfo.Column("transaction_category_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_category_color", new TableInfo.Column("transaction_category_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag_id", new TableInfo.Column("transaction_tag_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag_title", new TableInfo.Column("transaction_tag_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag_order_index", new TableInfo.Column("transaction_tag_order_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag_tag_list_item_type", new TableInfo.Column("transaction_tag_tag_list_item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag_parent", new TableInfo.Column("transaction_tag_parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag_image", new TableInfo.Column("transaction_tag_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag_color", new TableInfo.Column("transaction_tag_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag2_id", new TableInfo.Column("transaction_tag2_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag2_title", new TableInfo.Column("transaction_tag2_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag2_order_index", new TableInfo.Column("transaction_tag2_order_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag2_tag_list_item_type", new TableInfo.Column("transaction_tag2_tag_list_item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag2_parent", new TableInfo.Column("transaction_tag2_parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag2_image", new TableInfo.Column("transaction_tag2_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag2_color", new TableInfo.Column("transaction_tag2_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag3_id", new TableInfo.Column("transaction_tag3_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag3_title", new TableInfo.Column("transaction_tag3_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag3_order_index", new TableInfo.Column("transaction_tag3_order_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag3_tag_list_item_type", new TableInfo.Column("transaction_tag3_tag_list_item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag3_parent", new TableInfo.Column("transaction_tag3_parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag3_image", new TableInfo.Column("transaction_tag3_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag3_color", new TableInfo.Column("transaction_tag3_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag4_id", new TableInfo.Column("transaction_tag4_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag4_title", new TableInfo.Column("transaction_tag4_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag4_order_index", new TableInfo.Column("transaction_tag4_order_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag4_tag_list_item_type", new TableInfo.Column("transaction_tag4_tag_list_item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag4_parent", new TableInfo.Column("transaction_tag4_parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag4_image", new TableInfo.Column("transaction_tag4_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag4_color", new TableInfo.Column("transaction_tag4_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag5_id", new TableInfo.Column("transaction_tag5_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag5_title", new TableInfo.Column("transaction_tag5_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag5_order_index", new TableInfo.Column("transaction_tag5_order_index", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag5_tag_list_item_type", new TableInfo.Column("transaction_tag5_tag_list_item_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag5_parent", new TableInfo.Column("transaction_tag5_parent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag5_image", new TableInfo.Column("transaction_tag5_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_tag5_color", new TableInfo.Column("transaction_tag5_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_currency_baseCode", new TableInfo.Column("transaction_transfer_currency_baseCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_currency_quoteCode", new TableInfo.Column("transaction_transfer_currency_quoteCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transfer_currency_price", new TableInfo.Column("transaction_transfer_currency_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_price", new TableInfo.Column("transaction_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_reversed", new TableInfo.Column("transaction_reversed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_currency_baseCode", new TableInfo.Column("transaction_account_currency_baseCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_currency_quoteCode", new TableInfo.Column("transaction_account_currency_quoteCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_account_currency_price", new TableInfo.Column("transaction_account_currency_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transaction_currency_baseCode", new TableInfo.Column("transaction_transaction_currency_baseCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transaction_currency_quoteCode", new TableInfo.Column("transaction_transaction_currency_quoteCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_transaction_currency_price", new TableInfo.Column("transaction_transaction_currency_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_separator_separatorState", new TableInfo.Column("transaction_separator_separatorState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_separator_period", new TableInfo.Column("transaction_separator_period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_separator_incomes", new TableInfo.Column("transaction_separator_incomes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("transaction_separator_expenses", new TableInfo.Column("transaction_separator_expenses", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The seven separatorInfo_ columns are all nullable. Two of them are spelled with
        // "Expences", and the names must match the CREATE text letter for letter.
        _columnsPeriodicTransaction.put("separatorInfo_name", new TableInfo.Column("separatorInfo_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("separatorInfo_showIncomes", new TableInfo.Column("separatorInfo_showIncomes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("separatorInfo_showExpences", new TableInfo.Column("separatorInfo_showExpences", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("separatorInfo_incomes", new TableInfo.Column("separatorInfo_incomes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("separatorInfo_expences", new TableInfo.Column("separatorInfo_expences", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("separatorInfo_code", new TableInfo.Column("separatorInfo_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPeriodicTransaction.put("separatorInfo_listType", new TableInfo.Column("separatorInfo_listType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPeriodicTransaction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPeriodicTransaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPeriodicTransaction = new TableInfo("PeriodicTransaction", _columnsPeriodicTransaction, _foreignKeysPeriodicTransaction, _indicesPeriodicTransaction);
        final TableInfo _existingPeriodicTransaction = TableInfo.read(_db, "PeriodicTransaction");
        if (! _infoPeriodicTransaction.equals(_existingPeriodicTransaction)) {
          return new RoomOpenHelper.ValidationResult(false, "PeriodicTransaction(su.fentelin.paymaster.model.PeriodicTransaction).\n"
                  + " Expected:\n" + _infoPeriodicTransaction + "\n"
                  + " Found:\n" + _existingPeriodicTransaction);
        }
        // The key column is literally named key. value and type are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsPrefsHolder = new HashMap<String, TableInfo.Column>(3);
        _columnsPrefsHolder.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrefsHolder.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrefsHolder.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrefsHolder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrefsHolder = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrefsHolder = new TableInfo("PrefsHolder", _columnsPrefsHolder, _foreignKeysPrefsHolder, _indicesPrefsHolder);
        final TableInfo _existingPrefsHolder = TableInfo.read(_db, "PrefsHolder");
        if (! _infoPrefsHolder.equals(_existingPrefsHolder)) {
          return new RoomOpenHelper.ValidationResult(false, "PrefsHolder(su.fentelin.paymaster.model.PrefsHolder).\n"
                  + " Expected:\n" + _infoPrefsHolder + "\n"
                  + " Found:\n" + _existingPrefsHolder);
        }
        // quoteCode carries key position 1 while baseCode has 0. Moving the key to baseCode, or
        // adding it as a second key column, fails validation.
        final HashMap<String, TableInfo.Column> _columnsCurrencyPair = new HashMap<String, TableInfo.Column>(3);
        _columnsCurrencyPair.put("baseCode", new TableInfo.Column("baseCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyPair.put("quoteCode", new TableInfo.Column("quoteCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyPair.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrencyPair = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrencyPair = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrencyPair = new TableInfo("CurrencyPair", _columnsCurrencyPair, _foreignKeysCurrencyPair, _indicesCurrencyPair);
        final TableInfo _existingCurrencyPair = TableInfo.read(_db, "CurrencyPair");
        if (! _infoCurrencyPair.equals(_existingCurrencyPair)) {
          return new RoomOpenHelper.ValidationResult(false, "CurrencyPair(su.fentelin.paymaster.model.CurrencyPair).\n"
                  + " Expected:\n" + _infoCurrencyPair + "\n"
                  + " Found:\n" + _existingCurrencyPair);
        }
        // recognizedTitle is the key. categoryId and transactionType are optional.
        final HashMap<String, TableInfo.Column> _columnsRecognizedPurpose = new HashMap<String, TableInfo.Column>(3);
        _columnsRecognizedPurpose.put("recognizedTitle", new TableInfo.Column("recognizedTitle", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecognizedPurpose.put("categoryId", new TableInfo.Column("categoryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecognizedPurpose.put("transactionType", new TableInfo.Column("transactionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecognizedPurpose = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecognizedPurpose = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecognizedPurpose = new TableInfo("RecognizedPurpose", _columnsRecognizedPurpose, _foreignKeysRecognizedPurpose, _indicesRecognizedPurpose);
        final TableInfo _existingRecognizedPurpose = TableInfo.read(_db, "RecognizedPurpose");
        if (! _infoRecognizedPurpose.equals(_existingRecognizedPurpose)) {
          return new RoomOpenHelper.ValidationResult(false, "RecognizedPurpose(su.fentelin.paymaster.model.RecognizedPurpose).\n"
                  + " Expected:\n" + _infoRecognizedPurpose + "\n"
                  + " Found:\n" + _existingRecognizedPurpose);
        }
        // One column is named from, an SQL keyword, so any query that mentions it must quote it
        // the way the CREATE text does. Only transactionId is expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsRecognizedSmsTips = new HashMap<String, TableInfo.Column>(14);
        _columnsRecognizedSmsTips.put("transactionId", new TableInfo.Column("transactionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecognizedSmsTips.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecognizedSmsTips.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecognizedSmsTips.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecognizedSmsTips.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecognizedSmsTips.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecognizedSmsTips.put("textSms", new TableInfo.Column("textSms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecognizedSmsTips.put("createType", new TableInfo.Column("createType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecognizedSmsTips.put("pkg", new TableInfo.Column("pkg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecognizedSmsTips.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecognizedSmsTips.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecognizedSmsTips.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecognizedSmsTips.put("messageState", new TableInfo.Column("messageState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecognizedSmsTips.put("wordException", new TableInfo.Column("wordException", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecognizedSmsTips = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecognizedSmsTips = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecognizedSmsTips = new TableInfo("RecognizedSmsTips", _columnsRecognizedSmsTips, _foreignKeysRecognizedSmsTips, _indicesRecognizedSmsTips);
        final TableInfo _existingRecognizedSmsTips = TableInfo.read(_db, "RecognizedSmsTips");
        if (! _infoRecognizedSmsTips.equals(_existingRecognizedSmsTips)) {
          return new RoomOpenHelper.ValidationResult(false, "RecognizedSmsTips(su.fentelin.paymaster.model.RecognizedSmsTips).\n"
                  + " Expected:\n" + _infoRecognizedSmsTips + "\n"
                  + " Found:\n" + _existingRecognizedSmsTips);
        }
        // changedAt is the only non-key column expected NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsRecognizedAccount = new HashMap<String, TableInfo.Column>(3);
        _columnsRecognizedAccount.put("recognizedTitle", new TableInfo.Column("recognizedTitle", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecognizedAccount.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecognizedAccount.put("changedAt", new TableInfo.Column("changedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecognizedAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecognizedAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecognizedAccount = new TableInfo("RecognizedAccount", _columnsRecognizedAccount, _foreignKeysRecognizedAccount, _indicesRecognizedAccount);
        final TableInfo _existingRecognizedAccount = TableInfo.read(_db, "RecognizedAccount");
        if (! _infoRecognizedAccount.equals(_existingRecognizedAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "RecognizedAccount(su.fentelin.paymaster.model.RecognizedAccount).\n"
                  + " Expected:\n" + _infoRecognizedAccount + "\n"
                  + " Found:\n" + _existingRecognizedAccount);
        }
        // Both date columns are NOT NULL integers. The key is the text driveId.
        final HashMap<String, TableInfo.Column> _columnsBackupInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsBackupInfo.put("driveId", new TableInfo.Column("driveId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupInfo.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupInfo.put("dateModified", new TableInfo.Column("dateModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBackupInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBackupInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBackupInfo = new TableInfo("BackupInfo", _columnsBackupInfo, _foreignKeysBackupInfo, _indicesBackupInfo);
        final TableInfo _existingBackupInfo = TableInfo.read(_db, "BackupInfo");
        if (! _infoBackupInfo.equals(_existingBackupInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "BackupInfo(su.fentelin.paymaster.model.BackupInfo).\n"
                  + " Expected:\n" + _infoBackupInfo + "\n"
                  + " Found:\n" + _existingBackupInfo);
        }
        // Five of six columns are expected NOT NULL: the key, type, isFromServer, isActive and
        // whiteList. accountId is the exception.
        final HashMap<String, TableInfo.Column> _columnsSmsAddress = new HashMap<String, TableInfo.Column>(6);
        _columnsSmsAddress.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsAddress.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsAddress.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsAddress.put("isFromServer", new TableInfo.Column("isFromServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsAddress.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsAddress.put("whiteList", new TableInfo.Column("whiteList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmsAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmsAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSmsAddress = new TableInfo("SmsAddress", _columnsSmsAddress, _foreignKeysSmsAddress, _indicesSmsAddress);
        final TableInfo _existingSmsAddress = TableInfo.read(_db, "SmsAddress");
        if (! _infoSmsAddress.equals(_existingSmsAddress)) {
          // The table is SmsAddress but the entity named in the message is
          // su.fentelin.paymaster.model.MessageSender; search for that class when this check fails.
          return new RoomOpenHelper.ValidationResult(false, "SmsAddress(su.fentelin.paymaster.model.MessageSender).\n"
                  + " Expected:\n" + _infoSmsAddress + "\n"
                  + " Found:\n" + _existingSmsAddress);
        }
        // id and taskId and time are all NOT NULL integers, with id as key.
        final HashMap<String, TableInfo.Column> _columnsTimeExecute = new HashMap<String, TableInfo.Column>(3);
        _columnsTimeExecute.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeExecute.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeExecute.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeExecute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeExecute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeExecute = new TableInfo("time_execute", _columnsTimeExecute, _foreignKeysTimeExecute, _indicesTimeExecute);
        final TableInfo _existingTimeExecute = TableInfo.read(_db, "time_execute");
        if (! _infoTimeExecute.equals(_existingTimeExecute)) {
          return new RoomOpenHelper.ValidationResult(false, "time_execute(su.fentelin.paymaster.model.TimeExecute).\n"
                  + " Expected:\n" + _infoTimeExecute + "\n"
                  + " Found:\n" + _existingTimeExecute);
        }
        // Only id is NOT NULL. The currency codes and price may all be NULL.
        final HashMap<String, TableInfo.Column> _columnsFixedCurrencyPair = new HashMap<String, TableInfo.Column>(4);
        _columnsFixedCurrencyPair.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedCurrencyPair.put("baseCode", new TableInfo.Column("baseCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedCurrencyPair.put("quoteCode", new TableInfo.Column("quoteCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFixedCurrencyPair.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFixedCurrencyPair = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFixedCurrencyPair = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFixedCurrencyPair = new TableInfo("fixed_currency_pair", _columnsFixedCurrencyPair, _foreignKeysFixedCurrencyPair, _indicesFixedCurrencyPair);
        final TableInfo _existingFixedCurrencyPair = TableInfo.read(_db, "fixed_currency_pair");
        if (! _infoFixedCurrencyPair.equals(_existingFixedCurrencyPair)) {
          return new RoomOpenHelper.ValidationResult(false, "fixed_currency_pair(su.fentelin.paymaster.model.FixedCurrencyPair).\n"
                  + " Expected:\n" + _infoFixedCurrencyPair + "\n"
                  + " Found:\n" + _existingFixedCurrencyPair);
        }
        // Two columns, both NOT NULL, and id also serves as the foreign key below.
        final HashMap<String, TableInfo.Column> _columnsUnbalanceAccount = new HashMap<String, TableInfo.Column>(2);
        _columnsUnbalanceAccount.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnbalanceAccount.put("balanceExcluded", new TableInfo.Column("balanceExcluded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnbalanceAccount = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns, then the referenced columns. Here the local id points at
        // Account.id, and both actions are CASCADE.
        _foreignKeysUnbalanceAccount.add(new TableInfo.ForeignKey("Account", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUnbalanceAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnbalanceAccount = new TableInfo("unbalance_account", _columnsUnbalanceAccount, _foreignKeysUnbalanceAccount, _indicesUnbalanceAccount);
        final TableInfo _existingUnbalanceAccount = TableInfo.read(_db, "unbalance_account");
        if (! _infoUnbalanceAccount.equals(_existingUnbalanceAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "unbalance_account(su.fentelin.paymaster.model.UnbalanceAccount).\n"
                  + " Expected:\n" + _infoUnbalanceAccount + "\n"
                  + " Found:\n" + _existingUnbalanceAccount);
        }
        // No foreign keys expected: code1, code2 and base are free text.
        final HashMap<String, TableInfo.Column> _columnsCurrencyDirection = new HashMap<String, TableInfo.Column>(4);
        _columnsCurrencyDirection.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyDirection.put("code1", new TableInfo.Column("code1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyDirection.put("code2", new TableInfo.Column("code2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyDirection.put("base", new TableInfo.Column("base", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrencyDirection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrencyDirection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrencyDirection = new TableInfo("currency_direction", _columnsCurrencyDirection, _foreignKeysCurrencyDirection, _indicesCurrencyDirection);
        final TableInfo _existingCurrencyDirection = TableInfo.read(_db, "currency_direction");
        if (! _infoCurrencyDirection.equals(_existingCurrencyDirection)) {
          return new RoomOpenHelper.ValidationResult(false, "currency_direction(su.fentelin.paymaster.model.CurrencyDirection).\n"
                  + " Expected:\n" + _infoCurrencyDirection + "\n"
                  + " Found:\n" + _existingCurrencyDirection);
        }
        // progress is expected NOT NULL alongside selected.
        final HashMap<String, TableInfo.Column> _columnsCurrenciesChartItemState = new HashMap<String, TableInfo.Column>(4);
        _columnsCurrenciesChartItemState.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrenciesChartItemState.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrenciesChartItemState.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrenciesChartItemState.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrenciesChartItemState = new HashSet<TableInfo.ForeignKey>(1);
        // parentId references TrackedCurrencyPairModel.id with cascades on both delete and update.
        _foreignKeysCurrenciesChartItemState.add(new TableInfo.ForeignKey("TrackedCurrencyPairModel", "CASCADE", "CASCADE", Arrays.asList("parentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCurrenciesChartItemState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrenciesChartItemState = new TableInfo("currencies_chart_item_state", _columnsCurrenciesChartItemState, _foreignKeysCurrenciesChartItemState, _indicesCurrenciesChartItemState);
        final TableInfo _existingCurrenciesChartItemState = TableInfo.read(_db, "currencies_chart_item_state");
        if (! _infoCurrenciesChartItemState.equals(_existingCurrenciesChartItemState)) {
          return new RoomOpenHelper.ValidationResult(false, "currencies_chart_item_state(su.fentelin.paymaster.model.CurrenciesChartItemState).\n"
                  + " Expected:\n" + _infoCurrenciesChartItemState + "\n"
                  + " Found:\n" + _existingCurrenciesChartItemState);
        }
        // Three columns, with only color nullable.
        final HashMap<String, TableInfo.Column> _columnsCategoryChartItemState = new HashMap<String, TableInfo.Column>(3);
        _columnsCategoryChartItemState.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryChartItemState.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategoryChartItemState.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryChartItemState = new HashSet<TableInfo.ForeignKey>(1);
        // The parent here is Category, not the tracked currency table used by the currency chart
        // state.
        _foreignKeysCategoryChartItemState.add(new TableInfo.ForeignKey("Category", "CASCADE", "CASCADE", Arrays.asList("parentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCategoryChartItemState = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryChartItemState = new TableInfo("category_chart_item_state", _columnsCategoryChartItemState, _foreignKeysCategoryChartItemState, _indicesCategoryChartItemState);
        final TableInfo _existingCategoryChartItemState = TableInfo.read(_db, "category_chart_item_state");
        if (! _infoCategoryChartItemState.equals(_existingCategoryChartItemState)) {
          return new RoomOpenHelper.ValidationResult(false, "category_chart_item_state(su.fentelin.paymaster.model.CategoryChartItemState).\n"
                  + " Expected:\n" + _infoCategoryChartItemState + "\n"
                  + " Found:\n" + _existingCategoryChartItemState);
        }
        // trackedCurrencyId has key position 1 and notificationPeriod position 2, matching the
        // order inside PRIMARY KEY(...). Swapping the order in a migration fails validation even
        // though the same columns form the key.
        final HashMap<String, TableInfo.Column> _columnsCurrencyChanges = new HashMap<String, TableInfo.Column>(5);
        _columnsCurrencyChanges.put("trackedCurrencyId", new TableInfo.Column("trackedCurrencyId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyChanges.put("notificationPeriod", new TableInfo.Column("notificationPeriod", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyChanges.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyChanges.put("requestDate", new TableInfo.Column("requestDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyChanges.put("showed", new TableInfo.Column("showed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrencyChanges = new HashSet<TableInfo.ForeignKey>(1);
        // Only trackedCurrencyId is a foreign key. notificationPeriod is part of the key but
        // references nothing.
        _foreignKeysCurrencyChanges.add(new TableInfo.ForeignKey("TrackedCurrencyPairModel", "CASCADE", "CASCADE", Arrays.asList("trackedCurrencyId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesCurrencyChanges = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrencyChanges = new TableInfo("currency_changes", _columnsCurrencyChanges, _foreignKeysCurrencyChanges, _indicesCurrencyChanges);
        final TableInfo _existingCurrencyChanges = TableInfo.read(_db, "currency_changes");
        if (! _infoCurrencyChanges.equals(_existingCurrencyChanges)) {
          return new RoomOpenHelper.ValidationResult(false, "currency_changes(su.fentelin.paymaster.model.CurrencyChanges).\n"
                  + " Expected:\n" + _infoCurrencyChanges + "\n"
                  + " Found:\n" + _existingCurrencyChanges);
        }
        // word is the key and isFromServer a NOT NULL flag.
        final HashMap<String, TableInfo.Column> _columnsWordException = new HashMap<String, TableInfo.Column>(2);
        _columnsWordException.put("word", new TableInfo.Column("word", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordException.put("isFromServer", new TableInfo.Column("isFromServer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordException = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordException = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWordException = new TableInfo("WordException", _columnsWordException, _foreignKeysWordException, _indicesWordException);
        final TableInfo _existingWordException = TableInfo.read(_db, "WordException");
        if (! _infoWordException.equals(_existingWordException)) {
          return new RoomOpenHelper.ValidationResult(false, "WordException(su.fentelin.paymaster.model.WordException).\n"
                  + " Expected:\n" + _infoWordException + "\n"
                  + " Found:\n" + _existingWordException);
        }
        // accountId is key position 1 and memberId position 2, matching PRIMARY KEY(`accountId`,
        // `memberId`).
        final HashMap<String, TableInfo.Column> _columnsSyncAccount = new HashMap<String, TableInfo.Column>(3);
        _columnsSyncAccount.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncAccount.put("memberId", new TableInfo.Column("memberId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncAccount.put("notSync", new TableInfo.Column("notSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncAccount = new HashSet<TableInfo.ForeignKey>(2);
        // memberId references Member's member_entity_table_id column, not a column called id.
        _foreignKeysSyncAccount.add(new TableInfo.ForeignKey("Member", "CASCADE", "CASCADE", Arrays.asList("memberId"), Arrays.asList("member_entity_table_id")));
        // Together with the Member key above, the set holds two entries, matching its initial
        // capacity of 2.
        _foreignKeysSyncAccount.add(new TableInfo.ForeignKey("Account", "CASCADE", "CASCADE", Arrays.asList("accountId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSyncAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncAccount = new TableInfo("sync_account", _columnsSyncAccount, _foreignKeysSyncAccount, _indicesSyncAccount);
        final TableInfo _existingSyncAccount = TableInfo.read(_db, "sync_account");
        if (! _infoSyncAccount.equals(_existingSyncAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_account(su.fentelin.paymaster.model.SyncAccount).\n"
                  + " Expected:\n" + _infoSyncAccount + "\n"
                  + " Found:\n" + _existingSyncAccount);
        }
        // Eleven columns. All six integer columns are NOT NULL, while member_entity_id, the name
        // and both icon columns may be NULL.
        final HashMap<String, TableInfo.Column> _columnsMember = new HashMap<String, TableInfo.Column>(11);
        _columnsMember.put("member_entity_table_id", new TableInfo.Column("member_entity_table_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("member_entity_id", new TableInfo.Column("member_entity_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("member_entity_name", new TableInfo.Column("member_entity_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("member_entity_is_private_balance", new TableInfo.Column("member_entity_is_private_balance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("member_entity_is_id_synced", new TableInfo.Column("member_entity_is_id_synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("member_entity_created_at", new TableInfo.Column("member_entity_created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("member_entity_order_index", new TableInfo.Column("member_entity_order_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("member_auto_transactions_confirm", new TableInfo.Column("member_auto_transactions_confirm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("member_accounts_collapsed", new TableInfo.Column("member_accounts_collapsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("member_entity_iconimage", new TableInfo.Column("member_entity_iconimage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMember.put("member_entity_iconcolor", new TableInfo.Column("member_entity_iconcolor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMember = new TableInfo("Member", _columnsMember, _foreignKeysMember, _indicesMember);
        final TableInfo _existingMember = TableInfo.read(_db, "Member");
        if (! _infoMember.equals(_existingMember)) {
          return new RoomOpenHelper.ValidationResult(false, "Member(su.fentelin.paymaster.model.family.Member).\n"
                  + " Expected:\n" + _infoMember + "\n"
                  + " Found:\n" + _existingMember);
        }
        // A single key column. Any extra column added to SelfProfile would need an entry here.
        final HashMap<String, TableInfo.Column> _columnsSelfProfile = new HashMap<String, TableInfo.Column>(1);
        _columnsSelfProfile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelfProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelfProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelfProfile = new TableInfo("SelfProfile", _columnsSelfProfile, _foreignKeysSelfProfile, _indicesSelfProfile);
        final TableInfo _existingSelfProfile = TableInfo.read(_db, "SelfProfile");
        if (! _infoSelfProfile.equals(_existingSelfProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "SelfProfile(su.fentelin.paymaster.model.family.SelfProfile).\n"
                  + " Expected:\n" + _infoSelfProfile + "\n"
                  + " Found:\n" + _existingSelfProfile);
        }
        // notified is a NOT NULL flag, and parentId both keys the row and references
        // TransactionTable.
        final HashMap<String, TableInfo.Column> _columnsProjectNotification = new HashMap<String, TableInfo.Column>(2);
        _columnsProjectNotification.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectNotification.put("notified", new TableInfo.Column("notified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectNotification = new HashSet<TableInfo.ForeignKey>(1);
        // The parent table is TransactionTable, so deleting a transaction removes its notification
        // flag.
        _foreignKeysProjectNotification.add(new TableInfo.ForeignKey("TransactionTable", "CASCADE", "CASCADE", Arrays.asList("parentId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProjectNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectNotification = new TableInfo("project_notification", _columnsProjectNotification, _foreignKeysProjectNotification, _indicesProjectNotification);
        final TableInfo _existingProjectNotification = TableInfo.read(_db, "project_notification");
        if (! _infoProjectNotification.equals(_existingProjectNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "project_notification(su.fentelin.paymaster.model.ProjectNotification).\n"
                  + " Expected:\n" + _infoProjectNotification + "\n"
                  + " Found:\n" + _existingProjectNotification);
        }
        // widgetId is an INTEGER key. showMask is NOT NULL, and accountId is nullable even though
        // it is a foreign key.
        final HashMap<String, TableInfo.Column> _columnsAccountWidgetSettings = new HashMap<String, TableInfo.Column>(3);
        _columnsAccountWidgetSettings.put("widgetId", new TableInfo.Column("widgetId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountWidgetSettings.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccountWidgetSettings.put("showMask", new TableInfo.Column("showMask", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccountWidgetSettings = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAccountWidgetSettings.add(new TableInfo.ForeignKey("Account", "CASCADE", "CASCADE", Arrays.asList("accountId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAccountWidgetSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccountWidgetSettings = new TableInfo("AccountWidgetSettings", _columnsAccountWidgetSettings, _foreignKeysAccountWidgetSettings, _indicesAccountWidgetSettings);
        final TableInfo _existingAccountWidgetSettings = TableInfo.read(_db, "AccountWidgetSettings");
        if (! _infoAccountWidgetSettings.equals(_existingAccountWidgetSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "AccountWidgetSettings(su.fentelin.paymaster.model.AccountWidgetSettings).\n"
                  + " Expected:\n" + _infoAccountWidgetSettings + "\n"
                  + " Found:\n" + _existingAccountWidgetSettings);
        }
        // auto_renewing and server_send_time are expected NOT NULL, while product_id and
        // purchase_time are not.
        final HashMap<String, TableInfo.Column> _columnsPurchase = new HashMap<String, TableInfo.Column>(5);
        _columnsPurchase.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("purchase_time", new TableInfo.Column("purchase_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("auto_renewing", new TableInfo.Column("auto_renewing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchase.put("server_send_time", new TableInfo.Column("server_send_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchase = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchase = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchase = new TableInfo("purchase", _columnsPurchase, _foreignKeysPurchase, _indicesPurchase);
        final TableInfo _existingPurchase = TableInfo.read(_db, "purchase");
        if (! _infoPurchase.equals(_existingPurchase)) {
          // The purchase entity is su.fentelin.paymaster.api.paymaster.Purchase, outside the model
          // packages.
          return new RoomOpenHelper.ValidationResult(false, "purchase(su.fentelin.paymaster.api.paymaster.Purchase).\n"
                  + " Expected:\n" + _infoPurchase + "\n"
                  + " Found:\n" + _existingPurchase);
        }
        // id is put into the map last but carries key position 1. The map is keyed by name, so
        // insertion order does not matter.
        final HashMap<String, TableInfo.Column> _columnsDemoInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsDemoInfo.put("isDemoMode", new TableInfo.Column("isDemoMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDemoInfo.put("starUseDemoMode", new TableInfo.Column("starUseDemoMode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDemoInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDemoInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDemoInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDemoInfo = new TableInfo("demo_info", _columnsDemoInfo, _foreignKeysDemoInfo, _indicesDemoInfo);
        final TableInfo _existingDemoInfo = TableInfo.read(_db, "demo_info");
        if (! _infoDemoInfo.equals(_existingDemoInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "demo_info(su.fentelin.paymaster.model.metadata.DemoInfo).\n"
                  + " Expected:\n" + _infoDemoInfo + "\n"
                  + " Found:\n" + _existingDemoInfo);
        }
        // account_filter_type is nullable here and outside the key, unlike the later account
        // filter tables.
        final HashMap<String, TableInfo.Column> _columnsFilterModelAccount = new HashMap<String, TableInfo.Column>(3);
        _columnsFilterModelAccount.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterModelAccount.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterModelAccount.put("account_filter_type", new TableInfo.Column("account_filter_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterModelAccount = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFilterModelAccount.add(new TableInfo.ForeignKey("Account", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFilterModelAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilterModelAccount = new TableInfo("filter_model_account", _columnsFilterModelAccount, _foreignKeysFilterModelAccount, _indicesFilterModelAccount);
        final TableInfo _existingFilterModelAccount = TableInfo.read(_db, "filter_model_account");
        if (! _infoFilterModelAccount.equals(_existingFilterModelAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "filter_model_account(su.fentelin.paymaster.model.chart.filter.FilterModelAccount).\n"
                  + " Expected:\n" + _infoFilterModelAccount + "\n"
                  + " Found:\n" + _existingFilterModelAccount);
        }
        // The same expectations as filter_model_account, except that the foreign key points at
        // Category.
        final HashMap<String, TableInfo.Column> _columnsFilterModelCategory = new HashMap<String, TableInfo.Column>(3);
        _columnsFilterModelCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterModelCategory.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterModelCategory.put("account_filter_type", new TableInfo.Column("account_filter_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterModelCategory = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFilterModelCategory.add(new TableInfo.ForeignKey("Category", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFilterModelCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilterModelCategory = new TableInfo("filter_model_category", _columnsFilterModelCategory, _foreignKeysFilterModelCategory, _indicesFilterModelCategory);
        final TableInfo _existingFilterModelCategory = TableInfo.read(_db, "filter_model_category");
        if (! _infoFilterModelCategory.equals(_existingFilterModelCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "filter_model_category(su.fentelin.paymaster.model.chart.filter.FilterModelCategory).\n"
                  + " Expected:\n" + _infoFilterModelCategory + "\n"
                  + " Found:\n" + _existingFilterModelCategory);
        }
        // account_filter_type is NOT NULL with key position 2, so the key spans id and filter
        // type.
        final HashMap<String, TableInfo.Column> _columnsFilterModelAccount2 = new HashMap<String, TableInfo.Column>(3);
        _columnsFilterModelAccount2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterModelAccount2.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterModelAccount2.put("account_filter_type", new TableInfo.Column("account_filter_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterModelAccount2 = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFilterModelAccount2.add(new TableInfo.ForeignKey("Account", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFilterModelAccount2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilterModelAccount2 = new TableInfo("filter_model_account2", _columnsFilterModelAccount2, _foreignKeysFilterModelAccount2, _indicesFilterModelAccount2);
        final TableInfo _existingFilterModelAccount2 = TableInfo.read(_db, "filter_model_account2");
        if (! _infoFilterModelAccount2.equals(_existingFilterModelAccount2)) {
          return new RoomOpenHelper.ValidationResult(false, "filter_model_account2(su.fentelin.paymaster.model.chart.filter.FilterModelAccount2).\n"
                  + " Expected:\n" + _infoFilterModelAccount2 + "\n"
                  + " Found:\n" + _existingFilterModelAccount2);
        }
        // filterId is key position 1 and account_filter_type position 2. memberId is the only
        // nullable column.
        final HashMap<String, TableInfo.Column> _columnsFilterModelCategory2 = new HashMap<String, TableInfo.Column>(4);
        _columnsFilterModelCategory2.put("filterId", new TableInfo.Column("filterId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterModelCategory2.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterModelCategory2.put("account_filter_type", new TableInfo.Column("account_filter_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterModelCategory2.put("memberId", new TableInfo.Column("memberId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterModelCategory2 = new HashSet<TableInfo.ForeignKey>(1);
        // The local column filterId references Category.id.
        _foreignKeysFilterModelCategory2.add(new TableInfo.ForeignKey("Category", "CASCADE", "CASCADE", Arrays.asList("filterId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFilterModelCategory2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilterModelCategory2 = new TableInfo("filter_model_category2", _columnsFilterModelCategory2, _foreignKeysFilterModelCategory2, _indicesFilterModelCategory2);
        final TableInfo _existingFilterModelCategory2 = TableInfo.read(_db, "filter_model_category2");
        if (! _infoFilterModelCategory2.equals(_existingFilterModelCategory2)) {
          return new RoomOpenHelper.ValidationResult(false, "filter_model_category2(su.fentelin.paymaster.model.chart.filter.FilterModelCategory2).\n"
                  + " Expected:\n" + _infoFilterModelCategory2 + "\n"
                  + " Found:\n" + _existingFilterModelCategory2);
        }
        // filter_type is the text key, and all five flags are NOT NULL integers.
        final HashMap<String, TableInfo.Column> _columnsFilterTransactionData = new HashMap<String, TableInfo.Column>(6);
        _columnsFilterTransactionData.put("filter_type", new TableInfo.Column("filter_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterTransactionData.put("with_members", new TableInfo.Column("with_members", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterTransactionData.put("with_deleted_accounts", new TableInfo.Column("with_deleted_accounts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterTransactionData.put("with_deleted_categories", new TableInfo.Column("with_deleted_categories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterTransactionData.put("show_transfer_from", new TableInfo.Column("show_transfer_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterTransactionData.put("show_transfer_to", new TableInfo.Column("show_transfer_to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterTransactionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilterTransactionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilterTransactionData = new TableInfo("filter_transaction_data", _columnsFilterTransactionData, _foreignKeysFilterTransactionData, _indicesFilterTransactionData);
        final TableInfo _existingFilterTransactionData = TableInfo.read(_db, "filter_transaction_data");
        if (! _infoFilterTransactionData.equals(_existingFilterTransactionData)) {
          return new RoomOpenHelper.ValidationResult(false, "filter_transaction_data(su.fentelin.paymaster.model.filter.FilterTransactionData).\n"
                  + " Expected:\n" + _infoFilterTransactionData + "\n"
                  + " Found:\n" + _existingFilterTransactionData);
        }
        // boolValue and longValue are expected NOT NULL, and stringValue may be NULL.
        final HashMap<String, TableInfo.Column> _columnsSettings = new HashMap<String, TableInfo.Column>(4);
        _columnsSettings.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("boolValue", new TableInfo.Column("boolValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("longValue", new TableInfo.Column("longValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettings.put("stringValue", new TableInfo.Column("stringValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettings = new TableInfo("Settings", _columnsSettings, _foreignKeysSettings, _indicesSettings);
        final TableInfo _existingSettings = TableInfo.read(_db, "Settings");
        if (! _infoSettings.equals(_existingSettings)) {
          // The entity backing Settings lives in su.fentelin.paymaster.model.divider, not next to the
          // other settings tables.
          return new RoomOpenHelper.ValidationResult(false, "Settings(su.fentelin.paymaster.model.divider.Settings).\n"
                  + " Expected:\n" + _infoSettings + "\n"
                  + " Found:\n" + _existingSettings);
        }
        // hexcolor_id is the key and hexcolor_order_index is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsColorModel = new HashMap<String, TableInfo.Column>(3);
        _columnsColorModel.put("hexcolor_id", new TableInfo.Column("hexcolor_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColorModel.put("hexcolor_color", new TableInfo.Column("hexcolor_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsColorModel.put("hexcolor_order_index", new TableInfo.Column("hexcolor_order_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysColorModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesColorModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoColorModel = new TableInfo("ColorModel", _columnsColorModel, _foreignKeysColorModel, _indicesColorModel);
        final TableInfo _existingColorModel = TableInfo.read(_db, "ColorModel");
        if (! _infoColorModel.equals(_existingColorModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ColorModel(su.fentelin.paymaster.model.colors.ColorModel).\n"
                  + " Expected:\n" + _infoColorModel + "\n"
                  + " Found:\n" + _existingColorModel);
        }
        // budgetId is key position 1 and memberId position 2.
        final HashMap<String, TableInfo.Column> _columnsSyncBudget = new HashMap<String, TableInfo.Column>(2);
        _columnsSyncBudget.put("budgetId", new TableInfo.Column("budgetId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSyncBudget.put("memberId", new TableInfo.Column("memberId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncBudget = new HashSet<TableInfo.ForeignKey>(2);
        // Like sync_account, the member reference targets member_entity_table_id.
        _foreignKeysSyncBudget.add(new TableInfo.ForeignKey("Member", "CASCADE", "CASCADE", Arrays.asList("memberId"), Arrays.asList("member_entity_table_id")));
        _foreignKeysSyncBudget.add(new TableInfo.ForeignKey("Budget", "CASCADE", "CASCADE", Arrays.asList("budgetId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSyncBudget = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncBudget = new TableInfo("sync_budget", _columnsSyncBudget, _foreignKeysSyncBudget, _indicesSyncBudget);
        final TableInfo _existingSyncBudget = TableInfo.read(_db, "sync_budget");
        if (! _infoSyncBudget.equals(_existingSyncBudget)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_budget(su.fentelin.paymaster.model.budget.SyncBudget).\n"
                  + " Expected:\n" + _infoSyncBudget + "\n"
                  + " Found:\n" + _existingSyncBudget);
        }
        // The composite key puts code first and fractionType second. value is a NOT NULL integer.
        final HashMap<String, TableInfo.Column> _columnsCurrencyFraction = new HashMap<String, TableInfo.Column>(3);
        _columnsCurrencyFraction.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyFraction.put("fractionType", new TableInfo.Column("fractionType", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyFraction.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrencyFraction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrencyFraction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrencyFraction = new TableInfo("CurrencyFraction", _columnsCurrencyFraction, _foreignKeysCurrencyFraction, _indicesCurrencyFraction);
        final TableInfo _existingCurrencyFraction = TableInfo.read(_db, "CurrencyFraction");
        if (! _infoCurrencyFraction.equals(_existingCurrencyFraction)) {
          return new RoomOpenHelper.ValidationResult(false, "CurrencyFraction(su.fentelin.paymaster.model.currency.CurrencyFraction).\n"
                  + " Expected:\n" + _infoCurrencyFraction + "\n"
                  + " Found:\n" + _existingCurrencyFraction);
        }
        // timestamp is a NOT NULL integer, while type and symbol may be NULL.
        final HashMap<String, TableInfo.Column> _columnsCurrencyInfo = new HashMap<String, TableInfo.Column>(4);
        _columnsCurrencyInfo.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyInfo.put("symbol", new TableInfo.Column("symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCurrencyInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCurrencyInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCurrencyInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCurrencyInfo = new TableInfo("CurrencyInfo", _columnsCurrencyInfo, _foreignKeysCurrencyInfo, _indicesCurrencyInfo);
        final TableInfo _existingCurrencyInfo = TableInfo.read(_db, "CurrencyInfo");
        if (! _infoCurrencyInfo.equals(_existingCurrencyInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "CurrencyInfo(su.fentelin.paymaster.model.currency.CurrencyInfo).\n"
                  + " Expected:\n" + _infoCurrencyInfo + "\n"
                  + " Found:\n" + _existingCurrencyInfo);
        }
        // widgetId keys the row, and budgetId is a nullable foreign key to Budget.
        final HashMap<String, TableInfo.Column> _columnsBudgetWidgetSettings = new HashMap<String, TableInfo.Column>(2);
        _columnsBudgetWidgetSettings.put("widgetId", new TableInfo.Column("widgetId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBudgetWidgetSettings.put("budgetId", new TableInfo.Column("budgetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBudgetWidgetSettings = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysBudgetWidgetSettings.add(new TableInfo.ForeignKey("Budget", "CASCADE", "CASCADE", Arrays.asList("budgetId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBudgetWidgetSettings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBudgetWidgetSettings = new TableInfo("BudgetWidgetSettings", _columnsBudgetWidgetSettings, _foreignKeysBudgetWidgetSettings, _indicesBudgetWidgetSettings);
        final TableInfo _existingBudgetWidgetSettings = TableInfo.read(_db, "BudgetWidgetSettings");
        if (! _infoBudgetWidgetSettings.equals(_existingBudgetWidgetSettings)) {
          return new RoomOpenHelper.ValidationResult(false, "BudgetWidgetSettings(su.fentelin.paymaster.model.budget.BudgetWidgetSettings).\n"
                  + " Expected:\n" + _infoBudgetWidgetSettings + "\n"
                  + " Found:\n" + _existingBudgetWidgetSettings);
        }
        // The same columns and key positions as filter_model_account2, but the foreign key set is
        // empty. A file with an Account reference on this table fails validation.
        final HashMap<String, TableInfo.Column> _columnsFilterModelAccount3 = new HashMap<String, TableInfo.Column>(3);
        _columnsFilterModelAccount3.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterModelAccount3.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterModelAccount3.put("account_filter_type", new TableInfo.Column("account_filter_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterModelAccount3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilterModelAccount3 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilterModelAccount3 = new TableInfo("filter_model_account3", _columnsFilterModelAccount3, _foreignKeysFilterModelAccount3, _indicesFilterModelAccount3);
        final TableInfo _existingFilterModelAccount3 = TableInfo.read(_db, "filter_model_account3");
        if (! _infoFilterModelAccount3.equals(_existingFilterModelAccount3)) {
          return new RoomOpenHelper.ValidationResult(false, "filter_model_account3(su.fentelin.paymaster.model.chart.filter.FilterModelAccount3).\n"
                  + " Expected:\n" + _infoFilterModelAccount3 + "\n"
                  + " Found:\n" + _existingFilterModelAccount3);
        }
        // Matches filter_model_category2 except for the empty foreign key set.
        final HashMap<String, TableInfo.Column> _columnsFilterModelCategory3 = new HashMap<String, TableInfo.Column>(4);
        _columnsFilterModelCategory3.put("filterId", new TableInfo.Column("filterId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterModelCategory3.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterModelCategory3.put("account_filter_type", new TableInfo.Column("account_filter_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterModelCategory3.put("memberId", new TableInfo.Column("memberId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterModelCategory3 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilterModelCategory3 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilterModelCategory3 = new TableInfo("filter_model_category3", _columnsFilterModelCategory3, _foreignKeysFilterModelCategory3, _indicesFilterModelCategory3);
        final TableInfo _existingFilterModelCategory3 = TableInfo.read(_db, "filter_model_category3");
        if (! _infoFilterModelCategory3.equals(_existingFilterModelCategory3)) {
          // Unlike its siblings in model.chart.filter, the entity for this table is
          // su.fentelin.paymaster.model.filter.FilterModelCategory3.
          return new RoomOpenHelper.ValidationResult(false, "filter_model_category3(su.fentelin.paymaster.model.filter.FilterModelCategory3).\n"
                  + " Expected:\n" + _infoFilterModelCategory3 + "\n"
                  + " Found:\n" + _existingFilterModelCategory3);
        }
        // Thirteen columns. The key spans id (position 1) and goalId (position 2).
        final HashMap<String, TableInfo.Column> _columnsGoalOperation = new HashMap<String, TableInfo.Column>(13);
        _columnsGoalOperation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoalOperation.put("operationType", new TableInfo.Column("operationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // date and reversed below both expect the default "0" along with NOT NULL.
        _columnsGoalOperation.put("date", new TableInfo.Column("date", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsGoalOperation.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoalOperation.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoalOperation.put("reversed", new TableInfo.Column("reversed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsGoalOperation.put("goalId", new TableInfo.Column("goalId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoalOperation.put("goal_currency_baseCode", new TableInfo.Column("goal_currency_baseCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoalOperation.put("goal_currency_quoteCode", new TableInfo.Column("goal_currency_quoteCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoalOperation.put("goal_currency_price", new TableInfo.Column("goal_currency_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoalOperation.put("operation_currency_baseCode", new TableInfo.Column("operation_currency_baseCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoalOperation.put("operation_currency_quoteCode", new TableInfo.Column("operation_currency_quoteCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoalOperation.put("operation_currency_price", new TableInfo.Column("operation_currency_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoalOperation = new HashSet<TableInfo.ForeignKey>(1);
        // goalId references Budget.id, so goal operations disappear with their budget row.
        _foreignKeysGoalOperation.add(new TableInfo.ForeignKey("Budget", "CASCADE", "CASCADE", Arrays.asList("goalId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGoalOperation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoalOperation = new TableInfo("GoalOperation", _columnsGoalOperation, _foreignKeysGoalOperation, _indicesGoalOperation);
        final TableInfo _existingGoalOperation = TableInfo.read(_db, "GoalOperation");
        if (! _infoGoalOperation.equals(_existingGoalOperation)) {
          return new RoomOpenHelper.ValidationResult(false, "GoalOperation(su.fentelin.paymaster.model.goal.GoalOperation).\n"
                  + " Expected:\n" + _infoGoalOperation + "\n"
                  + " Found:\n" + _existingGoalOperation);
        }
        // All four columns are NOT NULL, with id as key.
        final HashMap<String, TableInfo.Column> _columnsGoalExecutionTemplate = new HashMap<String, TableInfo.Column>(4);
        _columnsGoalExecutionTemplate.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoalExecutionTemplate.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoalExecutionTemplate.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoalExecutionTemplate.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoalExecutionTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoalExecutionTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoalExecutionTemplate = new TableInfo("GoalExecutionTemplate", _columnsGoalExecutionTemplate, _foreignKeysGoalExecutionTemplate, _indicesGoalExecutionTemplate);
        final TableInfo _existingGoalExecutionTemplate = TableInfo.read(_db, "GoalExecutionTemplate");
        if (! _infoGoalExecutionTemplate.equals(_existingGoalExecutionTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "GoalExecutionTemplate(su.fentelin.paymaster.model.goal.GoalExecutionTemplate).\n"
                  + " Expected:\n" + _infoGoalExecutionTemplate + "\n"
                  + " Found:\n" + _existingGoalExecutionTemplate);
        }
        // templateId is NOT NULL but has key position 0. Only transactionId, at position 1, forms
        // the key.
        final HashMap<String, TableInfo.Column> _columnsExecutionTemplateTransaction = new HashMap<String, TableInfo.Column>(3);
        _columnsExecutionTemplateTransaction.put("templateId", new TableInfo.Column("templateId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExecutionTemplateTransaction.put("transactionId", new TableInfo.Column("transactionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExecutionTemplateTransaction.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExecutionTemplateTransaction = new HashSet<TableInfo.ForeignKey>(2);
        // There are two parents: the transaction the row belongs to and the template it came from.
        // Either deletion removes the row.
        _foreignKeysExecutionTemplateTransaction.add(new TableInfo.ForeignKey("TransactionTable", "CASCADE", "CASCADE", Arrays.asList("transactionId"), Arrays.asList("id")));
        _foreignKeysExecutionTemplateTransaction.add(new TableInfo.ForeignKey("GoalExecutionTemplate", "CASCADE", "CASCADE", Arrays.asList("templateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesExecutionTemplateTransaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExecutionTemplateTransaction = new TableInfo("execution_template_transaction", _columnsExecutionTemplateTransaction, _foreignKeysExecutionTemplateTransaction, _indicesExecutionTemplateTransaction);
        final TableInfo _existingExecutionTemplateTransaction = TableInfo.read(_db, "execution_template_transaction");
        if (! _infoExecutionTemplateTransaction.equals(_existingExecutionTemplateTransaction)) {
          return new RoomOpenHelper.ValidationResult(false, "execution_template_transaction(su.fentelin.paymaster.model.goal.ExecutionTemplateTransaction).\n"
                  + " Expected:\n" + _infoExecutionTemplateTransaction + "\n"
                  + " Found:\n" + _existingExecutionTemplateTransaction);
        }
        // goalId is key position 1 and templateId position 2, and portion is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsExecutionTemplateGoal = new HashMap<String, TableInfo.Column>(3);
        _columnsExecutionTemplateGoal.put("goalId", new TableInfo.Column("goalId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExecutionTemplateGoal.put("templateId", new TableInfo.Column("templateId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExecutionTemplateGoal.put("portion", new TableInfo.Column("portion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExecutionTemplateGoal = new HashSet<TableInfo.ForeignKey>(2);
        // goalId references Budget.id, as in GoalOperation.
        _foreignKeysExecutionTemplateGoal.add(new TableInfo.ForeignKey("Budget", "CASCADE", "CASCADE", Arrays.asList("goalId"), Arrays.asList("id")));
        _foreignKeysExecutionTemplateGoal.add(new TableInfo.ForeignKey("GoalExecutionTemplate", "CASCADE", "CASCADE", Arrays.asList("templateId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesExecutionTemplateGoal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExecutionTemplateGoal = new TableInfo("execution_template_goal", _columnsExecutionTemplateGoal, _foreignKeysExecutionTemplateGoal, _indicesExecutionTemplateGoal);
        final TableInfo _existingExecutionTemplateGoal = TableInfo.read(_db, "execution_template_goal");
        if (! _infoExecutionTemplateGoal.equals(_existingExecutionTemplateGoal)) {
          return new RoomOpenHelper.ValidationResult(false, "execution_template_goal(su.fentelin.paymaster.model.goal.ExecutionTemplateGoal).\n"
                  + " Expected:\n" + _infoExecutionTemplateGoal + "\n"
                  + " Found:\n" + _existingExecutionTemplateGoal);
        }
        // id is key and foreign key, and createDate is a NOT NULL integer.
        final HashMap<String, TableInfo.Column> _columnsNotificationShowAccount = new HashMap<String, TableInfo.Column>(2);
        _columnsNotificationShowAccount.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationShowAccount.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationShowAccount = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysNotificationShowAccount.add(new TableInfo.ForeignKey("Account", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesNotificationShowAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationShowAccount = new TableInfo("notification_show_account", _columnsNotificationShowAccount, _foreignKeysNotificationShowAccount, _indicesNotificationShowAccount);
        final TableInfo _existingNotificationShowAccount = TableInfo.read(_db, "notification_show_account");
        if (! _infoNotificationShowAccount.equals(_existingNotificationShowAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_show_account(su.fentelin.paymaster.model.account.notifications.NotificationShowAccount).\n"
                  + " Expected:\n" + _infoNotificationShowAccount + "\n"
                  + " Found:\n" + _existingNotificationShowAccount);
        }
        // title and separatorListItemType are NOT NULL without defaults, unlike Fund's list-item
        // type.
        final HashMap<String, TableInfo.Column> _columnsProjectData = new HashMap<String, TableInfo.Column>(7);
        _columnsProjectData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectData.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectData.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectData.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectData.put("separatorListItemType", new TableInfo.Column("separatorListItemType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectData.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectData.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjectData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectData = new TableInfo("project_data", _columnsProjectData, _foreignKeysProjectData, _indicesProjectData);
        final TableInfo _existingProjectData = TableInfo.read(_db, "project_data");
        if (! _infoProjectData.equals(_existingProjectData)) {
          return new RoomOpenHelper.ValidationResult(false, "project_data(su.fentelin.paymaster.model.project.ProjectData).\n"
                  + " Expected:\n" + _infoProjectData + "\n"
                  + " Found:\n" + _existingProjectData);
        }
        // projectId is key position 1 and memberId position 2, and both are foreign keys below.
        final HashMap<String, TableInfo.Column> _columnsProjectMember = new HashMap<String, TableInfo.Column>(2);
        _columnsProjectMember.put("projectId", new TableInfo.Column("projectId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjectMember.put("memberId", new TableInfo.Column("memberId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjectMember = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysProjectMember.add(new TableInfo.ForeignKey("Member", "CASCADE", "CASCADE", Arrays.asList("memberId"), Arrays.asList("member_entity_table_id")));
        // The project side references project_data.id.
        _foreignKeysProjectMember.add(new TableInfo.ForeignKey("project_data", "CASCADE", "CASCADE", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProjectMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjectMember = new TableInfo("project_member", _columnsProjectMember, _foreignKeysProjectMember, _indicesProjectMember);
        final TableInfo _existingProjectMember = TableInfo.read(_db, "project_member");
        if (! _infoProjectMember.equals(_existingProjectMember)) {
          return new RoomOpenHelper.ValidationResult(false, "project_member(su.fentelin.paymaster.model.project.ProjectMember).\n"
                  + " Expected:\n" + _infoProjectMember + "\n"
                  + " Found:\n" + _existingProjectMember);
        }
        // All three columns are NOT NULL and no foreign keys are expected.
        final HashMap<String, TableInfo.Column> _columnsSelectedTransaction = new HashMap<String, TableInfo.Column>(3);
        _columnsSelectedTransaction.put("transactionId", new TableInfo.Column("transactionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedTransaction.put("transactionDate", new TableInfo.Column("transactionDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSelectedTransaction.put("project", new TableInfo.Column("project", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedTransaction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectedTransaction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectedTransaction = new TableInfo("selected_transaction", _columnsSelectedTransaction, _foreignKeysSelectedTransaction, _indicesSelectedTransaction);
        final TableInfo _existingSelectedTransaction = TableInfo.read(_db, "selected_transaction");
        if (! _infoSelectedTransaction.equals(_existingSelectedTransaction)) {
          return new RoomOpenHelper.ValidationResult(false, "selected_transaction(su.fentelin.paymaster.model.SelectedTransaction).\n"
                  + " Expected:\n" + _infoSelectedTransaction + "\n"
                  + " Found:\n" + _existingSelectedTransaction);
        }
        // Nine columns: id, title, amount, currencyCode, separatorListItemType, orderIndex and
        // createdAt are NOT NULL. Only image and color are optional.
        final HashMap<String, TableInfo.Column> _columnsFund = new HashMap<String, TableInfo.Column>(9);
        _columnsFund.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFund.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFund.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFund.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default keeps its quotes, "'ENTITY'", because the default is compared as
        // the text written in the schema. Writing it as "ENTITY" would not match.
        _columnsFund.put("separatorListItemType", new TableInfo.Column("separatorListItemType", "TEXT", true, 0, "'ENTITY'", TableInfo.CREATED_FROM_ENTITY));
        _columnsFund.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFund.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFund.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFund.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFund = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFund = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFund = new TableInfo("Fund", _columnsFund, _foreignKeysFund, _indicesFund);
        final TableInfo _existingFund = TableInfo.read(_db, "Fund");
        if (! _infoFund.equals(_existingFund)) {
          return new RoomOpenHelper.ValidationResult(false, "Fund(su.fentelin.paymaster.model.Fund).\n"
                  + " Expected:\n" + _infoFund + "\n"
                  + " Found:\n" + _existingFund);
        }
        // fundId is key position 1 and memberId position 2.
        final HashMap<String, TableInfo.Column> _columnsFundMember = new HashMap<String, TableInfo.Column>(2);
        _columnsFundMember.put("fundId", new TableInfo.Column("fundId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFundMember.put("memberId", new TableInfo.Column("memberId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFundMember = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysFundMember.add(new TableInfo.ForeignKey("Fund", "CASCADE", "CASCADE", Arrays.asList("fundId"), Arrays.asList("id")));
        _foreignKeysFundMember.add(new TableInfo.ForeignKey("Member", "CASCADE", "CASCADE", Arrays.asList("memberId"), Arrays.asList("member_entity_table_id")));
        final HashSet<TableInfo.Index> _indicesFundMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFundMember = new TableInfo("fund_member", _columnsFundMember, _foreignKeysFundMember, _indicesFundMember);
        final TableInfo _existingFundMember = TableInfo.read(_db, "fund_member");
        if (! _infoFundMember.equals(_existingFundMember)) {
          return new RoomOpenHelper.ValidationResult(false, "fund_member(su.fentelin.paymaster.model.FundMember).\n"
                  + " Expected:\n" + _infoFundMember + "\n"
                  + " Found:\n" + _existingFundMember);
        }
        // The same expectations as GoalOperation, with fundId in place of goalId and fund_ in
        // place of goal_ currency columns.
        final HashMap<String, TableInfo.Column> _columnsFundOperation = new HashMap<String, TableInfo.Column>(13);
        _columnsFundOperation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFundOperation.put("operationType", new TableInfo.Column("operationType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFundOperation.put("date", new TableInfo.Column("date", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsFundOperation.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFundOperation.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFundOperation.put("reversed", new TableInfo.Column("reversed", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsFundOperation.put("fundId", new TableInfo.Column("fundId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFundOperation.put("fund_currency_baseCode", new TableInfo.Column("fund_currency_baseCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFundOperation.put("fund_currency_quoteCode", new TableInfo.Column("fund_currency_quoteCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFundOperation.put("fund_currency_price", new TableInfo.Column("fund_currency_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFundOperation.put("operation_currency_baseCode", new TableInfo.Column("operation_currency_baseCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFundOperation.put("operation_currency_quoteCode", new TableInfo.Column("operation_currency_quoteCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFundOperation.put("operation_currency_price", new TableInfo.Column("operation_currency_price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFundOperation = new HashSet<TableInfo.ForeignKey>(1);
        // The only parent is Fund, so operations are removed with their fund.
        _foreignKeysFundOperation.add(new TableInfo.ForeignKey("Fund", "CASCADE", "CASCADE", Arrays.asList("fundId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFundOperation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFundOperation = new TableInfo("FundOperation", _columnsFundOperation, _foreignKeysFundOperation, _indicesFundOperation);
        final TableInfo _existingFundOperation = TableInfo.read(_db, "FundOperation");
        if (! _infoFundOperation.equals(_existingFundOperation)) {
          return new RoomOpenHelper.ValidationResult(false, "FundOperation(su.fentelin.paymaster.model.FundOperation).\n"
                  + " Expected:\n" + _infoFundOperation + "\n"
                  + " Found:\n" + _existingFundOperation);
        }
        // All four columns are NOT NULL, matching GoalExecutionTemplate's shape.
        final HashMap<String, TableInfo.Column> _columnsFundReplenishmentTemplate = new HashMap<String, TableInfo.Column>(4);
        _columnsFundReplenishmentTemplate.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFundReplenishmentTemplate.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFundReplenishmentTemplate.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFundReplenishmentTemplate.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFundReplenishmentTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFundReplenishmentTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFundReplenishmentTemplate = new TableInfo("FundReplenishmentTemplate", _columnsFundReplenishmentTemplate, _foreignKeysFundReplenishmentTemplate, _indicesFundReplenishmentTemplate);
        final TableInfo _existingFundReplenishmentTemplate = TableInfo.read(_db, "FundReplenishmentTemplate");
        if (! _infoFundReplenishmentTemplate.equals(_existingFundReplenishmentTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "FundReplenishmentTemplate(su.fentelin.paymaster.model.FundReplenishmentTemplate).\n"
                  + " Expected:\n" + _infoFundReplenishmentTemplate + "\n"
                  + " Found:\n" + _existingFundReplenishmentTemplate);
        }
        // templateId is key position 1 and fundId position 2, and portion is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsReplenishmentTemplateFund = new HashMap<String, TableInfo.Column>(3);
        _columnsReplenishmentTemplateFund.put("templateId", new TableInfo.Column("templateId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplenishmentTemplateFund.put("fundId", new TableInfo.Column("fundId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplenishmentTemplateFund.put("portion", new TableInfo.Column("portion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReplenishmentTemplateFund = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysReplenishmentTemplateFund.add(new TableInfo.ForeignKey("FundReplenishmentTemplate", "CASCADE", "CASCADE", Arrays.asList("templateId"), Arrays.asList("id")));
        _foreignKeysReplenishmentTemplateFund.add(new TableInfo.ForeignKey("Fund", "CASCADE", "CASCADE", Arrays.asList("fundId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesReplenishmentTemplateFund = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReplenishmentTemplateFund = new TableInfo("replenishment_template_fund", _columnsReplenishmentTemplateFund, _foreignKeysReplenishmentTemplateFund, _indicesReplenishmentTemplateFund);
        final TableInfo _existingReplenishmentTemplateFund = TableInfo.read(_db, "replenishment_template_fund");
        if (! _infoReplenishmentTemplateFund.equals(_existingReplenishmentTemplateFund)) {
          return new RoomOpenHelper.ValidationResult(false, "replenishment_template_fund(su.fentelin.paymaster.model.ReplenishmentTemplateFund).\n"
                  + " Expected:\n" + _infoReplenishmentTemplateFund + "\n"
                  + " Found:\n" + _existingReplenishmentTemplateFund);
        }
        // Ten columns. id, date, str_date and type are NOT NULL, and the old/new and separator
        // columns may be NULL.
        final HashMap<String, TableInfo.Column> _columnsChangeLogItem = new HashMap<String, TableInfo.Column>(10);
        _columnsChangeLogItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangeLogItem.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangeLogItem.put("str_date", new TableInfo.Column("str_date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangeLogItem.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangeLogItem.put("old_transaction", new TableInfo.Column("old_transaction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangeLogItem.put("new_transaction", new TableInfo.Column("new_transaction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangeLogItem.put("old_account", new TableInfo.Column("old_account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangeLogItem.put("new_account", new TableInfo.Column("new_account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangeLogItem.put("separator_state", new TableInfo.Column("separator_state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChangeLogItem.put("separator_period", new TableInfo.Column("separator_period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChangeLogItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChangeLogItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChangeLogItem = new TableInfo("ChangeLogItem", _columnsChangeLogItem, _foreignKeysChangeLogItem, _indicesChangeLogItem);
        final TableInfo _existingChangeLogItem = TableInfo.read(_db, "ChangeLogItem");
        if (! _infoChangeLogItem.equals(_existingChangeLogItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ChangeLogItem(su.fentelin.paymaster.model.ChangeLogItem).\n"
                  + " Expected:\n" + _infoChangeLogItem + "\n"
                  + " Found:\n" + _existingChangeLogItem);
        }
        // type and order_index are NOT NULL. template and separator_title may be NULL.
        final HashMap<String, TableInfo.Column> _columnsTransactionTemplate = new HashMap<String, TableInfo.Column>(5);
        _columnsTransactionTemplate.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTemplate.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTemplate.put("template", new TableInfo.Column("template", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTemplate.put("order_index", new TableInfo.Column("order_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionTemplate.put("separator_title", new TableInfo.Column("separator_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionTemplate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionTemplate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionTemplate = new TableInfo("TransactionTemplate", _columnsTransactionTemplate, _foreignKeysTransactionTemplate, _indicesTransactionTemplate);
        final TableInfo _existingTransactionTemplate = TableInfo.read(_db, "TransactionTemplate");
        if (! _infoTransactionTemplate.equals(_existingTransactionTemplate)) {
          return new RoomOpenHelper.ValidationResult(false, "TransactionTemplate(su.fentelin.paymaster.model.transaction.TransactionTemplate).\n"
                  + " Expected:\n" + _infoTransactionTemplate + "\n"
                  + " Found:\n" + _existingTransactionTemplate);
        }
        // The composite key of id and filter type, with no foreign key expected.
        final HashMap<String, TableInfo.Column> _columnsFilterModelTag = new HashMap<String, TableInfo.Column>(3);
        _columnsFilterModelTag.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterModelTag.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFilterModelTag.put("account_filter_type", new TableInfo.Column("account_filter_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilterModelTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilterModelTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilterModelTag = new TableInfo("filter_model_tag", _columnsFilterModelTag, _foreignKeysFilterModelTag, _indicesFilterModelTag);
        final TableInfo _existingFilterModelTag = TableInfo.read(_db, "filter_model_tag");
        if (! _infoFilterModelTag.equals(_existingFilterModelTag)) {
          return new RoomOpenHelper.ValidationResult(false, "filter_model_tag(su.fentelin.paymaster.model.filter.FilterModelTag).\n"
                  + " Expected:\n" + _infoFilterModelTag + "\n"
                  + " Found:\n" + _existingFilterModelTag);
        }
        // Nine columns. id, project, type, strDate, editedAt and data are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTransactionCache = new HashMap<String, TableInfo.Column>(9);
        _columnsTransactionCache.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionCache.put("project", new TableInfo.Column("project", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionCache.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionCache.put("strDate", new TableInfo.Column("strDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionCache.put("editedAt", new TableInfo.Column("editedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionCache.put("categoryTitle", new TableInfo.Column("categoryTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionCache.put("separatorState", new TableInfo.Column("separatorState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionCache.put("separatorPeriod", new TableInfo.Column("separatorPeriod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransactionCache.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTransactionCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTransactionCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransactionCache = new TableInfo("transaction_cache", _columnsTransactionCache, _foreignKeysTransactionCache, _indicesTransactionCache);
        final TableInfo _existingTransactionCache = TableInfo.read(_db, "transaction_cache");
        if (! _infoTransactionCache.equals(_existingTransactionCache)) {
          return new RoomOpenHelper.ValidationResult(false, "transaction_cache(su.fentelin.paymaster.model.transaction.TransactionCacheEntity).\n"
                  + " Expected:\n" + _infoTransactionCache + "\n"
                  + " Found:\n" + _existingTransactionCache);
        }
        // Reached only when every table matched. RoomOpenHelper then proceeds to onPostMigrate and
        // records the identity hash.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4821476e2c949d322e59f694d37a9823", "c784660771be799d75693bc8bef47902");
    // A null configuration name gives an in-memory database instead of a file. The callback is the
    // RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory is the one the builder was given, so the concrete SQLite helper class is chosen
    // outside this method. No connection is opened yet.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Returns the one AccountDao for this database, built as an AccountDaoImpl on first call. The
   * unlocked check lets every call after the first return without taking a lock, and the second
   * check inside the lock stops two racing threads from each building an instance.
   */
  @Override
  public AccountDao transactionDao() {
    // Fast path. Once the field is set, no thread takes the lock again.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      // Locks on this database object, the same monitor every other accessor here uses, so
      // first-time creation of different DAOs is serialized.
      synchronized(this) {
        // Re-checks under the lock, because another thread may have built the DAO between the
        // first check and acquiring the monitor.
        if(_accountDao == null) {
          // The DAO receives this database instance. The volatile write publishes the finished
          // object to threads reading without the lock.
          _accountDao = new AccountDaoImpl(this);
        }
        return _accountDao;
      }
    }
  }

  /**
   * Returns the shared BackupInfoDao, creating a BackupInfoDaoImpl on first call with the same
   * double-checked locking as transactionDao().
   */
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

  /**
   * Returns the shared BudgetDao. The object built here is a BudgetDao2, the same class
   * getRequiredTypeConverters lists for BudgetDao.
   */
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

  /**
   * Deletes every row of all sixty-one tables in one transaction, then checkpoints the write-ahead
   * log and vacuums so the freed pages leave the file. Schema and room_master_table are kept.
   * assertNotMainThread throws on the main thread unless the builder allowed main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Getting the writable database may itself create or migrate the file before any delete runs.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses RoomDatabase's beginTransaction rather than the raw connection's, so Room's
      // invalidation tracking is in step and observers learn of the deletes when the transaction
      // ends.
      super.beginTransaction();
      // Foreign key checks wait until commit, so deleting a parent such as Account before its
      // children does not fail midway. By commit every table is empty, so nothing violates a key.
      // SQLite switches this setting off again at the end of the transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // With checks deferred, the delete order does not matter. Cascading deletes still fire, so
      // some later statements find their tables already empty.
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
      // If any DELETE throws, this line is skipped and endTransaction rolls back, leaving every
      // table as it was.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether the deletes succeeded or not, ending the transaction begun above.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had an outer transaction open, the
      // connection is still in one here and the vacuum is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the pages freed by the deletes are released.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The table names listed here are the only ones observers can watch. Asking to observe a name
   * missing from the list fails with an unknown-table error, so a new table must be added here as
   * well as to createAllTables. The two empty maps mean no FTS shadow tables and no views need
   * mapping to underlying tables.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TransactionTable","Category","Account","Budget","NestedTag","Tag","NestedCategory","TrackedCurrencyPairModel","PeriodicTransaction","PrefsHolder","CurrencyPair","RecognizedPurpose","RecognizedSmsTips","RecognizedAccount","BackupInfo","SmsAddress","time_execute","fixed_currency_pair","unbalance_account","currency_direction","currencies_chart_item_state","category_chart_item_state","currency_changes","WordException","sync_account","Member","SelfProfile","project_notification","AccountWidgetSettings","purchase","demo_info","filter_model_account","filter_model_category","filter_model_account2","filter_model_category2","filter_transaction_data","Settings","ColorModel","sync_budget","CurrencyFraction","CurrencyInfo","BudgetWidgetSettings","filter_model_account3","filter_model_category3","GoalOperation","GoalExecutionTemplate","execution_template_transaction","execution_template_goal","notification_show_account","project_data","project_member","selected_transaction","Fund","fund_member","FundOperation","FundReplenishmentTemplate","replenishment_template_fund","ChangeLogItem","TransactionTemplate","filter_model_tag","transaction_cache");
  }

  /**
   * Returns the shared CategoryDao2, built on first call as a CategoryDaoImpl2. This object is
   * distinct from the one fixedCurrencyPairDao() returns.
   */
  @Override
  public CategoryDao2 budgetDao() {
    if (_categoryDao2 != null) {
      return _categoryDao2;
    } else {
      synchronized(this) {
        if(_categoryDao2 == null) {
          _categoryDao2 = new CategoryDaoImpl2(this);
        }
        return _categoryDao2;
      }
    }
  }

  /**
   * Returns the shared ChangeLogDao, a ChangeLogDaoImpl created on first call under the database's
   * monitor.
   */
  @Override
  public ChangeLogDao nestedTagDao() {
    if (_changeLogDao != null) {
      return _changeLogDao;
    } else {
      synchronized(this) {
        if(_changeLogDao == null) {
          _changeLogDao = new ChangeLogDaoImpl(this);
        }
        return _changeLogDao;
      }
    }
  }

  /**
   * Returns the shared ColorDao. The first call constructs a ColorDaoImpl, and later calls take
   * the unlocked fast path.
   */
  @Override
  public ColorDao nestedCategoryDao() {
    if (_colorDao != null) {
      return _colorDao;
    } else {
      synchronized(this) {
        if(_colorDao == null) {
          _colorDao = new ColorDaoImpl(this);
        }
        return _colorDao;
      }
    }
  }

  /**
   * Returns the shared CurrencyPairDao, backed by a RoomCurrencyDao built the first time this
   * runs.
   */
  @Override
  public CurrencyPairDao currencyPairDao() {
    if (_currencyPairDao != null) {
      return _currencyPairDao;
    } else {
      synchronized(this) {
        if(_currencyPairDao == null) {
          _currencyPairDao = new RoomCurrencyDao(this);
        }
        return _currencyPairDao;
      }
    }
  }

  /**
   * Returns the shared FilterDao, a FilterDaoImpl created once and reused.
   */
  @Override
  public FilterDao periodicTransactionDao() {
    if (_filterDao != null) {
      return _filterDao;
    } else {
      synchronized(this) {
        if(_filterDao == null) {
          _filterDao = new FilterDaoImpl(this);
        }
        return _filterDao;
      }
    }
  }

  /**
   * Returns the shared FundDao. A FundDaoImpl is constructed on first call with this database.
   */
  @Override
  public FundDao prefsDao() {
    if (_fundDao != null) {
      return _fundDao;
    } else {
      synchronized(this) {
        if(_fundDao == null) {
          _fundDao = new FundDaoImpl(this);
        }
        return _fundDao;
      }
    }
  }

  /**
   * Returns the shared ExecutionTemplateDao, whose implementation is a GoalDaoImpl.
   * getRequiredTypeConverters pairs the same two classes.
   */
  @Override
  public ExecutionTemplateDao recognizedPurposeDao() {
    if (_executionTemplateDao != null) {
      return _executionTemplateDao;
    } else {
      synchronized(this) {
        if(_executionTemplateDao == null) {
          _executionTemplateDao = new GoalDaoImpl(this);
        }
        return _executionTemplateDao;
      }
    }
  }

  /**
   * Returns the shared TransactionDao, implemented by SelectedTransactionDao and built at most
   * once per database instance.
   */
  @Override
  public TransactionDao recognizedSmsTipsDao() {
    if (_transactionDao != null) {
      return _transactionDao;
    } else {
      synchronized(this) {
        if(_transactionDao == null) {
          _transactionDao = new SelectedTransactionDao(this);
        }
        return _transactionDao;
      }
    }
  }

  /**
   * Returns the shared MemberDaoBase, created on first call as a RoomMemberDao.
   */
  @Override
  public MemberDaoBase recognizedAccountDao() {
    if (_memberDaoBase != null) {
      return _memberDaoBase;
    } else {
      synchronized(this) {
        if(_memberDaoBase == null) {
          _memberDaoBase = new RoomMemberDao(this);
        }
        return _memberDaoBase;
      }
    }
  }

  /**
   * Returns the shared BackupDao. The object is a SmsRecognitionDao from the app.database package,
   * and later calls reuse it.
   */
  @Override
  public BackupDao backupDao() {
    if (_backupDao != null) {
      return _backupDao;
    } else {
      synchronized(this) {
        if(_backupDao == null) {
          _backupDao = new SmsRecognitionDao(this);
        }
        return _backupDao;
      }
    }
  }

  /**
   * Returns the shared MessageSenderDao, a MessageSenderDaoImpl constructed on first call.
   */
  @Override
  public MessageSenderDao messageSenderDao() {
    if (_messageSenderDao != null) {
      return _messageSenderDao;
    } else {
      synchronized(this) {
        if(_messageSenderDao == null) {
          _messageSenderDao = new MessageSenderDaoImpl(this);
        }
        return _messageSenderDao;
      }
    }
  }

  /**
   * Returns the shared ProjectDao. The first call builds a ProjectDaoImpl under the database lock.
   */
  @Override
  public ProjectDao timeExecuteDao() {
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        if(_projectDao == null) {
          _projectDao = new ProjectDaoImpl(this);
        }
        return _projectDao;
      }
    }
  }

  /**
   * Returns the shared CategoryDao, built as a CategoryDaoImpl. It is separate from the
   * CategoryDao2 that budgetDao() returns.
   */
  @Override
  public CategoryDao fixedCurrencyPairDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDaoImpl(this);
        }
        return _categoryDao;
      }
    }
  }

  /**
   * Returns the shared UnbalanceAccountDao, whose implementation is a CurrencyDaoImpl created
   * once.
   */
  @Override
  public UnbalanceAccountDao unbalanceAccountDao() {
    if (_unbalanceAccountDao != null) {
      return _unbalanceAccountDao;
    } else {
      synchronized(this) {
        if(_unbalanceAccountDao == null) {
          _unbalanceAccountDao = new CurrencyDaoImpl(this);
        }
        return _unbalanceAccountDao;
      }
    }
  }

  /**
   * Returns the shared SettingsDao, a SettingsDaoImpl built the first time and reused after.
   */
  @Override
  public SettingsDao currencyDirectionDao() {
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      synchronized(this) {
        if(_settingsDao == null) {
          _settingsDao = new SettingsDaoImpl(this);
        }
        return _settingsDao;
      }
    }
  }

  /**
   * Returns the shared EntryCacheDao, implemented by a TagDaoImpl constructed on first call.
   */
  @Override
  public EntryCacheDao chartStateDao() {
    if (_entryCacheDao != null) {
      return _entryCacheDao;
    } else {
      synchronized(this) {
        if(_entryCacheDao == null) {
          _entryCacheDao = new TagDaoImpl(this);
        }
        return _entryCacheDao;
      }
    }
  }

  /**
   * Returns the shared TransactionCacheDao, built as a TransactionCacheDaoImpl the first time.
   */
  @Override
  public TransactionCacheDao currencyChangesDao() {
    if (_transactionCacheDao != null) {
      return _transactionCacheDao;
    } else {
      synchronized(this) {
        if(_transactionCacheDao == null) {
          _transactionCacheDao = new TransactionCacheDaoImpl(this);
        }
        return _transactionCacheDao;
      }
    }
  }

  /**
   * Returns the shared TransactionSmsDao, a TransactionSmsDaoImpl created under the lock on first
   * call.
   */
  @Override
  public TransactionSmsDao memberDao() {
    if (_transactionSmsDao != null) {
      return _transactionSmsDao;
    } else {
      synchronized(this) {
        if(_transactionSmsDao == null) {
          _transactionSmsDao = new TransactionSmsDaoImpl(this);
        }
        return _transactionSmsDao;
      }
    }
  }

  /**
   * Returns the shared DemoInfoDao, built as a DemoInfoDaoImpl on first call. Unlike the other
   * DAOs, it has no converter entry in getRequiredTypeConverters.
   */
  @Override
  public DemoInfoDao demoInfoDao() {
    if (_demoInfoDao != null) {
      return _demoInfoDao;
    } else {
      synchronized(this) {
        if(_demoInfoDao == null) {
          _demoInfoDao = new DemoInfoDaoImpl(this);
        }
        return _demoInfoDao;
      }
    }
  }

  /**
   * Returns the shared TransactionTemplateDao, a TransactionTemplateDaoImpl created once per
   * database instance.
   */
  @Override
  public TransactionTemplateDao transactionTemplateDao() {
    if (_transactionTemplateDao != null) {
      return _transactionTemplateDao;
    } else {
      synchronized(this) {
        if(_transactionTemplateDao == null) {
          _transactionTemplateDao = new TransactionTemplateDaoImpl(this);
        }
        return _transactionTemplateDao;
      }
    }
  }

  /**
   * Returns a new empty list: no automatic migrations are declared, so upgrades depend on
   * migrations given to the builder or on destructive fallback. The supplied spec map is not
   * consulted.
   */
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  /**
   * An empty set: no AutoMigrationSpec classes must be supplied to the builder.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports through its static
   * getRequiredConverters. Room checks these against the converters given to the builder. The map
   * has twenty-two entries; DemoInfoDao has none.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The implementation on each line is the class the matching accessor constructs. For example,
    // messageSenderDao() builds MessageSenderDaoImpl, so MessageSenderDao maps to that class's
    // list. A changed accessor needs the matching line changed too.
    _typeConvertersMap.put(MessageSenderDao.class, MessageSenderDaoImpl.getRequiredConverters());
    // backupDao() builds SmsRecognitionDao, so BackupDao takes SmsRecognitionDao's converters, not
    // those of any class named after backups.
    _typeConvertersMap.put(BackupDao.class, SmsRecognitionDao.getRequiredConverters());
    _typeConvertersMap.put(AccountDao.class, AccountDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FilterDao.class, FilterDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TransactionDao.class, SelectedTransactionDao.getRequiredConverters());
    _typeConvertersMap.put(BudgetDao.class, BudgetDao2.getRequiredConverters());
    _typeConvertersMap.put(MemberDaoBase.class, RoomMemberDao.getRequiredConverters());
    _typeConvertersMap.put(TransactionSmsDao.class, TransactionSmsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BackupInfoDao.class, BackupInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SettingsDao.class, SettingsDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CurrencyPairDao.class, RoomCurrencyDao.getRequiredConverters());
    _typeConvertersMap.put(ExecutionTemplateDao.class, GoalDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ColorDao.class, ColorDaoImpl.getRequiredConverters());
    // EntryCacheDao is served by TagDaoImpl in chartStateDao(), so its converter list comes from
    // TagDaoImpl.
    _typeConvertersMap.put(EntryCacheDao.class, TagDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TransactionCacheDao.class, TransactionCacheDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ProjectDao.class, ProjectDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FundDao.class, FundDaoImpl.getRequiredConverters());
    // UnbalanceAccountDao's list comes from CurrencyDaoImpl, the class unbalanceAccountDao()
    // constructs.
    _typeConvertersMap.put(UnbalanceAccountDao.class, CurrencyDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChangeLogDao.class, ChangeLogDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TransactionTemplateDao.class, TransactionTemplateDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao2.class, CategoryDaoImpl2.getRequiredConverters());
    // The map is built fresh on every call, so callers may change it without affecting later
    // results.
    return _typeConvertersMap;
  }

}
