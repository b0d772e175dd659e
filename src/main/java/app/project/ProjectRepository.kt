/*
 * Reads and writes projects and the separator rows placed between them, which share one table
 * ordered by orderIndex, with values spaced 10000 apart. observeTransactions chains two flow
 * wrappers. The inner one loads each emitted project list into ProjectDetailed items with totals
 * for a period, inside one database transaction. The outer one passes the result through
 * applyDividers, which copies each group's totals, categories and icon onto the separator above
 * it. Writes run on Dispatchers.IO, either in the repository's own scope or through withContext,
 * or on the disk executor. Several paths append a BASE_SEPARATOR after the last row when that row
 * is not marked empty.
 */
package app.project

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import calc.calculateTotals
import app.budget.viewmodel.CurrencyConverter
import app.res.AppExecutors
import app.budget.icon.Icon2 as Icon
import app.budget.icon.AppColor as IconColor
import app.budget.icon.IconImage as IconType
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.report.PeriodsTransactionsTask
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.NestedCategory
import su.fentelin.paymaster.model.PeriodsTransactions
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.project.Project
import su.fentelin.paymaster.model.project.ProjectData
import su.fentelin.paymaster.model.project.ProjectDetailed
import su.fentelin.paymaster.model.project.ProjectMember
import su.fentelin.paymaster.model.project.ProjectMemberAccess
import su.fentelin.paymaster.model.transaction.LiteTransaction
import util.OrderUtils
import util.toDecimal

open class ProjectRepository(
        private val db: PaymasterDb,
        private val appExecutors: AppExecutors,
        private val currencyConverter: CurrencyConverter
) {
    /**
     * Shared by the detached scope below and by every withContext call, so all database work here
     * leaves the caller's thread.
     */
    private val ioContext = Dispatchers.IO
    /**
     * Coroutines launched here by the separator methods and ensureBaseSeparator are detached from
     * any caller, and callers cannot wait for them.
     */
    private val scope = CoroutineScope(ioContext)

    /**
     * Outer stage of observeTransactions: each list the wrapped flow emits is replaced by
     * applyDividers' result before the downstream collector sees it.
     */
    class ProjectListFlow(
            private val flow: Flow<List<ProjectDetailed>>,
            private val repo: ProjectRepository
    ): Flow<List<ProjectDetailed>> {
        override suspend fun collect(collector: FlowCollector<List<ProjectDetailed>>) {
            // The flow is cold, so each collect call starts a new collection of the wrapped flow
            // with a fresh collector.
            flow.collect(ProjectListCollector(collector, repo))
        }
        class ProjectListCollector(
                private val collector: FlowCollector<List<ProjectDetailed>>,
                private val repo: ProjectRepository
        ) : FlowCollector<List<ProjectDetailed>> {
            override suspend fun emit(value: List<ProjectDetailed>) {
                // applyDividers may run currency-pair queries synchronously, on whatever context
                // the collection runs in.
                val filtered = repo.applyDividers(value)
                collector.emit(filtered)
            }
        }
    }

    /**
     * Inner stage of observeTransactions: turns each raw project list into ProjectDetailed items
     * with totals for one fixed period.
     */
    class PeriodTransactionFlow(
            private val flow: Flow<List<Project>>,
            private val repo: ProjectRepository,
            private val period: TransactionPeriod
    ): Flow<List<ProjectDetailed>> {
        override suspend fun collect(collector: FlowCollector<List<ProjectDetailed>>) {
            flow.collect(PeriodTransactionCollector(collector, repo, period))
        }
        class PeriodTransactionCollector(
                private val collector: FlowCollector<List<ProjectDetailed>>,
                private val repo: ProjectRepository,
                private val period: TransactionPeriod
        ) : FlowCollector<List<Project>> {
            override suspend fun emit(value: List<Project>) {
                // Filled by the loader and emitted only after runInTransaction returns, so
                // downstream never sees a partly built list.
                val projectDetails = mutableListOf<ProjectDetailed>()

                // Wrapping the loop in one transaction makes the per-project transaction queries
                // read one consistent database state.
                repo.db.runInTransaction(ProjectDetailsLoader(value, repo, period, projectDetails))

                collector.emit(projectDetails)
            }
        }
    }
    /**
     * A Runnable so it can be passed to runInTransaction. It appends to a list owned by the
     * caller, keeping the input order of the projects.
     */
    class ProjectDetailsLoader(
            private val projects: List<Project>,
            private val repo: ProjectRepository,
            private val period: TransactionPeriod,
            private val list: MutableList<ProjectDetailed>
    ) : Runnable {
        override fun run() {
            for (it in projects) {
                // Matches transactions by project id, by the contentId of each of its categories,
                // and by the period's start and end times.
                val transactions = repo.db.timeExecuteDao().getTransactionsByCategoryAndPeriod(
                        it.projectData.id,
                        it.categories.map { cat -> cat.category.contentId }.toTypedArray(),
                        period.startTime, period.endTime
                )

                // A project without a currency code converts to the empty code. first keeps only
                // the totals part of the returned pair.
                val totals = calculateTotals(
                        items = transactions,
                        currencyConverter = repo.currencyConverter,
                        targetCurrencyCode = it.projectData.currencyCode ?: "",
                ).first

                // Signs are forced whatever sign calculateTotals returns: income is stored as zero
                // or more, expenses as zero or less. For example, expenses of 25 or -25 both
                // become -25. With no transactions, the first date is 0 and the last is
                // Long.MAX_VALUE.
                list.add(
                        ProjectDetailed(
                                it,
                                totals.income.abs(),
                                totals.expenses.abs().negate(),
                                transactions.minByOrNull { t -> t.date }?.date ?: 0L,
                                transactions.maxByOrNull { t -> t.date }?.date ?: Long.MAX_VALUE
                        )
                )
            }
        }

    }
    
    /**
     * The check is launched on scope, so construction returns before it finishes.
     */
    init {
        ensureBaseSeparator()
    }

    /**
     * Single pass that builds a new list. Each separator row is patched after its group ends with
     * the group's item count icon, category union and summed totals. Items are marked as children
     * and hidden under collapsed separators.
     */
    private fun applyDividers(list: List<ProjectDetailed>): List<ProjectDetailed> {
        val newList = mutableListOf<ProjectDetailed>()
        var totalExpenses = BigDecimal.ZERO
        var totalIncome = BigDecimal.ZERO

        // Currency of the current group's separator. It is null before the first separator and
        // when the separator has no code, and then items add nothing to the totals.
        var lastCurrency: String? = null;
        // Number of items seen since the last separator, used to choose its icon.
        var dvs = 0
        // Index in newList and copy of the latest separator, kept so that row can be replaced once
        // its group is complete.
        var lastDiv: Pair<Int, ProjectDetailed>? = null
        // True while the current group's separator is collapsed. Its items then get show = false.
        var lastList = false
        // Stays false until the first separator, so items above it are not marked as children.
        var afterDivider = false

        // A set, so a category shared by several items in one group appears once.
        val categoriesInGroup = mutableSetOf<NestedCategory>()

        list.forEachIndexed { i, p ->
            if (
                p.project.projectData.separatorListItemType in listOf(SeparatorListItemType.BASE_SEPARATOR, SeparatorListItemType.SEPARATOR_COLLAPSED, SeparatorListItemType.SEPARATOR_EXPANDED)
            ) {
                // A new separator closes the previous group. The old separator is swapped in place
                // (removeAt, then add at the same index), so later indices do not shift.
                lastDiv?.let {
                    // For example, a collapsed separator over 3 items gets IC_EXPAND, an expanded
                    // one IC_COLLAPSE, and any separator with 0 items IC_DIVIDER.
                    val icon = getDividerIcon(dvs, it.second.project.projectData.separatorListItemType)

                    newList.removeAt(it.first)

                    val divider = it.second.copy(
                            project = it.second.project.copy(
                                    projectData = it.second.project.projectData.copy(icon = icon),
                                    categories = categoriesInGroup.toList()
                            ),
                            expenses = totalExpenses,
                            income = totalIncome
                    )

                    newList.add(it.first, divider)
                }

                // A BASE_SEPARATOR that is not the last row is shown as an expanded separator with
                // a blank title and zero totals. One in the last position passes through
                // unchanged.
                val divider = if (
                        i < list.size - 1
                        && p.project.projectData.separatorListItemType == SeparatorListItemType.BASE_SEPARATOR
                )
                    p.copy(
                            project = p.project
                                    .copy(projectData = p.project.projectData.copy(
                                            separatorListItemType = SeparatorListItemType.SEPARATOR_EXPANDED,
                                            title = ""
                                    )),
                            expenses = BigDecimal.ZERO,
                            income = BigDecimal.ZERO,
                    )
                else
                    p

                // Totals, categories and count restart for the group this separator opens.
                totalExpenses = BigDecimal.ZERO
                totalIncome = BigDecimal.ZERO

                categoriesInGroup.clear()

                dvs = 0

                lastList = p.project.projectData.separatorListItemType == SeparatorListItemType.SEPARATOR_COLLAPSED

                // the group's totals are kept in the currency of its divider
                lastCurrency = p.project.projectData.currencyCode

                afterDivider = true

                newList.add(divider)

                // Taken after the add, so the index points at the separator just appended.
                lastDiv = Pair(newList.size - 1, divider)
            }
            else {
                dvs += 1

                newList.add(
                        p.copy(
                                isChild = afterDivider,
                                show = !lastList
                        )
                )

                categoriesInGroup.addAll(p.project.categories)

                val groupCurrency = lastCurrency
                val currencyCode = p.project.projectData.currencyCode

                // Same currency as the separator: amounts are added without conversion.
                if (groupCurrency != null && groupCurrency == currencyCode) {
                    totalExpenses = totalExpenses.add(p.expenses)
                    totalIncome = totalIncome.add(p.income)
                }
                else {
                    // Items with a blank or null currency add nothing. For example, expenses of
                    // -50 with a stored price of 2 add -100 to the group.
                    if (groupCurrency != null && !currencyCode.isNullOrBlank()) {
                        // One query for each item whose currency differs from its group, repeated
                        // on every emission.
                        val pair = db.currencyPairDao().getCurrencyData(currencyCode, groupCurrency)
                        // When isReversed is set, the pair is turned around with reverse() before
                        // its price is read.
                        val currencyPair = if (pair.isReversed) pair.reverse() else pair

                        // A missing price counts as "0", so the item adds zero. The parsed value
                        // is asserted non-null.
                        val rate = (currencyPair.price ?: "0").toDecimal()!!

                        totalExpenses = totalExpenses.add(p.expenses.multiply(rate))
                        totalIncome = totalIncome.add(p.income.multiply(rate))
                    }
                }
            }
        }

        // Closes the final group. Unlike the in-loop patch, this one sets categories and totals
        // but keeps the separator's existing projectData and icon.
        lastDiv?.let {
            Logger.debug("divider categories: ${categoriesInGroup.size}")

            newList.removeAt(it.first)

            val divider = it.second.copy(
                    project = it.second.project.copy(
                            categories = categoriesInGroup.toList()
                    ),
                    expenses = totalExpenses,
                    income = totalIncome
            )

            newList.add(it.first, divider)
        }

        return newList
    }

    /**
     * Blocking: runs on the disk executor from getProjectLiveData. The project lookup is asserted
     * non-null.
     */
    private fun loadProjectSummary(projectId: String, data: MediatorLiveData<PeriodsTransactions>) {
        val project = db.timeExecuteDao().getProject(projectId)!!

        // The range 0 to Long.MAX_VALUE selects the project's transactions of all dates.
        val transactions = db.timeExecuteDao().getTransactionsByCategoryAndPeriod(
                projectId,
                project.categories.map { cat -> cat.category.contentId }.toTypedArray(),
                0, Long.MAX_VALUE
        )

        val liteTransactions = transactions.map {
            LiteTransaction(
                    it.id, it.amount, it.date, it.strDate, it.type,
                    it.category?.contentId, it.category?.parentId, it.currencyData, it.memberId, it.account?.id
            )
        }

        // The report is computed synchronously. postValue then hands the result to LiveData
        // observers on the main thread.
        val report = PeriodsTransactionsTask(liteTransactions, db, project.projectData.currencyCode)
        report.run()

        data.postValue(report.getResult())
    }

    /**
     * Removes the moved row, inserts it in front of before (or at the top when before is null),
     * drops it again in the cases traced below, then renumbers every row.
     */
    private fun moveProjectInOrder(
            moved: ProjectDetailed,
            before: ProjectDetailed?
    ) {
        val entities = db.timeExecuteDao().getAllProjectData().toMutableList()

        val itemPosition = OrderUtils.indexOf(entities, moved.project.projectData)

        val initialSize = entities.size

        // Removing the moved row shifts later rows left by one, hence the -1. For example, in
        // [A,B,C,D], moving A before D gives beforePos 3, which becomes 2, giving [B,C,A,D]. A
        // negative index is raised to 0 first.
        val insertPosition = before?.let {
            val beforePos = OrderUtils.indexOf(entities, before.project.projectData)

            0.coerceAtLeast(beforePos).let {
                if (it >= itemPosition)
                    it - 1
                else
                    it
            }
        } ?: let{
            0
        }

        val removed = entities.removeAt(itemPosition)

        // update order
        if (
                insertPosition < initialSize
                && moved.project.projectData.separatorListItemType == SeparatorListItemType.BASE_SEPARATOR
        ) {
            entities.add(
                    insertPosition,
                    removed.copy(
                            separatorListItemType = SeparatorListItemType.SEPARATOR_EXPANDED,
                            title = ""
                    )
            )
        }
        else {
            entities.add(insertPosition, removed)
        }

        // remove if no one left in group
        val lastEntity = entities.lastOrNull()
        // The moved row is dropped only if it is empty and the last row is not an ENTITY, and only
        // when it landed last or second to last. For example, with 5 rows, position 4 or 3. It is
        // removed from this list only, so it is not renumbered.
        if (lastEntity?.separatorListItemType != SeparatorListItemType.ENTITY) {
            if (removed.empty) {
                if (insertPosition != entities.size - 1) {
                    if (insertPosition == entities.size - 2) {
                        entities.removeAt(insertPosition)
                    }
                }
                else {
                    entities.removeAt(insertPosition)
                }
            }
        }

        // Rewrites every row with orderIndex = index × 10000: 0, 10000, 20000, and so on. That is
        // one update per row.
        entities.forEachIndexed { index, e ->
            db.timeExecuteDao().updateProjectData(
                    e.copy(orderIndex = index * 10000L)
            )
        }

        // After renumbering, a new BASE_SEPARATOR is appended 10000 past the last row, unless the
        // table is empty or the last row is marked empty.
        val lastDivider = db.timeExecuteDao().getLastProjectData()

        if (lastDivider == null || lastDivider.empty) {
            return
        }

        db.timeExecuteDao().insertProjectData(
                ProjectData(
                        orderIndex = lastDivider.orderIndex + 10000,
                        separatorListItemType = SeparatorListItemType.BASE_SEPARATOR
                )
        )
    }

    /**
     * With more than one ENTITY row and a last row that is not marked empty, appends a
     * BASE_SEPARATOR 10000 past it. Any exception is logged and dropped.
     */
    private fun ensureBaseSeparator() {
        scope.launch {
            try {
                db.runInTransaction {
                    val entitiesCount =
                        db.timeExecuteDao().countBySeparatorType(SeparatorListItemType.ENTITY)

                    if (entitiesCount > 1) {
                        val lastItem = db.timeExecuteDao().getLastProjectData()!!

                        if (!lastItem.empty) {
                            db.timeExecuteDao().insertProjectData(
                                ProjectData(
                                        orderIndex = lastItem.orderIndex + 10000L,
                                        separatorListItemType = SeparatorListItemType.BASE_SEPARATOR
                                )
                            )
                        }
                    }
                }
            }
            catch (err: Exception) {
                Logger.error(err)
            }
        }
    }

    fun collapseSeparator(c: ProjectData) {
        scope.launch {
            db.timeExecuteDao().updateProjectSeparatorById(c.id, SeparatorListItemType.SEPARATOR_COLLAPSED)
        }
    }

    /**
     * Passes the same two types as expandAllSeparators, in the opposite order.
     */
    fun toggleAllSeparators() {
        scope.launch {
            db.timeExecuteDao().updateProjectSeparator(
                SeparatorListItemType.SEPARATOR_EXPANDED,
                SeparatorListItemType.SEPARATOR_COLLAPSED
            )
        }
    }

    fun expandSeparator(c: ProjectData) {
        scope.launch {
            db.timeExecuteDao().updateProjectSeparatorById(c.id, SeparatorListItemType.SEPARATOR_EXPANDED)
        }
    }

    fun expandAllSeparators() {
        scope.launch {
            db.timeExecuteDao().updateProjectSeparator(
                SeparatorListItemType.SEPARATOR_COLLAPSED,
                SeparatorListItemType.SEPARATOR_EXPANDED
            )
        }
    }

    /**
     * The item count wins: with 0 or fewer items the icon is IC_DIVIDER, and a BASE_SEPARATOR
     * falls to IC_DIVIDER as well. The color is always gray.
     */
    fun getDividerIcon(
        dvs: Int,
        sep: SeparatorListItemType
    ) = Icon(
            when {
                dvs <= 0 -> IconType.IC_DIVIDER
                sep == SeparatorListItemType.SEPARATOR_COLLAPSED -> IconType.IC_EXPAND
                sep == SeparatorListItemType.SEPARATOR_EXPANDED -> IconType.IC_COLLAPSE
                else -> IconType.IC_DIVIDER
            },
            IconColor.GRAY
    )

    suspend fun loadProjectSuspend(projectId: String) = db.timeExecuteDao().findProjectById(projectId)

    fun observeProject(
            id: String
    ): Flow<Project?> {
        // Filters the full projects flow on each emission, and emits null whenever no project has
        // this id.
        return db.timeExecuteDao().observeProjects().map { list -> list.firstOrNull { it.projectData.id == id } }
    }

    suspend fun fetchAllProjects() = db.timeExecuteDao().loadAllProjectData()

    /**
     * Returns every member, not only the project's members, with selected telling whether
     * each one belongs to the project.
     */
    suspend fun loadProjectMembers(
            projectId: String
    ): List<ProjectMemberAccess> = withContext(ioContext) {
        val projectMembers = db.timeExecuteDao().getProjectMembers(projectId)

        val members = db.timeExecuteDao().getMembers()

        // A linear search of projectMembers per member, matching memberId against tableId.
        members.map { m ->
            val projectMember = projectMembers.firstOrNull { it.memberId == m.tableId }

            ProjectMemberAccess(
                    member = m,
                    selected = projectMember != null
            )
        }
    }

    /**
     * Returns at once. The value arrives later through postValue, once per call, and later
     * database changes do not refresh it.
     */
    open fun getProjectLiveData(projectId: String): LiveData<PeriodsTransactions> {
        val data = MediatorLiveData<PeriodsTransactions>()

        appExecutors.diskIO().execute {
            loadProjectSummary(projectId, data)
        }

        return data
    }

    /**
     * The loading stage sits inside the divider stage, so dividers are built from period totals.
     * It re-emits whenever observeProjects emits.
     */
    fun observeTransactions(transactionPeriod: TransactionPeriod): Flow<List<ProjectDetailed>> {
        val flow = db.timeExecuteDao().observeProjects()

        return ProjectListFlow(
                PeriodTransactionFlow(
                        flow,
                        this,
                        transactionPeriod
                ),
                this
        )
    }

    fun moveProject(
            moved: ProjectDetailed,
            before: ProjectDetailed?,
            after: ProjectDetailed?
    ) {
        // Runs on the disk executor, so the method returns before the reorder is written.
        appExecutors.diskIO().execute {
            moveProjectInOrder(moved, before)
        }
    }

    suspend fun updateProject(c: ProjectDetailed) {
        withContext(ioContext) {
            // Both deletes run in one transaction, so they apply together or not at all.
            db.runInTransaction {

                db.timeExecuteDao().deleteProjectData(c.project.projectData)
                db.timeExecuteDao().deleteNestedCategoriesByOwner(c.project.projectData.id)
            }
        }
    }

    suspend fun insertProject(c: ProjectDetailed) {
        withContext(ioContext) {
            // The project row and its categories are written together in one transaction.
            db.runInTransaction {
                db.timeExecuteDao().insertProjectData(c.project.projectData)

                db.timeExecuteDao().insert(c.project.categories)
            }
        }
    }

    suspend fun saveProjectWithMembers(
        project: Project,
        autoRefresh: Boolean,
        members: List<String>
    ) {
        withContext(ioContext) {
            db.runInTransaction {
                // Rows marked empty are inserted as given. Other rows either keep their own order
                // or are placed at the end when autoRefresh is set.
                if (project.empty) {
                    db.timeExecuteDao().insertProjectData(project.projectData)
                }
                else {
                    if (autoRefresh) {
                        val lastDivider = db.timeExecuteDao().getLastProjectData()

                        // A trailing empty row gives up its orderIndex to the project and is
                        // rewritten 10000 later. For example, 50000 becomes 60000. Otherwise the
                        // project goes 10000 past the last row, or at 10000 in an empty table.
                        val order = if (
                                lastDivider != null
                                && lastDivider.empty
                        )
                            lastDivider.orderIndex
                        else
                            (lastDivider?.orderIndex ?: 0L) + 10000

                        db.timeExecuteDao().insertProjectData(
                                project.projectData.copy(
                                        orderIndex = order
                                )
                        )

                        if (lastDivider != null && lastDivider.empty) {
                            db.timeExecuteDao().insertProjectData(
                                    lastDivider.copy(
                                            orderIndex = order + 10000
                                    )
                            )
                        }
                        else {
                            // With no trailing empty row, a new BASE_SEPARATOR follows the
                            // project, but only once more than one ENTITY row exists.
                            val c = db.timeExecuteDao().countBySeparatorType(SeparatorListItemType.ENTITY)

                            if (c > 1) {
                                db.timeExecuteDao().insertProjectData(
                                        ProjectData(
                                                orderIndex = order + 10000,
                                                separatorListItemType = SeparatorListItemType.BASE_SEPARATOR
                                        )
                                )
                            }
                        }
                    }
                    else {
                        db.timeExecuteDao().insertProjectData(project.projectData)
                    }
                }

                // Delete then insert replaces the project's categories instead of merging them.
                // Members below are replaced the same way.
                db.timeExecuteDao().deleteNestedCategories(project.projectData.id)

                db.timeExecuteDao().insert(project.categories)

                db.timeExecuteDao().deleteProjectMembers(project.projectData.id)

                db.timeExecuteDao().insertProjectMembers(
                        members.map { ProjectMember(project.projectData.id, it) }
                )
            }
        }
    }
}
