/*
 * Checks that dispatchRequestLog trims request_log by age, using an in-memory SystemDb with
 * main-thread queries allowed. query returns the first column of the first row of a single-value
 * SQL statement.
 */
package su.fentelin.paymaster.data.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.model.logs.RequestLog

/** The system database's log DAO keeps the request log bounded: the oldest rows go first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SystemDbLogTest {
    private lateinit var systemDb: SystemDb

    @Before
    fun open() {
        systemDb = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Application>(), SystemDb::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = systemDb.close()

    /**
     * The id and time come from the same number, so ids stay unique and time orders the rows.
     */
    private fun log(time: Long) = RequestLog("r$time", 200, "https://localhost/rates", "{}", "{}", time, "01.01.1970")

    private fun query(sql: String): Long =
        systemDb.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getLong(0) }

    @Test
    fun dispatchedRequestsDropTheOldestBeyondFifty() {
        // 52 logs with times 0 to 51 go in. Afterwards 51 rows are expected, and the row with time
        // 0, the oldest, is expected to be gone.
        for (time in 0L until 52L) systemDb.logDao.dispatchRequestLog(log(time))

        assertEquals(51L, query("SELECT COUNT(*) FROM request_log"))
        assertEquals(1L, query("SELECT MIN(time) FROM request_log"))
    }
}
