/*
 * Backs a screen that edits a goal execution template: an amount, a currency and a share of that
 * amount for each goal, held as fractions of 1. Methods either change state inside updateState or
 * take a stateFlow.value snapshot, build a changed goals map and publish it with updateState. On
 * creation the goals are loaded either fresh, all at zero share, or from the stored template when
 * an id is given. The portion methods mark goals as manual with a change time, or as automatic,
 * and rebalance the automatic shares against the sum of the manual ones. saveTemplate checks the
 * amount, then the currency, then the goal shares, in that order, before it persists anything.
 */
package app.goal.portions

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.budget.viewmodel.CurrencyRepository2
import app.category.AmountParser
import app.category.PendingLiveData
import app.goals.GoalsRepository
import logging.Logger
import su.fentelin.paymaster.model.prefs.BooleanKey
import app.res.SettingsStore
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import su.fentelin.paymaster.model.goal.ExecutionTemplateGoal
import su.fentelin.paymaster.model.goal.GoalExecutionTemplate
import su.fentelin.paymaster.model.goal.GoalExecutionTemplateDetailed

/**
 * A null templateId means a new template with a random UUID id, zero amount and the default
 * currency from prefs; the bottom-button flag is read from prefs once, here.
 */
class GoalPortionViewModel(
    private val templateId: String?,
    private val goalsRepository: GoalsRepository,
    private val currenciesRepository: CurrencyRepository2,
    prefs: SettingsStore
) : BaseViewModel<ExecutionTemplateViewState>(
    ExecutionTemplateViewState(
        GoalExecutionTemplate(templateId ?: UUID.randomUUID().toString(), BigDecimal.ZERO, prefs.defaultCurrencyCode, Int.MAX_VALUE),
        showBottomButtons = prefs.getFlag(BooleanKey.SHOW_X_AND_V_BUTTONS)
    )
) {
    /**
     * Raw amount text from setPendingAmount; it reaches the template only when
     * applyPendingAmountUpdate parses it, which also clears it.
     */
    private var pendingAmount: String? = null
    /**
     * Set to true by markSaved once saveTemplate has persisted the template.
     */
    val savedFlow = PendingLiveData<Boolean>()

    init {
        loadGoals()
    }

    private fun loadGoals() {
        viewModelScope.launch(Dispatchers.IO) {
            // New template: every current goal starts at zero share and automatic, keyed by goal
            // id, and the amount keyboard is shown; runBlocking waits for the first emission of
            // observeGoals on the IO thread.
            if (templateId == null) {
                val goals = runBlocking { goalsRepository.observeGoals(false).first() }
                updateState { state -> state.copy(goals = goals.associate { it.goal.id to
                    ExecutionTemplateGoal(
                        it.goal.id, state.template.id, BigDecimal.ZERO,
                        it.goal.title, it.goal.icon, isPortionChangedManually = false, portionChangeTime = 0
                    )
                }, isShowAmountKeyboard = true)
                }
            } else {
                // Existing template: its stored template and goal shares replace the initial state
                // wholesale.
                val templateDetailed = goalsRepository.getTemplateDetailed(templateId)
                updateState { state -> state.copy(template = templateDetailed.template, goals = templateDetailed.goals) }
            }
        }
    }

    fun resetState() = updateState { state -> state.copy(updated = false) }
    fun clearErrorFlags() = updateState { state -> state.copy(isShowAmountKeyboard = false) }

    /**
     * A null pendingAmount leaves state untouched; otherwise the parsed amount is set and updated
     * flags the change until resetState clears it.
     */
    fun applyPendingAmountUpdate() = updateState { state ->
        val value = pendingAmount
        value?.let {
            val parsed = AmountParser.parse(value)
            pendingAmount = null
            state.copy(template = state.template.copy(amount = parsed), updated = true)
        } ?: state
    }

    fun setCurrencyCode(value: String) = updateState { state -> state.copy(template = state.template.copy(currencyCode = value)) }

    fun markSaved() {
        savedFlow.value = true
    }

    fun saveTemplate() {
        viewModelScope.launch {
            val state = stateFlow.value
            Logger.log("save: ${state.template.amount}  ${BigDecimal.ZERO}")
            // Each failed check stops the save: a zero amount reopens the amount keyboard, a blank
            // currency opens the currency picker, and no goal above zero raises the goals error;
            // only goals with a positive share are saved.
            if (state.template.amount.toFloat() == 0f) {
                updateState { state -> state.copy(isShowAmountKeyboard = true) }
                return@launch
            }

            val currencyCode = state.template.currencyCode
            if (currencyCode.isBlank()) {
                pickCurrency()
                return@launch
            }
            val goals = state.goals.entries.filter { it.value.portion > BigDecimal.ZERO }.associate { it.toPair() }
            if (goals.isEmpty()) {
                updateState { state -> state.copy(isShowGoalsError = true) }
                return@launch
            }

            goalsRepository.saveTemplateDetailed(GoalExecutionTemplateDetailed(state.template, goals, ""))
            markSaved()
        }
    }

    fun setPortion(goalId: String, value: BigDecimal) {
        viewModelScope.launch {
            // value is a percentage: 25 becomes 0.25 at scale 20, and anything above 100 is capped
            // at 1.
            var newPortion = value.divide(BigDecimal(100), 20, RoundingMode.HALF_EVEN).min(BigDecimal.ONE)
            val state = stateFlow.value
            val goals = state.goals.toMutableMap()
            val targetGoal = goals[goalId] ?: return@launch

            // Compared by value, so 100 (scale 20 after the divide) and anything above take the
            // else branch.
            if (newPortion.compareTo(BigDecimal.ONE) != 0) {
                // lockedSum adds the shares of the other manual goals; autoCount counts the other
                // automatic goals with a positive share, so automatic goals at zero stay out of
                // the balance.
                var lockedSum = BigDecimal.ZERO
                var autoCount = 0
                goals.entries.forEach { (_, entry) ->
                    when {
                        entry.isPortionChangedManually && entry.goalId != goalId -> lockedSum += entry.portion
                        entry.portion > BigDecimal.ZERO && !entry.isPortionChangedManually && entry.goalId != goalId -> autoCount++
                    }
                }

                // redistribute among other autos if exist
                if (autoCount > 0) {
                    // Example: locked 0.2, new 0.3 and two automatic goals give remaining 0.5 and
                    // 0.25 each; the floor at zero keeps shares from going negative when the
                    // manual shares already use up the whole.
                    val remaining = (BigDecimal.ONE - lockedSum - newPortion).max(BigDecimal.ZERO)
                    val share = remaining.divide(BigDecimal(autoCount), RoundingMode.HALF_EVEN)
                    goals.entries.forEach { (goalIdKey, entry) ->
                        if (entry.portion > BigDecimal.ZERO && !entry.isPortionChangedManually && entry.goalId != goalId) {
                            goals[goalIdKey] = entry.copy(portion = share)
                        }
                    }
                } else if (lockedSum.signum() == 0) {
                    // No other goal holds a share: the first non-manual goal takes the remainder
                    val remainder = BigDecimal.ONE - newPortion

                    // Find first auto goal to adjust (if any)
                    val autoGoal = findFirstAutoGoalExcept(state.goals, goalId)
                    // The candidate comes from the snapshot and may be a goal at zero share;
                    // setting autoCount to 1 stops the later step from raising the target to 1.
                    if (autoGoal != null) {
                        goals[autoGoal.goalId] = autoGoal.copy(portion = remainder, isPortionChangedManually = false)
                        autoCount = 1
                    }
                }

                // While the sum exceeds ONE, reduce the earliest manually changed goal
                var sum = lockedSum + newPortion
                // The earliest manual goal other than the target is looked up in the working map,
                // where each reduced goal stops being manual.
                while (sum > BigDecimal.ONE && findEarliestManuallyChangedGoal(goals.filterValues { it.goalId != goalId }) != null) {
                    // The reduced goal keeps just enough to bring the total to 1. Example: manual
                    // A 0.5 (earliest) and B 0.3 with new 0.6 give lockedSum 0.8 and sum 1.4; A
                    // becomes 1 - 0.8 - 0.6 + 0.5 = 0.1 and automatic, leaving sum 0.9, so the
                    // loop stops.
                    val goal = findEarliestManuallyChangedGoal(goals.filterValues { it.goalId != goalId })!!
                    val goalPortion = (BigDecimal.ONE - lockedSum - newPortion + goal.portion).max(BigDecimal.ZERO)
                    goals[goal.goalId] = goal.copy(portion = goalPortion, isPortionChangedManually = false, portionChangeTime = 0)
                    // Both totals drop by the goal's old portion, taken from the entry read before
                    // its copy was stored.
                    sum -= goal.portion
                    lockedSum -= goal.portion
                }
                // Nothing else holds a share, so the goal takes the whole amount
                if (lockedSum == BigDecimal.ZERO && autoCount == 0) {
                    newPortion = BigDecimal.ONE
                }

                // The current time makes the target the latest manual goal, so later reductions
                // reach it last.
                goals[goalId] = targetGoal.copy(
                    portion = newPortion,
                    isPortionChangedManually = true, portionChangeTime = Date().time
                )
            } else {
                // Exactly 100%: other positive automatic goals go through reset(), other manual
                // goals keep their shares, and the target becomes manual with share 1.
                goals.entries.forEach { (key, item) ->
                    if (item.goalId != goalId && item.portion > BigDecimal.ZERO && !item.isPortionChangedManually) {
                        goals[key] = item.reset()
                    }
                }

                goals[goalId] = targetGoal.copy(
                    portion = BigDecimal.ONE,
                    isPortionChangedManually = true, portionChangeTime = Date().time
                )
            }
            updateState { s -> s.copy(goals = goals) }
        }
    }

    fun setPendingAmount(value: String) {
        pendingAmount = value
    }

    fun pickCurrency() {
        viewModelScope.launch(Dispatchers.IO) {
            // The refreshRates result becomes showCurrenciesKeyboard; resetAllFlags sets it back
            // to null.
            val currencies = currenciesRepository.refreshRates(warmUp = true)
            updateState { state -> state.copy(showCurrenciesKeyboard  = currencies) }
        }
    }

    fun clearSelectionState() = updateState { state -> state.copy(isShowGoalsError = false) }

    fun resetAllFlags() = updateState { updateState -> updateState.copy(showCurrenciesKeyboard = null) }

    /**
     * Takes a goal out of the split: its share becomes zero and automatic, and what the other
     * manual goals leave is shared among the other positive automatic goals. Example: another
     * manual goal at 0.4 and two automatic goals give 0.3 each.
     */
    fun redistributePortions(manualGoalId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val goals = stateFlow.value.goals.toMutableMap()
            // compute total locked (manual) portions excluding manual goal itself
            var lockedSum = BigDecimal.ZERO
            var autoCount = 0
            goals.entries.forEach { (_, item) ->
                when  {
                    item.isPortionChangedManually && item.goalId != manualGoalId -> lockedSum += item.portion
                    item.portion > BigDecimal.ZERO && !item.isPortionChangedManually && item.goalId != manualGoalId -> autoCount++
                }
            }

            // Remaining to distribute among automatic goals (excluding the manual goal)
            var remaining = BigDecimal.ONE - lockedSum
            var newPortion = BigDecimal.ZERO
            if (autoCount > 0) {
                newPortion = remaining.divide(BigDecimal(autoCount), 20, RoundingMode.HALF_EVEN)
            } else {
                // With no positive automatic goal, the earliest other manual goal absorbs the
                // rest: manual C 0.2 (earliest), B 0.3 and a removed goal at 0.5 give C 0.5 + 0.2
                // = 0.7, so B and C still total 1.
                val goal = findEarliestManuallyChangedGoal(goals.filterValues { it.goalId != manualGoalId })
                goal?.let {
                    goals[it.goalId] = it.copy(portion = remaining + it.portion, isPortionChangedManually = false, portionChangeTime = 0)
                }
            }

            // This iterates the snapshot, so a goal turned automatic at the earlier step still
            // reads as manual and keeps its absorbed share. The manual goal is zeroed here.
            stateFlow.value.goals.entries.forEach { (key, item) ->
                if (item.goalId == manualGoalId) {
                    goals[key] = item.copy(portion = BigDecimal.ZERO, isPortionChangedManually = false, portionChangeTime = 0)
                } else if (item.portion > BigDecimal.ZERO && !item.isPortionChangedManually) {
                    Logger.log("portion: $newPortion")
                    goals[key] = item.copy(portion = newPortion)
                }
            }

            updateState { s -> s.copy(goals = goals) }
        }
    }

    /**
     * Null when no goal is manual; on equal portionChangeTime the first in iteration order wins.
     */
    private fun findEarliestManuallyChangedGoal(goals: Map<String, ExecutionTemplateGoal>) = goals.values
        .filter { it.isPortionChangedManually }
        .minByOrNull { it.portionChangeTime }

    /**
     * Picks by map iteration order whatever the share, so it may return a goal at zero.
     */
    private fun findFirstAutoGoalExcept(goals: Map<String, ExecutionTemplateGoal>, except: String?) = goals.values
        .firstOrNull { !it.isPortionChangedManually && it.goalId != except }

    /**
     * Acts as a toggle: any manual goal or any positive share clears every goal to zero and
     * automatic, and only from that all-zero state does a later call split evenly.
     */
    fun distributeEqually() {
        viewModelScope.launch(Dispatchers.IO){
            val state = stateFlow.value
            if (state.goals.isEmpty()) return@launch
            val goals = state.goals.toMutableMap()

            var countManual = 0
            var countGreatZero = 0
            goals.entries.forEach { (_, item) ->
                when {
                    item.isPortionChangedManually -> countManual++
                    item.portion > BigDecimal.ZERO -> countGreatZero++
                }
            }

            // Если были изменения вручную или ненулевые доли, то скинуть все изменения.
            // Иначе равномерно распределить между всеми целями
            if (countManual > 0 || countGreatZero > 0) {
                state.goals.entries.forEach { (key, item) -> goals[key] = item.copy(portion = BigDecimal.ZERO, isPortionChangedManually = false, portionChangeTime = 0) }
            } else {
                // Two places; the first goal also takes the rounding remainder, so three goals get
                // 0.34, 0.33 and 0.33, totalling 1.
                val portion = BigDecimal.ONE.divide(BigDecimal.valueOf(state.goals.size.toLong()), 2, RoundingMode.HALF_EVEN)
                // With six goals, 1/6 rounds to 0.17 and six of them make 1.02, so the remainder
                // is -0.02 and the first goal gets 0.15.
                val remainder = BigDecimal.ONE - portion.multiply(BigDecimal.valueOf(state.goals.size.toLong()))
                state.goals.entries.forEachIndexed { index, (key, item) -> goals[key] = item.copy(portion = if (index == 0) portion + remainder else portion, isPortionChangedManually = false, portionChangeTime = 0)}
            }

            updateState { s -> s.copy(goals = goals) }
        }
    }

    /**
     * Gives the chosen goal an automatic share; the manual shares stay as they are unless they
     * already total exactly 1.
     */
    fun changeGoalPortion(goalId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val state = stateFlow.value
            val goals = state.goals.toMutableMap()
            val manualGoal = goals[goalId] ?: return@launch

            // Считаем сумму долей, заданных вручную, и количество остальных целей с ненулевой долей
            var countTillChangedPortion = 0
            var countManual = BigDecimal.ZERO

            goals.entries.forEach { (_, item) ->
                when {
                    // countManual is a sum of shares, not a count, and includes the chosen goal if
                    // it is manual; countTillChangedPortion counts the positive automatic goals.
                    item.isPortionChangedManually -> countManual += item.portion
                    item.portion > BigDecimal.ZERO -> countTillChangedPortion++
                }
            }

            if (countManual.compareTo(BigDecimal.ONE) == 0) {
                // Если сумма ручных долей равна 1, самая ранняя изменённая вручную цель обнуляется,
                // а выбранная цель получает долю 1
                val firstManually = findEarliestManuallyChangedGoal(state.goals)
                goals.entries.forEach { (_, item) ->
                    if (item.goalId == firstManually?.goalId || item.goalId == goalId) {
                        // Writes back under goalId rather than the entry key; loadGoals builds the
                        // map with goal ids as its keys.
                        goals[item.goalId] = item.copy(portion = if (item.goalId == goalId) BigDecimal.ONE else BigDecimal.ZERO,
                            isPortionChangedManually = false)
                    }
                }
            } else {
                // обычный режим: остаток делится поровну между выбранной целью и автоматическими целями
                countTillChangedPortion++
                val portion = (BigDecimal.ONE - countManual)
                    .divide(BigDecimal.valueOf(countTillChangedPortion.toLong()), 20, RoundingMode.HALF_EVEN)

                goals.entries.forEach { (_, item) ->
                    if (item.goalId == goalId || item.portion > BigDecimal.ZERO && !item.isPortionChangedManually) {
                        goals[item.goalId] = item.copy(portion = portion, isPortionChangedManually = false)
                    }
                }
            }
            updateState { s -> s.copy(goals = goals) }
        }
    }
}
