/*
 * Unit-tests two views. SegmentedGroup reports a tap on one of its SegmentedTabs to its listener,
 * and CalculatorLayout evaluates what its keys build and reports each step through its Callback.
 * Calculator keys are found by their button text and clicked, and the tests then read what the
 * callback received. Amounts are compared with compareTo, which ignores BigDecimal scale.
 */
package su.fentelin.paymaster.widget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab
import java.math.BigDecimal

/**
 * A plain Application keeps the program's own application class out of these view tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewsAndBindingsTest {

    /**
     * Built anew for each test, since JUnit creates a new test instance for each test method.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun segmentedGroupReportsTapsButNotProgrammaticSelectionNorLockedTabs() {
        val group = SegmentedGroup(activity)
        val first = SegmentedTab(activity).apply { id = View.generateViewId() }
        val second = SegmentedTab(activity).apply { id = View.generateViewId() }
        group.addView(first)
        group.addView(second)
        // The first tab added is selected without any tap.
        assertTrue(first.isSelected)

        val reported = mutableListOf<Int>()
        group.setOnSegmentedGroupListener(object : SegmentedGroup.OnSegmentedGroupListener {
            override fun onTabSelected(tab: SegmentedTab, checkedId: Int) {
                reported += checkedId
            }
        })
        second.performClick()
        assertEquals(listOf(second.id), reported)
        assertTrue(second.isSelected && !first.isSelected)

        group.selectSegment(0)
        assertTrue(first.isSelected && !second.isSelected)
        // selectSegment changes the selection without calling the listener, so the count stays at
        // one.
        assertEquals(1, reported.size)

        // A locked tab (a feature of a higher plan) cannot be chosen.
        second.setLock(true)
        second.performClick()
        assertTrue(first.isSelected && !second.isSelected)
        // Clicking the locked tab neither changes the selection nor reports to the listener.
        assertEquals(1, reported.size)
    }

    @Test
    fun calculatorEvaluatesWithPrecedenceAndHandsBackApplyAndCancel() {
        val calculator = CalculatorLayout(activity)
        val entered = mutableListOf<Pair<String, BigDecimal>>()
        val events = mutableListOf<String>()
        calculator.setCallback(object : CalculatorLayout.Callback {
            override fun onApply() {
                events += "apply"
            }

            override fun onValueEntered(value: String, real: BigDecimal) {
                entered += value to real
            }

            override fun onCancel() {
                events += "cancel"
            }
        })
        calculator.setApplyClickListener { events += "applyClick" }
        // The keys give 12, then − 3, then × 2, and the second + replaces the first.
        listOf("1", "2", "−", "3", "×", "2", "+", "+").forEach { key(calculator, it).performClick() }
        // A second operator replaces the first, so the expression stays "12−3×2+".
        assertEquals("12−3×2+", entered.last().first)
        // With × applied before −, 12 − 3 × 2 = 12 − 6 = 6, and the trailing + adds nothing.
        // compareTo is used because equals would also compare scale.
        assertEquals(0, BigDecimal(6).compareTo(entered.last().second))

        key(calculator, "÷").performClick()
        key(calculator, "0").performClick()
        // The division replaces the trailing plus; dividing by zero counts as zero instead of failing.
        assertEquals("12−3×2÷0", entered.last().first)
        // 3 × 2 ÷ 0 becomes 0, so 12 − 0 = 12.
        assertEquals(0, BigDecimal(12).compareTo(entered.last().second))

        key(calculator, android.R.string.ok).performClick()
        // OK calls the callback's onApply first and then the separate apply listener.
        assertEquals(listOf("apply", "applyClick"), events)
        key(calculator, android.R.string.cancel).performClick()
        assertEquals("cancel", events.last())

        // After detach a key press reports nothing, so the number of reports stays the same.
        calculator.detach()
        val reports = entered.size
        key(calculator, "7").performClick()
        assertEquals(reports, entered.size)
    }

    @Test
    fun calculatorStartsOverFromAPastedAmountWithGroupingMarks() {
        val calculator = CalculatorLayout(activity)
        val entered = mutableListOf<BigDecimal>()
        calculator.setCallback(object : CalculatorLayout.Callback {
            override fun onApply() = Unit

            override fun onValueEntered(value: String, real: BigDecimal) {
                entered += real
            }

            override fun onCancel() = Unit
        })
        // The amount field pastes amounts as the formatter writes them, grouped, with or without decimal places.
        calculator.update("1,234.50")
        calculator.update("1,234")
        // "1,234.50" gives 1234.5 and "1,234" gives 1234. Comparing with compareTo lets a result
        // of 1234.50 match 1234.5.
        assertEquals(listOf(0, 0), listOf(BigDecimal("1234.5").compareTo(entered[0]), BigDecimal(1234).compareTo(entered[1])))
    }

    /**
     * Finds a key through its text, taken from a string resource such as android.R.string.ok.
     */
    private fun key(calculator: CalculatorLayout, label: Int): Button = key(calculator, activity.getString(label))

    /**
     * Searches depth-first for a Button whose text equals label exactly, so operators must be
     * given as the characters the keys show, such as "−" and not a hyphen.
     */
    private fun key(view: View, label: String): Button {
        if (view is Button && view.text.toString() == label) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                // A subtree without the key throws, and runCatching turns that into null so the
                // search moves on.
                val found = runCatching { key(view.getChildAt(i), label) }.getOrNull()
                if (found != null) return found
            }
        }
        throw NoSuchElementException(label)
    }
}
