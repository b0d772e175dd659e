/*
 * Checks the category view model that Koin supplies, both when saving a new category and when
 * saving an edit. Each test instance starts its own Koin container in a field initializer, so the
 * container and the database exist before a test runs. close shuts the database and stops Koin
 * afterwards. Database work goes through io, which runs a block on one worker thread and waits for
 * its result. Model calls run on the test thread, and settle pumps the main looper until the model
 * publishes the saved category.
 */
package app.categories

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.di.initKoin
import viewmodel.CategoryViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The new/edit category screen's model as Koin makes it: a new category is stored after the last of its type; an edit keeps its id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewCategoryTest {
    /**
     * JUnit makes a new instance for each test, so each test starts Koin here and close must stop
     * it before the next one.
     */
    private val koin = initKoin { androidContext(ApplicationProvider.getApplicationContext<Application>()) }.koin
    private val db = koin.get<PaymasterDb>()
    private val dao = db.fixedCurrencyPairDao()
    private val pool = Executors.newSingleThreadExecutor()

    /**
     * Wrapping the block in Callable picks the value-returning submit, so get() hands back the
     * block's result or rethrows its failure in an ExecutionException.
     */
    private fun <T> io(block: () -> T): T = pool.submit(Callable(block)).get()

    @After
    fun close() {
        db.close()
        stopKoin()
    }

    /**
     * Up to 100 rounds of idling the main looper and sleeping 20 ms, about two seconds in all. It
     * returns as soon as savedLive holds a value; on timeout it returns quietly and the assertions
     * after it fail.
     */
    private fun CategoryViewModel.settle() {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (savedLive.value != null) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aNewCategoryIsSavedAfterTheLastOfItsType() {
        // The only stored income category sits at order index 4, so the new one is expected one
        // past it, at 5.
        io { dao.insert(Category(Icon2(IconImage.IC_1, "#395caa"), "Food", CategoryType.INCOME, null).toBuilder().withOrderIndex(4).build()) }
        val model = koin.get<CategoryViewModel>()
        model.load(CategoryType.INCOME, null)
        // The padded title must be stored trimmed as Bonus, because the lookup below matches the
        // title exactly.
        model.titleField.set(" Bonus ")
        model.save()
        model.settle()

        val saved = io { dao.getByType(CategoryType.INCOME) }.single { it.title == "Bonus" }
        assertEquals(CategoryType.INCOME, saved.type)
        assertEquals(5L, saved.orderIndex)
        assertEquals(saved, model.savedLive.value)
    }

    @Test
    fun anEditedCategoryKeepsItsIdAndPlace() {
        val food = Category(Icon2(IconImage.IC_1, "#395caa"), "Food", CategoryType.EXPENSE, null).toBuilder().withOrderIndex(2).build()
        io { dao.insert(food) }
        val model = koin.get<CategoryViewModel>()
        model.load(CategoryType.EXPENSE, food.id)
        // Loading an existing category fills titleField asynchronously. This waits up to 100
        // rounds for the stored title, so the edit is made after the load has filled the field.
        repeat(100) { if (model.titleField.get() != "Food") { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals("Food", model.titleField.get())
        model.titleField.set("Groceries")
        model.save()
        model.settle()

        // single() also proves that the edit did not add a second row.
        val saved = io { dao.getByType(CategoryType.EXPENSE) }.single()
        assertEquals(food.id, saved.id)
        assertEquals("Groceries", saved.title)
        assertEquals(2L, saved.orderIndex)
    }
}
