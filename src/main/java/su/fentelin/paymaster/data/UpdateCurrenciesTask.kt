/*
 * Stores currency rates in the database and in the converter. The rates come either from a network
 * fetch (run) or from a response parsed elsewhere (applyResponse). The fiat, crypto and metal rate
 * maps are each turned into text. From them it builds USD-based pairs, inserts them and pushes a
 * price map to the converter. It then writes one CurrencyInfo per ticker, with a symbol and a
 * timestamp. Symbols are read from the dao only after the pairs are inserted, and each type falls
 * back to the default symbols when it has no rows.
 */
package su.fentelin.paymaster.data

import network.RequestExecutor
import app.budget.viewmodel.CurrencyConverter
import app.dao.UnbalanceAccountDao
import kotlinx.coroutines.runBlocking
import ksa.paymaster.shared.entity.CurrencyResponse
import app.category.CurrencyPairs
import logging.Logger
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.currency.CurrencyInfo
import CurrencyTypes.CurrencyType
import symbols.CurrencySymbols
import java.time.Clock

class UpdateCurrenciesTask(
    private val currencyDao: UnbalanceAccountDao,
    private val requestExecutor: RequestExecutor,
    private val currencyConverter: CurrencyConverter,
) : Runnable {

    /**
     * The suspend fetch blocks the calling thread. Any exception from fetching or storing is
     * logged and swallowed, so the caller never sees a failure.
     */
    override fun run() {
        try {
            val response = runBlocking {
                requestExecutor.fetchCurrencies()
            }
            applyResponse(
                response = response,
                currencyDao = currencyDao,
                currencyConverter = currencyConverter,
                millis = Clock.systemUTC().millis(),
            )
        } catch (e: Exception) {
            Logger.e("Currencies update error", e)
        }
    }


    companion object {

        /**
         * Builds a code-to-symbol map for one type. If the dao holds no currency of that type at
         * all, every ticker of that type is looked up in CurrencySymbols.defaultSymbols() instead.
         */
        private fun loadCurrencyMap(
            currencyDao: UnbalanceAccountDao,
            type: CurrencyType,
        ): Map<String, String?> {
            val currencies = currencyDao.getByType(type)

            if (currencies.isEmpty()) {
                return CurrencySymbols.defaultSymbols()
            }

            return currencies.associate { it.code to it.symbol }
        }

        fun applyResponse(
            response: CurrencyResponse,
            currencyDao: UnbalanceAccountDao,
            currencyConverter: CurrencyConverter,
            millis: Long,
        ) {
            // A null rate map in the response becomes an empty map, so that category simply adds
            // no pairs or infos.
            val fiatRatesMap = response.fiatRates.toMap()
            val cryptoRatesMap = response.cryptoRates.toMap()
            val metalRatesMap = response.metalRates.toMap()

            storeCurrencies(
                currencyDao = currencyDao,
                fiatRatesMap = fiatRatesMap,
                cryptoRatesMap = cryptoRatesMap,
                metalRatesMap = metalRatesMap,
                currencyConverter = currencyConverter,
                millis = millis,
            )
        }

        private fun storeCurrencies(
            currencyDao: UnbalanceAccountDao,
            fiatRatesMap: Map<String, String>,
            cryptoRatesMap: Map<String, String>,
            metalRatesMap: Map<String, String>,
            currencyConverter: CurrencyConverter,
            millis: Long,
        ) {
            val currencyPairs = buildCurrencyPairs(fiatRatesMap, cryptoRatesMap, metalRatesMap)

            // The pairs are saved and sent to the converter before any CurrencyInfo is written. A
            // failure in the symbol or info step therefore leaves the new rates already applied.
            currencyDao.insertPairs(currencyPairs)
            currencyConverter.setRates(
                CurrencyPairs.toPriceMap(currencyPairs),
                false,
            )

            // All three lookups happen after insertPairs, so they see the dao state after the pair
            // insert.
            val symbolsMap = loadCurrencyMap(currencyDao, CurrencyType.FIAT)
            val cryptoSymbolsMap = loadCurrencyMap(currencyDao, CurrencyType.CRYPTO)
            val metalSymbolsMap = loadCurrencyMap(currencyDao, CurrencyType.METAL)

            val fiatCurrencyInfos = createCurrencyInfos(
                tickers = fiatRatesMap.keys,
                symbolsMap = symbolsMap,
                currencyType = CurrencyType.FIAT,
                millis = millis,
            )
            val cryptoCurrencyInfos = createCurrencyInfos(
                tickers = cryptoRatesMap.keys,
                symbolsMap = cryptoSymbolsMap,
                currencyType = CurrencyType.CRYPTO,
                millis = millis,
            )
            val metalCurrencyInfos = createCurrencyInfos(
                tickers = metalRatesMap.keys,
                symbolsMap = metalSymbolsMap,
                currencyType = CurrencyType.METAL,
                millis = millis,
            )

            // All infos go to the dao in one call, in the order fiat, then crypto, then metal.
            currencyDao.insertInfos(fiatCurrencyInfos + cryptoCurrencyInfos + metalCurrencyInfos)
        }

        // Rates become their double value as text; a missing map becomes empty
        private fun Map<String, Number>?.toMap(): Map<String, String> {
            // For example, an Int rate 3 becomes "3.0", and 92.5 stays "92.5".
            return this?.map { it.key to it.value.toDouble().toString() }?.toMap() ?: emptyMap()
        }

        private fun buildCurrencyPairs(
            fiatRatesMap: Map<String, String>,
            cryptoRatesMap: Map<String, String>,
            metalRatesMap: Map<String, String>,
        ): List<CurrencyPair> {
            // This fixed USD/USD pair is added first, so the list always holds at least one entry,
            // even when all three maps are empty.
            val usdCurrencyPair = CurrencyPair("USD", "USD", "1.00")
            val currencyPairs = mutableListOf(usdCurrencyPair)

            fun addPairs(rates: Map<String, String>, skipExcluded: Boolean) {
                for ((code, rate) in rates) {
                    // The currency code follows a four-character prefix in the rate key
                    val symbol = code.substring(4)
                    // Skipping USD in the fiat rates avoids a second USD/USD pair next to the
                    // fixed one. A key of length 7 yields its last three characters. A key shorter
                    // than four characters throws StringIndexOutOfBoundsException.
                    if (skipExcluded && (symbol == "BYR" || symbol == "USD")) {
                        continue
                    }
                    currencyPairs.add(CurrencyPair("USD", symbol, rate))
                }
            }

            // Only fiat rates skip BYR and USD
            addPairs(fiatRatesMap, true)
            addPairs(cryptoRatesMap, false)
            addPairs(metalRatesMap, false)
            return currencyPairs
        }

        private fun createCurrencyInfos(
            tickers: Collection<String>,
            symbolsMap: Map<String, String?>,
            currencyType: CurrencyType,
            millis: Long,
        ): List<CurrencyInfo> = tickers
            .map { code -> code.substring(4) }
            .map {
                CurrencyInfo(it, currencyType, symbolsMap[it], millis)
            }
    }
}
