/*
 * Keeps stored currencies, their display symbols and the default currency in step, and exposes
 * currency codes grouped by type (fiat, crypto, metal) as LiveData or through a suspend call.
 * getCurrenciesByType turns that grouping into a position index and sorts each type's currencies
 * by it. Database work runs on the disk or network executors or the IO dispatcher, and results are
 * posted to LiveData.
 */
package app.budget.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.room.RoomDatabase
import app.api.CurrenciesService
import app.dao.UnbalanceAccountDao
import currency.CurrencyFormatter
import currency.CurrencyCodeList
import CurrencyTypes.CurrencyType
import app.res.AppExecutors
import app.res.SettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import su.fentelin.paymaster.data.UpdateCurrenciesTask
import su.fentelin.paymaster.model.currency.CurrencyInfo
import java.util.TreeSet

class CurrencyRepository(
    private val pureCurrencyDao: UnbalanceAccountDao,
    private val roomDatabase: RoomDatabase,
    private val sourceModelDataSource: SourceModelDataSource,
    private val requestExecutor: CurrenciesService,
    private val numberFormatter: CurrencyFormatter,
    private val provider: SettingsRepository,
    private val appExecutors: AppExecutors,
    private val ioDispatcher: CoroutineDispatcher,
    private val currencyConverter: CurrencyConverter,
) {

    init {
        // Loads every stored symbol into the formatter once, off the constructing thread; a null
        // symbol is registered as an empty string.
        appExecutors.diskIO.execute { registerSymbols() }
    }

    private fun compareByOrder(
        order: Map<String, Int>,
        info: CurrencyInfo,
        other: CurrencyInfo,
    ): Int {
        // Codes absent from the order count as position 0; e.g. with {BTC:0, USD:1}, comparing USD
        // to BTC gives 1, so BTC sorts first.
        val index = order[info.code] ?: 0
        return index - (order[other.code] ?: 0)
    }

    private fun buildOrderIndex(it: CurrencyCodeList): Map<String, Int> {
        val map = HashMap<String, Int>()
        // For lists built by buildCurrencyGroups, positions run crypto, then fiat, then metal; a
        // code appearing in several lists keeps its last position.
        val list = ArrayList(it.second)
        list.addAll(it.first)
        list.addAll(it.third)
        list.forEachIndexed { index, s -> map[s] = index }
        return map
    }

    private fun applyCustomSymbol(
        info: CurrencyInfo,
        symbol: String,
    ) {
        // Stores a copy of the currency with the new symbol, then updates the formatter so
        // formatting uses it without a reload.
        pureCurrencyDao.update(CurrencyInfo(info.code, info.type, symbol, info.timestamp))
        numberFormatter.setSymbol(symbol, info.code)
    }

    private fun ensureDefaultCurrency() {
        val current = provider.defaultCurrencySync()
        // Falls back to USD when the saved default is no longer among the stored currencies.
        if (pureCurrencyDao.findByCode(current) == null) provider.setDefaultCurrency("USD")
    }

    private fun registerSymbols() {
        pureCurrencyDao.all().forEach { info ->
            numberFormatter.setSymbol(info.symbol ?: "", info.code)
        }
    }

    // Per type: the default currency, then the source model's codes, an optional
    // empty separator, then the remaining codes in sorted order.
    private fun buildCurrencyGroups(
        showEmpty: Boolean,
        codes: List<String>,
    ): CurrencyCodeList {
        val defaultCode = getDefaultCurrencySync()
        val sourceCodes = ArrayList(sourceModelDataSource.allCodes())
        val otherCodes = TreeSet(codes)
        // The default and source codes are removed from the sorted remainder so no code is placed
        // twice in a group.
        otherCodes.remove(defaultCode)
        sourceCodes.remove(defaultCode)
        otherCodes.removeAll(sourceCodes.toSet())

        val groups = listOf<CurrencyGroup>(
            CurrencyGroup(getCodesByType(CurrencyType.FIAT)),
            CurrencyGroup(getCodesByType(CurrencyType.CRYPTO)),
            CurrencyGroup(getCodesByType(CurrencyType.METAL))
        )
        groups.forEach { g ->
            if (g.codes.contains(defaultCode)) g.currencies.add(defaultCode)
        }
        sourceCodes.forEach { code ->
            groups.forEach { g ->
                if (g.codes.contains(code)) g.currencies.add(code)
            }
        }

        // The separator goes only into groups already holding a default or source code; e.g.
        // default EUR, source [USD], stored [EUR, USD, RUB, BTC] gives fiat [EUR, USD, "", RUB]
        // and crypto [BTC].
        if (showEmpty) groups.forEach { g ->
            if (g.currencies.isNotEmpty()) g.currencies.add("")
        }

        otherCodes.forEach { code ->
            groups.forEach { g ->
                if (g.codes.contains(code)) g.currencies.add(code)
            }
        }
        return CurrencyCodeList(groups[0].currencies, groups[1].currencies, groups[2].currencies)
    }

    private fun groupCurrenciesLiveData(
        showEmpty: Boolean,
        input: List<String>,
    ): LiveData<CurrencyCodeList> {
        val data = MediatorLiveData<CurrencyCodeList>()
        // Grouping queries the database, so it runs on the network executor and the result is
        // posted rather than set.
        appExecutors.networkIO.execute { postGroups(showEmpty, input, data) }
        return data
    }

    private fun postGroups(
        showEmpty: Boolean,
        list: List<String>,
        data: MediatorLiveData<CurrencyCodeList>,
    ) {
        data.postValue(buildCurrencyGroups(showEmpty, list))
    }

    private class CurrencyGroup(val codes: Set<String>) {
        val currencies: MutableList<String> = ArrayList()
    }

    private fun getCodesByType(type: CurrencyType): Set<String> =
        TreeSet(pureCurrencyDao.codesByType(type))

    private fun sortCurrenciesLiveData(
        type: CurrencyType,
        sortArray: Map<String, Int>,
    ): LiveData<List<CurrencyInfo>> = pureCurrencyDao.observeByType(type).switchMap {
        // switchMap drops the previous sorted result whenever this type's stored currencies
        // change.
        sortedCurrenciesLiveData(sortArray, it)
    }

    private fun sortedCurrenciesLiveData(
        map: Map<String, Int>,
        list: List<CurrencyInfo>,
    ): LiveData<List<CurrencyInfo>> {
        val data = MutableLiveData<List<CurrencyInfo>>()
        appExecutors.diskIO.execute { postSortedCurrencies(data, list, map) }
        return data
    }

    private fun postSortedCurrencies(
        data: MutableLiveData<List<CurrencyInfo>>,
        list: List<CurrencyInfo>,
        map: Map<String, Int>,
    ) {
        // Currencies missing from the order index are dropped, so compareByOrder never falls back
        // to 0 here.
        val filter = list.filter { map[it.code] != null }
        data.postValue(filter.sortedWith { first, second -> compareByOrder(map, first, second) })
    }

    fun updateCurrencySymbol(
        item: CurrencyInfo,
        code: String,
    ) {
        // The second argument is stored as the currency's symbol, on the disk executor.
        appExecutors.diskIO.execute { applyCustomSymbol(item, code) }
    }

    fun updateCurrencies() {
        // The task runs on the calling thread; the default-currency check is queued on the disk
        // executor once run() returns.
        UpdateCurrenciesTask(pureCurrencyDao, requestExecutor, currencyConverter).run()
        appExecutors.diskIO.execute { ensureDefaultCurrency() }
    }

    suspend fun fetchGroups(showEmpty: Boolean): CurrencyCodeList =
        withContext(ioDispatcher) {
            buildCurrencyGroups(showEmpty, pureCurrencyDao.loadAll())
        }

    fun groupedCurrencies(showEmpty: Boolean): LiveData<CurrencyCodeList> =
        pureCurrencyDao.observeAll().switchMap { list ->
            groupCurrenciesLiveData(showEmpty, list)
        }

    fun getDefaultCurrency(): LiveData<String> = provider.currencyLive as LiveData<String>

    fun getDefaultCurrencySync(): String = provider.defaultCurrencySync()

    /**
     * Groups without separators, turns the grouping into a code-to-position index, then keeps and
     * sorts this type's currencies by that index; any change to stored currencies reruns the whole
     * chain.
     */
    fun getCurrenciesByType(type: CurrencyType): LiveData<List<CurrencyInfo>> =
        groupedCurrencies(false).map { buildOrderIndex(it) }
            .switchMap { sortCurrenciesLiveData(type, it) }
}
