/*
 * Builds chart data per category for a chosen period. loadChartFlow combines the observed chart
 * items with the observed visible categories. It gathers the transactions of the chart categories
 * and their child categories, converts them to the default currency and cuts the covered time span
 * into week, month, quarter or year intervals. ChartFlow then turns each category's transactions
 * into interval data through IntervalTransactionsLoader and emits CharData, and any error is
 * logged and replaced by one empty result. The other methods expose chart items and free colors,
 * and write chart item state on the io dispatcher.
 */
package app.categorychart

import android.icu.util.DateInterval
import app.res.SettingsStore
import app.budget.icon.AppColor
import app.budget.viewmodel.IntervalTransactionsLoader
import app.budget.viewmodel.LiteTransactionConverter
import app.category.CategoryListUtils
import app.category.DateUtils
import dispatchers.AppDispatchers
import app.dao.CategoryDao2
import app.drawables.mergeMaps
import logging.Logger
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import su.fentelin.paymaster.data.db.CurrenciesDb
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryChartItemState
import su.fentelin.paymaster.model.CategoryChartListItem
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.transaction.LiteTransaction
import java.util.Calendar
import java.util.Date

class CategoryChartPresenter(
    private val paymasterDb: PaymasterDb,
    private val currenciesDb: CurrenciesDb,
    private val prefs: SettingsStore,
    private val dispatchers: AppDispatchers
) {
    private val categories: CategoryDao2 = paymasterDb.budgetDao()

    /**
     * Holds the result of one emission: charts keeps the order in which categories were added, and
     * intervals is the shared time axis for all of them.
     */
    data class CharData(
        val charts: Map<CategoryChartListItem, List<LiteTransaction>>,
        val intervals: List<DateInterval>
    )

    /**
     * Maps each upstream Triple to CharData inside collect, so the database loads run in the
     * collector's context once per upstream emission.
     */
    private inner class ChartFlow(
        private val flow: Flow<Triple<Map<String, List<LiteTransaction>>, List<CategoryChartListItem>, List<DateInterval>>>,
        private val period: Period
    ) : Flow<CharData> {
        override suspend fun collect(collector: FlowCollector<CharData>) {
            flow.collect(object : FlowCollector<Triple<Map<String, List<LiteTransaction>>, List<CategoryChartListItem>, List<DateInterval>>> {
                override suspend fun emit(value: Triple<Map<String, List<LiteTransaction>>, List<CategoryChartListItem>, List<DateInterval>>) {
                    val charts = value.first
                    val items = value.second
                    val intervals = value.third
                    // Chart items are keyed by content id, the same key the transaction map uses;
                    // if two items share an id, the last one wins.
                    val mapItems = items.associateBy { it.category.contentId }
                    val result: MutableMap<CategoryChartListItem, List<LiteTransaction>> =
                        LinkedHashMap()
                    // With no chart items, empty charts are emitted but the intervals are kept.
                    if (mapItems.isNotEmpty()) {
                        for (key in charts.keys) {
                            // Transaction groups with no matching chart item (for example the ""
                            // group of unresolved child transactions) are skipped.
                            if (mapItems.containsKey(key)) {
                                charts[key]?.let {
                                    // The load spans from the first interval's start to the last
                                    // interval's end, and uses 0 for both ends when there are no
                                    // intervals.
                                    val liteTransactions =
                                        IntervalTransactionsLoader(
                                            paymasterDb,
                                            prefs.defaultCurrencyCode,
                                            it,
                                            period,
                                            (intervals.firstOrNull()?.fromDate ?: 0L),
                                            (intervals.lastOrNull()?.toDate ?: 0L)
                                        ).load()
                                    result[mapItems[key]!!] = liteTransactions.toList()
                                }
                            }
                        }
                        // If no chart item had any transactions, the loader runs once with an
                        // empty list, and that same result is given to every item so each still
                        // gets a series.
                        return when {
                            result.isNotEmpty() -> collector.emit(CharData(result, intervals))
                            else -> {
                                val liteTransactions =
                                    IntervalTransactionsLoader(
                                        paymasterDb,
                                        prefs.defaultCurrencyCode,
                                        emptyList(),
                                        period,
                                        (intervals.firstOrNull()?.fromDate ?: 0L),
                                        (intervals.lastOrNull()?.toDate ?: 0L)
                                    ).load()
                                for (key in mapItems.keys) {
                                    result[mapItems[key]!!] = liteTransactions.toList()
                                }
                                collector.emit(CharData(result, intervals))
                            }
                        }
                    } else {
                        return collector.emit(CharData(emptyMap(), intervals))
                    }
                }
            })
        }
    }

    fun loadChartFlow(
        period: Period,
        categoryType: CategoryType
    ): Flow<CharData> {
        val categoriesFlow = categories.observeChartItems(categoryType)
        // combine re-runs this block whenever either the chart items or the visible categories
        // emit.
        val result = categoriesFlow.combine(
            paymasterDb.fixedCurrencyPairDao().observeVisible()
        ) { itemList, chartState ->
            var ids = CategoryListUtils.childContentIdsByParent(chartState)
            val filteredIds = LinkedHashSet<String>()
            itemList.forEach { item: CategoryChartListItem ->
                filteredIds.add(item.category.contentId)
                // An item whose parentId is null or equals its notContentId also pulls in the
                // children listed under that parentId, so their transactions are queried too.
                if (item.category.parentId == null || item.category.notContentId == item.category.parentId)
                    ids[item.category.parentId]?.let { filteredIds.addAll(it) }
            }
            val transactions = paymasterDb.memberDao().categoriesTransactions(filteredIds.toList())
            val liteTransactions = transactions.map { item -> item.liteTransaction() }
            // The first and last transaction dates are taken as the range ends, which assumes the
            // query returns transactions ordered by date; with no transactions both ends are 0.
            val rangeFrom = liteTransactions.firstOrNull()?.date ?: 0L
            val rangeTo = liteTransactions.lastOrNull()?.date ?: 0L
            // dayStart and dayEnd widen the range to whole days before buildIntervals aligns it to
            // period bounds.
            val intervals = buildIntervals(
                Date(DateUtils.dayStart(rangeFrom)),
                Date(DateUtils.dayEnd(rangeTo)), period
            )
            val targetCurrency = prefs.defaultCurrencyCode

            val container = CategoryListUtils.mapByContentId(chartState)

            val childRef = CategoryListUtils.mapById(chartState)

            // All amounts are converted to the default currency, so totals of different categories
            // can be compared.
            val itemsRates = LiteTransactionConverter(targetCurrency, liteTransactions, currenciesDb).convert()

            // Transactions without a category content id are dropped here.
            val charts: Map<String, List<LiteTransaction>> = itemsRates
                .filter { !it.categoryContentId.isNullOrEmpty() }.groupBy { it.categoryContentId!! }

            // Transactions of child categories, grouped under the content id of their parent category
            val childsCharts: Map<String, List<LiteTransaction>> = itemsRates
                .filter { !it.categoryParentId.isNullOrEmpty() }
                .groupBy { transaction ->
                    container[transaction.categoryContentId!!]?.let { category: Category ->
                        category.parentId?.let { parentId: String ->
                            return@groupBy (childRef[parentId]?.contentId ?: "")
                        }
                    }
                    // Transactions whose category or parent cannot be resolved go under the ""
                    // key.
                    return@groupBy ""
                }

            // Where a category has both its own and its children's transactions, the lambda
            // concatenates the two lists.
            val mergedCharts = charts.mergeMaps(childsCharts) { first, second ->
                first + second
            }

            Triple(mergedCharts, itemList, intervals)
        }

        // An error anywhere upstream, including in ChartFlow's loads, is logged, and one empty
        // CharData is emitted before the flow completes.
        return ChartFlow(result, period).catch { e ->
            Logger.error("Category dynamic plot error!", e)
            emitAll(flowOf(CharData(emptyMap(), emptyList())))
        }
    }

    /**
     * Emits the AppColor entries that do not appear in the upstream list, which are the colors
     * still free for new chart items.
     */
    private class ColorsFlow(private val flow: Flow<List<AppColor>>) : Flow<List<AppColor>> {
        override suspend fun collect(collector: FlowCollector<List<AppColor>>) {
            flow.collect(object : FlowCollector<List<AppColor>> {
                override suspend fun emit(value: List<AppColor>) {
                    // A fresh copy is made for each emission, so the removal never changes the
                    // shared entries list.
                    val colors = ArrayList(AppColor.entries)
                    colors.removeAll(value.toSet())
                    collector.emit(colors)
                }
            })
        }
    }

    fun loadCategoryChartItems(type: CategoryType): Flow<List<CategoryChartListItem>> =
        categories.observeChartItemsWithMembers(type)


    fun loadColorsFlow(input: CategoryType): Flow<List<AppColor>> =
        ColorsFlow(categories.observeChartColors(input))

    /**
     * Fire-and-forget: the write runs on the io executor and stores only the item's notContentId,
     * selection and color.
     */
    fun addChartItem(currenciesChartItem: CategoryChartListItem) {
        dispatchers.io.asExecutor().execute {
            categories.updateChartItemState(
                CategoryChartItemState(
                    currenciesChartItem.category.notContentId,
                    currenciesChartItem.isSelected,
                    currenciesChartItem.color
                )
            )
        }
    }

    fun addDefaultCategoriesAsync() {
        dispatchers.io.asExecutor().execute {
            addDefaultCategories()
        }
    }

    /**
     * Takes the first category of the given type and adds it with AppColor.BLUE's hex color; it
     * does nothing if that type has no categories.
     */
    private fun addDefaultCategory(type: CategoryType) {
        val categories = paymasterDb.fixedCurrencyPairDao().getByType(type)
        if (categories.isNotEmpty()) {
            val category = categories[0]
            addChartItem(
                CategoryChartListItem(
                    category,
                    AppColor.BLUE.hexColor,
                    "",
                    true,
                    null
                )
            )
        }
    }

    /**
     * Runs on the io thread and seeds a chart item only for the types for which getChartColors
     * returns nothing.
     */
    private fun addDefaultCategories() {
        val expenseCategories = categories.getChartColors(CategoryType.EXPENSE)
        val incomeCategories = categories.getChartColors(CategoryType.INCOME)
        if (expenseCategories.isEmpty()) addDefaultCategory(CategoryType.EXPENSE)
        if (incomeCategories.isEmpty()) addDefaultCategory(CategoryType.INCOME)
    }

    /**
     * Aligns start and end to the bounds of their period and then steps forward one period at a
     * time. For a month, an iterator at 1 Jan gives 1 Jan–1 Feb, 1 Feb–1 Mar and so on, until the
     * next start is no longer before dateTo.
     */
    private fun buildIntervals(start: Date, end: Date, periodType: Period): List<DateInterval> {
        var iterator: Date
        var dateTo: Date
        val calendar = Calendar.getInstance()
        when (periodType) {
            Period.WEEK -> {
                iterator = DateUtils.weekStart(start)
                dateTo = DateUtils.weekEnd(end)
            }

            Period.QUARTER -> {
                iterator = DateUtils.startOfQuarter(start)
                dateTo = DateUtils.endOfQuarter(end)
            }

            Period.YEAR -> {
                iterator = DateUtils.yearStart(start)
                dateTo = DateUtils.yearEnd(end)
            }

            else -> {
                iterator = DateUtils.monthStart(start)
                dateTo = DateUtils.monthEnd(end)
            }
        }

        // A range that collapses to one instant or is inverted yields no intervals.
        if (iterator == dateTo || iterator.after(dateTo)) return emptyList()
        val result: MutableList<DateInterval> = ArrayList()
        while (iterator.before(dateTo)) {
            calendar.time = iterator
            var value: DateInterval
            when (periodType) {
                Period.WEEK -> {
                    // Calendar.add carries the step across year ends, so a week starting late in
                    // December ends in January.
                    calendar.add(Calendar.DAY_OF_YEAR, 7)
                    value = DateInterval(iterator.time, calendar.timeInMillis)
                }

                Period.QUARTER -> {
                    calendar.add(Calendar.MONTH, 3)
                    value = DateInterval(iterator.time, calendar.timeInMillis)
                }

                Period.YEAR -> {
                    calendar.add(Calendar.YEAR, 1)
                    value = DateInterval(iterator.time, calendar.timeInMillis)
                }

                else -> {
                    calendar.add(Calendar.MONTH, 1)
                    value = DateInterval(iterator.time, calendar.timeInMillis)
                }
            }
            result.add(value)
            // Each interval starts exactly where the previous one ended, so the intervals are
            // contiguous and share their boundary milliseconds.
            iterator = Date(value.toDate)
        }
        return result
    }
}
