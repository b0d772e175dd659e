package ui.funds

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.util.concurrent.TimeUnit
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.budget.viewmodel.FundsRepository
import app.fund.details.FundDetailsFragment
import app.fund.editor.CreateFundFragment
import app.funds.ui.FundOverviewFragment
import app.model.MenuSection
import app.res.ViewIds
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.DemoModeScreenTest
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.R
import su.fentelin.paymaster.databinding.ListItemFundBinding
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.widget.AmountSelectableTextView
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import java.math.BigDecimal
import su.fentelin.paymaster.awaitSettled
import su.fentelin.paymaster.gesture
import su.fentelin.paymaster.layoutList
import su.fentelin.paymaster.model.Fund
import su.fentelin.paymaster.model.account.SeparatorListItemType

/** Funds from the main screen in demo mode: a fund made with the common categories is listed, opened and given a replenishment template, which is listed. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FundJourneyTest : DemoModeScreenTest() {

    private fun on(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.main_container)

    /** Taps the sticky header the category list draws over [position]. */
    private fun tapHeaderOver(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        row(list, "")
        list.draw(Canvas(Bitmap.createBitmap(1080, 4000, Bitmap.Config.ARGB_8888)))
        val y = maxOf(1f, list.findViewHolderForAdapterPosition(position)!!.itemView.top - 1f)
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, y, 0))
    }

    @Test
    fun fundMadeWithCategoriesIsListedOpenedAndReplenished() {
        val main = openSection(MenuSection.FUNDS)
        touch(screen(main).findViewById<View>(R.id.firstFab))
        await { on(main) is CreateFundFragment }
        // The editor shows its calculator panel 400 ms after it opens.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)

        // The editor: title, amount, and the common categories taken by their group's header.
        val editor = screen(main)
        editor.findViewById<EditText>(R.id.noteEdit).setText("Car")
        calculate(editor.findViewById(R.id.calculatorLayout), editor.findViewById(R.id.amountText), "300")
        val categories = editor.findViewById<RecyclerView>(R.id.fundsRecycler)
        await { (categories.adapter?.itemCount ?: 0) > 2 }
        tapHeaderOver(categories, 1)
        ShadowLooper.idleMainLooper()
        editor.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        await { on(main) is FundsFragment }

        val funds = GlobalContext.get().get<FundsRepository>()
        val stored = { runBlocking { funds.observeFunds(true).first() }.map { it.fund }.firstOrNull { it.title == "Car" } }
        await { stored() != null }
        val fund = stored()!!
        assertTrue(runBlocking { funds.getFundDetailed(fund.id) }!!.categories.isNotEmpty())

        // Listed and opened: the details show the fund.
        val list = { screen(main).findViewById<RecyclerView>(R.id.firstList) }
        await { row(list(), "Car") != null }
        touch(ListItemFundBinding.bind(row(list(), "Car")!!).contentLayout)
        await { on(main) is FundDetailsFragment }
        val header = ListItemFundBinding.bind(screen(main).findViewById(ViewIds.fundItem))
        await { header.titleText.text.toString() == "Car" }

        // Replenished: back in the list, the template button opens a template; 1000, all of it to the fund, saved.
        main.onBackPressedDispatcher.onBackPressed()
        await { on(main) is FundsFragment }
        screen(main).findViewById<View>(R.id.secondFab).performClick()
        await { on(main) is FundOverviewFragment }
        val template = screen(main)
        val rows = template.findViewById<RecyclerView>(ViewIds.templateList)
        await { row(rows, "Car") != null }
        awaitSettled(rows)
        val amount = template.findViewById<AmountSelectableTextView>(ViewIds.amountText)
        amount.requestFocus()
        amount.setText("1000")
        ListItemFundBinding.bind(row(rows, "Car")!!).contentLayout.performClick()
        // The share is worked out in the background: saved before it shows, the template would hold no fund.
        await { ListItemFundBinding.bind(row(rows, "Car")!!).amountText.text.toString() == "100" }
        template.findViewById<View>(ViewIds.fabSecond).performClick()
        await { io { db.prefsDao().getTemplateFundsByFundId(fund.id) }.isNotEmpty() }
        assertEquals(0, java.math.BigDecimal.ONE.compareTo(io { db.prefsDao().getTemplateFundsByFundId(fund.id) }.single().portion))

        // Back in the list, the template is shown by the fund it replenishes; the fund's add button opens a new replenishment.
        await { on(main) is FundsFragment }
        await { row(screen(main).findViewById(R.id.secondList), "Car") != null }
        ListItemFundBinding.bind(row(list(), "Car")!!).addButton.performClick()
        await { on(main) is FundOverviewFragment }
    }

    @Test
    fun fundsAreReorderedByADragAndRemovedByASwipe() {
        val funds = GlobalContext.get().get<FundsRepository>()
        listOf("Holiday", "Car").forEachIndexed { index, title ->
            val fund = Fund(title, Icon2(IconImage.IC_1, "#395caa"), title, BigDecimal("100"), "USD", SeparatorListItemType.ENTITY, index, 0L)
            runBlocking { funds.save(null, fund, emptySet(), emptyList()) }
        }
        val titles = { runBlocking { funds.observeFunds(true).first() }.map { it.fund.title } }
        val list = screen(openSection(MenuSection.FUNDS)).findViewById<RecyclerView>(R.id.firstList)
        await { row(list, "Car") != null }

        // Held and dragged above Holiday, Car is stored first.
        layoutList(list)
        val car = row(list, "Car")!!
        gesture(list, car, 0f, -(car.top - row(list, "Holiday")!!.top + car.height / 2f), hold = true)
        await { titles().indexOf("Car") < titles().indexOf("Holiday") }

        // Swiped to its start (the delete action), Holiday leaves the list and the database.
        layoutList(list)
        gesture(list, row(list, "Holiday")!!, -900f, 0f, hold = false)
        await { "Holiday" !in titles() && row(list, "Holiday") == null }
    }
}
