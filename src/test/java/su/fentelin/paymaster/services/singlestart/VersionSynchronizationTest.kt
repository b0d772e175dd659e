/*
 * Rows are written by raw SQL into PaymasterDb before MainActivity starts. Once the unique
 * "VersionSynchronizationWorker" work has succeeded, the served database file is copied out
 * through the content provider and queried read-only.
 */
package su.fentelin.paymaster.services.singlestart

import android.app.Application
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.data.db.SystemDb
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.await
import java.io.File

/** The recognised titles and the SMS senders copied at the start from the main database into the service database a companion app reads. */
@RunWith(RobolectricTestRunner::class)
class VersionSynchronizationTest {
    private lateinit var context: Application
    private lateinit var db: PaymasterDb
    private lateinit var systemDb: SystemDb

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        // Both databases come from the global Koin context of this test's App.
        db = GlobalContext.get().get()
        systemDb = GlobalContext.get().get()
        // As on a device: the startup provider attaches the process lifecycle App observes; WorkManager runs work in the background.
        runCatching { Robolectric.setupContentProvider(InitializationProvider::class.java, "${context.packageName}.androidx-startup") }
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().build())
    }

    @After
    fun tearDown() {
        db.close()
        systemDb.close()
        stopKoin()
    }

    /**
     * Reads every row as strings in the selected column order; moveToNext comes first because a
     * cursor starts before its first row, and use closes the cursor.
     */
    private fun rows(cursor: Cursor) = cursor.use { c ->
        List(c.count) { c.moveToNext(); List(c.columnCount) { i -> c.getString(i) } }
    }

    @Test
    fun theStartCopiesTheStoredRulesAndSendersIntoTheDatabaseTheFilesProviderServes() {
        // The rows go in before the activity starts, so they are already stored when the start's
        // copy runs.
        db.openHelper.writableDatabase.apply {
            execSQL("INSERT INTO RecognizedPurpose (recognizedTitle, categoryId, transactionType) VALUES ('PYATEROCHKA', 'food', NULL)")
            execSQL("INSERT INTO RecognizedAccount (recognizedTitle, accountId, changedAt) VALUES ('MIR-1234', 'card', 0)")
            execSQL("INSERT INTO SmsAddress (address, accountId, type, isFromServer, isActive, whiteList) VALUES ('900', NULL, 'PHONE_NUMBER', 0, 1, '')")
        }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()

        fun state() = WorkManager.getInstance(context).getWorkInfosForUniqueWork("VersionSynchronizationWorker").get().single().state
        // The condition accepts any finished state, so a failed sync still reaches the SUCCEEDED
        // check on the next line.
        await("the sync") { state().isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, state())
        // The database writes ahead to its log; its file takes the log in when it closes (as when the log fills).
        systemDb.close()
        val served = File(context.cacheDir, "served.db")
        // The provider's stream is copied to a plain file so that SQLiteDatabase can open it by
        // path.
        context.contentResolver.openInputStream(Uri.parse("content://su.fentelin.paymaster.prov/db/system_paymaster.db"))!!
            .use { input -> served.outputStream().use { input.copyTo(it) } }
        val copy = SQLiteDatabase.openDatabase(served.path, null, SQLiteDatabase.OPEN_READONLY)
        // Each recognised title is paired with its target id and kind, e.g. ('PYATEROCHKA',
        // 'food') becomes food, PYATEROCHKA, category; sets are compared because the query fixes
        // no row order.
        assertEquals(
            setOf(listOf("food", "PYATEROCHKA", "category"), listOf("card", "MIR-1234", "account")),
            rows(copy.rawQuery("SELECT chars, target, type FROM user_definitions_pair", null)).toSet(),
        )
        // The inserted sender address 900 is expected as the only row.
        assertEquals(listOf(listOf("900")), rows(copy.rawQuery("SELECT number FROM user_short_phone_numbers_list", null)))
        endScreens(listOf(main))
    }
}
