package su.fentelin.paymaster.ui.newtransaction

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.initKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.ui.main.MainActivity

/** The new-transaction screen as the main screen opens it when asked to add (the add widget's way). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewTransactionStartTest {
    @Before
    fun startKoin() {
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        endScreens(opened)
        stopKoin()
    }

    @Test
    fun theMainScreenAskedToAddOpensTheNewTransactionScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, true)).setup().also { opened += it }.get()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(NewTransactionActivity::class.java.name, started.component!!.className)
        assertEquals(null, started.getStringExtra(NewTransactionActivity.ARG_ACCOUNT_ID))
    }
}
