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

/** The system database's log DAO: handled records add up, a dispatch keeps only the new one. */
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

    private fun log(id: String) = RequestLog(id, 200, "https://localhost/rates", "{}", "{}", 1000L, "01.01.1970")

    private fun requestLogs(): Int =
        systemDb.openHelper.readableDatabase.query("SELECT COUNT(*) FROM request_log").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun handledRequestsAddUpAndADispatchReplacesThem() {
        systemDb.logDao.handleRequestLog(log("a"))
        systemDb.logDao.handleRequestLog(log("b"))
        assertEquals(2, requestLogs())

        systemDb.logDao.dispatchRequestLog(log("c"))
        assertEquals(1, requestLogs())
    }
}
