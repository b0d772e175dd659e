/*
 * Seeds the database in a single transaction. When the count from messageSenderDao is exactly 0,
 * it replaces the contents of the fixed currency pair table with the default purposes for the
 * saved language. It then parses a currency response from JSON read through ResourceReaders and
 * passes it to UpdateCurrenciesTask.applyResponse, using the response's own update time.
 */
package su.fentelin.paymaster.data

import android.content.Context
import ksa.paymaster.shared.entity.CurrencyResponse
import app.res.SettingsStore
import app.budget.viewmodel.CurrencyConverter
import app.budget.viewmodel.PaymasterLinks
import app.budget.viewmodel.PurposeEntry
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Language
import app.resources2.JsonProvider
import util.ResourceReaders

class InitialDataTask(
    private val context: Context,
    private val db: PaymasterDb,
    private val prefs: SettingsStore,
    private val currencyConverter: CurrencyConverter,
) : Runnable {

    override fun run() {
        // The purpose reset and the currency write are both inside this block, so they commit or
        // fail together.
        db.runInTransaction { populateInitialData(this) }
    }

    companion object {
        private fun populateInitialData(task: InitialDataTask) {
            val language: Language = task.prefs.language

            val defaultPurposes = PurposeEntry.createDefaults(
                task.context,
                language,
                PaymasterLinks.PAYMASTER,
            )

            val purposeCount = task.db.messageSenderDao().count()
            // A null count is handled like a non-empty table, so the defaults are written only
            // when the count is exactly 0.
            if (purposeCount != null && purposeCount == 0) {
                task.db.fixedCurrencyPairDao().deleteAll()
                task.db.fixedCurrencyPairDao().insertAll(defaultPurposes!!)
            }

            val rawJson = ResourceReaders.instance().readJson(task.context)
            val response = JsonProvider.json()
                .decodeFromString<CurrencyResponse>(rawJson)
            UpdateCurrenciesTask.applyResponse(
                response = response,
                currencyDao = task.db.unbalanceAccountDao(),
                currencyConverter = task.currencyConverter,
                millis = response.updatedAt!!.toEpochMilliseconds(),
            )
        }
    }
}
