/*
 * Builds the SQLDelight database object for the service store. Callers get it through
 * AppDatabase's companion invoke, which constructs the private AppDatabaseImpl. That object
 * creates four query objects over the one driver it was given, and inherits its transaction calls
 * from TransacterImpl on that same driver, so work done through different query objects inside one
 * transaction shares it. Schema is the SqlSchema a driver is given to create the five tables on a
 * new database.
 */
package app.resources2

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.entrypoint.EntryPointAdapter
import app.entrypoint.EntryPointQueries
import app.entrypoint.PackQueries
import app.entrypoint.PeriodAdapterHolder
import app.entrypoint.PhotoLinkQueries
import app.entrypoint.RequestLogQueries
import app.entrypoint.TableAdapters

/**
 * The service store (system.db) in SQLDelight's generated form: the EntryPoint, Pack, PhotoLink,
 * RequestLog and ServerDataFilterItem tables and their queries.
 */
interface AppDatabase : Transacter {
    /**
     * Built over the same driver as the other query objects, with the EntryPoint column adapter
     * handed to invoke.
     */
    val entryPointQueries: EntryPointQueries

    val packQueries: PackQueries

    val photoLinkQueries: PhotoLinkQueries

    val requestLogQueries: RequestLogQueries

    /**
     * Gives callers the schema and a constructor-like call without exposing the private
     * implementation class.
     */
    companion object {
        /**
         * Each read returns the single Schema object, for passing to whatever creates the driver.
         */
        val schema: SqlSchema<QueryResult.Value<Unit>>
            get() = AppDatabaseImpl.Schema

        /**
         * Lets callers write AppDatabase(driver, ...) as if calling a constructor. The adapters
         * are passed on unchanged to the implementation.
         */
        operator fun invoke(
            driver: SqlDriver,
            entry_pointAdapter: EntryPointAdapter,
            tablesAdapters: TableAdapters,
            periodAdapterHolderAdapter: PeriodAdapterHolder,
        ): AppDatabase = AppDatabaseImpl(driver, entry_pointAdapter, tablesAdapters, periodAdapterHolderAdapter)
    }
}

/**
 * TransacterImpl(driver) provides transaction and transactionWithResult on this driver.
 */
private class AppDatabaseImpl(
    driver: SqlDriver,
    entry_pointAdapter: EntryPointAdapter,
    tablesAdapters: TableAdapters,
    periodAdapterHolderAdapter: PeriodAdapterHolder,
) : TransacterImpl(driver), AppDatabase {
    /**
     * All four query objects are created eagerly when the database object is constructed, not on
     * first use.
     */
    override val entryPointQueries: EntryPointQueries = EntryPointQueries(driver, entry_pointAdapter)

    override val packQueries: PackQueries = PackQueries(driver, tablesAdapters)

    override val photoLinkQueries: PhotoLinkQueries = PhotoLinkQueries(driver)

    override val requestLogQueries: RequestLogQueries = RequestLogQueries(driver)

    /**
     * The schema is at version 1, so a driver compares a stored database's version against 1.
     */
    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long
            get() = 1

        // Runs five plain CREATE TABLE statements without IF NOT EXISTS. It must therefore run
        // only on a database that has none of these tables, or SQLite rejects the first statement.
        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // A null identifier means the driver does not cache the statement. The 0 is its
            // parameter count, and trimMargin strips each line up to its '|'. ip is the primary
            // key, so one row is kept per address.
            driver.execute(null, """
                |CREATE TABLE EntryPoint (
                |  ip TEXT NOT NULL PRIMARY KEY,
                |  weight INTEGER NOT NULL,
                |  certified INTEGER NOT NULL,
                |  timeStamp TEXT
                |)
                """.trimMargin(), 0)
            // id INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert without an id gets the
            // next integer. Only createdAt, type, userId, memberId and version are NOT NULL. The
            // column is named transaction_ because TRANSACTION is an SQL keyword.
            driver.execute(null, """
                |CREATE TABLE Pack (
                |  id INTEGER PRIMARY KEY,
                |  createdAt INTEGER NOT NULL,
                |  type TEXT NOT NULL,
                |  userId TEXT NOT NULL,
                |  memberId TEXT NOT NULL,
                |  accounts TEXT,
                |  transaction_ TEXT,
                |  transactionId TEXT,
                |  account TEXT,
                |  transferFromAccount TEXT,
                |  transferToAccount TEXT,
                |  category TEXT,
                |  amount REAL,
                |  date INTEGER,
                |  dateString TEXT,
                |  formattedDate TEXT,
                |  editedAt INTEGER,
                |  timezone TEXT,
                |  receiverId TEXT,
                |  project INTEGER,
                |  creationType INTEGER,
                |  currencyData TEXT,
                |  comment TEXT,
                |  tag TEXT,
                |  tag2 TEXT,
                |  tag3 TEXT,
                |  tag4 TEXT,
                |  tag5 TEXT,
                |  categories TEXT,
                |  transactions TEXT,
                |  hash TEXT,
                |  replaceAccount TEXT,
                |  replaceCategory TEXT,
                |  categoryBudgets TEXT,
                |  tagBudgets TEXT,
                |  oneTimeBudgets TEXT,
                |  tags TEXT,
                |  version INTEGER NOT NULL,
                |  timeStamp TEXT,
                |  currency TEXT,
                |  replaceTag TEXT,
                |  recognizeTip TEXT,
                |  syncId TEXT
                |)
                """.trimMargin(), 0)
            // Keyed by itemId, so each item maps to at most one url.
            driver.execute(null, """
                |CREATE TABLE PhotoLink (
                |  itemId TEXT NOT NULL PRIMARY KEY,
                |  url TEXT NOT NULL
                |)
                """.trimMargin(), 0)
            // responseCode, body and elapsedTime may be null, for example for a request that got
            // no response. packageSize and time are always stored.
            driver.execute(null, """
                |CREATE TABLE RequestLog (
                |  id TEXT NOT NULL PRIMARY KEY,
                |  url TEXT NOT NULL,
                |  responseCode TEXT,
                |  headers TEXT NOT NULL,
                |  body TEXT,
                |  elapsedTime INTEGER,
                |  packageSize INTEGER NOT NULL,
                |  time INTEGER NOT NULL
                |)
                """.trimMargin(), 0)
            // Keyed by value alone, so one value cannot be stored twice under different types or
            // list kinds. isBlackList is stored as an INTEGER, since SQLite has no boolean type.
            driver.execute(null, """
                |CREATE TABLE ServerDataFilterItem (
                |  value TEXT NOT NULL PRIMARY KEY,
                |  type TEXT NOT NULL,
                |  isBlackList INTEGER NOT NULL
                |)
                """.trimMargin(), 0)
            // The statements run synchronously, so an immediate Unit result is returned.
            return QueryResult.Unit
        }

        // Runs no statements and returns Unit for any pair of versions.
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Long,
            newVersion: Long,
            vararg callbacks: AfterVersion,
        ): QueryResult.Value<Unit> = QueryResult.Unit
    }
}
