package categories

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.binding.PeriodViewModel
import app.categories.ProjectEntry
import app.category.PendingLiveData
import app.res.SettingsRepository
import budget.BudgetItem
import entries.CategoryEntry
import kotlinx.coroutines.Dispatchers
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.family.Member
import su.fentelin.paymaster.model.project.ProjectDetailed

/**
 * The category transactions screen's model: the category or project whose transactions are
 * listed (shown in the header row of its section), the period tabs of [PeriodViewModel], and the
 * transactions of the category (or of the project's categories) in the chosen period that have
 * the searched text.
 */
class CategoryViewModel(prefs: SettingsRepository, private val db: PaymasterDb) : PeriodViewModel(prefs) {

    /** Whether the project row shows the incomes sum. */
    val projectSelectable = ObservableBoolean(true)

    /** Whether the project row shows the expenses sum. */
    val projectChecked = ObservableBoolean(true)

    val periodVisible = ObservableBoolean(true)

    val member = ObservableField<Member>()

    val project = ObservableField<ProjectDetailed>()

    /** The category row's model. */
    val category = ObservableField<app.categories.CategoryViewModel>()

    val budget: LiveData<BudgetItem> = MutableLiveData()

    val transaction = ObservableField<CategoryEntry>()

    val selectedTag = ObservableField<ProjectEntry>()

    /** A tap on the add button; the screen opens the new transaction form. */
    val addClicks = PendingLiveData<Unit>()

    private var categoryKey = ""

    private val query = MutableLiveData("")

    private val loaded: LiveData<List<Transaction>> = periodLiveData.switchMap { period ->
        liveData(Dispatchers.IO) { emit(load(period.startTime, period.endTime)) }
    }

    val transactions: LiveData<List<Transaction>> = loaded.switchMap { list ->
        query.map { text -> list.filter { it.matches(text) } }
    }

    /** Lists the transactions of the category (keyed as [Category.getContentId]). */
    fun showCategory(categoryKey: String, category: Category?) {
        this.categoryKey = categoryKey
        this.category.set(app.categories.CategoryViewModel().also { it.category.set(category) })
    }

    /** Lists the transactions of the project's categories. */
    fun showProject(project: ProjectDetailed) {
        this.project.set(project)
    }

    fun search(text: String) {
        query.value = text
    }

    fun onAddClick() {
        addClicks.value = Unit
    }

    private fun load(start: Long, end: Long): List<Transaction> {
        val project = project.get()?.project
        val keys = project?.categories?.map { it.category.contentId } ?: listOf(categoryKey)
        return db.timeExecuteDao().getTransactionsByCategoryAndPeriod(
            project?.projectData?.id ?: "", keys.toTypedArray(), start, end
        )
    }

    private fun Transaction.matches(text: String): Boolean =
        text.isEmpty() || listOfNotNull(comment, category?.title).any { it.contains(text, ignoreCase = true) }
}
