/*
 * Wraps the generated AppDatabase schema so the trigger statements in prepareTables run after
 * tables are created or migrated. version forwards to the generated schema. create and migrate
 * first let the generated schema act on the driver, then build an AppDatabase on that same driver
 * through createDatabase to reach its queries.
 */
package app.db

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.resources2.AppDatabase

class SystemSchema: SqlSchema<QueryResult.Value<Unit>> {
    /**
     * Keeps the reported version equal to the generated schema's, so the driver decides on
     * upgrades with the same number.
     */
    private val delegate: SqlSchema<QueryResult.Value<Unit>> = AppDatabase.schema

    override val version: Long get() = delegate.version

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
        AppDatabase.schema.create(driver)
        // Runs after schema creation because the triggers need the tables to exist.
        createDatabase(driver).prepareTables()
        return QueryResult.Unit
    }

    // Runs the setup statements on the database after it was created or migrated.
    private fun AppDatabase.prepareTables() {
        entryPointQueries.createOnInsertTrigger()
        entryPointQueries.createOnUpdateTrigger()
        packQueries.createInsertTrigger()
    }

    override fun migrate(
        driver: SqlDriver,
        oldVersion: Long,
        newVersion: Long,
        vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
        AppDatabase.schema.migrate(driver, oldVersion, newVersion)
        // Runs after the generated migration, so the triggers are set up against the upgraded
        // tables.
        createDatabase(driver).prepareTables()
        return QueryResult.Unit
    }
}
