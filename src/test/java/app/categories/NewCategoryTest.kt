package app.categories

import android.app.Application
import android.os.Looper
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import viewmodel.CategoryViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType

/** The new/edit category screen's model: a new category is stored after the last of its type; an edit keeps its id. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewCategoryTest {
    private val dao = MemoryCategoryDao()

    private fun CategoryViewModel.settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            if (savedLive.value != null) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aNewCategoryIsSavedAfterTheLastOfItsType() {
        dao.insert(Category(Icon2(IconImage.IC_1, "#395caa"), "Food", CategoryType.INCOME, null).toBuilder().withOrderIndex(4).build())
        val model = CategoryViewModel(dao)
        model.load(CategoryType.INCOME, null)
        model.titleField.set(" Bonus ")
        model.save()
        model.settle()

        val saved = dao.rows.value.single { it.title == "Bonus" }
        assertEquals(CategoryType.INCOME, saved.type)
        assertEquals(5L, saved.orderIndex)
        assertEquals(saved, model.savedLive.value)
    }

    @Test
    fun anEditedCategoryKeepsItsIdAndPlace() {
        val food = Category(Icon2(IconImage.IC_1, "#395caa"), "Food", CategoryType.EXPENSE, null).toBuilder().withOrderIndex(2).build()
        dao.insert(food)
        val model = CategoryViewModel(dao)
        model.load(CategoryType.EXPENSE, food.id)
        repeat(20) { if (model.titleField.get() != "Food") { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals("Food", model.titleField.get())
        model.titleField.set("Groceries")
        model.save()
        model.settle()

        val saved = dao.rows.value.single()
        assertEquals(food.id, saved.id)
        assertEquals("Groceries", saved.title)
        assertEquals(2L, saved.orderIndex)
    }
}
