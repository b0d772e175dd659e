/*
 * Checks demo expiry against Koin's database. demoModeAfterCheck stores a demo record started a
 * given number of hours ago, runs the DemoViewModel check, waits for its first emission and reads
 * the flag back. The two tests bracket the cutoff: 26 hours is expected off and 3 hours on.
 */
package demo

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.initKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.metadata.DemoInfo
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Demo mode ends a day after it started: the expiry check turns it off, earlier it stays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DemoExpiryTest {

    @Before
    fun startKoin() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun demoModeAfterCheck(startedHoursAgo: Long): Boolean {
        val db = GlobalContext.get().get<PaymasterDb>()
        val io = Executors.newSingleThreadExecutor()
        // The start time is now minus the given hours; 26 hours puts it 93,600,000 ms back. Writes
        // and reads run on the single io thread, and get() waits for each.
        io.submit { db.demoInfoDao().insert(DemoInfo(true, Date().time - TimeUnit.HOURS.toMillis(startedHoursAgo))) }.get()

        val checked = GlobalContext.get().get<DemoViewModel>().checkDemoExpiry()
        var done = false
        checked.observeForever { done = true }
        var waited = 0
        // At most 200 rounds of 20 ms, idling the main looper so the result can be delivered. If
        // nothing arrives, the flag is read anyway and the assertion reports the outcome.
        while (!done && waited++ < 200) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        return io.submit<Boolean> { db.demoInfoDao().getDemoInfo()!!.isDemoMode }.get()
    }

    @Test
    fun demoStartedMoreThan24HoursAgoIsTurnedOff() {
        assertEquals(false, demoModeAfterCheck(26))
    }

    @Test
    fun demoStartedTodayStaysOn() {
        assertEquals(true, demoModeAfterCheck(3))
    }
}
