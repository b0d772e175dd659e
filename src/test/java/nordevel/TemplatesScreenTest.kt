package nordevel

import android.app.Application
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.di.initKoin
import destinations.FragmentDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import repository.TransactionTemplateRepository
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.ListItemTransactionTemplateBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.transaction.TransactionTemplate
import su.fentelin.paymaster.ui.main.MainActivity
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The transaction templates list as the main screen opens it: its rows, and a row's create button storing a new transaction. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemplatesScreenTest {
    private lateinit var db: PaymasterDb
    private val io = Executors.newSingleThreadExecutor()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        initKoin { androidContext(app) }
        db = GlobalContext.get().get()
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        endScreens(opened)
        db.close()
        stopKoin()
    }

    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    private fun await(done: () -> Boolean) {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    @Test
    fun theListShowsTheStoredTemplatesAndATapStoresANewTransactionFromOne() {
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "0", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        val coffee = Transaction.Builder("tpl", cash, "3", 0L).setType(TransactionType.EXPENSES).setComment("coffee").setTimezone("UTC").build()
        io {
            db.transactionDao().insert(listOf(cash))
            GlobalContext.get().get<TransactionTemplateRepository>().insert(TransactionTemplate("coffee", SeparatorListItemType.ENTITY, coffee, 0, null))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        activity.navigate(FragmentDestination.create { NordeVelFragment() })
        ShadowLooper.idleMainLooper()

        val list = (activity.supportFragmentManager.findFragmentById(R.id.main_container) as NordeVelFragment).recyclerView
        // The template and the add-new row.
        await { list.adapter?.itemCount == 2 && list.childCount == 2 }
        DataBindingUtil.getBinding<ListItemTransactionTemplateBinding>(list.getChildAt(0))!!.buttonSixth.performClick()

        await { io { db.memberDao().countTransactions() } == 1 }
        val stored = io { db.memberDao().getLastTransaction() }
        assertNotEquals("tpl", stored.id)
        assertEquals("coffee", stored.comment)
    }
}
