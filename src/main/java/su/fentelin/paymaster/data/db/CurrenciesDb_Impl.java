/*
 * Room's implementation of the currency chart cache, at schema version 1. createOpenHelper creates
 * the table and checks it on every open. chartDao hands out a single DAO instance per database.
 * clearAllTables empties the table and then compacts the file. The invalidation tracker watches
 * only chart_currency_pair.
 */
package su.fentelin.paymaster.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.ChartCurrencyPairDaoImpl;
import app.dao.PeriodDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of CurrenciesDb at schema version 1, with the one table chart_currency_pair.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrenciesDb_Impl extends CurrenciesDb {
    // The DAO is volatile so that chartDao's double-checked lock publishes a fully built instance
    // to other threads.
    private volatile PeriodDataSource _chartDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate carries schema version 1. The first hash passed after it must equal the one
        // createAllTables stores in room_master_table, and Room checks this when it opens the
        // file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The composite primary key (name, date) allows one row per pair and day. A second
                // write for the same pair and day hits the key instead of adding a row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chart_currency_pair` (`name` TEXT NOT NULL, `date` INTEGER NOT NULL, `value` TEXT, PRIMARY KEY(`name`, `date`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6f1c2a0d3b7e4f5a8c9d0e1f2a3b4c5d')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the cache table is dropped. Registered callbacks then learn of the
                // destructive migration.
                db.execSQL("DROP TABLE IF EXISTS `chart_currency_pair`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase and the invalidation tracker are set before the callbacks run, so an
                // onOpen callback already sees a tracked database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The expected shape is: name TEXT NOT NULL as key column 1, date INTEGER NOT NULL
                // as key column 2, and value TEXT nullable and outside the key, with no foreign
                // keys or indices.
                final HashMap<String, TableInfo.Column> _columnsChartCurrencyPair = new HashMap<String, TableInfo.Column>(3);
                _columnsChartCurrencyPair.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChartCurrencyPair.put("date", new TableInfo.Column("date", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsChartCurrencyPair.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChartCurrencyPair = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChartCurrencyPair = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChartCurrencyPair = new TableInfo("chart_currency_pair", _columnsChartCurrencyPair, _foreignKeysChartCurrencyPair, _indicesChartCurrencyPair);
                final TableInfo _existingChartCurrencyPair = TableInfo.read(db, "chart_currency_pair");
                // Any difference from the table found on disk makes validation fail, with both
                // shapes in the message. Room then does not use the database.
                if (!_infoChartCurrencyPair.equals(_existingChartCurrencyPair)) {
                    return new RoomOpenHelper.ValidationResult(false, "chart_currency_pair(su.fentelin.paymaster.model.ChartCurrencyPair).\n"
                            + " Expected:\n" + _infoChartCurrencyPair + "\n"
                            + " Found:\n" + _existingChartCurrencyPair);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6f1c2a0d3b7e4f5a8c9d0e1f2a3b4c5d", "1d2c3b4a5f6e7d8c9b0a1f2e3d4c5b6a");
        // The helper is built under config.name with the callback above, using the factory from
        // the configuration.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables and no views, so chart_currency_pair is the only table whose
        // changes notify observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chart_currency_pair");
    }

    @Override
    public void clearAllTables() {
        // This throws when called on the main thread, unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The rows are deleted inside a transaction, so either all of them go or none do.
            _db.execSQL("DELETE FROM `chart_currency_pair`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The finally block runs even when the delete throws. The WAL checkpoint writes the
            // log back into the main file before compaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                // SQLite cannot VACUUM inside a transaction. When clearAllTables is called within
                // an outer transaction, the compaction is skipped.
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Tells Room which type converters the DAO class needs, as reported by
        // ChartCurrencyPairDaoImpl.
        _typeConvertersMap.put(PeriodDataSource.class, ChartCurrencyPairDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // This database declares no auto-migrations, so both lists are empty.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public PeriodDataSource chartDao() {
        // The fast path returns the cached DAO without locking. Only the first calls compete for
        // the lock.
        if (_chartDao != null) {
            return _chartDao;
        } else {
            // The second null check under the lock keeps two racing threads from each building a
            // DAO.
            synchronized(this) {
                if(_chartDao == null) {
                    _chartDao = new ChartCurrencyPairDaoImpl(this);
                }
                return _chartDao;
            }
        }
    }
}
