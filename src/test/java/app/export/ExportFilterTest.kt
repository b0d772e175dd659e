/*
 * Opens the export section in demo mode, waits for its list to show rows with categories, then
 * turns one category off in the filter dialog opened from the menu. The dialog's check boxes are
 * found by walking its view tree. The list's categories are read straight from the adapter's
 * items, so both are read again on each poll.
 */
package app.export

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.model.MenuSection
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.transaction.TransactionItem
import su.fentelin.paymaster.startAppInDemoMode
import su.fentelin.paymaster.ui.main.MainActivity
import ui.transactions.TransactionListAdapter
import su.fentelin.paymaster.await

/** The export section from the main screen's drawer, in demo mode: a category its filter turns off leaves the export list. */
@RunWith(RobolectricTestRunner::class)
class ExportFilterTest {
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
    }

    /**
     * Collects every CheckBox under view depth-first, in child order; any other leaf adds nothing.
     */
    private fun checkBoxes(view: View): List<CheckBox> = when (view) {
        is CheckBox -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { checkBoxes(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aCategoryTheFilterTurnsOffLeavesTheList() {
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(startAppInDemoMode())).setup().also { opened += it }.get()
        main.openSection(MenuSection.EXPORT_IMPORT)
        ShadowLooper.idleMainLooper()
        val list = main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Titles of the categories of the rows now in the adapter; rows without a category are
        // skipped, and the result is empty while the adapter is not a TransactionListAdapter.
        fun categories() = (list.adapter as? TransactionListAdapter)?.items.orEmpty().mapNotNull { (it.data as TransactionItem).category?.title }
        await("the export list shows no row") { categories().isNotEmpty() }

        shadowOf(main).clickMenuItem(R.id.filter)
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        await("the filter offers none of the list's categories") { checkBoxes(dialog.window!!.decorView).any { it.text.toString() in categories() } }
        val box = checkBoxes(dialog.window!!.decorView).first { it.text.toString() in categories() }
        val off = box.text.toString()
        // The box's title is kept before the click; the click turns that category off, and the
        // positive button applies the filter.
        box.performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        await("the export list still shows $off") { off !in categories() }
        // The list must keep its other rows, so only the chosen category leaves it.
        assertTrue(categories().isNotEmpty())
    }
}
