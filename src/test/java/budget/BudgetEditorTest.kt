package budget

import android.app.Application
import android.os.Looper
import account.edit.FocusTarget
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import budget.editor.BudgetEditorViewModel
import di.NewTransactionModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import su.fentelin.paymaster.InMemoryDbTest
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.CategoriesPack
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.Period

/** The budget editor: a new category budget saved with its categories and read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BudgetEditorTest : InMemoryDbTest() {
    private val food = Category().apply {
        id = "food"; title = "Food"; type = CategoryType.EXPENSE; icon = Icon2(IconImage.IC_KEYBORD_FOOD, "#ff0000")
    }

    @Test
    fun savedBudgetIsReadBackWithItsCategories() {
        val editor = BudgetEditorViewModel(koin.get<NewTransactionModule>(), Period.MONTH, BudgetType.CATEGORY_BUDGET)
        editor.amountField.set("300")
        editor.addCategoriesPack(CategoriesPack(listOf(food)))
        assertFalse(editor.saveBudget(true))
        assertEquals(FocusTarget.TITLE, editor.errorField.get())

        editor.titleField.set("Groceries")
        editor.saveBudget(true)
        val end = System.currentTimeMillis() + 5000
        while (db.accountDao().loadCategoryBudget(editor.budgetId) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val saved = db.accountDao().loadCategoryBudget(editor.budgetId)
        assertEquals("Groceries", saved.budget.title)
        assertEquals("300", saved.budget.amount)
        assertEquals(listOf("food"), saved.categories.map { it.category.id })
    }
}
