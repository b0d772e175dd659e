/*
 * Sets up and maintains a local SQLite store of sixteen tables through Room: creating them on a
 * fresh file, dropping them on a destructive migration, and checking on each open that the on-disk
 * shape matches what the code expects. The open helper built in createOpenHelper delegates table
 * creation, validation and lifecycle hooks to an anonymous RoomOpenHelper.Delegate, and the
 * resulting helper is what the base class later uses for all reads and writes. The invalidation
 * tracker is given the same sixteen table names so change observers fire for writes to any of
 * them. clearAllTables wipes every row in one transaction and then compacts the file, and
 * getLogDao lazily builds a single shared DAO bound to this database.
 */
package su.fentelin.paymaster.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.LogDaoImpl;
import app.dao.LogDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for the abstract SystemDb base: it supplies the open helper, the invalidation
 * tracker, the table wipe and the DAO accessor that the base class and callers rely on.
 */
@SuppressWarnings("unchecked")
public final class SystemDb_Impl extends SystemDb {
    /**
     * Holds the one DAO instance once built; volatile so the unsynchronized null check in
     * getLogDao sees a fully constructed object published by another thread.
     */
    private volatile LogDispatcher _systemDao;

    /**
     * Builds the SQLite open helper from the caller's configuration; the callback created here
     * decides what happens when the file is new, needs migrating or is opened, and the factory
     * from config turns it into the helper the base class stores.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The argument 24 is the schema version handed to the delegate; the two strings after the
        // delegate are the identity hash Room compares with the value stored in room_master_table,
        // and a second hash RoomOpenHelper also accepts, so both must match the schema below or
        // opening fails.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(24) {
            // Runs only when the database file has no tables yet; each statement uses IF NOT
            // EXISTS, so a partly created file does not make a repeated call fail.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Twelve columns keyed by a text id; only id, responseCode and time are NOT NULL,
                // and the validation map for this table must declare the same nullability or the
                // open check rejects the file.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sent_to_server_text` (`id` TEXT NOT NULL, `responseCode` INTEGER NOT NULL, `url` TEXT, `request` TEXT, `response` TEXT, `time` INTEGER NOT NULL, `formattedTime` TEXT, `key` TEXT, `account` TEXT, `category` TEXT, `accountKeyWord` TEXT, `categoryKeyWord` TEXT, PRIMARY KEY(`id`))");
                // Six columns keyed by text id; only id and time are required, the rest may be
                // null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `original_text` (`id` TEXT NOT NULL, `type` TEXT, `text` TEXT, `rejectedWord` TEXT, `time` INTEGER NOT NULL, `formattedTime` TEXT, PRIMARY KEY(`id`))");
                // Shares its seven-column layout with the currencies_family, currencies_data,
                // currencies_changes and family_requests tables, but each is a separate table with
                // its own rows and key space.
                db.execSQL("CREATE TABLE IF NOT EXISTS `request_log` (`id` TEXT NOT NULL, `responseCode` INTEGER NOT NULL, `url` TEXT, `request` TEXT, `response` TEXT, `time` INTEGER NOT NULL, `formattedTime` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `currencies_family` (`id` TEXT NOT NULL, `responseCode` INTEGER NOT NULL, `url` TEXT, `request` TEXT, `response` TEXT, `time` INTEGER NOT NULL, `formattedTime` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `currencies_data` (`id` TEXT NOT NULL, `responseCode` INTEGER NOT NULL, `url` TEXT, `request` TEXT, `response` TEXT, `time` INTEGER NOT NULL, `formattedTime` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `currencies_changes` (`id` TEXT NOT NULL, `responseCode` INTEGER NOT NULL, `url` TEXT, `request` TEXT, `response` TEXT, `time` INTEGER NOT NULL, `formattedTime` TEXT, PRIMARY KEY(`id`))");
                // Unlike most tables here, every column is NOT NULL, so inserting a row with a
                // null payload, recognizeStep or formattedTime fails with a constraint error.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification_log` (`id` TEXT NOT NULL, `payload` TEXT NOT NULL, `recognizeStep` TEXT NOT NULL, `time` INTEGER NOT NULL, `formattedTime` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Has no numeric time column, only the required formattedTime text, so rows here
                // carry no integer timestamp to sort on.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification_listener_service_log` (`id` TEXT NOT NULL, `payload` TEXT NOT NULL, `formattedTime` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by value itself, so two rows with the same value collide; isBlackList is
                // stored as a required INTEGER.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ServerDataFilterItem` (`value` TEXT NOT NULL, `dataFilterType` TEXT, `isBlackList` INTEGER NOT NULL, PRIMARY KEY(`value`))");
                // Keyed by the ip text; weight and certified are required integers.
                db.execSQL("CREATE TABLE IF NOT EXISTS `EntryPointInfo` (`ip` TEXT NOT NULL, `weight` INTEGER NOT NULL, `certified` INTEGER NOT NULL, PRIMARY KEY(`ip`))");
                // Composite key over chars and target: rows ("a","x") and ("a","y") can coexist,
                // but a second ("a","x") violates the key; type is the only nullable column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_definitions_pair` (`chars` TEXT NOT NULL, `target` TEXT NOT NULL, `type` TEXT, PRIMARY KEY(`chars`, `target`))");
                // A single-column table whose key is the number text, so each number can appear
                // once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_short_phone_numbers_list` (`number` TEXT NOT NULL, PRIMARY KEY(`number`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `family_requests` (`id` TEXT NOT NULL, `responseCode` INTEGER NOT NULL, `url` TEXT, `request` TEXT, `response` TEXT, `time` INTEGER NOT NULL, `formattedTime` TEXT, PRIMARY KEY(`id`))");
                // Records before and after text plus a stacktrace and a required integer time,
                // with no formattedTime column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `accounts_change_log` (`id` TEXT NOT NULL, `before` TEXT, `after` TEXT, `stacktrace` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // textHashCode is a required INTEGER, so the stored value is a number rather than
                // the text it was derived from.
                db.execSQL("CREATE TABLE IF NOT EXISTS `log_sms_service` (`id` TEXT NOT NULL, `textHashCode` INTEGER NOT NULL, `state` TEXT, `time` INTEGER NOT NULL, `formattedTime` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `log_transaction_history_change` (`id` TEXT NOT NULL, `transactionDescription` TEXT, `stacktrace` TEXT, `formattedTime` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Room's own bookkeeping table, created alongside the app tables so the identity
                // hash can be checked on later opens.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on fixed id keeps exactly one row; the hash literal here must
                // equal the identity hash passed to the RoomOpenHelper constructor, otherwise the
                // next open reports a schema mismatch.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '203655e09a5222ccfaa8a3bc6b8352e8')");
            }

            // Called when a migration path is missing and destructive migration is allowed; it
            // removes all sixteen app tables so createAllTables can rebuild them empty.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Every table created above has a matching DROP here, so adding a table means
                // adding it to both lists and to the invalidation tracker names.
                db.execSQL("DROP TABLE IF EXISTS `sent_to_server_text`");
                db.execSQL("DROP TABLE IF EXISTS `original_text`");
                db.execSQL("DROP TABLE IF EXISTS `request_log`");
                db.execSQL("DROP TABLE IF EXISTS `currencies_family`");
                db.execSQL("DROP TABLE IF EXISTS `currencies_data`");
                db.execSQL("DROP TABLE IF EXISTS `currencies_changes`");
                db.execSQL("DROP TABLE IF EXISTS `notification_log`");
                db.execSQL("DROP TABLE IF EXISTS `notification_listener_service_log`");
                db.execSQL("DROP TABLE IF EXISTS `ServerDataFilterItem`");
                db.execSQL("DROP TABLE IF EXISTS `EntryPointInfo`");
                db.execSQL("DROP TABLE IF EXISTS `user_definitions_pair`");
                db.execSQL("DROP TABLE IF EXISTS `user_short_phone_numbers_list`");
                db.execSQL("DROP TABLE IF EXISTS `family_requests`");
                db.execSQL("DROP TABLE IF EXISTS `accounts_change_log`");
                db.execSQL("DROP TABLE IF EXISTS `log_sms_service`");
                db.execSQL("DROP TABLE IF EXISTS `log_transaction_history_change`");
                // mCallbacks comes from the base class and may be null when no callbacks were
                // registered, hence the guard before notifying each one of the destructive
                // migration.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Callbacks run after all drops, so they see the database with the app
                        // tables already gone.
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            // Runs after the tables are first created and forwards the event to each registered
            // callback in list order.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            // Runs each time the database is opened, after creation or migration has finished.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The base class keeps this handle for later work, so it is stored before the
                // tracker setup that follows needs it.
                mDatabase = db;
                // Installs the tracker's triggers and state on this connection; without it,
                // observers registered for the tables would not be told of changes.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        // Callbacks see an opened database with the tracker already initialised.
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Runs before any migration step; DBUtil removes any FTS sync triggers so migrations
            // do not trip over them.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing needs to be restored after a migration, so this hook does no work.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Compares each table on disk with the expected definition built in code, one table at
            // a time and in a fixed order; the first mismatch returns a failing result with both
            // shapes in the message, and later tables are not checked. For example, if a device's
            // sent_to_server_text had url as NOT NULL, the expected column with notNull false
            // would differ, equality fails, and opening reports that table.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The map capacity of 12 equals the number of columns put in below; the map is
                // keyed by column name, so the order of put calls has no effect on the comparison.
                final HashMap<String, TableInfo.Column> _columnsSentToServerText = new HashMap<String, TableInfo.Column>(12);
                // Arguments are name, type affinity, notNull, primary key position, default value
                // and origin: position 1 marks id as the sole key column and 0 means not part of
                // the key, with no default expected.
                _columnsSentToServerText.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSentToServerText.put("responseCode", new TableInfo.Column("responseCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // notNull false here matches the nullable url column in the CREATE statement;
                // changing one without the other makes every open fail validation.
                _columnsSentToServerText.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSentToServerText.put("request", new TableInfo.Column("request", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSentToServerText.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSentToServerText.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSentToServerText.put("formattedTime", new TableInfo.Column("formattedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSentToServerText.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSentToServerText.put("account", new TableInfo.Column("account", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSentToServerText.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSentToServerText.put("accountKeyWord", new TableInfo.Column("accountKeyWord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSentToServerText.put("categoryKeyWord", new TableInfo.Column("categoryKeyWord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty foreign key and index sets mean this table is expected to have neither.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSentToServerText = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSentToServerText = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSentToServerText = new TableInfo("sent_to_server_text", _columnsSentToServerText, _foreignKeysSentToServerText, _indicesSentToServerText);
                // Reads the live definition of the table from the open database so it can be
                // compared with the expected one.
                final TableInfo _existingSentToServerText = TableInfo.read(db, "sent_to_server_text");
                // A mismatch stops validation at this table; the remaining tables are not
                // inspected.
                if (!_infoSentToServerText.equals(_existingSentToServerText)) {
                    // The failure message holds the table name, an entity class name, and both the
                    // expected and found definitions, which is what shows up when opening fails.
                    return new RoomOpenHelper.ValidationResult(false, "sent_to_server_text(su.fentelin.paymaster.model.logs.LogSentToServerText).\n"
                            + " Expected:\n" + _infoSentToServerText + "\n"
                            + " Found:\n" + _existingSentToServerText);
                }
                // Six entries, matching the six columns of original_text.
                final HashMap<String, TableInfo.Column> _columnsOriginalText = new HashMap<String, TableInfo.Column>(6);
                _columnsOriginalText.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOriginalText.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOriginalText.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOriginalText.put("rejectedWord", new TableInfo.Column("rejectedWord", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOriginalText.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOriginalText.put("formattedTime", new TableInfo.Column("formattedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOriginalText = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOriginalText = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOriginalText = new TableInfo("original_text", _columnsOriginalText, _foreignKeysOriginalText, _indicesOriginalText);
                final TableInfo _existingOriginalText = TableInfo.read(db, "original_text");
                if (!_infoOriginalText.equals(_existingOriginalText)) {
                    return new RoomOpenHelper.ValidationResult(false, "original_text(su.fentelin.paymaster.model.logs.LogOriginalText).\n"
                            + " Expected:\n" + _infoOriginalText + "\n"
                            + " Found:\n" + _existingOriginalText);
                }
                // Same column set as the other seven-column request tables; each gets its own
                // expected definition because each is validated separately.
                final HashMap<String, TableInfo.Column> _columnsRequestLog = new HashMap<String, TableInfo.Column>(7);
                _columnsRequestLog.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRequestLog.put("responseCode", new TableInfo.Column("responseCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRequestLog.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRequestLog.put("request", new TableInfo.Column("request", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRequestLog.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRequestLog.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRequestLog.put("formattedTime", new TableInfo.Column("formattedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRequestLog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRequestLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRequestLog = new TableInfo("request_log", _columnsRequestLog, _foreignKeysRequestLog, _indicesRequestLog);
                final TableInfo _existingRequestLog = TableInfo.read(db, "request_log");
                if (!_infoRequestLog.equals(_existingRequestLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "request_log(su.fentelin.paymaster.model.logs.RequestLog).\n"
                            + " Expected:\n" + _infoRequestLog + "\n"
                            + " Found:\n" + _existingRequestLog);
                }
                final HashMap<String, TableInfo.Column> _columnsCurrenciesFamily = new HashMap<String, TableInfo.Column>(7);
                _columnsCurrenciesFamily.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesFamily.put("responseCode", new TableInfo.Column("responseCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesFamily.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesFamily.put("request", new TableInfo.Column("request", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesFamily.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesFamily.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesFamily.put("formattedTime", new TableInfo.Column("formattedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCurrenciesFamily = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCurrenciesFamily = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCurrenciesFamily = new TableInfo("currencies_family", _columnsCurrenciesFamily, _foreignKeysCurrenciesFamily, _indicesCurrenciesFamily);
                final TableInfo _existingCurrenciesFamily = TableInfo.read(db, "currencies_family");
                if (!_infoCurrenciesFamily.equals(_existingCurrenciesFamily)) {
                    return new RoomOpenHelper.ValidationResult(false, "currencies_family(su.fentelin.paymaster.model.logs.LogCurrenciesFamily).\n"
                            + " Expected:\n" + _infoCurrenciesFamily + "\n"
                            + " Found:\n" + _existingCurrenciesFamily);
                }
                final HashMap<String, TableInfo.Column> _columnsCurrenciesData = new HashMap<String, TableInfo.Column>(7);
                _columnsCurrenciesData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesData.put("responseCode", new TableInfo.Column("responseCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesData.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesData.put("request", new TableInfo.Column("request", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesData.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesData.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesData.put("formattedTime", new TableInfo.Column("formattedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCurrenciesData = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCurrenciesData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCurrenciesData = new TableInfo("currencies_data", _columnsCurrenciesData, _foreignKeysCurrenciesData, _indicesCurrenciesData);
                final TableInfo _existingCurrenciesData = TableInfo.read(db, "currencies_data");
                if (!_infoCurrenciesData.equals(_existingCurrenciesData)) {
                    return new RoomOpenHelper.ValidationResult(false, "currencies_data(su.fentelin.paymaster.model.logs.LogCurrenciesData).\n"
                            + " Expected:\n" + _infoCurrenciesData + "\n"
                            + " Found:\n" + _existingCurrenciesData);
                }
                final HashMap<String, TableInfo.Column> _columnsCurrenciesChanges = new HashMap<String, TableInfo.Column>(7);
                _columnsCurrenciesChanges.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesChanges.put("responseCode", new TableInfo.Column("responseCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesChanges.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesChanges.put("request", new TableInfo.Column("request", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesChanges.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesChanges.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrenciesChanges.put("formattedTime", new TableInfo.Column("formattedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCurrenciesChanges = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCurrenciesChanges = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCurrenciesChanges = new TableInfo("currencies_changes", _columnsCurrenciesChanges, _foreignKeysCurrenciesChanges, _indicesCurrenciesChanges);
                final TableInfo _existingCurrenciesChanges = TableInfo.read(db, "currencies_changes");
                if (!_infoCurrenciesChanges.equals(_existingCurrenciesChanges)) {
                    return new RoomOpenHelper.ValidationResult(false, "currencies_changes(su.fentelin.paymaster.model.logs.LogCurrenciesChanges).\n"
                            + " Expected:\n" + _infoCurrenciesChanges + "\n"
                            + " Found:\n" + _existingCurrenciesChanges);
                }
                // Every entry here has notNull true, mirroring the all-NOT NULL CREATE statement
                // for notification_log.
                final HashMap<String, TableInfo.Column> _columnsNotificationLog = new HashMap<String, TableInfo.Column>(5);
                _columnsNotificationLog.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationLog.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationLog.put("recognizeStep", new TableInfo.Column("recognizeStep", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationLog.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationLog.put("formattedTime", new TableInfo.Column("formattedTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationLog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotificationLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotificationLog = new TableInfo("notification_log", _columnsNotificationLog, _foreignKeysNotificationLog, _indicesNotificationLog);
                final TableInfo _existingNotificationLog = TableInfo.read(db, "notification_log");
                if (!_infoNotificationLog.equals(_existingNotificationLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "notification_log(su.fentelin.paymaster.model.logs.NotificationLog).\n"
                            + " Expected:\n" + _infoNotificationLog + "\n"
                            + " Found:\n" + _existingNotificationLog);
                }
                // Only three columns are expected; a time column on disk would make the comparison
                // fail.
                final HashMap<String, TableInfo.Column> _columnsNotificationListenerServiceLog = new HashMap<String, TableInfo.Column>(3);
                _columnsNotificationListenerServiceLog.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationListenerServiceLog.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationListenerServiceLog.put("formattedTime", new TableInfo.Column("formattedTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationListenerServiceLog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotificationListenerServiceLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotificationListenerServiceLog = new TableInfo("notification_listener_service_log", _columnsNotificationListenerServiceLog, _foreignKeysNotificationListenerServiceLog, _indicesNotificationListenerServiceLog);
                final TableInfo _existingNotificationListenerServiceLog = TableInfo.read(db, "notification_listener_service_log");
                if (!_infoNotificationListenerServiceLog.equals(_existingNotificationListenerServiceLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "notification_listener_service_log(su.fentelin.paymaster.model.logs.NotificationListenerServiceLog).\n"
                            + " Expected:\n" + _infoNotificationListenerServiceLog + "\n"
                            + " Found:\n" + _existingNotificationListenerServiceLog);
                }
                final HashMap<String, TableInfo.Column> _columnsServerDataFilterItem = new HashMap<String, TableInfo.Column>(3);
                // value is primary key position 1 and required; dataFilterType is the only
                // nullable column.
                _columnsServerDataFilterItem.put("value", new TableInfo.Column("value", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServerDataFilterItem.put("dataFilterType", new TableInfo.Column("dataFilterType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsServerDataFilterItem.put("isBlackList", new TableInfo.Column("isBlackList", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysServerDataFilterItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesServerDataFilterItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoServerDataFilterItem = new TableInfo("ServerDataFilterItem", _columnsServerDataFilterItem, _foreignKeysServerDataFilterItem, _indicesServerDataFilterItem);
                final TableInfo _existingServerDataFilterItem = TableInfo.read(db, "ServerDataFilterItem");
                if (!_infoServerDataFilterItem.equals(_existingServerDataFilterItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "ServerDataFilterItem(su.fentelin.paymaster.model.filter.ServerDataFilterItem).\n"
                            + " Expected:\n" + _infoServerDataFilterItem + "\n"
                            + " Found:\n" + _existingServerDataFilterItem);
                }
                final HashMap<String, TableInfo.Column> _columnsEntryPointInfo = new HashMap<String, TableInfo.Column>(3);
                // ip is the key at position 1; weight and certified are required with key position
                // 0.
                _columnsEntryPointInfo.put("ip", new TableInfo.Column("ip", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntryPointInfo.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsEntryPointInfo.put("certified", new TableInfo.Column("certified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEntryPointInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEntryPointInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEntryPointInfo = new TableInfo("EntryPointInfo", _columnsEntryPointInfo, _foreignKeysEntryPointInfo, _indicesEntryPointInfo);
                final TableInfo _existingEntryPointInfo = TableInfo.read(db, "EntryPointInfo");
                if (!_infoEntryPointInfo.equals(_existingEntryPointInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "EntryPointInfo(su.fentelin.paymaster.api.paymaster.vo.service.EntryPointInfo).\n"
                            + " Expected:\n" + _infoEntryPointInfo + "\n"
                            + " Found:\n" + _existingEntryPointInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsUserDefinitionsPair = new HashMap<String, TableInfo.Column>(3);
                // chars is position 1 of the composite key, matching PRIMARY KEY(chars, target) in
                // the CREATE statement.
                _columnsUserDefinitionsPair.put("chars", new TableInfo.Column("chars", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                // target is position 2; swapping the positions would describe a different key
                // order and fail the comparison.
                _columnsUserDefinitionsPair.put("target", new TableInfo.Column("target", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserDefinitionsPair.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserDefinitionsPair = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserDefinitionsPair = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserDefinitionsPair = new TableInfo("user_definitions_pair", _columnsUserDefinitionsPair, _foreignKeysUserDefinitionsPair, _indicesUserDefinitionsPair);
                final TableInfo _existingUserDefinitionsPair = TableInfo.read(db, "user_definitions_pair");
                if (!_infoUserDefinitionsPair.equals(_existingUserDefinitionsPair)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_definitions_pair(su.fentelin.paymaster.model.recognize.UserDefinitionsPair).\n"
                            + " Expected:\n" + _infoUserDefinitionsPair + "\n"
                            + " Found:\n" + _existingUserDefinitionsPair);
                }
                // A capacity of 1 since the table has just the number column.
                final HashMap<String, TableInfo.Column> _columnsUserShortPhoneNumbersList = new HashMap<String, TableInfo.Column>(1);
                _columnsUserShortPhoneNumbersList.put("number", new TableInfo.Column("number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserShortPhoneNumbersList = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserShortPhoneNumbersList = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserShortPhoneNumbersList = new TableInfo("user_short_phone_numbers_list", _columnsUserShortPhoneNumbersList, _foreignKeysUserShortPhoneNumbersList, _indicesUserShortPhoneNumbersList);
                final TableInfo _existingUserShortPhoneNumbersList = TableInfo.read(db, "user_short_phone_numbers_list");
                if (!_infoUserShortPhoneNumbersList.equals(_existingUserShortPhoneNumbersList)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_short_phone_numbers_list(su.fentelin.paymaster.model.recognize.UserShortPhoneNumber).\n"
                            + " Expected:\n" + _infoUserShortPhoneNumbersList + "\n"
                            + " Found:\n" + _existingUserShortPhoneNumbersList);
                }
                // Same seven-column shape as request_log, validated against the family_requests
                // table.
                final HashMap<String, TableInfo.Column> _columnsFamilyRequests = new HashMap<String, TableInfo.Column>(7);
                _columnsFamilyRequests.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyRequests.put("responseCode", new TableInfo.Column("responseCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyRequests.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyRequests.put("request", new TableInfo.Column("request", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyRequests.put("response", new TableInfo.Column("response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyRequests.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFamilyRequests.put("formattedTime", new TableInfo.Column("formattedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFamilyRequests = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFamilyRequests = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFamilyRequests = new TableInfo("family_requests", _columnsFamilyRequests, _foreignKeysFamilyRequests, _indicesFamilyRequests);
                final TableInfo _existingFamilyRequests = TableInfo.read(db, "family_requests");
                if (!_infoFamilyRequests.equals(_existingFamilyRequests)) {
                    return new RoomOpenHelper.ValidationResult(false, "family_requests(su.fentelin.paymaster.model.logs.LogFamilyRequests).\n"
                            + " Expected:\n" + _infoFamilyRequests + "\n"
                            + " Found:\n" + _existingFamilyRequests);
                }
                // Five columns; time is required while before, after and stacktrace may be null.
                final HashMap<String, TableInfo.Column> _columnsAccountsChangeLog = new HashMap<String, TableInfo.Column>(5);
                _columnsAccountsChangeLog.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountsChangeLog.put("before", new TableInfo.Column("before", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountsChangeLog.put("after", new TableInfo.Column("after", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountsChangeLog.put("stacktrace", new TableInfo.Column("stacktrace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAccountsChangeLog.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAccountsChangeLog = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAccountsChangeLog = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAccountsChangeLog = new TableInfo("accounts_change_log", _columnsAccountsChangeLog, _foreignKeysAccountsChangeLog, _indicesAccountsChangeLog);
                final TableInfo _existingAccountsChangeLog = TableInfo.read(db, "accounts_change_log");
                if (!_infoAccountsChangeLog.equals(_existingAccountsChangeLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "accounts_change_log(su.fentelin.paymaster.model.logs.LogAccountsChange).\n"
                            + " Expected:\n" + _infoAccountsChangeLog + "\n"
                            + " Found:\n" + _existingAccountsChangeLog);
                }
                // textHashCode and time are required integers; state and formattedTime may be
                // null.
                final HashMap<String, TableInfo.Column> _columnsLogSmsService = new HashMap<String, TableInfo.Column>(5);
                _columnsLogSmsService.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogSmsService.put("textHashCode", new TableInfo.Column("textHashCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogSmsService.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogSmsService.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogSmsService.put("formattedTime", new TableInfo.Column("formattedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLogSmsService = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLogSmsService = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLogSmsService = new TableInfo("log_sms_service", _columnsLogSmsService, _foreignKeysLogSmsService, _indicesLogSmsService);
                final TableInfo _existingLogSmsService = TableInfo.read(db, "log_sms_service");
                if (!_infoLogSmsService.equals(_existingLogSmsService)) {
                    return new RoomOpenHelper.ValidationResult(false, "log_sms_service(su.fentelin.paymaster.model.logs.LogSmsService).\n"
                            + " Expected:\n" + _infoLogSmsService + "\n"
                            + " Found:\n" + _existingLogSmsService);
                }
                // Expected columns are put in a different order than time and formattedTime might
                // suggest, but because the map is keyed by name, order does not affect equality.
                final HashMap<String, TableInfo.Column> _columnsLogTransactionHistoryChange = new HashMap<String, TableInfo.Column>(5);
                _columnsLogTransactionHistoryChange.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTransactionHistoryChange.put("transactionDescription", new TableInfo.Column("transactionDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTransactionHistoryChange.put("stacktrace", new TableInfo.Column("stacktrace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTransactionHistoryChange.put("formattedTime", new TableInfo.Column("formattedTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLogTransactionHistoryChange.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLogTransactionHistoryChange = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLogTransactionHistoryChange = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLogTransactionHistoryChange = new TableInfo("log_transaction_history_change", _columnsLogTransactionHistoryChange, _foreignKeysLogTransactionHistoryChange, _indicesLogTransactionHistoryChange);
                final TableInfo _existingLogTransactionHistoryChange = TableInfo.read(db, "log_transaction_history_change");
                if (!_infoLogTransactionHistoryChange.equals(_existingLogTransactionHistoryChange)) {
                    return new RoomOpenHelper.ValidationResult(false, "log_transaction_history_change(su.fentelin.paymaster.model.logs.LogTransactionHistoryChange).\n"
                            + " Expected:\n" + _infoLogTransactionHistoryChange + "\n"
                            + " Found:\n" + _existingLogTransactionHistoryChange);
                }
                // Reached only when all sixteen tables matched their expected definitions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "203655e09a5222ccfaa8a3bc6b8352e8", "b760aab50c9400e2ddb30d1bdbd01548");
        // The helper is named from config.name and wired to the callback above, so creation,
        // migration, validation and open hooks all route through that callback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The configured factory decides which SQLite helper implementation is used; the result is
        // returned to the base class, which opens it lazily.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Builds the tracker that records which tables change so observers can be notified.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables exist in this schema, so the map is empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // No database views are declared, so no view-to-table mapping is needed.
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // The sixteen names listed here match the tables created and dropped above; a table left
        // out would never notify its observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sent_to_server_text","original_text","request_log","currencies_family","currencies_data","currencies_changes","notification_log","notification_listener_service_log","ServerDataFilterItem","EntryPointInfo","user_definitions_pair","user_short_phone_numbers_list","family_requests","accounts_change_log","log_sms_service","log_transaction_history_change");
    }

    /**
     * Deletes every row from all sixteen tables in one transaction, then checkpoints and compacts
     * the file; table definitions stay in place.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow main-thread
        // queries.
        super.assertNotMainThread();
        // Gets the writable connection, opening the database if it is not open yet.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Uses the base class's transaction methods rather than the raw connection, so the
            // base class can refresh its change tracking when the transaction ends.
            super.beginTransaction();
            // No foreign keys are declared, so the order of these deletes does not matter for
            // constraints.
            _db.execSQL("DELETE FROM `sent_to_server_text`");
            _db.execSQL("DELETE FROM `original_text`");
            _db.execSQL("DELETE FROM `request_log`");
            _db.execSQL("DELETE FROM `currencies_family`");
            _db.execSQL("DELETE FROM `currencies_data`");
            _db.execSQL("DELETE FROM `currencies_changes`");
            _db.execSQL("DELETE FROM `notification_log`");
            _db.execSQL("DELETE FROM `notification_listener_service_log`");
            _db.execSQL("DELETE FROM `ServerDataFilterItem`");
            _db.execSQL("DELETE FROM `EntryPointInfo`");
            _db.execSQL("DELETE FROM `user_definitions_pair`");
            _db.execSQL("DELETE FROM `user_short_phone_numbers_list`");
            _db.execSQL("DELETE FROM `family_requests`");
            _db.execSQL("DELETE FROM `accounts_change_log`");
            _db.execSQL("DELETE FROM `log_sms_service`");
            _db.execSQL("DELETE FROM `log_transaction_history_change`");
            // Marks success only after all sixteen deletes ran; if any throws, the transaction
            // ends without this and every delete is rolled back.
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction in finally so a failing delete does not leave it open.
            super.endTransaction();
            // A full checkpoint writes pending write-ahead log content back into the main file;
            // the returned cursor is closed at once since only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when a transaction is still
            // open on this connection, for example when clearAllTables was called from within an
            // outer one.
            if (!_db.inTransaction()) {
                // Rebuilds the file to reclaim the space freed by the deletes.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Tells the base class which type converters the DAO needs, keyed by the DAO interface, so it
     * can check they were supplied when the database was built.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The converter list comes from LogDaoImpl itself, so the DAO and this map stay
        // consistent.
        _typeConvertersMap.put(LogDispatcher.class, LogDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    /**
     * Returns an empty set, so no auto-migration specs have to be provided to the builder.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    /**
     * Returns an empty list, so version changes rely on migrations registered elsewhere or on
     * destructive migration.
     */
    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    /**
     * Returns the single DAO for this database, creating it on first call with double-checked
     * locking.
     */
    @Override
    public LogDispatcher getLogDao() {
        // Fast path without locking once the field has been set.
        if (_systemDao != null) {
            return _systemDao;
        } else {
            // Locks on the database object so two threads racing on the first call cannot each
            // build a DAO.
            synchronized(this) {
                // Checked again inside the lock because another thread may have built the DAO
                // between the first check and acquiring the lock.
                if(_systemDao == null) {
                    // The DAO keeps a reference to this database and runs its queries through it.
                    _systemDao = new LogDaoImpl(this);
                }
                // Returns the stored instance, whether it was built by this thread or another.
                return _systemDao;
            }
        }
    }
}
