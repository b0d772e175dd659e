/*
 * Checks that the panel pickers of BasePanelActivity hand their choice back through the screen's
 * callbacks. Form is a bare subclass whose selection callbacks only append their arguments to
 * chosen. Each test shows a panel with showPanelWithData and confirms it, through the picker
 * fragment's last button or a Compose node. It then compares chosen with the expected list. The
 * activity is set up inside each test, and tearDown ends it and stops Koin.
 */
package su.fentelin.paymaster.ui.newtransaction

import android.icu.util.DateInterval
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import app.category.DateUtils
import java.time.LocalDate
import java.time.ZoneOffset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import picker.PanelType
import su.fentelin.paymaster.BasePanelActivity
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Period

/** The form screens' panels: a picker opened from a panel hands its choice back to the screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PanelPickersTest {
    /**
     * The calculator and panel lifecycle callbacks do nothing. The three selection callbacks
     * record their arguments in call order.
     */
    class Form : BasePanelActivity() {
        val chosen = mutableListOf<Any>()
        override fun showCalculatorContent() {}
        override fun onPanelsClosed() {}
        override fun onCancel() {}
        override fun onDone() {}
        override fun onPeriodSelected(period: Period, day: Int, month: Int, biweekStart: Long) {
            // biweekStart is not recorded, so the tests check only period, day and month.
            chosen.addAll(listOf(period, day, month))
        }
        override fun onTimeSelected(hour: Int, minutes: Int) {
            chosen.addAll(listOf(hour, minutes))
        }
        override fun onDateRangeSelected(start: Long, end: Long) {
            chosen.addAll(listOf(start, end))
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Built when the test instance is created, and JUnit creates one instance per test. setup()
     * runs inside each test.
     */
    private val controller: ActivityController<Form> = Robolectric.buildActivity(Form::class.java)

    @After
    fun tearDown() {
        endScreens(listOf(controller))
        stopKoin()
    }

    /**
     * Clicks the last child of the picker fragment found by tag. The cast throws
     * ClassCastException if that child is not a Button.
     */
    private fun confirm(form: Form, tag: String) {
        ShadowLooper.idleMainLooper()
        val root = form.supportFragmentManager.findFragmentByTag(tag)!!.requireView() as ViewGroup
        (root.getChildAt(root.childCount - 1) as Button).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Idles before and after the click and waits for Compose to settle, so the picker's callback
     * has reached chosen before the caller asserts.
     */
    private fun tapInCompose(node: SemanticsMatcher) {
        ShadowLooper.idleMainLooper()
        compose.onNode(node).performClick()
        compose.waitForIdle()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun periodAndTimePanelsReturnTheirChoice() {
        val form = controller.setup().get()

        form.showPanelWithData(PanelType.PERIOD_PANEL, Period.QUARTER)
        confirm(form, "period_picker")
        // No day or month given: the picker starts on the first day of the first month.
        assertEquals(listOf<Any>(Period.QUARTER, 1, 1), form.chosen)

        form.chosen.clear()
        // (9 × 60 + 30) × 60 000 = 34 200 000 ms, which is 9:30 into the day.
        form.showPanelWithData(PanelType.TIME_PANEL, (9 * 60 + 30) * 60_000L)
        // The Compose clock starts on the panel's time.
        tapInCompose(hasText("Confirm"))
        assertEquals(listOf<Any>(9, 30), form.chosen)
    }

    @Test
    fun theDateRangePanelSendsARangeOnceBothItsEndsArePicked() {
        val form = controller.setup().get()
        val march = { day: Int -> LocalDate.of(2026, 3, day).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() }
        // The panel opens on 5–6 March 2026, given in UTC milliseconds.
        form.showPanelWithData(PanelType.DATE_RANGE_PANEL, DateInterval(march(5), march(6)))

        // A new start clears the end: confirming now sends nothing and the picker stays.
        tapInCompose(hasText(DateUtils.formatDay(march(10)), substring = true))
        tapInCompose(hasText("Confirm"))
        assertEquals(emptyList<Any>(), form.chosen)

        // A second pick after the new start sets the end, giving the range 10–12 March.
        tapInCompose(hasText(DateUtils.formatDay(march(12)), substring = true))
        tapInCompose(hasText("Confirm"))
        assertEquals(listOf<Any>(march(10), march(12)), form.chosen)
        // A sent range also closes the picker, so its fragment is gone.
        assertNull(form.supportFragmentManager.findFragmentByTag("date_range_picker"))
    }
}
