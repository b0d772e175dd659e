package su.fentelin.paymaster.ui.newtransaction

import android.view.ViewGroup
import android.widget.Button
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import picker.PanelType
import su.fentelin.paymaster.BasePanelActivity
import su.fentelin.paymaster.model.Period

/** The form screens' panels: a picker opened from a panel hands its choice back to the screen. */
@RunWith(RobolectricTestRunner::class)
class PanelPickersTest {
    class Form : BasePanelActivity() {
        val chosen = mutableListOf<Any>()
        override fun showCalculatorContent() {}
        override fun onPanelsClosed() {}
        override fun onCancel() {}
        override fun onDone() {}
        override fun onPeriodSelected(period: Period, day: Int, month: Int, biweekStart: Long) {
            chosen.addAll(listOf(period, day, month))
        }
        override fun onTimeSelected(hour: Int, minutes: Int) {
            chosen.addAll(listOf(hour, minutes))
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun confirm(form: Form, tag: String) {
        ShadowLooper.idleMainLooper()
        val root = form.supportFragmentManager.findFragmentByTag(tag)!!.requireView() as ViewGroup
        (root.getChildAt(root.childCount - 1) as Button).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun periodAndTimePanelsReturnTheirChoice() {
        val form = Robolectric.buildActivity(Form::class.java).setup().get()

        form.showPanelWithData(PanelType.PERIOD_PANEL, Period.QUARTER)
        confirm(form, "period_picker")
        // No day or month given: the picker starts on the first day of the first month.
        assertEquals(listOf<Any>(Period.QUARTER, 1, 1), form.chosen)

        form.chosen.clear()
        form.showPanelWithData(PanelType.TIME_PANEL, (9 * 60 + 30) * 60_000L)
        confirm(form, "time_picker")
        assertEquals(listOf<Any>(9, 30), form.chosen)
    }
}
