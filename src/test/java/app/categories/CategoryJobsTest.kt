/*
 * Runs whole user flows in the categories section under Robolectric. categoriesSection starts
 * MainActivity on that section, editor drives the NewCategoryActivity the screen started, and
 * gesture drags or swipes rows. All database work goes through db, which runs it on the single io
 * thread and waits for the result. waitFor polls a condition for about three seconds, running
 * main-looper tasks between tries. Results are judged by the stored expense titles in orderIndex
 * order, and every started activity is ended after each test along with Koin.
 */
package app.categories

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import su.fentelin.paymaster.util.databinding.ActivityNewCategoryBinding
import su.fentelin.paymaster.touch
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import iconpicker.IconPicker
import su.fentelin.paymaster.ui.newcategory.NewCategoryActivity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.model.MenuSection
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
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
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.gesture
import su.fentelin.paymaster.layoutList
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.ui.main.MainActivity

/** Jobs 29 and 30 from the main screen's Categories section: categories added and edited with an icon; rows dragged into a new order, swiped away, restored. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CategoryJobsTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * One worker thread for all database work, off the main thread, where Room rejects queries
     * unless they are allowed.
     */
    private val io = Executors.newSingleThreadExecutor()

    @After
    fun tearDown() {
        endScreens(opened)
        stopKoin()
    }

    /**
     * Resolves PaymasterDb from Koin on io and blocks until block returns; get() rethrows any
     * failure wrapped in ExecutionException.
     */
    private fun <T> db(block: PaymasterDb.() -> T): T = io.submit<T> { GlobalContext.get().get<PaymasterDb>().block() }.get()

    /**
     * Sorted by orderIndex, so this is the stored order, the one a drag changes.
     */
    private fun expenses() = db { fixedCurrencyPairDao().getByType(CategoryType.EXPENSE).sortedBy { it.orderIndex }.map { it.title } }

    /**
     * At most 300 tries with a 10 ms sleep each, about three seconds; on timeout it returns
     * quietly, and the assertion that follows fails instead.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    /**
     * Looks only at attached rows, and returns null when no laid-out row shows that title.
     */
    private fun row(list: RecyclerView, title: String): View? = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
        (list.getChildViewHolder(it) as? CategoryAdapter.CategoryViewHolder)?.binding?.titleView?.text?.toString() == title
    }

    private fun categoriesSection(): MainActivity {
        // Set up on each call, before the activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app)).setup().also { opened += it }.get()
        main.openSection(MenuSection.CATEGORIES)
        ShadowLooper.idleMainLooper()
        return main
    }

    /** The category editor the screen started, typed into and saved. */
    private fun editor(main: MainActivity, title: String, picture: Int?) {
        // The intent the main screen last started is turned into a real NewCategoryActivity.
        val started = shadowOf(main).nextStartedActivity
        val editor = Robolectric.buildActivity(NewCategoryActivity::class.java, started).setup().also { opened += it }.get()
        // The layout's binding is found from the first child of the content view.
        val binding = DataBindingUtil.getBinding<ActivityNewCategoryBinding>(editor.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        // When editing, this waits until the stored title has loaded into the field; a new
        // category, started without an id, goes on at once.
        waitFor { !binding.editText.text.isNullOrEmpty() || started.getStringExtra("id") == null }
        binding.editText.setText(title)
        if (picture != null) {
            val icons = binding.recyclerView
            // The icon list is laid out so that a view holder exists at position picture.
            layoutList(icons)
            touch(icons.findViewHolderForAdapterPosition(picture)!!.itemView)
            ShadowLooper.idleMainLooper()
            // Tapping an icon opens the picker dialog, found here by its tag, and its positive
            // button confirms the choice.
            val picker = editor.supportFragmentManager.findFragmentByTag(IconPicker.RESULT_KEY) as DialogFragment
            (picker.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
        }
        // fabSecond saves; the helper returns once the editor is finishing, or when waitFor's
        // limit runs out.
        touch(editor.findViewById<View>(R.id.fabSecond))
        waitFor { editor.isFinishing }
    }

    @Test
    fun categoriesAreAddedAndEditedWithAnIcon() {
        val main = categoriesSection()
        touch(main.findViewById<View>(R.id.fab))
        ShadowLooper.idleMainLooper()
        editor(main, "Groceries", null)
        // The stored titles are polled until the new category shows up.
        waitFor { expenses() == listOf("Groceries") }
        assertEquals(listOf("Groceries"), expenses())

        // A plain category's badge, held, opens its editor; a picture from the icon list is its new icon.
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        // layoutList runs each round so the rows appear among the list's children.
        waitFor { layoutList(list); row(list, "Groceries") != null }
        (list.getChildViewHolder(row(list, "Groceries")!!) as CategoryAdapter.CategoryViewHolder).binding.badgeView.performLongClick()
        ShadowLooper.idleMainLooper()
        editor(main, "Food", 3)
        // The test expects position 3 of the editor's icon list to hold the fourth image of the
        // COMMON tag.
        val picture = IconImage.TagItem.COMMON.images[3]
        // Waits on the stored icon, which changes only once the edit is saved.
        waitFor { db { fixedCurrencyPairDao().getByType(CategoryType.EXPENSE) }.singleOrNull()?.icon?.image == picture }
        val edited = db { fixedCurrencyPairDao().getByType(CategoryType.EXPENSE) }.single()
        assertEquals("Food", edited.title)
        assertEquals(picture, edited.icon.image)
    }

    @Test
    fun rowsAreReorderedDeletedAndRestored() {
        fun category(id: String, title: String, order: Long) =
            Category(id, Icon2(IconImage.IC_1, "#239384"), title, CategoryType.EXPENSE, order, null, null, false, false, false, null, true)
        val main = categoriesSection()
        // Groceries has order 0 and Fuel order 1, so Groceries starts above.
        db { fixedCurrencyPairDao().insert(category("groceries", "Groceries", 0)); fixedCurrencyPairDao().insert(category("fuel", "Fuel", 1)) }
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { layoutList(list); row(list, "Fuel") != null && row(list, "Groceries") != null }

        // Fuel, held and dragged above Groceries, is stored first.
        val fuel = row(list, "Fuel")!!
        // dy is negative, so the drag goes up: with both rows h tall and Groceries directly above,
        // dy = -(h + h/2), which carries Fuel past Groceries' top.
        gesture(list, fuel, 0f, -(fuel.top - row(list, "Groceries")!!.top + fuel.height / 2f), hold = true)
        waitFor { expenses() == listOf("Fuel", "Groceries") }
        assertEquals(listOf("Fuel", "Groceries"), expenses())

        // Groceries swiped to the left is deleted and listed under the deleted header.
        waitFor { layoutList(list); row(list, "Groceries") != null }
        // A swipe of 900 px to the left is wider than a 360 dp screen at xhdpi, which is 720 px.
        gesture(list, row(list, "Groceries")!!, -900f, 0f, hold = false)
        waitFor { expenses() == listOf("Fuel") }
        assertEquals(listOf("Fuel"), expenses())
        val adapter = list.adapter as CategoryAdapter
        waitFor { adapter.items.any { (it.data as CategoryItem?)?.type == CategoryItem.ItemType.DELETED_CATEGORY } }
        // Position of the first deleted item, used below to find its row.
        val deletedAt = adapter.items.indexOfFirst { (it.data as CategoryItem?)?.type == CategoryItem.ItemType.DELETED_CATEGORY }

        // Its restore button puts it back.
        layoutList(list)
        (list.findViewHolderForAdapterPosition(deletedAt) as CategoryAdapter.DeletedCategoryViewHolder).binding.deleteButton.performClick()
        waitFor { expenses().size == 2 }
        // Compared as a set, since the restored row's order is not checked.
        assertEquals(setOf("Fuel", "Groceries"), expenses().toSet())
    }

    @Test
    fun aRowDraggedWhileSearchingKeepsTheHiddenOnesInTheirPlaces() {
        fun category(id: String, title: String, order: Long) =
            Category(id, Icon2(IconImage.IC_1, "#239384"), title, CategoryType.EXPENSE, order, null, null, false, false, false, null, true)
        val main = categoriesSection()
        // Each title is also the id, and orders 0 to 3 give Apples, Fuel, Bread, Fish.
        db { listOf("Apples", "Fuel", "Bread", "Fish").forEachIndexed { i, title -> fixedCurrencyPairDao().insert(category(title, title, i.toLong())) } }
        // "f" matches only Fuel and Fish, so two rows show.
        main.findViewById<EditText>(R.id.searchBar).setText("f")
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { layoutList(list); list.childCount == 2 && row(list, "Fuel") != null && row(list, "Fish") != null }

        // Fuel, held and dragged below Fish, follows Fish; Apples and Bread, hidden by the search, keep their places.
        val fuel = row(list, "Fuel")!!
        // dy is positive, so the drag goes down: from Fuel's top to half a row below Fish's top.
        gesture(list, fuel, 0f, row(list, "Fish")!!.top - fuel.top + fuel.height / 2f, hold = true)
        // Fuel leaves its slot and goes after Fish while the others keep their order: [Apples,
        // Fuel, Bread, Fish] becomes [Apples, Bread, Fish, Fuel].
        waitFor { expenses() == listOf("Apples", "Bread", "Fish", "Fuel") }
        assertEquals(listOf("Apples", "Bread", "Fish", "Fuel"), expenses())
    }
}
