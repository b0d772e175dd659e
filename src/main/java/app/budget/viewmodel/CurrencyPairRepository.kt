/*
 * Builds the list of currency pairs the user tracks and keeps an in-memory map of fixed pairs in
 * step with the database. observeTrackedPairs rebuilds the whole list on the io dispatcher each
 * time the DAO's tracked-pair flow emits. buildTrackedPairs merges pairs derived from accounts
 * with the stored tracked pairs. addPair and removePair hand writes to the io dispatcher, where
 * insertPair and deletePair change the database and then pairCache. Every read or write of
 * pairCache holds this instance's monitor, which is the same lock the @Synchronized loader uses.
 */
package app.budget.viewmodel

import androidx.collection.ArrayMap
import app.category.AmountParser
import app.category.BlankChecker
import app.res.SettingsRepository
import dispatchers.AppDispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import logging.Logger
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.CurrencyDirection
import su.fentelin.paymaster.model.FixedCurrencyPair
import su.fentelin.paymaster.model.TrackedCurrencyPair

class CurrencyPairRepository(
    private val paymasterDb: PaymasterDb,
    private val dispatchers: AppDispatchers,
    private val provider: SettingsRepository,
) {

    // Lazily loaded fixed pairs by id.
    private var pairCache: ArrayMap<String, FixedCurrencyPair>? = null

    /**
     * The emitted list is ignored: each emission only triggers buildTrackedPairs, which re-queries
     * every table it needs.
     */
    fun observeTrackedPairs(): Flow<List<TrackedCurrencyPair>> {
        return paymasterDb.currencyPairDao().observeTrackedPairs()
            .mapLatest {
                buildTrackedPairs()
            }
            .flowOn(dispatchers.io)
    }

    fun buildTrackedPairs(): List<TrackedCurrencyPair> {
        val trackedPairs = paymasterDb.currencyPairDao().getTrackedPairs()
        val trackedModels = paymasterDb.currencyPairDao().getAccountTrackedPairs()
        // The cache is copied under the lock, so background inserts and deletes cannot change the
        // map while this method reads it.
        val fixedPairs = synchronized(this) { ArrayMap<String, FixedCurrencyPair>(loadPairMap()) }
        val accounts = paymasterDb.transactionDao().getAccounts()
        val accountsById = ArrayMap<String, Account>().apply {
            accounts.forEach {
                put(it.id, it)
            }
        }
        val defaultCurrency = provider.defaultCurrencySync()
        val trackedPairList = ArrayList<TrackedCurrencyPair>()
        val trackedIds = ArrayList<String>()
        val directions = paymasterDb.currencyPairDao().getAllDirections()
        val directionsById = ArrayMap<String, CurrencyDirection>().apply {
            directions.forEach {
                put(it.id, it)
            }
        }

        // Pairs from the default currency to each account's currency come first.
        trackedModels.forEach { model ->

            if (!BlankChecker.isBlank(model.accountId)) {
                val account = accountsById[model.accountId]

                // Tracked models whose account is unknown or has no currency code produce no pair.
                if (account == null || account.currencyCode == null) {
                    return@forEach
                }

                // A default-to-default pair is pointless, and the key is the plain concatenation,
                // for example "RUB" + "USD" = "RUBUSD", so a second account in the same currency
                // is skipped.
                if (BlankChecker.isEqual(defaultCurrency, account.currencyCode)
                    || trackedIds.contains(defaultCurrency + account.currencyCode)
                ) {
                    return@forEach
                }

                // Both currencies are looked up by code, and a pair is built only when both
                // lookups succeed.
                val defaultPair = paymasterDb.unbalanceAccountDao()
                    .findByCode(defaultCurrency)
                Logger.log("account currencyCode: ${account.currencyCode}")
                val accountPair = paymasterDb.unbalanceAccountDao()
                    .findByCode(account.currencyCode!!)

                if (defaultPair != null && accountPair != null) {

                    // The first guess compares the parsed prices: a default price of 1.0 against
                    // an account price of 90.0 gives false. A stored direction for the two quote
                    // codes overrides this, and the pair is inverted when that direction's base is
                    // not the default quote code.
                    var inverted = AmountParser.parse(defaultPair.price) > AmountParser.parse(accountPair.price)
                    directionsById[CurrencyDirection.getId(
                        defaultPair.quoteCode,
                        accountPair.quoteCode,
                    )]?.let {

                        inverted = it.base != defaultPair.quoteCode

                    }

                    val trackedPair = TrackedCurrencyPair(
                        model.id,
                        model.fixedValue,
                        defaultPair,
                        accountPair,
                        model.order,
                        model.accountId,
                        inverted,
                        model.isNotify,
                    )

                    // The pair takes the fixed value stored under its name, or explicitly drops
                    // any fixed value when none is stored.
                    val cache = fixedPairs[trackedPair.name]

                    if (cache != null) {
                        trackedPairList.add(trackedPair.withFixedValue(cache))
                    } else {
                        trackedPairList.add(trackedPair.withoutFixedValue())
                    }

                    // Any stored tracked pair whose name equals this key is skipped in the loop
                    // below, so account-derived pairs win over stored ones.
                    trackedIds.add(defaultCurrency + account.currencyCode)

                }
            }
        }

        // Stored tracked pairs are added after the account-derived ones, and only the first pair
        // with each name is kept.
        trackedPairs.forEach {
            val name = it.name
            if (trackedIds.contains(name)) {
                return@forEach
            }

            val cache = fixedPairs[it.name]

            if (cache != null) {
                trackedPairList.add(it.withFixedValue(cache))
            } else {
                trackedPairList.add(it.withoutFixedValue())
            }

            trackedIds.add(name!!)
        }

        // Pairs are sorted by ascending order. The sort is stable, so pairs with equal order keep
        // their insertion order: account-derived pairs first, then stored ones.
        trackedPairList.sortWith { pair1, pair2 -> (pair1.order - pair2.order).toInt() }
        return trackedPairList
    }

    /**
     * Null pairs and pairs whose base equals their quote are dropped. The write runs later on the
     * io dispatcher, so the call returns before the database or cache changes.
     */
    fun addPair(pair: FixedCurrencyPair?) {
        if (pair == null || BlankChecker.isEqual(pair.baseCode, pair.quoteCode)) {
            return
        }

        dispatchers.io.asExecutor().execute {
            insertPair(pair)
        }
    }

    /**
     * The delete is also asynchronous, and a null pair is ignored.
     */
    fun removePair(pair: FixedCurrencyPair?) {
        if (pair == null) {
            return
        }

        dispatchers.io.asExecutor().execute {
            deletePair(pair)
        }
    }

    /**
     * All fixed pairs are loaded from the database once, keyed by id. Later calls return the same
     * mutable map, which insertPair and deletePair edit in place, so callers must hold this
     * instance's lock while they use it.
     */
    @Synchronized
    private fun loadPairMap(): ArrayMap<String, FixedCurrencyPair> {

        if (pairCache == null) {

            pairCache = paymasterDb.currencyPairDao()
                .getFixedPairs()
                .associateBy { it.id }
                .toMap(ArrayMap())

        }

        return pairCache!!

    }

    private fun insertPair(pair: FixedCurrencyPair) {

        // A pair and its reverse are stored together, and both ids go into the cache, so a lookup
        // finds the pair in either direction.
        val inverse = pair.reverse()
        paymasterDb.currencyPairDao().insertFixed(pair, inverse)

        synchronized(this) {
            loadPairMap().apply {
                put(pair.id, pair)
                put(inverse.id, inverse)
            }
        }

    }

    private fun deletePair(pair: FixedCurrencyPair) {

        // Both directions are removed from the database, then from the cache, so the two stay
        // consistent.
        val reversedPair = pair.reverse()
        paymasterDb.currencyPairDao().deleteFixed(pair, reversedPair)

        synchronized(this) {
            loadPairMap().apply {
                remove(pair.id)
                remove(reversedPair.id)
            }
        }

    }

}
