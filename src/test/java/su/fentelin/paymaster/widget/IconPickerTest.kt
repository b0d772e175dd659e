/*
 * Opens the icon picker dialog from an AppCompatActivity, taps one picture in its grid, confirms,
 * and checks the icon delivered through the fragment result. The result arrives through
 * setFragmentResultListener on IconPicker.RESULT_KEY, and the dialog fragment is found by that
 * same key used as its tag. The main looper is idled after showing the dialog and after
 * confirming, so the fragment transaction and the result delivery have both run.
 */
package su.fentelin.paymaster.widget

import android.widget.GridLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.budget.icon.AppColor
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import iconpicker.IconPicker
import iconpicker.IconPickerDialog
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.widget.style.CellStyle

@RunWith(RobolectricTestRunner::class)
class IconPickerTest {

    /** Each test's App starts Koin anew. */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun chosenPictureAndColourComeBackAsTheIcon() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        // Set by the result listener; it stays null if no result arrives.
        var chosen: Icon2? = null
        activity.supportFragmentManager.setFragmentResultListener(IconPicker.RESULT_KEY, activity) { _, result ->
            @Suppress("DEPRECATION")
            chosen = result.getParcelable(IconPicker.SELECTED_ICON)
        }

        // Starts from the wallet picture in red, so the colour in the result must still be red.
        IconPicker.show(IconImage.TagItem.defaults(), Icon2(IconImage.IC_WALLET, AppColor.RED), CellStyle.COMMON, activity.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        // The dialog fragment's dialog is an AlertDialog, and its positive button confirms the
        // choice.
        val dialog = (activity.supportFragmentManager.findFragmentByTag(IconPicker.RESULT_KEY) as IconPickerDialog).dialog as AlertDialog
        // The pictures come in catalogue order; the removed-categories picture is not offered.
        val grid = findGrid(dialog.window!!.decorView)
        (grid.getChildAt(IconImage.IC_BANK_CARD_1.ordinal) as ImageView).performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(Icon2(IconImage.IC_BANK_CARD_1, AppColor.RED.hexColor), chosen)
    }

    /**
     * Searches depth-first for the first GridLayout. runCatching skips a child subtree that
     * throws, and the return inside it leaves findGrid as soon as a grid is found.
     */
    private fun findGrid(view: android.view.View): GridLayout {
        if (view is GridLayout) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) {
                runCatching { return findGrid(view.getChildAt(i)) }
            }
        }
        // Reached when neither this view nor any of its children holds a grid.
        throw NoSuchElementException("grid")
    }
}
