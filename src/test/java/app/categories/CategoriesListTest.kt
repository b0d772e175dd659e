package app.categories

import android.app.Application
import android.os.Looper
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.dao.CategoryDao
import app.res.AppExecutors
import categories.CategoriesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType

/** The categories screen's model over the categories repository: what the list shows and what a tap does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CategoriesListTest {
    private val dao = MemoryCategoryDao()

    @Before
    fun start() {
        startKoin {
            modules(module {
                single<CategoryDao> { dao }
                single { CategoriesRepository(get(), AppExecutors()) }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    private fun category(title: String, type: CategoryType) =
        Category(Icon2(IconImage.IC_MAN_1, "#395caa"), title, type, null).also { dao.insert(it) }

    private fun CategoryViewModel.shown(): List<String?> {
        shadowOf(Looper.getMainLooper()).idle()
        return state.value.categories.map { it.category?.title }
    }

    @Test
    fun listShowsTheStoredCategoriesOfTheChosenTypeAndTheSearch() {
        category("Food", CategoryType.EXPENSE)
        category("Fuel", CategoryType.EXPENSE)
        category("Salary", CategoryType.INCOME)
        val model = CategoryViewModel()

        assertEquals(listOf("Food", "Fuel"), model.shown())
        model.setSearchQuery("fo")
        assertEquals(listOf("Food"), model.shown())
        model.setSearchQuery(null)
        model.setType(CategoryType.INCOME)
        assertEquals(listOf("Salary"), model.shown())
        assertEquals(CategoryType.INCOME, model.state.value.type)
    }

    @Test
    fun tapSelectsAndDeselectsARowAndASwipedRowGoesAway() {
        val food = category("Food", CategoryType.EXPENSE)
        category("Fuel", CategoryType.EXPENSE)
        val model = CategoryViewModel()
        model.shown()

        model.onCategoryClick(model.state.value.categories.first())
        model.shown()
        assertEquals(mapOf(food to true), model.state.value.selectedCategories)
        assertTrue(model.state.value.categories.first().selected)
        model.onCategoryClick(model.state.value.categories.first())
        model.shown()
        assertTrue(model.state.value.selectedCategories.isEmpty())

        model.removeCategory(food)
        Thread.sleep(200)
        assertEquals(listOf("Fuel"), model.shown())
    }
}
