/*
 * Checks which categories the widget's category factory lists, and in what state, for the picked
 * category. start stores ten top-level expense categories, top0 to top9 ordered 0 to 9, plus two
 * children, cafe and shop, under top0. It builds WidgetSettings and the factory from Koin's
 * database and settings. Each test then sets the pick before it loads items on a single worker
 * thread. states() maps each listed category id to its state, and the assertions show the list
 * holds ten items.
 */
package app.widget

import org.robolectric.Robolectric
import androidx.startup.InitializationProvider
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.res.SettingsStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The main widget's category list: what a picked group or a picked child shows. */
@RunWith(RobolectricTestRunner::class)
class CategoryWidgetViewsFactoryTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var db: PaymasterDb
    private lateinit var settings: WidgetSettings
    private lateinit var factory: CategoryWidgetViewsFactory

    /**
     * The eleventh argument is the parent id; null makes a top-level category.
     */
    private fun category(id: String, order: Long, parent: String? = null) =
        Category(id, Icon2(IconImage.IC_1, "#395caa"), id, CategoryType.EXPENSE, order, "", null, false, false, false, parent, true)

    @Before
    fun start() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        db = GlobalContext.get().get()
        val prefs = GlobalContext.get().get<SettingsStore>()
        // Ten top-level categories, top0 to top9, with orders 0 to 9.
        val top = (0L..9L).map { category("top$it", it) }
        // The children take orders 10 and 11, after every top-level one.
        io.submit { db.fixedCurrencyPairDao().insertAll(top + category("cafe", 10, "top0") + category("shop", 11, "top0")) }.get()
        settings = WidgetSettings.load(app, prefs)
        // Built once; the tests set the pick afterwards, and the assertions show that loadItems
        // reads the current settings.
        factory = CategoryWidgetViewsFactory(app, Intent(), db, prefs)
    }

    @After
    fun stop() {
        db.close()
        stopKoin()
    }

    /**
     * associate keeps the last state if an id were listed twice.
     */
    private fun states(): Map<String, WidgetItem.SelectionState> =
        io.submit(Callable { factory.loadItems() }).get().associate { (it as WidgetItem).run { (data as Category).id to state } }

    @Test
    fun aPickedGroupShowsItsChildrenInPlaceOfOtherCategories() {
        settings.selectedCategoryId = "top0"

        val states = states()

        // Ten items: top0, its 2 children and 7 other top-level categories, so two of the other
        // nine tops make room for the children.
        assertEquals(10, io.submit(Callable { factory.loadItems().size }).get())
        assertEquals(WidgetItem.SelectionState.SELECTED, states["top0"])
        assertEquals(WidgetItem.SelectionState.SELECTED, states["cafe"])
        assertEquals(WidgetItem.SelectionState.SELECTED, states["shop"])
        // The 7 other top-level categories that still fit are shown as not picked.
        assertEquals(7, states.values.count { it == WidgetItem.SelectionState.DESELECTED })
    }

    @Test
    fun aPickedGroupWithMoreChildrenThanTheListHasPlacesStillLoads() {
        // Ten more children, sub1 to sub10 with orders 12 to 21, give top0 twelve children, more
        // than the ten places in the list.
        io.submit { db.fixedCurrencyPairDao().insertAll((1L..10L).map { category("sub$it", 11 + it, "top0") }) }.get()
        settings.selectedCategoryId = "top0"

        // A 10 s limit, so a load that never finishes fails here instead of blocking the test.
        val items = io.submit(Callable { factory.loadItems() }).get(10, TimeUnit.SECONDS)

        assertEquals(10, items.size)
        // The list is filled only by the group and its children, so every item is SELECTED.
        assertTrue(items.all { (it as WidgetItem).state == WidgetItem.SelectionState.SELECTED })
    }

    @Test
    fun aPickedChildIsSelectedWithItsGroupAroundIt() {
        settings.selectedCategoryId = "cafe"
        // Marks the pick as a child category, not a group.
        settings.isChildSelected = true

        val states = states()

        assertEquals(WidgetItem.SelectionState.SELECTED, states["cafe"])
        // The picked child's sibling and its parent are both shown as part of the group.
        assertEquals(WidgetItem.SelectionState.GROUP_SELECTED, states["shop"])
        assertEquals(WidgetItem.SelectionState.GROUP_SELECTED, states["top0"])
    }
}
