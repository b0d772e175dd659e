/*
 * A view model for editing a fund replenishment template, which holds an amount, a currency and
 * one portion per fund, each portion a fraction of one. On creation it fills the funds map either
 * from a stored template or from the current non-archived funds, all at zero. Each portion action
 * copies the funds map from stateFlow, recomputes it in a coroutine and writes the whole map back
 * through updateState. Funds flagged isPortionChangedManually keep their portions, and the other
 * positive funds share what is left. The amount text waits in pendingAmount until
 * commitPendingAmount parses it, and saveTemplate checks amount, currency and portions before
 * storing.
 */
package app.funds.ui

import base.BaseViewModel
import logging.Logger
import app.res.SettingsStore
import su.fentelin.paymaster.model.prefs.BooleanKey
import app.navigation.Router
import app.budget.viewmodel.CurrencyRepository2
import app.budget.viewmodel.FundsRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import java.math.BigDecimal
import java.math.BigDecimal.ONE
import java.math.BigDecimal.ZERO
import java.math.RoundingMode
import java.util.Date
import java.util.UUID
import app.category.AmountParser
import su.fentelin.paymaster.model.FundReplenishmentTemplate
import su.fentelin.paymaster.model.FundReplenishmentTemplateDetailed
import su.fentelin.paymaster.model.ReplenishmentTemplateFund

/**
 * When templateId is null a random id is made here, so the new template and the fund entries built
 * in loadTemplate carry the same id.
 */
class ReplenishmentTemplateViewModel(
    private val templateId: String?,
    private val fundsRepository: FundsRepository,
    private val currenciesRepository: CurrencyRepository2,
    prefs: SettingsStore,
    private val router: Router,
) : BaseViewModel<ReplenishmentTemplateState>(
    ReplenishmentTemplateState(
        template = FundReplenishmentTemplate(
            id = templateId ?: UUID.randomUUID().toString(),
            amount = ZERO,
            currencyCode = prefs.defaultCurrencyCode,
            orderIndex = Int.MAX_VALUE,
        ),
        areButtonsVisible = prefs.getFlag(BooleanKey.SHOW_X_AND_V_BUTTONS),
    )
) {
    /**
     * Raw amount text from setPendingAmount. It is cleared after a commit, so a second commit
     * without new text leaves the state unchanged.
     */
    private var pendingAmount: String? = null

    /**
     * Loading starts at once, but until the coroutine finishes the funds map is empty. In that
     * time distributeEvenly, selectFund and setFundPortion return early and excludeFund changes
     * nothing.
     */
    init {
        loadTemplate()
    }

    private fun loadTemplate() {
        viewModelScope.launch(Dispatchers.IO) {
            if (templateId != null) {
                // The !! means a null result ends this coroutine with an exception instead of
                // updating the state.
                val detailedTemplate = fundsRepository.loadTemplateDetail(templateId)
                updateState { it.copy(template = detailedTemplate!!.template, funds = detailedTemplate.funds) }
            } else {
                // Only the first emission of the flow is taken, so the list is a one-time snapshot
                // and later fund changes are not picked up.
                val funds = runBlocking {
                    fundsRepository.observeFunds(withArchived = false).first()
                }
                // Each fund gets an entry keyed by its id with a zero portion. isBusy is set here
                // just as on a zero-amount save, and dismissNotice clears it.
                updateState { state ->
                    state.copy(
                        funds = funds.associate {
                            it.fund.id to ReplenishmentTemplateFund(
                                templateId = state.template.id,
                                fundId = it.fund.id,
                                portion = ZERO,
                                title = it.fund.title,
                                icon = it.fund.icon,
                                isPortionChangedManually = false,
                                portionChangeTime = 0
                            )
                        },
                        isBusy = true,
                    )
                }
            }
        }
    }

    /**
     * The checks run in order. A zero amount sets isBusy, a blank currency starts loading currency
     * codes, no positive portion sets isSaved, and only otherwise is the template stored.
     */
    fun saveTemplate() {
        viewModelScope.launch {
            val state = stateFlow.value
            Logger.log("save: ${state.template.amount}  $ZERO")

            // The test is on the float value, so any amount whose float conversion is 0f counts as
            // zero.
            if (state.template.amount.toFloat() == 0f) {
                updateState { it.copy(isBusy = true) }
            } else if (state.template.currencyCode.isBlank()) {
                loadSelectedCurrency()
            } else {
                // Funds with a zero portion are left out of the stored template.
                val funds = state
                    .funds
                    .filterValues { it.portion > ZERO }
                if (funds.isEmpty()) {
                    updateState { it.copy(isSaved = true) }
                } else {
                    fundsRepository.saveTemplate(
                        FundReplenishmentTemplateDetailed(
                            state.template,
                            funds,
                            "",
                        )
                    )
                    // Navigation runs only after the repository call returns.
                    router.back()
                }
            }
        }
    }

    /**
     * Works as a toggle. If any fund is manual or has a positive portion, every portion is
     * cleared; the even split happens only when all are zero and none is manual.
     */
    fun distributeEvenly() {
        viewModelScope.launch(Dispatchers.IO) {
            val state = stateFlow.value
            if (state.funds.isEmpty()) return@launch

            val funds = state.funds.toMutableMap()
            val manuallyChangedFundsCount = state.funds.count { it.value.isPortionChangedManually }
            val otherFundsCount = state.funds.count { !it.value.isPortionChangedManually && it.value.portion > ZERO }
            if (manuallyChangedFundsCount > 0 || otherFundsCount > 0) {
                state.funds.entries.forEach { entry ->
                    funds[entry.key] = entry.value.copy(
                        portion = ZERO,
                        isPortionChangedManually = false,
                        portionChangeTime = 0
                    )
                }
            } else {
                // Uses two decimal places; the first fund also takes the rounding remainder, so
                // three funds get 0.34, 0.33 and 0.33, which adds up to 1.
                val portion = BigDecimal.ONE
                    .divide(BigDecimal.valueOf(state.funds.size.toLong()), 2, RoundingMode.HALF_EVEN)
                // With six funds, 1/6 rounds to 0.17 and 0.17 × 6 = 1.02, so the remainder is
                // −0.02 and the first fund in map order gets 0.15.
                val remainder = ONE - portion.multiply(BigDecimal.valueOf(state.funds.size.toLong()))
                state.funds.entries.forEachIndexed { index, entry ->
                    funds[entry.key] = entry.value.copy(
                        portion = if (index == 0) portion + remainder else portion,
                        isPortionChangedManually = false,
                        portionChangeTime = 0
                    )
                }
            }
            updateState { it.copy(funds = funds) }
        }
    }

    /**
     * Manual portions are summed, and positive automatic funds are counted, before the selected
     * fund is given a share.
     */
    fun selectFund(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val state = stateFlow.value
            val stateFunds = state.funds.toMutableMap()
            if (stateFunds[id] == null) return@launch

            var manuallyChangedFundsSum = ZERO
            var activeFundsCount = 0
            stateFunds.values.forEach {
                if (it.isPortionChangedManually)
                    manuallyChangedFundsSum += it.portion
                else if (it.portion > ZERO) activeFundsCount++
            }

            // The sum is compared by value only, so this branch runs whenever it equals ONE,
            // whatever its scale.
            if (manuallyChangedFundsSum.compareTo(BigDecimal.ONE) == 0) {
                // reset the earliest manually changed fund, select the fund completely
                val earliestChangedFund = findEarliestChangedFund(state.funds)
                // Replacing values for keys already in the map is not a structural change, so
                // writing to stateFunds while iterating its values does not throw
                // ConcurrentModificationException.
                stateFunds.values.forEach {
                    // The earliest manual fund drops to zero and the selected fund takes the whole
                    // one. Both become automatic, and other manual funds keep their portions.
                    if (it.fundId == earliestChangedFund?.fundId || it.fundId == id)
                        stateFunds[it.fundId] = it.copy(
                            portion = if (it.fundId == id) BigDecimal.ONE else ZERO,
                            isPortionChangedManually = false
                        )
                }
            } else {
                // What the manual funds leave is split between the active automatic funds plus the
                // selected one. For example, manual 0.4 with two active funds gives 0.6 / 3 = 0.2
                // each.
                val partition =
                    (BigDecimal.ONE - manuallyChangedFundsSum).divide(
                        BigDecimal.valueOf((activeFundsCount + 1).toLong()), 20, RoundingMode.HALF_EVEN
                    )
                stateFunds.values.forEach {
                    // A selected fund that was manual also takes the partition and becomes
                    // automatic.
                    if (it.fundId == id || it.portion > ZERO && !it.isPortionChangedManually)
                        stateFunds[it.fundId] = it.copy(portion = partition, isPortionChangedManually = false)
                }
            }
            updateState { it.copy(funds = stateFunds) }
        }
    }

    fun setCurrencyCode(code: String) {
        updateState { it.copy(template = it.template.copy(currencyCode = code)) }
    }

    fun resetState() {
        updateState { it.copy(amountApplied = false) }
    }

    fun dismissNotice() {
        updateState { it.copy(isBusy = false) }
    }

    /**
     * Parsing happens inside the state update. With no pending text the state is returned as it
     * is.
     */
    fun commitPendingAmount() {
        updateState {
            val amountText = pendingAmount
            if (amountText != null) {
                val amount = AmountParser.parse(amountText)
                pendingAmount = null
                it.copy(
                    template = it.template.copy(amount = amount),
                    amountApplied = true,
                )
            } else {
                it
            }
        }
    }

    fun goBack() { router.back() }

    /**
     * The excluded fund's own portion is left out of both tallies, so what it held is shared among
     * the remaining funds.
     */
    fun excludeFund(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val stateFunds = stateFlow.value.funds.toMutableMap()

            var manuallyChangedFundsSum = ZERO
            var activeFundsCount = 0
            stateFunds.values.forEach {
                if (it.isPortionChangedManually && it.fundId != id)
                    manuallyChangedFundsSum += it.portion
                else if (it.portion > ZERO && !it.isPortionChangedManually && it.fundId != id) activeFundsCount++
            }
            val delta = BigDecimal.ONE - manuallyChangedFundsSum
            val partition =
                if (activeFundsCount > 0) {
                    delta.divide(
                        BigDecimal.valueOf(
                            activeFundsCount.toLong()
                        ), 20, RoundingMode.HALF_EVEN
                    )
                } else ZERO

            // equals also compares scale, so a division result of zero (scale 20) does not enter
            // this branch. Only the case with no active automatic funds does.
            if (partition == ZERO) {
                // give the remainder to the earliest manually changed fund
                val earliestChangedFund = findEarliestChangedFund(stateFunds.filterValues { it.fundId != id })
                // Example: manual A 0.3 (earliest) and B 0.5, and excluding the only automatic
                // fund C at 0.2. Then delta is 0.2 and A becomes an automatic 0.5, so the total
                // stays one.
                earliestChangedFund?.let {
                    stateFunds[it.fundId] =
                        it.copy(
                            portion = delta + it.portion,
                            isPortionChangedManually = false,
                            portionChangeTime = 0
                        )
                }
            }

            // The loop reads the state from before these changes. A fund promoted above was manual
            // there, so the partition does not overwrite it.
            stateFlow.value.funds.entries.forEach {
                if (it.value.fundId == id) stateFunds[it.key] =
                    it.value.copy(portion = ZERO, isPortionChangedManually = false, portionChangeTime = 0)
                else if (it.value.portion > ZERO && !it.value.isPortionChangedManually) {
                    Logger.log("portion: $partition")
                    stateFunds[it.key] = it.value.copy(portion = partition)
                }
            }

            updateState { it.copy(funds = stateFunds) }
        }
    }

    /**
     * Takes the first automatic fund in map order other than exceptFundId, even one whose portion
     * is zero.
     */
    private fun findAutoAdjustableFund(funds: Map<String, ReplenishmentTemplateFund>, exceptFundId: String): ReplenishmentTemplateFund? {
        return funds
            .values
            .firstOrNull { it.isPortionChangedManually == false && it.fundId != exceptFundId }
    }

    /**
     * Returns null when no fund is manual. On equal times the first fund in map order wins.
     */
    private fun findEarliestChangedFund(funds: Map<String, ReplenishmentTemplateFund>): ReplenishmentTemplateFund? =
        funds
            .values
            .filter { it.isPortionChangedManually == true }
            .minByOrNull { it.portionChangeTime }

    fun resetSaveStatus() {
        updateState { it.copy(isSaved = false) }
    }

    /**
     * The portion comes as a percentage: 25 becomes 0.25, and anything above 100 is capped at one.
     */
    fun setFundPortion(id: String, portion: BigDecimal) {
        viewModelScope.launch {
            val correctingDelta =
                portion.divide(BigDecimal(100), 20, RoundingMode.HALF_EVEN).min(ONE)
            val state = stateFlow.value
            val funds = state.funds.toMutableMap()
            if (funds[id] == null) return@launch
            // compareTo ignores scale, so 1.00 and 1 are both treated as 100%.
            if (correctingDelta.compareTo(ONE) != 0) { // not 100% in fund
                var amountChangedManually = ZERO
                var activeFunds = 0
                state.funds.values.forEach {
                    if (it.isPortionChangedManually && it.fundId != id)
                        amountChangedManually += it.portion
                    else if (it.portion > ZERO && !it.isPortionChangedManually && it.fundId != id) activeFunds++
                }
                if (activeFunds > 0) {
                    // Kotlin's div keeps the dividend's scale, which is 20 here because
                    // correctingDelta has scale 20. For example, (1 − 0 − 0.25) / 3 gives 0.25 for
                    // each of three active funds.
                    var partition =
                        ((ONE - amountChangedManually) - correctingDelta).max(ZERO)
                            .div(
                                BigDecimal.valueOf(
                                    activeFunds.toLong()
                                )
                            )

                    funds.forEach { (key, value) ->
                        if (value.portion > ZERO && !value.isPortionChangedManually && value.fundId != id)
                            funds[key] = value.copy(portion = partition)
                    }
                } else if (amountChangedManually.signum() == 0) {
                    val changedFundDelta =
                        ONE - correctingDelta
                    val fund = findAutoAdjustableFund(state.funds, id)
                    fund?.let {
                        funds[it.fundId] =
                            it.copy(portion = changedFundDelta, isPortionChangedManually = false)
                        activeFunds = 1
                    }
                }

                // while the total exceeds 100%, release the earliest manually changed fund
                var k = amountChangedManually + correctingDelta
                // Example: B is manual at 0.6 (earliest), C is manual at 0.3, and A is set to 50.
                // Then k = 1.4, B becomes 1 − 0.9 − 0.5 + 0.6 = 0.2, k drops to 0.8, and the total
                // is one. The loop stops early when no manual fund is left.
                while (k > ONE) {
                    val fund = findEarliestChangedFund(funds.filterValues { it.fundId != id }) ?: break
                    val portion = (ONE - amountChangedManually - correctingDelta + fund.portion).max(ZERO)
                    funds[fund.fundId] =
                        fund.copy(
                            portion = portion,
                            isPortionChangedManually = false,
                            portionChangeTime = 0
                        )
                    k -= fund.portion
                    amountChangedManually -= fund.portion
                }
                // The fund keeps its requested share while any other share remains. Otherwise, for
                // example when it is the only fund, it takes the whole one.
                val fundChangeValue =
                    if (amountChangedManually != ZERO || activeFunds > 0)
                        correctingDelta
                    else ONE
                // The current time makes this fund the latest manual change, so
                // findEarliestChangedFund picks it last.
                funds[id] =
                    funds[id]!!
                        .copy(
                            portion = fundChangeValue,
                            isPortionChangedManually = true,
                            portionChangeTime = Date().time
                        )
            } else { // fund 100% portion
                // reset portions of other funds
                state.funds.forEach {
                    // Only positive automatic funds are passed through reset(). Other manual funds
                    // keep their portions.
                    if (it.value.fundId != id && it.value.portion > ZERO && !it.value.isPortionChangedManually) {
                        funds[it.key] = it.value.reset()
                    }
                }
                funds[id] = funds[id]!!
                    .copy(portion = ONE, isPortionChangedManually = true, portionChangeTime = Date().time)
            }

            updateState { it.copy(funds = funds) }
        }
    }

    /**
     * Only stores the text; nothing reaches the state until commitPendingAmount runs.
     */
    fun setPendingAmount(amount: String?) {
        pendingAmount = amount
    }

    /**
     * The refreshed rates go into currencyCodes, and dismissDialogs sets it back to null.
     */
    fun loadSelectedCurrency() {
        viewModelScope.launch(Dispatchers.IO) {
            val rates = currenciesRepository.refreshRates(true)
            updateState { it.copy(
                currencyCodes = rates
            ) }
        }
    }

    fun dismissDialogs() {
        updateState { it.copy(currencyCodes = null) }
    }
}
