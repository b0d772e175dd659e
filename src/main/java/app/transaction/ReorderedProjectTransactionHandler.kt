/*
 * Same behaviour as ProjectTransactionHandler; it only accepts prefs before systemDb in its
 * constructor.
 */
package app.transaction

import app.budget.viewmodel.CurrencyConverter
import app.res.SettingsStore
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.data.db.SystemDb

class ReorderedProjectTransactionHandler(
    db: PaymasterDb,
    prefs: SettingsStore,
    private val systemDb: SystemDb,
    currencyConverter: CurrencyConverter
) : ProjectTransactionHandler(db, systemDb, prefs, currencyConverter)
