/*
 * Adds a colour through the compose colour dialog on the icon colours screen and checks that it is
 * stored in lower case. It then opens the category editor from the categories section, picks the
 * new colour's swatch in the icon picker dialog, and saves a category whose icon carries that
 * colour. Activities started by another are built from shadowOf(...).nextStartedActivity, and
 * their controllers are kept in opened for tearDown. Database reads run through db on one
 * background thread, and each asynchronous step is awaited with waitFor.
 */
package su.fentelin.paymaster.ui.colors

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.model.MenuSection
import iconpicker.IconPicker
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.App
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.layoutList
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.newcategory.NewCategoryActivity
import su.fentelin.paymaster.util.databinding.ActivityNewCategoryBinding

/** Job 31: a colour added through the colour picker on the icon colours screen is stored, and the icon picker of the category editor offers it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class IconColorScreenTest {
    /**
     * The empty compose rule launches no activity itself; it finds compose content in the
     * activities that Robolectric builds here.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<App>()
    private val opened = mutableListOf<ActivityController<*>>()
    private val io = Executors.newSingleThreadExecutor()

    @After
    fun tearDown() {
        endScreens(opened)
        stopKoin()
    }

    /**
     * The block runs with PaymasterDb as its receiver on the background thread, and the caller
     * blocks until its result is ready.
     */
    private fun <T> db(block: PaymasterDb.() -> T): T = io.submit<T> { GlobalContext.get().get<PaymasterDb>().block() }.get()

    /**
     * Tries done up to 300 times, running main-looper tasks and sleeping 10 ms between tries,
     * about three seconds. On timeout it returns silently.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /** The row at [position], scrolled to: each row fills the list. */
    private fun row(list: RecyclerView, position: Int): View {
        // Because each row fills the list, the holder for position exists only after scrolling and
        // a layout pass, so the test waits for it.
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Lists the view and all of its descendants, parents before children.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aColourAddedIsStoredAndOfferedByTheIconPicker() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().also { opened += it }.get()
        IconColorActivity.start(main)
        val colours = Robolectric.buildActivity(IconColorActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { opened += it }.get()
        val list = (colours.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        // The test waits until the list holds a single row, which it then taps to open the colour
        // dialog.
        waitFor { list.adapter!!.itemCount == 1 }
        touch(row(list, 0))
        ShadowLooper.idleMainLooper()
        // The text is typed in upper case; the stored value below is expected in lower case
        // (#12AB34 becomes #12ab34).
        compose.onNode(hasSetTextAction()).performTextReplacement("#12AB34")
        compose.onNodeWithText("Confirm").performClick()
        waitFor { db { nestedCategoryDao().getAll() }.any { it.color == "#12ab34" } }
        // Exactly one colour may be stored, the one just added.
        assertEquals(listOf("#12ab34"), db { nestedCategoryDao().getAll() }.map { it.color })

        main.openSection(MenuSection.CATEGORIES)
        ShadowLooper.idleMainLooper()
        // The categories section's fab starts the new-category editor, which is then built from
        // the started intent.
        touch(main.findViewById<View>(R.id.fab))
        ShadowLooper.idleMainLooper()
        val editor = Robolectric.buildActivity(NewCategoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { opened += it }.get()
        val binding = DataBindingUtil.getBinding<ActivityNewCategoryBinding>(editor.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        binding.editText.setText("Fuel")
        // After layoutList, position 0 has a holder, and tapping it opens the icon picker dialog
        // under IconPicker.RESULT_KEY.
        layoutList(binding.recyclerView)
        touch(binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        ShadowLooper.idleMainLooper()
        val picker = (editor.supportFragmentManager.findFragmentByTag(IconPicker.RESULT_KEY) as DialogFragment).dialog as AlertDialog
        var swatch: View? = null
        // The swatch is found by a content description equal to the colour string; the lambda
        // stores the match in swatch and stops the wait once it is found.
        waitFor { swatch = views(picker.window!!.decorView).firstOrNull { it.contentDescription == "#12ab34" }; swatch != null }
        swatch!!.performClick()
        // The positive button applies the picked colour to the category's icon.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        touch(editor.findViewById<View>(R.id.fabSecond))
        // Saving through fabSecond stores an expense category titled Fuel, whose icon colour must
        // be the added one.
        waitFor { db { fixedCurrencyPairDao().getByType(CategoryType.EXPENSE) }.any { it.title == "Fuel" } }
        assertEquals("#12ab34", db { fixedCurrencyPairDao().getByType(CategoryType.EXPENSE) }.single { it.title == "Fuel" }.icon.color)
    }
}
