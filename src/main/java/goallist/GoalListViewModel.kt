package goallist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goals.GoalsRepository
import dispatchers.AppDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.goal.GoalDetailed

/** The goals (Budget rows of type GOAL), each with what has been put aside for it: the sum of its GoalOperation rows. */
class GoalListViewModel(
    private val db: PaymasterDb,
    private val repository: GoalsRepository,
    private val dispatchers: AppDispatchers
) : ViewModel() {
    val goals: LiveData<List<GoalDetailed>> = MutableLiveData()

    fun refresh() {
        viewModelScope.launch {
            (goals as MutableLiveData).value = withContext(dispatchers.io) {
                db.accountDao().loadGoals().map { GoalDetailed(it.budget, repository.accumulatedOf(it.budget.id)) }
            }
        }
    }
}
