/*
 * Reads and writes budgets, their category, tag and member links, and the lists of spent amounts
 * shown for them, on top of the app's Room database. Writes go to the io dispatcher, either as
 * plain executor tasks or as coroutines in one shared scope. Most writes are wrapped in
 * runInTransaction so linked rows change together, and many then post BudgetsChanged and queue a
 * widget refresh broadcast. Observed lists are built as chains of switchMap steps: currency pairs,
 * then budgets, then transactions feed a calculator that runs on the executor, and its result is
 * ordered by BudgetOrder and posted. Two MediatorLiveData period filters and a single pending
 * snapshot slot are the state shared between calls.
 */
package app.budget.viewmodel

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.sqlite.db.SimpleSQLiteQuery
import budget.BudgetItem
import calculation.BudgetsCalculator
import dispatchers.AppDispatchers
import debug.DebugLog
import events.Event
import events.EventBus
import helpers.BudgetOrder
import helpers.BudgetPositions
import helpers.NestedMapper
import app.category.BlankChecker
import util.toDecimal
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import ordering.DaoOrderStore
import ordering.PrefsOrderStore
import app.res.SettingsRepository
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Budget
import su.fentelin.paymaster.model.BudgetExpenses
import su.fentelin.paymaster.model.BudgetOwner
import su.fentelin.paymaster.model.BudgetType
import su.fentelin.paymaster.model.CategoriesPack
import su.fentelin.paymaster.model.Category
import su.fentelin.paymaster.model.CategoryBudget
import su.fentelin.paymaster.model.CategoryType
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.TagBudget
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.budget.MemberBudgetAccess
import su.fentelin.paymaster.model.budget.SyncBudget
import su.fentelin.paymaster.model.period.NestedTag
import su.fentelin.paymaster.ui.widget.budget.BudgetWidget
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.min

/**
 * The Application is used only as the context for the widget broadcast; the other dependencies
 * back the reads, writes and conversions below.
 */
class BudgetViewModel(
    private val db: PaymasterDb,
    private val prefsProvider: SettingsRepository,
    private val eventBus: EventBus,
    private val currencyConverter: CurrencyConverter,
    private val dispatchers: AppDispatchers,
    private val application: Application
) {
    /**
     * Every background task here runs on this io dispatcher, through asExecutor() or through
     * scope.
     */
    private val dispatcher = dispatchers.io
    /**
     * Coroutines from saveBudget, updateBudgetCategories and savePendingBudget run here, so their
     * blocking transactions stay on io threads.
     */
    private val scope: CoroutineScope = CoroutineScope(dispatcher)
    /**
     * Holds at most one snapshot: saveBudget writes it and cleanUpPendingSnapshot takes it. A
     * second saveBudget before cleanup replaces the first snapshot. It is atomic because both
     * sides run on background threads.
     */
    private val pendingSnapshot = AtomicReference<BudgetSnapshot?>(null)
    /**
     * Shared input for every LiveData returned by observeCategoryBudgetsFor. Setting a new period
     * re-runs the chain for all of them, not just the one returned last.
     */
    private val periodFilter = MediatorLiveData<TransactionPeriod>()
    /**
     * Plays the same role for observeOneTimeBudgets, kept apart so the two screens' periods do not
     * affect each other.
     */
    private val oneTimePeriodFilter = MediatorLiveData<TransactionPeriod>()

    /** The budget with its categories, again on every change of either. */
    fun observeBudgetById(id: String): LiveData<CategoryBudget?> =
        db.invalidationTracker.createLiveData(arrayOf("Budget", "NestedCategory"), false) {
            // Null is emitted when no budget has this id; Room runs this loader off the main
            // thread after each invalidation.
            db.accountDao().loadCategoryBudget(id)
        }

    fun observeBudgetSources(): LiveData<List<BudgetExpenses>> {
        // Tag budget totals. Each new currency pair list restarts the chain through
        // observeBudgetsForCategories with that list, and switchMap drops the earlier inner
        // LiveData.
        return db.currencyPairDao().getAllPairsLive().switchMap { observeBudgetsForCategories(this, it) }
    }

    fun toggleBudgetCollapsed(account: Budget) {
        // Any value other than SEPARATOR_COLLAPSED, ENTITY included, becomes SEPARATOR_COLLAPSED.
        // The passed object itself is changed before updateBudget, so callers holding it see the
        // new value.
        dispatcher.asExecutor().execute {
            account.budgetListSeparatorType =
                if (account.budgetListSeparatorType == SeparatorListItemType.SEPARATOR_COLLAPSED) SeparatorListItemType.SEPARATOR_EXPANDED
                else SeparatorListItemType.SEPARATOR_COLLAPSED
            db.accountDao().updateBudget(account)
        }
    }

    /**
     * Reorders one budget among all budgets of its type. rebuildBudgetPositions gets d1 as the
     * neighbour and moved as the budget being moved. For CATEGORY_BUDGET, period must be non-null
     * or the load throws.
     */
    fun moveBudget(type: BudgetType, period: Period?, moved: BudgetItem, d1: BudgetItem?, d2: BudgetItem?) {
        dispatcher.asExecutor().execute {
            db.runInTransaction {
                rebuildBudgetPositions(type, this, period, d1, moved)
            }
        }
        notifyWidgetUpdate()
    }

    /**
     * Stores a snapshot of the budget with its category, tag and member links, then deletes the
     * budget row, all in one transaction. cleanUpPendingSnapshot writes the snapshot back.
     * BudgetsChanged is posted only after the transaction returns.
     */
    fun saveBudget(budget: Budget) {
        scope.launch {
            db.runInTransaction {
                saveBudgetEntries(this@BudgetViewModel, budget)
            }
            eventBus.post(Event.BudgetsChanged(null))
        }
        notifyWidgetUpdate()
    }

    fun deleteBudget(budgetId: String) {
        // Calls deleteSyncBudgets for this id, so the rows removed are the budget's sync_budget
        // links.
        dispatcher.asExecutor().execute {
            deleteBudgetEntries(this, budgetId)
        }
    }

    /**
     * Restores the budget taken away by saveBudget if a snapshot is waiting. With none waiting
     * nothing is written, but the widget refresh is still queued.
     */
    fun cleanUpPendingSnapshot() {
        dispatcher.asExecutor().execute { applyPendingSnapshot(this) }
        notifyWidgetUpdate()
    }

    fun updateBudgetCategories(
        budget: Budget,
        categories: List<NestedCategory>
    ) {
        // The copy keeps every field except the position, which becomes maxPosition of the
        // budget's type plus DaoOrderStore.STEP so it sorts after the current last one, and the
        // separator, which becomes ENTITY. The budget and its categories, mapped to its id, are
        // then inserted together.
        scope.launch {
            val b = budget.run {
                Budget(
                    id, title, icon, amount, period, currencyCode, budgetType,
                    db.accountDao().maxPosition(budget.budgetType) + DaoOrderStore.STEP,
                    isShowNotifications,
                    SeparatorListItemType.ENTITY, startTime, endTime
                )
            }
            db.accountDao().insertBudgetWithCategories(b, NestedMapper.toCategories(categories, budget.id))
            eventBus.post(Event.BudgetsChanged(null))
        }
        notifyWidgetUpdate()
    }

    fun updateBudgetTags(budget: Budget, tags: List<NestedTag>) {
        // Works like updateBudgetCategories for tags, except the position comes from TAG_BUDGET
        // whatever budgetType the budget has, and no BudgetsChanged event is posted.
        dispatcher.asExecutor().execute {
            val b = budget.run {
                Budget(
                    id,
                    title,
                    icon,
                    amount,
                    period,
                    currencyCode,
                    budgetType,
                    db.accountDao().maxPosition(BudgetType.TAG_BUDGET) + DaoOrderStore.STEP,
                    isShowNotifications,
                    SeparatorListItemType.ENTITY,
                    startTime,
                    endTime
                )
            }
            db.accountDao().insertBudgetWithTags(b, NestedMapper.toTags(tags, budget.id))
        }
        notifyWidgetUpdate()
    }

    fun addMemberToBudget(memberId: String, budgetId: String) {
        dispatcher.asExecutor().execute {
            // Leaves the budget linked to exactly this one member. All of its sync_budget rows are
            // deleted and one new row is inserted, and both steps commit together.
            db.runInTransaction {
                replaceSyncBudgetEntry(
                    this, budgetId, memberId
                )
            }
        }
    }

    fun setSeparatorType(budgetListSeparatorType: SeparatorListItemType) {
        // Writes the opposite of the given type through updateSeparatorType: SEPARATOR_COLLAPSED
        // gives SEPARATOR_EXPANDED, and anything else gives SEPARATOR_COLLAPSED.
        dispatcher.asExecutor().execute {
            toggleSeparatorType(budgetListSeparatorType, this)
        }
    }

    fun observeBudgetSyncs(budgetId: String) = db.accountDao().loadSyncBudgetsLive(budgetId)

    fun notifyWidgetUpdate() {
        // The catch covers only handing the task to the executor, because the broadcast itself
        // runs later on a worker thread.
        try {
            dispatcher.asExecutor().execute {
                broadcastWidgetUpdate(this)
            }
        } catch (e: Exception) {
            // widget refresh failures are ignored
        }
    }

    private fun broadcastWidgetUpdate(vm: BudgetViewModel) {
        // Builds an explicit broadcast to BudgetWidget with action "ACTION_UPDATE" and the ids of
        // all its placed widgets under "appWidgetIds". With no widgets placed, the array is empty.
        val intent = Intent(vm.application, BudgetWidget::class.java)
        intent.action = "ACTION_UPDATE"
        intent.putExtra(
            "appWidgetIds",
            AppWidgetManager.getInstance(vm.application)
                .getAppWidgetIds(ComponentName(vm.application, BudgetWidget::class.java))
        )
        vm.application.sendBroadcast(intent)
    }

    /**
     * Loads all budgets of the type and finds the current index of the moved budget.
     * BudgetPositions.targetIndex then picks where it should land relative to d1, which may be
     * null, and BudgetOrder.move writes the new order to both the prefs store and the DAO store.
     */
    private fun rebuildBudgetPositions(
        type: BudgetType,
        vm: BudgetViewModel,
        period: Period?,
        d1: BudgetItem?,
        d2: BudgetItem
    ) {
        // The when has no else branch, so every BudgetType needs a branch here.
        val budgets: List<BudgetOwner> = when (type) {
            BudgetType.CATEGORY_BUDGET -> vm.db.accountDao().loadCategoryBudgets(period!!)
            BudgetType.ONE_TIME_BUDGET -> vm.db.accountDao().loadOneTimeBudgets()
            BudgetType.TAG_BUDGET -> vm.db.accountDao().loadTagBudgetOwners()
            BudgetType.GOAL -> vm.db.accountDao().loadGoals()
        }
        val oldTopParent = d1?.expenses?.budget
        val newTopParent = d2.expenses.budget
        // Here the value named oldParentPosition is the current index of the moved budget (d2),
        // and oldTopParent is d1's budget, used for the target index.
        val oldParentPosition = BudgetPositions.indexOf(budgets, newTopParent)
        val newParentPosition = BudgetPositions.targetIndex(oldTopParent, budgets, oldParentPosition)
        // The amounts are zero because these items only carry each budget and its members for the
        // ordering stores; the expense type is fixed to EXPENSE.
        val items: MutableList<BudgetItem> = budgets.map {
            BudgetItem(
                BudgetExpenses(
                    it.budget, BigDecimal.ZERO, BigDecimal.ZERO, it.budget.currencyCode,
                    it.syncBudgetWithMembers, BigDecimal.ZERO, CategoryType.EXPENSE
                ),
                persistentListOf()
            )
        }.toMutableList()
        BudgetOrder.move(
            oldParentPosition, newParentPosition, items,
            PrefsOrderStore(vm.prefsProvider), DaoOrderStore(vm.db.accountDao()),
        )
    }

    private fun observeBudgetsForCategories(vm: BudgetViewModel, pairs: List<*>) =
        vm.db.accountDao().loadTagBudgetsLive().switchMap { observeTagBudgets(vm, pairs, it) }

    private fun deleteBudgetEntries(vm: BudgetViewModel, budgetId: String) {
        vm.db.accountDao().deleteSyncBudgets(budgetId)
    }

    /**
     * Each change in tagged transactions reruns the calculation with the budgets and pairs
     * captured from the outer steps.
     */
    private fun observeTagBudgets(
        vm: BudgetViewModel,
        pairs: List<*>,
        budgets: List<TagBudget>
    ) = vm.db.memberDao().loadTransactionsWithTags(false)
        .switchMap { recalculateTagBudgets(vm, budgets, pairs, it) }

    private fun recalculateTagBudgets(
        vm: BudgetViewModel,
        budgets: List<TagBudget>,
        it: List<*>,
        entries: List<Transaction>
    ): LiveData<List<BudgetExpenses>> {
        // The default currency is read once here. A later currency change shows up only when one
        // of the upstream sources emits again.
        val tagBudgetsInput =
            TagBudgetsCalculator(
                budgets, entries, it,
                vm.prefsProvider.defaultCurrencySync()
            )
        // The calculator is run as a Runnable on the executor, and its result arrives through
        // observeRecalculation.
        dispatcher.asExecutor().execute(tagBudgetsInput)
        return vm.observeRecalculation(tagBudgetsInput)
    }

    private fun applyPendingSnapshot(vm: BudgetViewModel) {
        // getAndSet(null) takes the snapshot and empties the slot in one step, so two cleanups
        // running at once restore it at most once.
        val snapshot = vm.pendingSnapshot.getAndSet(null)
        if (snapshot != null) {
            vm.db.runInTransaction {
                saveSnapshot(this, snapshot)
            }
        }
    }

    private fun saveSnapshot(vm: BudgetViewModel, snapshot: BudgetSnapshot) {
        // The budget row goes in first with no categories, then its category, tag and sync rows,
        // all of which carry its id.
        vm.db.accountDao().insertBudgetWithCategories(snapshot.budget, emptyList())
        vm.db.accountDao().insertNestedCategories(snapshot.categories)
        vm.db.accountDao().insertNestedTags(snapshot.tags)
        vm.db.accountDao().insertSyncBudgets(snapshot.syncBudgets)
    }

    private fun saveBudgetEntries(vm: BudgetViewModel, budget: Budget) {
        // The links are read before the delete, inside the caller's transaction, so the snapshot
        // holds them whatever the delete does to linked rows.
        vm.pendingSnapshot.set(
            BudgetSnapshot(
                budget,
                vm.db.accountDao().loadBudgetCategories(budget.id),
                vm.db.accountDao().loadBudgetTags(budget.id),
                vm.db.accountDao().loadBudgetSyncs(budget.id)
            )
        )
        vm.db.accountDao().delete(budget)
    }

    fun observeCategoryBudgetsFor(
        input: TransactionPeriod
    ): LiveData<List<BudgetExpenses>> {
        // Uses setValue, so this must be called on the main thread. The new period also reaches
        // every LiveData returned by earlier calls.
        periodFilter.value = input
        return observeBudgetsForInput(periodFilter, BudgetType.CATEGORY_BUDGET)
    }

    /**
     * The chain is currency pairs, then the filter's period, then budgets of the given type for
     * that period.
     */
    private fun observeBudgetsForInput(
        periodFilter: MediatorLiveData<TransactionPeriod>,
        type: BudgetType
    ) = db.currencyPairDao().getAllPairsLive()
        .switchMap { observeTransactionPeriod(periodFilter, this, type, it) }

    /**
     * Posts the search results as a pack. When the budget exists, its already chosen categories
     * that the search left out are sorted, arranged and placed in front. Example: results A and B,
     * budget holding B and C, so C goes before A and B.
     */
    private fun postCategoriesPack(
        vm: BudgetViewModel,
        s: String,
        it: List<Category>,
        liveData: MutableLiveData<CategoriesPack>
    ) {
        // This runs on the executor, so the blocking budget read is allowed here.
        val budget = vm.db.accountDao().loadCategoryBudget(s)
        val packs = NestedMapper.arrange(it)
        val categoriesPack = CategoriesPack(packs)
        // No budget with this id, for example one not saved yet, means the plain search results
        // are posted.
        if (budget == null) {
            liveData.postValue(categoriesPack)
            return
        }
        val existCategories = budget.categories
        val packCategories = categoriesPack.categories
        val mappedCategory = packCategories.mapTo(mutableListOf()) { it.contentId }
        val wrapped =
            existCategories.map { it.category }
                .filterNotTo(mutableListOf()) { mappedCategory.contains(it.contentId) }
        NestedMapper.sort(wrapped)
        // Insertion at index 0 keeps the budget's own categories ahead of the search results.
        packCategories.addAll(0, NestedMapper.arrange(wrapped))
        liveData.postValue(CategoriesPack(packCategories))
    }

    private fun replaceSyncBudgetEntry(
        vm: BudgetViewModel,
        budgetId: String,
        memberId: String
    ) {
        vm.db.accountDao().deleteSyncBudgets(budgetId)
        vm.db.accountDao().insertSyncBudget(SyncBudget(budgetId, memberId))
    }

    private fun observeRecalculation(
        b: BudgetsCalculator
    ): LiveData<List<BudgetExpenses>> = b.resultLiveData.switchMap { observeCategoryRecalc(this, it) }

    /**
     * Orders a copy of the input inside a transaction on the executor and posts it as an immutable
     * list. The returned LiveData has no value until that post.
     */
    private fun observeCategoryRecalc(
        vm: BudgetViewModel,
        input: List<BudgetExpenses>
    ): LiveData<List<BudgetExpenses>> {
        val list = input.toMutableList()
        val data = MediatorLiveData<List<BudgetExpenses>>()
        dispatcher.asExecutor().execute {
            vm.db.runInTransaction {
                BudgetOrder.applyOrder(vm.db, list, PrefsOrderStore(vm.prefsProvider), DaoOrderStore(vm.db.accountDao()))
                data.postValue(list.toImmutableList())
            }
        }
        return data
    }

    /**
     * Each new period from the filter restarts the budget loading for that period.
     */
    private fun observeTransactionPeriod(
        periodFilter: LiveData<TransactionPeriod>,
        vm: BudgetViewModel,
        budget: BudgetType,
        pairs: List<*>
    ) = periodFilter.switchMap { observeBudgetsForPeriodType(vm, pairs, budget, it) }

    private fun observeBudgetsForPeriodType(
        vm: BudgetViewModel,
        it: List<*>,
        type: BudgetType,
        period: TransactionPeriod
    ) = vm.observeBudgetsForPeriod(it, period, type)

    private fun toggleSeparatorType(
        budgetListSeparatorType: SeparatorListItemType,
        vm: BudgetViewModel
    ) {
        if (budgetListSeparatorType == SeparatorListItemType.SEPARATOR_COLLAPSED) {
            vm.db.accountDao().updateSeparatorType(SeparatorListItemType.SEPARATOR_EXPANDED)
        } else {
            vm.db.accountDao().updateSeparatorType(SeparatorListItemType.SEPARATOR_COLLAPSED)
        }
    }

    /**
     * Runs on the calling thread with blocking database reads. It collects weekly, monthly and
     * yearly category budgets plus tag budgets that concern the transaction; a null transaction
     * means all of them. Each group is ordered on its own and then appended in that order, so the
     * result is not sorted as a whole.
     */
    fun computeTransactionSuggestions(
        transaction: Transaction?,
        considerGlobalPreferences: Boolean
    ): List<BudgetExpenses> {
        val weeklyPeriod = TransactionPeriod(Period.WEEK)
        weeklyPeriod.setPeriodHelper(Period.WEEK.periodHelper)
        val countPeriod = TransactionPeriod(Period.MONTH)
        countPeriod.setPeriodHelper(Period.MONTH.periodHelper)
        val yearPeriod = TransactionPeriod(Period.YEAR)
        yearPeriod.setPeriodHelper(Period.YEAR.periodHelper)

        fun budgetsFor(
            period: TransactionPeriod
        ): List<BudgetExpenses> {
            return queryCategoryBudgets(
                period,
                transaction,
                considerGlobalPreferences
            )
        }

        val weeklyExpenses = budgetsFor(weeklyPeriod).toMutableList()
        val monthlyExpenses = budgetsFor(countPeriod).toMutableList()
        val yearlyExpenses = budgetsFor(yearPeriod).toMutableList()
        val tagsExpenses: MutableList<BudgetExpenses> =
            computeTagBudgets(
                transaction, considerGlobalPreferences
            ).toMutableList()
        db.runInTransaction {
            // countPeriod.run { monthlyExpenses } simply yields monthlyExpenses. All four
            // orderings run in one transaction, so they read one state of the order stores.
            recalculateAllLists(this, weeklyExpenses, countPeriod.run { monthlyExpenses }, yearlyExpenses, tagsExpenses)
        }
        weeklyExpenses.addAll(monthlyExpenses)
        weeklyExpenses.addAll(yearlyExpenses)
        weeklyExpenses.addAll(tagsExpenses)
        return weeklyExpenses
    }

    /**
     * Applies the same pair of order stores to each list separately, so positions are never
     * compared across lists.
     */
    private fun recalculateAllLists(
        vm: BudgetViewModel,
        weeklyExpenses: List<BudgetExpenses>,
        monthlyExpenses: List<BudgetExpenses>,
        yearlyExpenses: List<BudgetExpenses>,
        tagsExpenses: List<BudgetExpenses>
    ) {
        BudgetOrder.applyOrder(
            db,
            weeklyExpenses,
            PrefsOrderStore(vm.prefsProvider),
            DaoOrderStore(vm.db.accountDao())
        )
        BudgetOrder.applyOrder(
            db,
            monthlyExpenses,
            PrefsOrderStore(vm.prefsProvider),
            DaoOrderStore(vm.db.accountDao())
        )
        BudgetOrder.applyOrder(
            db,
            yearlyExpenses,
            PrefsOrderStore(vm.prefsProvider),
            DaoOrderStore(vm.db.accountDao())
        )
        BudgetOrder.applyOrder(
            db,
            tagsExpenses,
            PrefsOrderStore(vm.prefsProvider),
            DaoOrderStore(vm.db.accountDao())
        )
    }

    /**
     * Computes budgets only if the transaction has a tag
     */
    private fun computeTagBudgets(
        transaction: Transaction?,
        considerGlobalPreferences: Boolean
    ): List<BudgetExpenses> {
        // A transaction without a tag gets no tag budgets, while a null transaction keeps every
        // tag budget loaded below.
        if (transaction?.tag == null && transaction != null) {
            return mutableListOf()
        }
        val currency = prefsProvider.defaultCurrencySync()
        // With considerGlobalPreferences, only the budgets from loadActiveTagBudgets(true) are
        // considered.
        val tagBudgets = if (considerGlobalPreferences) {
            db.accountDao().loadActiveTagBudgets(true)
        } else {
            db.accountDao().loadTagBudgets()
        }
        val filteredTagBudgets = mutableListOf<TagBudget>()
        if (transaction != null) {
            tagBudgets.forEach { budget ->
                budget.tags.forEach { tag ->
                    if (BlankChecker.isSameId(tag.tag.id, transaction.tag!!.id)) {
                        filteredTagBudgets.add(budget)
                    }
                }
            }
        } else {
            filteredTagBudgets.addAll(tagBudgets)
        }
        // With a transaction, only tagged transactions created up to its time count. Without one,
        // Long.MAX_VALUE admits everything from time 0.
        val maxTime = transaction?.createdAt ?: Long.MAX_VALUE
        val actualCentries = db.memberDao().loadTransactionsWithTagsSync(false, 0, maxTime)
        val pairs = db.currencyPairDao().getAllPairs()
        return TagBudgetsCalculator(filteredTagBudgets, actualCentries, pairs, currency).compute()
    }

    /**
     * One-time budgets go through OneTimeBudgetsCalculator, which gets the memberDao to load
     * transactions itself. Other types watch transactions between the period's start and end plus
     * future occurrences of periodic transactions. The currency is read once, when the chain is
     * built.
     */
    private fun observeBudgetsForPeriod(
        periods: List<*>,
        period: TransactionPeriod,
        budgetType: BudgetType
    ): LiveData<List<BudgetExpenses>> {
        val budgets = db.accountDao().loadBudgetsLive(period.period, budgetType)
        val currency = prefsProvider.defaultCurrencySync()
        if (budgetType == BudgetType.ONE_TIME_BUDGET) {
            return budgets.switchMap {
                observeOneTimeBudgetExpenses(
                    this,
                    periods,
                    currency,
                    it
                )
            }
        }
        @Suppress("UNCHECKED_CAST")
        val entries = db.memberDao().observeTransactionsInPeriod(
            false,
            period.startTime, period.endTime
        ) as LiveData<MutableList<Transaction>>
        return budgets.switchMap {
            observeCategoryBudgets(
                entries,
                this,
                period,
                periods,
                currency,
                it
            )
        }
    }

    private fun observeOneTimeBudgetExpenses(
        vm: BudgetViewModel,
        periods: List<*>,
        currency: String,
        categoryBudgets: List<CategoryBudget>
    ): LiveData<List<BudgetExpenses>> {
        val oneTimeInput = OneTimeBudgetsCalculator(categoryBudgets, vm.db.memberDao(), periods, currency)
        // The calculator runs on the executor; observeRecalculation then orders and posts its
        // results.
        dispatcher.asExecutor().execute { oneTimeInput.run() }
        return vm.observeRecalculation(oneTimeInput)
    }

    private fun observeBudgetsForType(
        vm: BudgetViewModel,
        it: TransactionPeriod,
        budgetType: BudgetType,
        periods: List<*>
    ) = vm.observeBudgetsForPeriod(periods, it, budgetType)

    /**
     * Each change of transactions in the period rebuilds the step that adds future occurrences.
     */
    private fun observeCategoryBudgets(
        entries: LiveData<MutableList<Transaction>>,
        vm: BudgetViewModel,
        it1: TransactionPeriod,
        periods: List<*>,
        currency: String,
        categoryBudgets: List<CategoryBudget>
    ) = entries.switchMap { observeBudgetsWithPeriod(vm, it1, categoryBudgets, periods, currency, it) }

    /**
     * Each change of periodic transactions reruns the calculation with the same budgets and actual
     * transactions.
     */
    private fun observeBudgetsWithPeriod(
        vm: BudgetViewModel,
        it1: TransactionPeriod,
        categoryBudgets: List<CategoryBudget>,
        periods: List<*>,
        currency: String,
        transactions: MutableList<Transaction>
    ) = vm.observeFutureTransactions(it1).switchMap {
        observeTagBudgetsInput(
            categoryBudgets,
            transactions,
            periods,
            currency,
            this,
            it
        )
    }

    private fun observeTagBudgetsInput(
        categoryBudgets: List<CategoryBudget>,
        transactions: MutableList<Transaction>,
        periods: List<*>,
        currency: String,
        vm: BudgetViewModel,
        futureTransactions: List<Transaction>
    ): LiveData<List<BudgetExpenses>> {
        val tagBudgetsInput = BudgetSnapshotSource(
            categoryBudgets,
            transactions.toMutableList().apply { addAll(futureTransactions) },
            periods,
            currency
        )
        dispatcher.asExecutor().execute {
            tagBudgetsInput.run()
        }
        return vm.observeRecalculation(tagBudgetsInput)
    }

    private fun observeFutureTransactions(period: TransactionPeriod): LiveData<List<Transaction>> {
        @Suppress("UNCHECKED_CAST")
        return (db.memberDao().observePeriodicTransactions() as LiveData<List<PeriodicTransaction>>)
            .switchMap { loadFutureTransactions(this, period, it) }
    }

    private fun loadFutureTransactions(
        vm: BudgetViewModel,
        period: TransactionPeriod,
        list: List<PeriodicTransaction>
    ): LiveData<List<Transaction>> {
        // Filtering and expansion run on the executor, and the LiveData stays empty until the
        // post.
        val data = MutableLiveData<List<Transaction>>()
        dispatcher.asExecutor().execute {
            var periodicTransactions = list
            // one-shot periods take every periodic transaction, others only those with a period not longer than theirs
            if (period.period != Period.ONE_SHOT) {
                // The comparison uses declaration order in the Period enum.
                periodicTransactions = list.filter { it.period.ordinal <= period.period.ordinal }
            }
            data.postValue(vm.collectFutureTransactions(period, periodicTransactions))
        }
        return data
    }

    /**
     * Expands each periodic transaction into its occurrences within the period.
     * getActualFutureTransactions must return non-null for each one, or the !! throws.
     */
    private fun collectFutureTransactions(
        period: TransactionPeriod,
        list: List<PeriodicTransaction>
    ): List<Transaction> {
        val futureTransactions = mutableListOf<Transaction>()
        list.forEach {
            futureTransactions.addAll(it.getActualFutureTransactions(period)!!)
        }
        return futureTransactions
    }

    private fun queryCategoryBudgets(
        period: TransactionPeriod,
        transaction: Transaction?,
        considerGlobalPreferences: Boolean
    ): List<BudgetExpenses> {
        DebugLog.log(
            "period: ${period.startDate}, ${period.endDate}"
        )
        // Transfers are counted in no category budget, so they get an empty list.
        if (transaction?.isTransfer == true) {
            return mutableListOf()
        }
        val currency = prefsProvider.defaultCurrencySync()
        val budgets = if (considerGlobalPreferences) {
            db.accountDao().loadActiveCategoryBudgets(period.period, true)
        } else {
            db.accountDao().loadCategoryBudgets(period.period)
        }
        // apply local filter
        val filteredBudgets = mutableListOf<CategoryBudget>()
        // With a transaction, only budgets containing its category are kept, and one with a null
        // category matches none. A budget is added once for each matching category.
        if (transaction != null) {
            budgets.forEach { budget ->
                budget.categories.forEach { expense ->
                    if (transaction.category != null) {
                        if (BlankChecker.isSameId(expense.category.contentId, transaction.category!!.contentId)) {
                            filteredBudgets.add(budget)
                        }
                    }
                }
            }
        } else {
            filteredBudgets.addAll(budgets)
        }

        // Example: period 1000 to 2000 and a transaction at 1500 give a window of 1000 to 1500. A
        // transaction at 500 gives 500 to 500, so only that instant is read.
        val minTime = if (transaction != null) {
            min(period.startTime, transaction.createdAt)
        } else {
            period.startTime
        }
        val maxTime = if (transaction != null) {
            min(
                period.endTime,
                transaction.createdAt
            )
        } else {
            period.endTime
        }

        @Suppress("UNCHECKED_CAST")
        val actualCentries = db.memberDao().getTransactionsInPeriod(
            false, minTime, maxTime
        ) as MutableList<Transaction>

        @Suppress("UNCHECKED_CAST")
        val periodicCentries = db.memberDao().getAllPeriodicList() as List<PeriodicTransaction>
        // Future occurrences of all periodic transactions are added without the period-ordinal
        // filter used in loadFutureTransactions.
        actualCentries.addAll(
            collectFutureTransactions(
                period, periodicCentries
            )
        )
        val pairs = db.currencyPairDao().getAllPairs()
        return BudgetSnapshotSource(filteredBudgets, actualCentries, pairs, currency).compute()
    }

    /**
     * Keeps a running total: each transaction is converted to the budget's currency, negated and
     * added. Once the total exceeds the budget amount, that transaction and every later one are
     * returned. Example: limit 100 and converted amounts -60, -50, -10 give totals 60, 110, 120,
     * so the last two ids come back.
     */
    private fun computeNotExceeded(
        budget: Budget,
        trList: List<Transaction>
    ): List<String> {
        var usedAmount = BigDecimal.ZERO
        return mutableListOf<String>().apply {
            trList.forEach { tr ->
                usedAmount = usedAmount.add(
                    currencyConverter.convert(
                        tr, budget.currencyCode
                    ).negate()
                )
                if (toDecimal(budget.amount).compareTo(usedAmount) < 0) {
                    add(tr.id)
                }
            }
        }
    }

    fun savePendingBudget(budget: Budget, categories: List<NestedCategory>) {
        // Updates the budget row and replaces its category links in one transaction, then posts
        // BudgetsChanged.
        scope.launch {
            db.runInTransaction {
                saveBudgetCategoryEntries(this@BudgetViewModel, budget, categories)
            }
            eventBus.post(Event.BudgetsChanged(null))
        }
        notifyWidgetUpdate()
    }

    private fun saveBudgetCategoryEntries(
        vm: BudgetViewModel,
        budget: Budget,
        entities: List<NestedCategory>
    ) {
        vm.db.accountDao().updateBudget(budget)
        // The delete comes before the insert, so the budget ends up with exactly the given
        // categories.
        vm.db.accountDao().deleteNestedCategories(budget.id)
        vm.db.accountDao().insertNestedCategories(NestedMapper.toCategories(entities, budget.id))
    }

    /**
     * Copies the category or tag links of every budget in budgetExpensesList onto this budget,
     * replacing its own links. The source budgets keep theirs.
     */
    fun saveBudgetExpensesEntry(budget: BudgetExpenses) {
        dispatcher.asExecutor().execute {
            applyBudgetExpenses(budget, this)
        }
    }

    private fun applyBudgetExpenses(budget: BudgetExpenses, vm: BudgetViewModel) {
        // Nothing is written when the list is null.
        val budgetExpensesList = budget.budgetExpensesList ?: return
        val expensesSourceIds = mutableListOf<String>().apply {
            budgetExpensesList.forEach {
                add(it.budget.id)
            }
        }
        // Any type other than CATEGORY_BUDGET takes the tag branch.
        if (budget.budget.budgetType == BudgetType.CATEGORY_BUDGET) {
            val oldSources = vm.db.accountDao().loadNestedCategories(expensesSourceIds)
            val newSources = mutableListOf<NestedCategory>().apply {
                oldSources.forEach {
                    add(NestedCategory(budget.budget.id, it.category))
                }
            }
            // Old links are deleted before the new rows are inserted. No transaction wraps this
            // pair of writes.
            vm.db.accountDao().deleteNestedCategories(budget.budget.id)
            vm.db.accountDao().insertNestedCategories(newSources)
        } else {
            val oldSources = vm.db.accountDao().loadNestedTags(expensesSourceIds)
            val newSources = mutableListOf<NestedTag>().apply {
                oldSources.forEach {
                    add(NestedTag(budget.budget.id, it.tag))
                }
            }
            vm.db.accountDao().deleteNestedTags(budget.budget.id)
            vm.db.accountDao().insertNestedTags(newSources)
        }
    }

    /**
     * The tag counterpart of savePendingBudget, run on the executor and without a BudgetsChanged
     * event.
     */
    fun saveBudgetWithTags(
        budget: Budget,
        tags: List<NestedTag>
    ) {
        dispatcher.asExecutor().execute {
            saveBudgetInTransaction(this, budget, tags)
        }
        notifyWidgetUpdate()
    }

    private fun saveBudgetInTransaction(
        vm: BudgetViewModel,
        budget: Budget,
        entities: List<NestedTag>
    ) {
        vm.db.runInTransaction {
            saveBudgetTagEntries(
                this, budget, entities
            )
        }
    }

    private fun saveBudgetTagEntries(
        vm: BudgetViewModel,
        budget: Budget,
        entities: List<NestedTag>
    ) {
        vm.db.accountDao().updateBudget(budget)
        vm.db.accountDao().deleteNestedTags(budget.id)
        vm.db.accountDao().insertNestedTags(NestedMapper.toTags(entities, budget.id))
    }

    /**
     * Watches categories of the type and filters them by query. Each filtered list then has the
     * budget's chosen categories merged in on the executor.
     */
    fun searchCategories(
        type: CategoryType,
        query: String?,
        ignoreSearchFilter: Set<String>,
        budgetId: String
    ): LiveData<CategoriesPack> {
        val liveData = db.fixedCurrencyPairDao().observeByType(type).map {
            it.filterCategories(query, ignoreSearchFilter)
        }
        // Each new filtered list replaces the earlier pack LiveData.
        return liveData.switchMap { postCategoriesPackLive(this, budgetId, it) }
    }

    private fun postCategoriesPackLive(
        vm: BudgetViewModel,
        s: String,
        it: List<Category>
    ): LiveData<CategoriesPack> {
        val liveData = MutableLiveData<CategoriesPack>()
        dispatcher.asExecutor().execute {
            postCategoriesPack(vm, s, it, liveData)
        }
        return liveData
    }

    /**
     * A null or blank query returns the list unchanged. Otherwise a category is kept if its title
     * contains the trimmed query ignoring case, so " Fo " matches "Food" and "tofo".
     */
    private fun List<Category>.filterCategories(
        query: String?,
        ignore: Set<String>
    ): List<Category> {
        val value = query?.trim()
        if (value.isNullOrBlank()) {
            return this
        }

        // categories from the ignore set are always kept
        val filtered = mutableListOf<Category>()
        for (category in this) {
            if (category.contentId !in ignore &&
                !category.title.contains(value, ignoreCase = true)
            ) {
                continue
            }
            filtered.add(category)
        }
        return filtered
    }

    /**
     * Runs on the calling thread with blocking reads. For every category budget and active tag
     * budget, it loads the transactions of its sources within its period and collects the ids past
     * the budget limit. Those ids are then reset and marked in one transaction. An id can appear
     * more than once if several budgets cover it.
     */
    fun updateExceededTransactions() {
        DebugLog.log("updateExceededTransactions")
        val ownBudgets = db.accountDao().loadAllCategoryBudgets()
        val otherBudgets = db.accountDao().loadActiveTagBudgets(true)
        val trList = mutableListOf<String>()
        ownBudgets.forEach { budge ->
            val sources = mutableListOf<String>().apply {
                // The DAO takes the sources' budgetSourceId values as an array.
                budge.sources.forEach {
                    add(it.budgetSourceId)
                }
            }.toTypedArray()
            val calcTransactions = sources.loadCategoryTransactions(budge)
            trList.addAll(computeNotExceeded(budge.budget, calcTransactions))
        }
        otherBudgets.forEach { budget ->
            val sources = mutableListOf<String>().apply {
                budget.sources.forEach {
                    add(it.budgetSourceId)
                }
            }.toTypedArray()
            val calcTransactions = sources.loadTagTransactions(budget)
            trList.addAll(computeNotExceeded(budget.budget, calcTransactions))
        }

        val exceededIds = trList.toTypedArray()
        DebugLog.logFormat("updateExceededTransactions: %s", exceededIds)
        // resetExceeded and markExceeded get the same ids and commit together.
        db.runInTransaction {
            deleteExceededTransactions(
                this,
                exceededIds
            )
        }
    }

    private fun deleteExceededTransactions(
        vm: BudgetViewModel,
        trList: Array<String>
    ) {
        vm.db.memberDao().resetExceeded(trList)
        vm.db.memberDao().markExceeded(trList)
    }

    /**
     * The window bounds come from the start and end period times of the budget period's
     * periodHelper.
     */
    private fun Array<String>.loadCategoryTransactions(
        budget: CategoryBudget
    ) = db
        .memberDao()
        .loadTransactionsBySources(
            this, budget.budget.period
                .periodHelper.startPeriodTime,
            budget.budget.period.periodHelper.endPeriodTime
        )

    private fun Array<String>.loadTagTransactions(
        budget: TagBudget
    ) = db
        .memberDao()
        .loadTagTransactionsBySources(
            this, budget.budget.period
                .periodHelper.startPeriodTime,
            budget.budget.period.periodHelper.endPeriodTime
        )

    /**
     * Unlike observeCategoryBudgetsFor, the period is fixed for the returned LiveData; only a
     * change in currency pairs restarts the chain.
     */
    fun observeBudgetExpenses(period: TransactionPeriod, type: BudgetType): LiveData<List<BudgetExpenses>> {
        return db.currencyPairDao().getAllPairsLive().switchMap {
            observeBudgetsForType(this, period, type, it)
        }
    }

    fun observeBudgetTags(id: String) = db.accountDao().loadNestedTagsLive(id)

    fun getDefaultCurrency(): String = prefsProvider.defaultCurrencySync()

    /** Every member with the budgets shared with them (their sync_budget rows). */
    fun observeBudgets(): LiveData<List<MemberBudgetAccess>> =
        db.invalidationTracker.createLiveData(arrayOf("Member", "sync_budget"), false) {
            // Reads all sync rows on each invalidation of either table, and use closes the cursor.
            // generateSequence stops at the first null, which comes when moveToNext fails.
            val syncs = db.query(SimpleSQLiteQuery("SELECT budgetId, memberId FROM sync_budget")).use {
                generateSequence { if (it.moveToNext()) SyncBudget(it.getString(0), it.getString(1)) else null }.toList()
            }
            // Each member gets the rows whose memberId equals its tableId, and a member with none
            // gets an empty list.
            db.recognizedAccountDao().loadAllMembers().map { member ->
                MemberBudgetAccess(member, syncs.filter { it.memberId == member.tableId })
            }
        }

    /** Saves a new budget with its categories. */
    fun replaceBudgetCategories(budget: Budget, categories: List<NestedCategory>) {
        // Writes through updateBudget and the category replacement, then posts BudgetsChanged from
        // the worker thread.
        dispatcher.asExecutor().execute {
            db.runInTransaction { saveBudgetCategoryEntries(this, budget, categories) }
            eventBus.post(Event.BudgetsChanged(null))
        }
        notifyWidgetUpdate()
    }

    fun observeOneTimeBudgets(input: TransactionPeriod): LiveData<List<BudgetExpenses>> {
        // Uses setValue, so this must be called on the main thread. The new period also reaches
        // every LiveData returned by earlier calls.
        oneTimePeriodFilter.value = input
        return observeBudgetsForInput(oneTimePeriodFilter, BudgetType.ONE_TIME_BUDGET)
    }

    /**
     * Budget with its links, kept by saveBudget so that cleanUpPendingSnapshot can restore it.
     */
    private class BudgetSnapshot(
        val budget: Budget,
        val categories: List<NestedCategory>,
        val tags: List<NestedTag>,
        val syncBudgets: List<SyncBudget>
    )
}
