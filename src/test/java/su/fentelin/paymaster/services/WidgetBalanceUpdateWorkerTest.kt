/*
 * Checks that reporting a changed account through AccountsRepository leads to the unique
 * WorkManager work "WidgetBalanceUpdateWorker" finishing successfully.
 */
package su.fentelin.paymaster.services

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.budget.viewmodel.AccountsRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Changed accounts bring the main widget's balance up to date through WorkManager. */
@RunWith(RobolectricTestRunner::class)
class WidgetBalanceUpdateWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        // Each test gets its own WorkManager; the one of an earlier test in this JVM is replaced.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().build())
    }

    @After
    fun tearDown() {
        // Clears the global Koin context so it does not outlive this test's application.
        stopKoin()
    }

    @Test
    fun changedAccountsRunTheBalanceUpdate() {
        GlobalContext.get().get<AccountsRepository>().notifyChanged("account")

        // single() fails the test if the change enqueued no unique work of that name, or more than
        // one.
        fun state() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("WidgetBalanceUpdateWorker").get().single().state
        var waited = 0
        // Polls up to 200 times, about 2 seconds, idling the main looper each round; the final
        // assertion then reports a state that never finished.
        while (!state().isFinished && waited++ < 200) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state())
    }
}
