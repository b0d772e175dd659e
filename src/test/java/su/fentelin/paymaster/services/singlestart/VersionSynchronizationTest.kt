package su.fentelin.paymaster.services.singlestart

import android.app.Application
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
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.data.db.SystemDb

/** The recognised titles and the SMS senders copied from the main database into the service database. */
@RunWith(RobolectricTestRunner::class)
class VersionSynchronizationTest {
    private lateinit var context: Application
    private lateinit var db: PaymasterDb
    private lateinit var systemDb: SystemDb

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        db = GlobalContext.get().get()
        systemDb = GlobalContext.get().get()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().build())
    }

    @After
    fun tearDown() {
        db.close()
        systemDb.close()
        stopKoin()
    }

    private fun rows(sql: String) = systemDb.openHelper.readableDatabase.query(sql).use { c ->
        List(c.count) { c.moveToNext(); List(c.columnCount) { i -> c.getString(i) } }
    }

    @Test
    fun recognisedTitlesAndSmsSendersReachTheServiceDatabase() {
        db.openHelper.writableDatabase.apply {
            execSQL("INSERT INTO RecognizedPurpose (recognizedTitle, categoryId, transactionType) VALUES ('PYATEROCHKA', 'food', NULL)")
            execSQL("INSERT INTO RecognizedAccount (recognizedTitle, accountId, changedAt) VALUES ('MIR-1234', 'card', 0)")
            execSQL("INSERT INTO SmsAddress (address, accountId, type, isFromServer, isActive, whiteList) VALUES ('900', NULL, 'PHONE_NUMBER', 0, 1, '')")
        }

        VersionSynchronizationWorker.enqueueSync(context)

        fun state() = WorkManager.getInstance(context).getWorkInfosForUniqueWork("VersionSynchronizationWorker").get().single().state
        repeat(200) { if (!state().isFinished) { ShadowLooper.idleMainLooper(); Thread.sleep(10) } }
        assertEquals(WorkInfo.State.SUCCEEDED, state())
        assertEquals(
            setOf(listOf("food", "PYATEROCHKA", "category"), listOf("card", "MIR-1234", "account")),
            rows("SELECT chars, target, type FROM user_definitions_pair").toSet(),
        )
        assertEquals(listOf(listOf("900")), rows("SELECT number FROM user_short_phone_numbers_list"))
    }
}
