/*
 * Tests the app's content providers as a companion app would use them. Rule and sender tables are
 * queried through the content resolver on a separate thread, and a path that is not served should
 * throw IllegalArgumentException. The service database file should open for reading but not for
 * writing. The databases come from the Koin graph of the real App, so setUp takes them from
 * GlobalContext and tearDown closes the main one and stops Koin.
 */
package su.fentelin.paymaster.data.contentprovider

import android.app.Application
import android.net.Uri
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import androidx.test.core.app.ApplicationProvider
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.data.db.SystemDb

/** A companion app reads the word rules and the SMS senders through the manifest's provider. */
@RunWith(RobolectricTestRunner::class)
class PaymasterContentProviderTest {
    private lateinit var context: Application
    private lateinit var db: PaymasterDb

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        // Rows are inserted through this instance, and the queries below expect to see them.
        db = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        // Stopping Koin lets the next test's App start its own graph; starting a second one while
        // this one runs would throw.
        db.close()
        stopKoin()
    }

    /** Reads as a companion app's query arrives: off the main thread. */
    private fun read(path: String, column: String) = try {
        // Each read gets a fresh single-thread executor, and get blocks the test until the query
        // returns.
        Executors.newSingleThreadExecutor().submit<List<String>> { query(path, column) }.get()
    } catch (e: ExecutionException) {
        // Unwraps the ExecutionException so assertThrows sees the provider's own exception type.
        throw e.cause!!
    }

    /**
     * Reads the named column of every row in cursor order. The !! fails if the resolver returns no
     * cursor, and use closes the cursor.
     */
    private fun query(path: String, column: String) =
        context.contentResolver.query(Uri.parse("content://su.fentelin.paymaster/$path"), null, null, null, null)!!.use { c ->
            List(c.count) { c.moveToNext(); c.getString(c.getColumnIndexOrThrow(column)) }
        }

    @Test
    fun servesTheRulesAndSendersAndRefusesOtherPaths() {
        db.openHelper.writableDatabase.apply {
            // This row is what the RecognizedCategory path serves: its categoryId 'food' is what
            // the first assertion reads back.
            execSQL("INSERT INTO RecognizedPurpose (recognizedTitle, categoryId, transactionType) VALUES ('PYATEROCHKA', 'food', NULL)")
            execSQL("INSERT INTO RecognizedAccount (recognizedTitle, accountId, changedAt) VALUES ('MIR-1234', 'card', 0)")
            execSQL("INSERT INTO SmsAddress (address, accountId, type, isFromServer, isActive, whiteList) VALUES ('900', NULL, 'PHONE_NUMBER', 0, 1, '')")
        }

        assertEquals(listOf("food"), read("RecognizedCategory", "categoryId"))
        assertEquals(listOf("card"), read("RecognizedAccount", "accountId"))
        assertEquals(listOf("900"), read("SmsAddress", "address"))
        // The Transaction table is not exposed, so the query is expected to throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { read("Transaction", "id") }
    }

    @Test
    fun theServiceDatabaseIsServedReadOnly() {
        // the start's own service database, open as the app holds it (a file written here would race its creation)
        GlobalContext.get().get<SystemDb>().openHelper.writableDatabase
        val uri = Uri.parse("content://su.fentelin.paymaster.prov/db/system_paymaster.db")

        // Every SQLite 3 database file begins with this header text, so reading it shows the real
        // database file is served.
        assertEquals("SQLite format 3", context.contentResolver.openInputStream(uri)!!.use { String(it.readNBytes(15)) })
        // The write must fail with IOException, either when the stream opens or when the byte is
        // written.
        assertThrows(IOException::class.java) { context.contentResolver.openOutputStream(uri)!!.use { it.write(1) } }
    }
}
