/*
 * Drives the real main screen under Robolectric at 360×640 dp, xhdpi. Rows are stored on a worker
 * thread, then MainActivity is built and switched to its categories section. The tests touch tabs,
 * search, buttons and rows, and poll either the adapter's items or the laid-out rows until they
 * match. One test works on CategoryViewModel directly and polls its state. Every started activity
 * controller is kept in opened, and stop() ends them all and stops Koin.
 */
package app.categories

import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.model.MenuSection
import androidx.startup.InitializationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.touch
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.newcategory.NewCategoryActivity
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The categories list shows the stored categories of the chosen type (expenses first, incomes on the income tab)
 * that hold the search, and opens the category editor: the add button for a new one of that type, a row for that
 * category; under it, the screen's model turns a row's selection over with a tap and deletes a swiped row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CategoriesFragmentTest {

    @Before
    fun start() {
        // The androidx-startup provider is set up by hand before each test; the tests then read
        // PaymasterDb from the global Koin, which stop() shuts down.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${ApplicationProvider.getApplicationContext<Application>().packageName}.androidx-startup")
    }

    /**
     * Controllers of every MainActivity built here, ended after each test.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
    }

    @Test
    fun listShowsStoredCategoriesOfTheChosenType() {
        val (fragment, list) = openCategories(
            category("food", "Food", CategoryType.EXPENSE),
            category("fuel", "Fuel", CategoryType.EXPENSE, 1),
            category("salary", "Salary", CategoryType.INCOME),
        )

        // itemsOn reads the adapter's data, while titlesOn reads the rows actually laid out, so
        // both the list's contents and what is drawn are checked.
        assertEquals(listOf("Food", "Fuel"), itemsOn(list, listOf("Food", "Fuel")))
        assertEquals("Food", titlesOn(list, listOf("Food")).first())
        val search = fragment.requireView().findViewById<EditText>(R.id.searchBar)
        // "fo" keeps Food, so the match ignores case; Fuel does not contain it.
        search.setText("fo")
        assertEquals(listOf("Food"), itemsOn(list, listOf("Food")))
        search.setText("")
        touch(fragment.requireView().findViewById<View>(R.id.incomeTab))
        assertEquals(listOf("Salary"), itemsOn(list, listOf("Salary")))
        assertEquals(listOf("Salary"), titlesOn(list, listOf("Salary")))
    }

    @Test
    fun addButtonAndRowOpenTheCategoryEditor() {
        val (fragment, list) = openCategories(category("salary", "Salary", CategoryType.INCOME))
        val main = fragment.requireActivity()
        touch(fragment.requireView().findViewById<View>(R.id.incomeTab))
        // Waiting for the Salary row makes sure position 0 has a view holder for the long press
        // below.
        titlesOn(list, listOf("Salary"))

        touch(fragment.requireView().findViewById<View>(R.id.fab))
        // Runs the click's posted work before the started intent is read.
        ShadowLooper.idleMainLooper()
        val added = shadowOf(main).nextStartedActivity
        assertEquals(NewCategoryActivity::class.java.name, added.component?.className)
        // The editor receives the selected tab's type and, for a new category, no id.
        assertEquals(CategoryType.INCOME, added.getSerializableExtra("type"))
        assertEquals(null, added.getStringExtra("id"))

        // A row's badge, held, opens its editor.
        touch((list.findViewHolderForAdapterPosition(0) as CategoryAdapter.CategoryViewHolder).binding.badgeView, holdMillis = 700)
        // The held touch, 700 ms and so longer than the long-press timeout, starts the editor for
        // salary with editable set.
        val edited = shadowOf(main).nextStartedActivity
        assertEquals("salary", edited.getStringExtra("id"))
        assertEquals(true, edited.getBooleanExtra("editable", false))
    }

    @Test
    fun chevronOpensAndClosesTheSubcategories() {
        val (_, list) = openCategories(
            category("food", "Food", CategoryType.EXPENSE),
            category("bread", "Bread", CategoryType.EXPENSE, 1, parentId = "food"),
            category("fuel", "Fuel", CategoryType.EXPENSE, 2),
        )
        // Fetched anew on each call, since the row at position 0 can be rebound after the list
        // changes.
        fun food() = (list.findViewHolderForAdapterPosition(0) as CategoryAdapter.CategoryViewHolder).binding
        // Bread has food as its parent, so it stays hidden while Food is closed.
        assertEquals(listOf("Food", "Fuel"), titlesOn(list, listOf("Food", "Fuel")))

        // closed, the parent shows the chevron that opens it; open, the one that closes it
        touch(food().expandIcon)
        assertEquals(listOf("Food", "Bread", "Fuel"), titlesOn(list, listOf("Food", "Bread", "Fuel")))
        // The close control is a different view, chevronView, from the expandIcon used to open.
        touch(food().chevronView)
        assertEquals(listOf("Food", "Fuel"), titlesOn(list, listOf("Food", "Fuel")))
    }

    @Test
    fun tapSelectsAndDeselectsARowAndASwipedRowIsDeleted() {
        // Room rejects queries on the main thread unless the database allows them, so the rows are
        // written on a worker thread and get() waits for both.
        val db = GlobalContext.get().get<PaymasterDb>()
        val food = category("food", "Food", CategoryType.EXPENSE)
        Executors.newSingleThreadExecutor().submit {
            db.fixedCurrencyPairDao().insert(food)
            db.fixedCurrencyPairDao().insert(category("fuel", "Fuel", CategoryType.EXPENSE, 1))
        }.get()
        // The model is built directly, without the screen, and its state is read after the main
        // looper runs.
        val model = CategoryViewModel()
        // Polls the model's titles for up to 10 seconds, running main-looper tasks each round; on
        // timeout it returns the last titles so the assertion shows them.
        fun shown(expected: List<String?>): List<String?> {
            var titles = emptyList<String?>()
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                titles = model.state.value.categories.map { it.category?.title }
                if (titles == expected) return titles
                Thread.sleep(10)
            }
            return titles
        }
        shown(listOf("Food", "Fuel"))

        // A tap on food adds it to selectedCategories and marks its item selected; a second tap
        // empties the selection.
        model.onCategoryClick(model.state.value.categories.first())
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("food"), model.state.value.selectedCategories.keys.map { it.id })
        assertTrue(model.state.value.categories.first().selected)
        model.onCategoryClick(model.state.value.categories.first())
        ShadowLooper.idleMainLooper()
        assertTrue(model.state.value.selectedCategories.isEmpty())

        // the removed one is listed under the deleted header, to restore
        model.removeCategory(food)
        // null is the deleted header, which has no category: Fuel stays, the header follows, then
        // Food under it.
        assertEquals(listOf("Fuel", null, "Food"), shown(listOf("Fuel", null, "Food")))
    }

    /** Stores [categories], starts the main screen and opens its categories section: the section and its list. */
    private fun openCategories(vararg categories: Category): Pair<CategoriesFragment, RecyclerView> {
        val db = GlobalContext.get().get<PaymasterDb>()
        Executors.newSingleThreadExecutor().submit { categories.forEach { db.fixedCurrencyPairDao().insert(it) } }.get()
        // The controller goes into opened so that stop() ends the activity.
        val main = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(ApplicationProvider.getApplicationContext())).setup().also { opened += it }.get()
        main.openSection(MenuSection.CATEGORIES)
        // Lets the section switch finish before the fragment is looked up in main_container.
        ShadowLooper.idleMainLooper()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_container) as CategoriesFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        return fragment to list
    }

    /**
     * The defaults give a top-level category with order 0; the boolean flags are the same in every
     * test.
     */
    private fun category(id: String, title: String, type: CategoryType, order: Long = 0, parentId: String? = null) =
        Category(id, Icon2(IconImage.IC_1, "#239384"), title, type, order, null, null, false, false, false, parentId, true)

    /** The titles of the categories the list holds, once they are [expected] or ten seconds have passed. */
    private fun itemsOn(list: RecyclerView, expected: List<String>): List<String?> {
        var titles = emptyList<String?>()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            // Only CategoryItem data is kept, so other adapter items are skipped, and an item with
            // no category gives a null title.
            titles = (list.adapter as CategoryAdapter).items.mapNotNull { it.data as? CategoryItem }.map { it.category?.title }
            if (titles == expected) return titles
            Thread.sleep(10)
        }
        // After ten seconds the last titles are returned, so the assertion reports what was seen.
        return titles
    }

    /** The category titles the list's rows show, once they are [expected] or ten seconds have passed. */
    private fun titlesOn(list: RecyclerView, expected: List<String>): List<String> {
        var titles = emptyList<String>()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // The screen lays the list out in its place, under the type tabs, as frames pass.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            // Only attached children are read, so rows not yet laid out are absent, and holders of
            // other types are skipped.
            titles = (0 until list.childCount).mapNotNull {
                (list.getChildViewHolder(list.getChildAt(it)) as? CategoryAdapter.CategoryViewHolder)?.binding?.titleView?.text?.toString()
            }
            if (titles == expected) return titles
            Thread.sleep(10)
        }
        return titles
    }
}
