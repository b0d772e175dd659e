package app.db

import app.asyncvalue.AsyncValue
import app.asyncvalue.SchemaCallback
import app.asyncvalue.SqlDriver
import app.asyncvalue.SqlSchema
import app.resources2.AppDatabase

class SystemSchema: SqlSchema {
    private val delegate: SqlSchema = AppDatabase.schema

    /**
     * Reports the generated schema's version, so the open helper's upgrade check and migrate
     * agree.
     */
    override val version: Long get() = delegate.version

    override fun create(driver: SqlDriver): AsyncValue.AsyncValueReady<Unit> {
        // Tables must exist before prepareTables runs its statements on them.
        AppDatabase.schema.create(driver)
        // Create and migrate both end with this step, so a new database and an upgraded one get
        // the same setup.
        createDatabase(driver).prepareTables()
        return AsyncValue.Unit
    }

    // Runs the setup statements on the database after it was created or migrated.
    private fun AppDatabase.prepareTables() {
        // Order matters: each table's statements run in this sequence.
        accounts.createTable()
        accounts.dropTable()
        categories.createTable()
        categories.dropTable()
        categories.createIndex()
        transactions.createView()
        tags.createTable()
    }

    override fun migrate(
        driver: SqlDriver,
        oldVersion: Long,
        newVersion: Long,
        vararg callbacks: SchemaCallback,
    ): AsyncValue.AsyncValueReady<Unit> {
        AppDatabase.schema.migrate(driver, oldVersion, newVersion)
        // Runs only after migrate has finished, so the setup sees the upgraded tables.
        createDatabase(driver).prepareTables()
        return AsyncValue.Unit
    }
}
