/*
 * Manages tracked currency pairs, their display directions, ordering, fixed rates, per-currency
 * decimal fractions, chart data, rate refreshes and change notifications, backed by paymasterDb
 * and currenciesDb plus three delegate repositories. Writes are handed to appExecutors.diskIO and
 * return before they finish, so callers cannot wait on them. Reads come back as LiveData chains
 * built with map and switchMap, or as Flows that combine DAO streams with the tracked-pair stream.
 * Comparison data is built in two stages: the stored pairs and direction give a CurrencyData, and
 * a stored fixed pair can then replace its price. The default currency code is read once at
 * construction and shared by getBaseCode and observeSortedCodes.
 */
package app.budget.viewmodel

import kotlinx.coroutines.Dispatchers
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.plot.normalize.PlotNormalizer
import app.budget.icon.AppColor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.res.AppExecutors
import app.res.SettingsStore
import dispatchers.AppDispatchers
import currency.CurrencyFormatter
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.UUID
import ksa.paymaster.shared.entity.ComparisonDates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import network.RequestExecutor
import su.fentelin.paymaster.data.db.CurrenciesDb
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.CurrenciesChartItem
import su.fentelin.paymaster.model.CurrenciesChartItemState
import su.fentelin.paymaster.model.CurrencyChanges
import su.fentelin.paymaster.model.CurrencyData
import su.fentelin.paymaster.model.CurrencyDirection
import su.fentelin.paymaster.model.CurrencyPair
import su.fentelin.paymaster.model.FixedCurrencyPair
import su.fentelin.paymaster.model.ICurrencyPair
import su.fentelin.paymaster.model.NormalizationResult
import su.fentelin.paymaster.model.Normalizable
import su.fentelin.paymaster.model.NotificationPeriod
import su.fentelin.paymaster.model.PairColor
import su.fentelin.paymaster.model.TrackedCurrencyPair
import su.fentelin.paymaster.model.TrackedCurrencyPairModel
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.model.currency.CurrencyFraction
import currency.CurrencyCodeList
import su.fentelin.paymaster.model.currency.CurrencyInfo
import su.fentelin.paymaster.model.period.PeriodHelper
import su.fentelin.paymaster.model.prefs.IntKey
import CurrencyTypes.FractionType
import app.category.AmountParser
import app.category.BlankChecker

class CurrencyRepository2(
    private val appExecutors: AppExecutors,
    private val paymasterDb: PaymasterDb,
    private val currenciesDb: CurrenciesDb,
    private val prefs: SettingsStore,
    private val requestExecutor: RequestExecutor,
    private val dispatchers: AppDispatchers,
    currencyConverter: CurrencyConverter,
) {

    /**
     * Used only by getNormalizedChartFlow, which asks it for one chart flow per colored pair.
     */
    private val pairRepository = ChartRepository(
        requestExecutor,
        paymasterDb,
        currenciesDb,
        dispatchers,
    )
    /**
     * Supplies the tracked-pair list and flow, and stores or removes fixed pairs for
     * savePairModel.
     */
    private val pairStore = CurrencyPairRepository(paymasterDb, dispatchers, prefs)
    /**
     * Rate source for refreshes, grouped currency LiveData and the default currency code.
     */
    private val rateSource = CurrencyRepository(
        paymasterDb.unbalanceAccountDao(),
        paymasterDb,
        object : SourceModelDataSource {
            // Hands the rate source every currency code the transaction DAO reports.
            override fun allCodes(): List<String> = paymasterDb.transactionDao().getCurrencyCodes()
        },
        requestExecutor,
        CurrencyFormatter.defaultFormatter,
        prefs,
        appExecutors,
        Dispatchers.IO,
        currencyConverter,
    )
    val pairsLiveData: LiveData<List<CurrencyPair>> = paymasterDb.currencyPairDao().getAllPairsLive()
    /**
     * Read synchronously once per instance, so later changes to the default currency are not seen
     * here.
     */
    private val baseCode = rateSource.getDefaultCurrencySync()

    fun clearPairs() {
        appExecutors.diskIO.execute {
            paymasterDb.currencyPairDao().deleteAllTracked()
        }
    }

    fun addPair(pair: TrackedCurrencyPair?) {
        appExecutors.diskIO.execute {
            paymasterDb.currencyPairDao().updateTracked(TrackedCurrencyPairModel(pair))
        }
    }

    fun savePair(tracked: TrackedCurrencyPairModel?) {
        appExecutors.diskIO.execute {
            paymasterDb.currencyPairDao().updateTracked(tracked)
        }
    }

    fun updateCurrencyInfo(item: CurrencyInfo, code: String) {
        rateSource.updateCurrencySymbol(item, code)
    }

    fun insertPair(code1: String?, code2: String?, notify: Boolean, base: Boolean) {
        appExecutors.diskIO.execute {
            paymasterDb.runInTransaction {
                val dao = paymasterDb.currencyPairDao()
                // The new pair's priority is 10000 above the highest stored one, so it comes last.
                // savePairsOrdered later renumbers pairs in steps of 10000.
                val priority = dao.getMaxOrder() + 10000
                // Each inserted pair gets a fresh random UUID as its id, so repeated calls with
                // the same codes create separate rows.
                val model = TrackedCurrencyPairModel(
                    UUID.randomUUID().toString(),
                    null,
                    code1,
                    code2,
                    priority.toLong(),
                    null,
                    base,
                    true,
                )
                dao.insertTracked(model)
                // Writing the direction inside the same transaction means the pair and its
                // direction are stored together or not at all.
                dao.insertDirections(CurrencyDirection(model))
            }
        }
    }

    fun applyDirection(currencyDirection: CurrencyDirection) {
        appExecutors.diskIO.execute {
            paymasterDb.runInTransaction {
                val dao = paymasterDb.currencyPairDao()
                dao.insertDirections(currencyDirection)
                // Every stored pair between the two codes whose base-show flag disagrees with the
                // new direction is rewritten reversed, so all of them follow the chosen direction.
                dao.getTrackedBetween(currencyDirection.code1, currencyDirection.code2)
                    .forEach { model ->
                        if (model.getBaseShow() != currencyDirection.base) {
                            dao.insertTracked(model.reverse())
                        }
                    }
            }
        }
    }

    fun clearCurrencies() {
        appExecutors.diskIO.execute {
            currenciesDb.chartDao().clear()
        }
    }

    fun saveChartItem(capture: CurrenciesChartItem) {
        appExecutors.diskIO.execute {
            paymasterDb.currencyPairDao().insertChartState(capture.toState())
        }
    }

    fun observeColors(): LiveData<List<AppColor>> {
        val list = paymasterDb.currencyPairDao().observeColors()
        // Emits the AppColor entries not yet in use; if the DAO reports two colors, the result has
        // entries.size minus 2 items, in declaration order.
        return list.map { removableColors ->
            val listColors = ArrayList(AppColor.entries)
            listColors.removeAll(removableColors!!.toSet())
            listColors
        }
    }

    fun addPairModel(pair: TrackedCurrencyPair?) {
        savePairModel(TrackedCurrencyPairModel(pair))
    }

    fun savePairModel(pair: TrackedCurrencyPairModel?) {
        appExecutors.diskIO.execute {
            paymasterDb.runInTransaction {
                // With an account id, the pair's fixed value, order, reversed and notify flags are
                // written for every code the transaction DAO returns for its quote; without one,
                // the model is inserted as a tracked pair.
                if (!BlankChecker.isBlank(pair!!.getAccountId())) {
                    val currencyCodeList = paymasterDb.transactionDao().getCodesByQuote(pair.getQuote())

                    for (currencyCode in currencyCodeList) {
                        paymasterDb.currencyPairDao().updateState(
                            pair.getFixedValue(),
                            pair.order,
                            currencyCode,
                            pair.isReversed(),
                            pair.isNotify()
                        )
                    }
                } else {
                    paymasterDb.currencyPairDao().insertTracked(pair)
                }
                // The direction is stored in both branches, and then the fixed-pair store is
                // updated to match isFixed, all inside one transaction block.
                paymasterDb.currencyPairDao().insertDirections(CurrencyDirection(pair))
                if (pair.isFixed()) {
                    storeFixedPair(pair.fixedCurrencyPair())
                } else {
                    removeFixedPair(pair.fixedCurrencyPair())
                }
            }
        }
    }

    suspend fun refreshRates(warmUp: Boolean): CurrencyCodeList = rateSource.fetchGroups(warmUp)

    suspend fun getLastUpdateDate(): LocalDateTime = withContext(dispatchers.io) {
        val time = paymasterDb.unbalanceAccountDao().getLastUpdateTime()
        // A missing timestamp becomes epoch 0, so with none stored a UTC+3 device gets
        // 1970-01-01T03:00.
        Instant.ofEpochMilli(time ?: 0L).atZone(ZoneId.systemDefault()).toLocalDateTime()
    }

    fun updateRates() {
        // Runs on the network executor instead of diskIO, because updateCurrencies goes to the
        // rate source.
        appExecutors.networkIO.execute { rateSource.updateCurrencies() }
    }

    fun getBaseCode(): String = baseCode

    fun getRateSource(): CurrencyRepository = rateSource

    fun getTrackedPairsFlow(): Flow<List<TrackedCurrencyPair>> = pairStore.observeTrackedPairs()

    fun getTrackedPairList(): List<TrackedCurrencyPair> = pairStore.buildTrackedPairs()

    fun storeFixedPair(pair: FixedCurrencyPair?) {
        pairStore.addPair(pair)
    }

    fun removeFixedPair(pair: FixedCurrencyPair?) {
        pairStore.removePair(pair)
    }

    fun observeRates(current: Boolean): LiveData<CurrencyCodeList> = rateSource.groupedCurrencies(current)

    fun ensureFractionsAsync() {
        appExecutors.diskIO.execute {
            // The two types are filled one after the other in the same task, with no shared
            // transaction.
            ensureFractions(FractionType.CURRENCY)
            ensureFractions(FractionType.AMOUNT)
        }
    }

    fun getChartItemsFlow(): Flow<List<CurrenciesChartItem>> {
        // combine emits again whenever the stored chart states or the tracked pairs change, after
        // each source has emitted once.
        return combine(
            paymasterDb.currencyPairDao().observeCharts(),
            getTrackedPairsFlow()
        ) { capture, trackedCurrencyPairs ->
            val capturesById = ArrayMap<String, CurrenciesChartItemState>()
            for (state in capture) {
                // If two states share a parentId, the later one replaces the earlier.
                capturesById[state.parentId] = state
            }
            val items = ArrayList<CurrenciesChartItem>()
            for (pair in trackedCurrencyPairs) {
                // The output follows the order of the tracked pairs; a pair with no state gets
                // null, and states whose parentId matches no pair are dropped.
                items.add(CurrenciesChartItem(pair, capturesById[pair.getId()]))
            }
            items
        }
    }

    fun getNormalizedChartFlow(period: TransactionPeriod): Flow<NormalizationResult<PairColor>> {
        // transformLatest cancels the previous chart combination as soon as a new item list
        // arrives, so only the latest set of colored pairs is loaded.
        return getChartItemsFlow()
            .transformLatest { pairs ->
                val getColoredPair = pairs.firstOrNull { it.color != AppColor.NONE }
                val flow: Flow<NormalizationResult<PairColor>> = if (getColoredPair != null) {
                    val flows = ArrayList<Flow<CachedChart>>()
                    for (pair in pairs) {
                        if (pair.color != AppColor.NONE) {
                            // Each colored pair's chart is requested under its PairColor's
                            // pairName, and pairs with color NONE are skipped.
                            val scope = pair.getPairColor().pairName()
                            flows.add(pairRepository.loadChart(pair, scope, period))
                        }
                    }
                    // The combined flow emits only after every chart flow has emitted once, and
                    // then again on each later update of any of them.
                    combine(flows) { results ->
                        val map = LinkedHashMap<PairColor, List<Normalizable>>()
                        for (result in results) {
                            // A failed download leaves the cached series (maybe empty), so the
                            // color still appears.
                            map[result.item.getPairColor()] = result.values
                        }
                        // LinkedHashMap keeps the order of the colored pairs, and two items with
                        // the same PairColor leave only the later series.
                        PlotNormalizer.normalize(map, true)
                    }
                } else {
                    // With no colored pair, one empty result is emitted and no chart is loaded.
                    flowOf(NormalizationResult.empty<PairColor>())
                }
                emitAll(flow)
            }
    }

    fun computeComparison(defaultCode: String?, code: String?, unbalancedCurrencies: String?): CurrencyData {
        // Both reads run on the caller's thread, unlike the LiveData variant below.
        val pairList = paymasterDb.currencyPairDao().getPairsByQuote(defaultCode, code)
        val directions = paymasterDb.currencyPairDao().getDirection(CurrencyDirection(defaultCode, code, null).id)
        return buildCurrencyData(unbalancedCurrencies, pairList!!, directions)
    }

    fun observeComparison(defaultCode: String?, code: String?, unbalancedCurrencies: String?): LiveData<CurrencyData?> {
        val list = paymasterDb.currencyPairDao().observePairsByQuote(defaultCode, code)
        // Each new pair list starts a fresh diskIO load, and the second switchMap then lays any
        // stored fixed pair over the resulting CurrencyData.
        val data = list.switchMap { pairs ->
            return@switchMap loadPairLiveData(defaultCode, code, unbalancedCurrencies, pairs)
        }
        return data.switchMap { data ->
            return@switchMap observeFixedPair(data)
        }
    }

    private fun loadPairLiveData(
        defaultCode: String?,
        code: String?,
        unbalancedCurrencies: String?,
        input: List<CurrencyPair>,
    ): LiveData<CurrencyData> {
        // A new LiveData for each emission; it has no value until the diskIO task posts one.
        val live = MutableLiveData<CurrencyData>()
        appExecutors.diskIO.execute {
            try {
                val direction = paymasterDb.currencyPairDao().getDirection(CurrencyDirection.getId(defaultCode, code))
                live.postValue(buildCurrencyData(unbalancedCurrencies, input, direction))
            } catch (e: Exception) {
                // If the direction lookup throws, the data is built with no direction, so
                // buildCurrencyData falls back to comparing prices.
                live.postValue(buildCurrencyData(unbalancedCurrencies, input, null))
            }
        }
        return live
    }

    private fun observeFixedPair(data: CurrencyData?): LiveData<CurrencyData?> {
        if (data == null) {
            val empty = MutableLiveData<CurrencyData?>()
            // A null input still posts a value, so observers receive null instead of waiting.
            empty.postValue(null)
            return empty
        }
        val transactionCode = data.getTransactionCurrency().getQuoteCode()
        val accountCode = data.getAccountCurrency().getQuoteCode()
        // The key joins the two quote codes in transaction-then-account order, so "EUR" and "USD"
        // give "EURUSD".
        val fixedPair = paymasterDb.currencyPairDao().observeFixedPair(transactionCode + accountCode)
        return fixedPair.switchMap { pair ->
            val live = MutableLiveData<CurrencyData?>()
            appExecutors.diskIO.execute {
                // With no fixed pair stored, the computed data passes through unchanged.
                if (pair == null) {
                    live.postValue(data)
                } else if (BlankChecker.areEqual(data.getPairText(), pair.getBaseCode() + "/" + pair.getQuoteCode())) {
                    live.postValue(
                        CurrencyData(
                            pair.getPrice(),
                            data.getAccountCurrency(),
                            data.getTransactionCurrency(),
                            data.isReversed(),
                            true
                        )
                    )
                } else {
                    val reversedPair = pair.reverse()
                    live.postValue(
                        CurrencyData(
                            reversedPair.getPrice(),
                            data.getAccountCurrency(),
                            data.getTransactionCurrency(),
                            data.isReversed(),
                            true
                        )
                    )
                }
            }
            live
        }
    }

    fun getFractionsLiveData(): LiveData<List<CurrencyFraction>> = paymasterDb.currencyPairDao().observeFractions()

    fun observeSortedCodes(includeEmpty: Boolean): LiveData<List<String>> {
        val list = paymasterDb.unbalanceAccountDao().observeAll()
        return list.switchMap { input: List<String> ->
            val codes = input.toMutableList()
            val live = MutableLiveData<List<String>>()
            appExecutors.diskIO.execute {
                // Default currency first, then the other account currencies, then the remaining codes
                val base = baseCode
                // Subtracting base removes every copy of it, so the default code is never listed
                // twice among the account codes.
                val accountCodes = paymasterDb.transactionDao().getCurrencyCodes() - base
                codes.remove(base)
                for (accountCode in accountCodes) {
                    codes.remove(accountCode)
                }
                val sorted = ArrayList<String>()
                sorted.add(base)
                sorted.addAll(accountCodes)
                if (includeEmpty) {
                    // With includeEmpty, a blank entry sits between the account codes and the
                    // rest; with base "USD", transaction codes [USD, EUR] and observed [GBP, EUR,
                    // USD], the result is [USD, EUR, "", GBP].
                    sorted.add("")
                }
                sorted.addAll(codes)
                @Suppress("UNCHECKED_CAST")
                (sorted as MutableCollection<String?>).removeAll(setOf(null))
                live.postValue(sorted)
            }
            live
        }
    }

    fun observeFractionsByType(fractionType: FractionType?): LiveData<List<CurrencyFraction>> {
        // Uses the sorted codes without the blank entry, so each fraction row maps to a real code.
        val codes = observeSortedCodes(false)
        return codes.switchMap { sortedCodes: List<String> ->
            observeFractions(fractionType, sortedCodes)
        }
    }

    fun saveFraction(fraction: CurrencyFraction?) {
        appExecutors.diskIO.execute {
            paymasterDb.currencyPairDao().insertFraction(fraction)
        }
    }

    fun updateFraction(currencyFraction: CurrencyFraction) {
        appExecutors.diskIO.execute {
            paymasterDb.currencyPairDao().updateByType(
                currencyFraction.fractionType,
                currencyFraction.value,
            )
        }
    }

    fun observeDecimalPlaces(fractionType: FractionType?): LiveData<String> {
        val live = MediatorLiveData<String>()
        appExecutors.diskIO.execute {
            // Only CURRENCY reads the currency key; AMOUNT, null or any other type reads
            // DECIMAL_PLACES.
            if (fractionType == FractionType.CURRENCY) {
                live.postValue(prefs.getIntFlag(IntKey.CURRENCY_DECIMAL_PLACES).toString())
            } else {
                live.postValue(prefs.getIntFlag(IntKey.DECIMAL_PLACES).toString())
            }
        }
        return live
    }

    fun savePairsOrdered(pairs: List<ICurrencyPair?>?, tracked: TrackedCurrencyPairModel?) {
        appExecutors.diskIO.execute {
            // In both branches pairs get priorities 0, 10000, 20000 and so on in list order,
            // matching the step insertPair uses.
            if (!BlankChecker.isBlank(tracked!!.getAccountId())) {
                paymasterDb.runInTransaction {
                    var priority: Long = 0
                    for (pair in pairs!!) {
                        paymasterDb.currencyPairDao().updateOrder(priority, pair!!.getId())
                        // Only the pair matching tracked also has its state rewritten, using the
                        // priority it just received.
                        if (BlankChecker.areEqual(pair.getId(), tracked.getId())) {
                            val currencyCodeList = paymasterDb.transactionDao().getCodesByQuote(tracked.getQuote())
                            for (currencyCode in currencyCodeList) {
                                paymasterDb.currencyPairDao().updateState(
                                    tracked.getFixedValue(),
                                    priority,
                                    currencyCode,
                                    tracked.isReversed(),
                                    tracked.isNotify()
                                )
                            }
                        }
                        priority += 10000
                    }
                }
            } else {
                paymasterDb.runInTransaction {
                    var priority: Long = 0
                    for (pair in pairs!!) {
                        // Pairs with a null id are skipped and use no step, so ids [a, null, b]
                        // give a = 0 and b = 10000.
                        pair!!.getId()?.apply {
                            paymasterDb.currencyPairDao().updateOrder(priority, this)
                            priority += 10000
                        }
                    }
                }
            }
        }
    }

    fun sendNotifications(notificationPeriod: NotificationPeriod, list: List<TrackedCurrencyPair>) {
        val listData: MutableList<CurrencyChanges> = ArrayList()
        val pairMap: MutableMap<String, ComparisonDates> = LinkedHashMap()
        val calendar = Date()
        val pairs = hashMapOf<String, TrackedCurrencyPair>()
        // Pairs are keyed by slash name, so a later pair with the same name replaces an earlier
        // one, and every pair gets the same comparison dates.
        for (pair in list) {
            pairMap[pair.getSlashName()] = buildComparisonDates(notificationPeriod.periodHelper())
            pairs[pair.getSlashName()] = pair
        }
        try {
            // runBlocking makes this call wait on the calling thread until the change request
            // finishes.
            val ex = runBlocking { requestExecutor.loadChanges(pairMap) }
            val content: Map<String, String>? = ex.data
            if (content != null) {
                for ((key, value) in content) {
                    val pair = pairs[key]
                    // Entries whose key matches no known pair, or a pair with a blank id, are
                    // dropped, and every kept change gets the same timestamp.
                    if (pair != null && !BlankChecker.isBlank(pair.getId())) {
                        val value = CurrencyChanges(
                            pair.getId(),
                            notificationPeriod,
                            value,
                            calendar.time,
                            false,
                        )
                        listData.add(value)
                    }
                }
                // Runs whenever the response has data, even when no entry matched and the list is
                // empty.
                paymasterDb.currencyPairDao().insertChanges(listData)
            }
        } catch (e: Exception) {
            // Any failure is recorded and swallowed, so nothing is inserted and the caller is not
            // told.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    // Compares the latest interval with the one before it
    private fun buildComparisonDates(helper: PeriodHelper): ComparisonDates {
        // With an interval count n, the current range runs from index -n to 0 and the previous
        // from -2n to -n; for n = 1 that is [-1, 0] and [-2, -1], sharing the date at -1.
        val time = helper.getDateByIndex(helper.getCountInterval() * -1).time
        val time1 = helper.getDateByIndex(0).time
        val time2 = helper.getDateByIndex(helper.getCountInterval() * -2).time
        val current = ComparisonDates.Date(time, time1)
        val previous = ComparisonDates.Date(time2, time)
        return ComparisonDates(previous, current)
    }

    private fun observeFractions(e: FractionType?, list: List<String>): LiveData<List<CurrencyFraction>> {
        val saved = paymasterDb.currencyPairDao().observeByType(e)
        return saved.switchMap { fractions ->
            val live = MutableLiveData<List<CurrencyFraction>>()
            appExecutors.diskIO.execute {
                val byCodes = mutableMapOf<String, CurrencyFraction>()
                for (fraction in fractions) {
                    // Stored fractions are indexed by code, and a later duplicate code replaces an
                    // earlier one.
                    byCodes[fraction.code] = fraction
                }

                // The result follows the order of the given codes; a code with no stored fraction
                // gets one built from prefs, and stored fractions for codes not listed are
                // dropped.
                list.map { code ->
                    byCodes[code] ?: run {
                        val value = when (e) {
                            FractionType.CURRENCY -> {
                                prefs.getIntFlag(IntKey.CURRENCY_DECIMAL_PLACES)
                            }

                            FractionType.AMOUNT -> {
                                prefs.getIntFlag(IntKey.DECIMAL_PLACES)
                            }

                            else -> {
                                // Any type other than CURRENCY or AMOUNT falls back to the
                                // currency key.
                                prefs.getIntFlag(IntKey.CURRENCY_DECIMAL_PLACES)
                            }
                        }
                        CurrencyFraction(code, e!!, value)
                    }
                }.apply {
                    live.postValue(this)
                }
            }
            live
        }
    }

    private fun ensureFractions(fractionType: FractionType) {
        val existingCodes = paymasterDb.currencyPairDao().getByType(fractionType)
        for (code in paymasterDb.transactionDao().getCurrencyCodes()) {
            // Inserts each non-blank transaction code that has no fraction of this type yet, using
            // the type's default places, so existing rows keep their values.
            if (!BlankChecker.isBlank(code) && !existingCodes.contains(code)) {
                paymasterDb.currencyPairDao().insertFraction(
                    CurrencyFraction(code, fractionType, fractionType.defaultPlaces)
                )
            }
        }
    }

    companion object {
        fun buildCurrencyData(
            unbalancedCurrencies: String?,
            pairList: List<CurrencyPair>,
            directions: CurrencyDirection?,
        ): CurrencyData {
            // An empty list or one with more than two pairs both give "1.00" with a USD pair on
            // both sides; a single pair is used for both sides with no price.
            return when (pairList.size) {
                0 -> {
                    CurrencyData("1.00", CurrencyPair.USD(unbalancedCurrencies), CurrencyPair.USD(unbalancedCurrencies), false)
                }

                1 -> {
                    CurrencyData(
                        null,
                        pairList[0],
                        pairList[0],
                        false
                    )
                }

                2 -> {
                    // The pair whose quote equals unbalancedCurrencies is the account pair and the
                    // other is the transaction pair; with quotes [EUR, USD] and "USD", the account
                    // pair is the second and the transaction pair is the first.
                    val accountPair = if (BlankChecker.areEqual(pairList[0].getQuoteCode(), unbalancedCurrencies)) {
                        pairList[0]
                    } else {
                        pairList[1]
                    }
                    val transactionPair = if (BlankChecker.areEqual(pairList[0].getQuoteCode(), unbalancedCurrencies)) {
                        pairList[1]
                    } else {
                        pairList[0]
                    }
                    val s1 = AmountParser.parse(accountPair.getPrice())
                    val s2 = AmountParser.parse(transactionPair.getPrice())
                    val pricesReversed = s1 > s2
                    // A stored direction decides when present; otherwise the parsed prices decide,
                    // so account "1.10" against transaction "0.90" gives reversed true.
                    val reversed = if (directions != null) {
                        directions.base != accountPair.getQuoteCode()
                    } else {
                        pricesReversed
                    }
                    CurrencyData(
                        null,
                        accountPair,
                        transactionPair,
                        reversed
                    )
                }

                else -> {
                    CurrencyData("1.00", CurrencyPair.USD(unbalancedCurrencies), CurrencyPair.USD(unbalancedCurrencies), false)
                }
            }
        }
    }
}
