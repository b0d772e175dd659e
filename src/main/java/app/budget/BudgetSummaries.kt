/*
 * Builds a summary UI state for a set of transactions. A LiveData of currency-code arrays drives a
 * database query. Each resulting list is totalled off the main thread by computeSummary, and the
 * totals plus the decorated items are posted as a SummaryUiState. computeSummary converts every
 * item into one currency and accumulates incomes, expenses and transfers. When a budget is given,
 * it also flags items according to whether the running expenses have passed the budget.
 */
package app.budget

import S6.h
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.switchMap
import app.budget.viewmodel.CurrencyConverter
import app.category.AmountParser
import app.ledger.ExpensesIncome
import app.res.AppExecutors
import app.res.SettingsStore
import java.util.LinkedList
import logging.Logger
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionType
import su.fentelin.paymaster.model.transaction.TransactionItem
import su.fentelin.paymaster.model.transaction.TransactionVM
import summary.SummaryUiState

/**
 * Totals incomes, expenses and transfers in the [code] currency. When a budget amount is known,
 * each item is marked as exceeding the budget once the running expenses pass it.
 */
fun computeSummary(
    transactions: Iterable<TransactionItem?>,
    currencyConverter: CurrencyConverter,
    code: String,
    accountId: String? = null,
    budget: Budget? = null
): Pair<ExpensesIncome, List<TransactionItem>> {

    // Items are appended in input order when there is no budget amount, but inserted at the head
    // when there is one, so a budgeted result comes out reversed.
    val exceededDecorated = LinkedList<TransactionItem>()

    // The sign is dropped, so a negative stored budget compares like a positive one; this is null
    // when there is no budget or no amount.
    val budgetAmount = budget?.amount?.let { AmountParser.parse(it) }?.abs()

    var itemsToLoop = transactions

    if (budget != null) {
        itemsToLoop = itemsToLoop.filterNotNull()
    }

    var result = ExpensesIncome()

    for (item in itemsToLoop) {
        // Nulls are skipped here as well, so without a budget they are simply left out of the
        // returned list.
        if (item == null) continue
        // Every value is made non-negative; only the transaction type decides which totals it adds
        // to.
        val value = currencyConverter.convert(item.transaction, code).abs()
        val incomes = item.type
        Logger.log("value: $value, type: ${incomes}")

        // Relies on ExpensesIncome() starting each total non-null, since every branch unwraps them
        // with !!; any type other than these three skips the item entirely, neither totalled nor
        // returned.
        result = when (incomes) {
            TransactionType.INCOMES -> result.copy(
                income = result.income!!.add(value),
                incomeTotal = result.incomeTotal!!.add(value)
            )

            TransactionType.EXPENSES -> {
                result = result.copy(
                    expences = result.expences!!.add(value),
                    expencesTotal = result.expencesTotal!!.add(value)
                )
                Logger.log("expenses: " + result.expences)
                result
            }

            // A transfer from accountId adds to expencesTotal and any other transfer adds to
            // incomeTotal; neither touches expences, so transfers never move the budget check.
            TransactionType.TRANSFER -> {
                if (item.account.id == accountId) {
                    result.copy(
                        transfersFrom = result.transfersFrom!!.add(value),
                        expencesTotal = result.expencesTotal!!.add(value)
                    )
                } else {
                    result.copy(
                        transfersTo = result.transfersTo!!.add(value),
                        incomeTotal = result.incomeTotal!!.add(value)
                    )
                }
            }
            else -> continue
        }

        if (budgetAmount == null) {
            exceededDecorated.add(item)
        } else {
            val expences = result.expences!!
            Logger.log("budgetAmount: $budgetAmount, expenses: $expences")
            // The comparison is strict. With a budget of 100, expenses of 60 then 50 leave the
            // first item unflagged and flag the second at 110, while exactly 100 is not exceeded.
            // Incomes and transfers are judged against the running expenses as they stand.
            val isExceeded = budgetAmount < expences
            val isExceededBudget = item.isExceededBudget
            // A new transaction is built only when the stored flag differs, so unchanged items
            // keep their original instance.
            val newTransaction = if (isExceededBudget != isExceeded) Transaction.Builder(item.transaction)
                .setExceededBudget(isExceeded).build()
            else
                item.transaction

            if (isExceededBudget != isExceeded) {
                // Changing the flag requires the item to be a TransactionVM, whose copy carries
                // the rebuilt transaction.
                val fullItem = item as TransactionVM
                val updatedItem = fullItem.copy(transaction = newTransaction)
                exceededDecorated.add(0, updatedItem)
            } else {
                exceededDecorated.add(0, item)
            }
        }
    }

    return Pair(result, exceededDecorated)
}

fun LiveData<Array<String>>.summaryLiveData(
    db: PaymasterDb,
    id: Int,
    prefs: SettingsStore,
    currencyConverter: CurrencyConverter,
    budget: Budget?,
    appExecutors: AppExecutors,
): LiveData<SummaryUiState> {
    // Each new code array replaces the previous query source, and each new list replaces the
    // previous summary source, so results from superseded inputs are no longer observed.
    return this
        .switchMap { queryTransactions(db, id, it) }
        .switchMap { summarizeAsync(appExecutors, prefs, currencyConverter, budget, it) }
}

private fun queryTransactions(
    db: PaymasterDb,
    id: Int,
    codes: Array<String>
): LiveData<List<TransactionItem>> =
    db.memberDao().loadTransactions(codes, id)

private fun summarizeAsync(
    appExecutors: AppExecutors,
    prefs: SettingsStore,
    currencyConverter: CurrencyConverter,
    budget: Budget?,
    list: List<TransactionItem>,
): LiveData<SummaryUiState> {
    val data = MediatorLiveData<SummaryUiState>()
    // The returned LiveData stays empty until the disk executor finishes postSummary and posts to
    // it.
    appExecutors.diskIO.execute(Runnable {
        postSummary(prefs, list, currencyConverter, budget, data)
    })

    return data
}

private fun postSummary(
    prefs: SettingsStore,
    list: List<TransactionItem>,
    currencyConverter: CurrencyConverter,
    budget: Budget?,
    data: MediatorLiveData<SummaryUiState>,
) {
    // Read synchronously because this runs on the background executor.
    val currency = prefs.defaultCurrencySync()
    // No accountId is passed here, so it stays null for the transfer comparison.
    val result = computeSummary(list, currencyConverter, currency, budget = budget)
    val summary = result.first
    @Suppress("UNCHECKED_CAST")
    val items = result.second as List<TransactionVM>
    val grouped = items.h()

    // postValue is used because this runs off the main thread; quick successive posts may be
    // merged into the latest value.
    data.postValue(SummaryUiState(summary, grouped))
}
