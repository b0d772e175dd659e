/*
 * SyncJob implements Syncable by forwarding every member to a SyncWorker built from the given
 * budgets, transactions, currency pairs and code with default SyncOptions.
 */
package app.budget.viewmodel

import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.Transaction
import sync.SyncOptions
import sync.Syncable

class SyncJob(
    budgets: List<Budget>,
    transactions: List<Transaction>,
    currencyPairs: List<CurrencyPair>,
    code: String,
) : Syncable by SyncWorker(budgets, transactions, currencyPairs, code, SyncOptions())
