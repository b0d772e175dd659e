package app.fund

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.budget.viewmodel.FundsRepository
import app.di.initKoin
import app.fund.details.FundDetailsFragment
import destinations.FragmentDestination
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.ListItemFundBinding
import su.fentelin.paymaster.databinding.ListItemFundOperationBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.FundOperation
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.main.MainActivity

/** A fund's details show the fund and this month's operations on it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FundDetailsScreenTest {
    private lateinit var db: PaymasterDb
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        db = Room.inMemoryDatabaseBuilder(context, PaymasterDb::class.java).allowMainThreadQueries().build()
        koin = initKoin { androidContext(context) }.koin
        koin.loadModules(listOf(module { single { db } }), allowOverride = true)
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        endScreens(opened)
        stopKoin()
        db.close()
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun fundShowsItsOperations() {
        runBlocking {
            val funds = koin.get<FundsRepository>()
            funds.save(null, Fund("car", Icon2(IconImage.IC_1, "#395caa"), "Car", BigDecimal("300"), "USD", SeparatorListItemType.ENTITY, 0, 0L), emptySet(), emptyList())
            val usd = CurrencyPair("USD", "USD", "1")
            funds.restoreOperation(FundOperation("op", FundOperation.OperationType.REPLENISHMENT, System.currentTimeMillis(), BigDecimal("300"), "1", usd, usd, false, "car"))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.navigate(FragmentDestination.create { FundDetailsFragment.newInstance("car") })
        shadowOf(Looper.getMainLooper()).idle()
        val view = main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView()
        val header = ListItemFundBinding.bind(view.findViewById(ViewIds.fundItem))
        val list = view.findViewById<RecyclerView>(ViewIds.historyList)
        waitFor { header.titleText.text.isNotEmpty() && list.childCount == 1 }

        assertEquals("Car", header.titleText.text.toString())
        val row = ListItemFundOperationBinding.bind(list.getChildAt(0))
        assertEquals(main.getString(R.string.fund_replenishment), row.resizableText.text.toString())
    }
}
