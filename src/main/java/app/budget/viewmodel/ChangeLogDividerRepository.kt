/*
 * Keeps the change log's divider rows in step with the stored changes, and builds raw SQL searches
 * over the change log. refreshDividers reads the enabled per-period settings and the span of
 * stored changes in one transaction. It then groups pending changes into day dividers and fills
 * each day in that span with an EMPTY day divider. From those day dividers it builds week, month,
 * quarter and year dividers, and replaces the stored divider rows in a second transaction.
 * Existing rows are looked up by period end and period first, so COLLAPSED states carry over, and
 * each new refresh cancels the previous job on the shared IO scope.
 */
package app.budget.viewmodel

import app.category.DateUtils
import dispatchers.AppDispatchers
import app.period.PeriodGroup
import app.res.SettingsStore
import app.ui.common.atEndOfDay
import app.ui.common.daysBetween
import app.ui.common.endOfMonth
import app.ui.common.endOfQuarter
import app.ui.common.endOfWeek
import app.ui.common.endOfYear
import app.ui.common.startOfDay
import app.util.BooleanHashes
import logging.Logger
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toKotlinLocalDateTime
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.ChangeLogItem
import su.fentelin.paymaster.model.ChangeLogType
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.divider.Settings
import su.fentelin.paymaster.model.filter.AccountFilterType
import su.fentelin.paymaster.model.transaction.TransactionSeparatorState

class ChangeLogDividerRepository(
    private val database: PaymasterDb,
    private val preferences: SettingsStore,
    dispatchers: AppDispatchers
) {
    /**
     * Holds the latest refresh so refreshDividers can cancel it before starting another; only
     * refreshDividers assigns it.
     */
    private var refreshJob: Job? = null
    /**
     * IO-bound scope with a SupervisorJob, so one failed launch (for example a null
     * separatorPeriod in togglePeriodSeparator) does not cancel the scope or later launches.
     */
    private val scope = CoroutineScope(dispatchers.io + SupervisorJob())

    /**
     * Flips EXPANDED and COLLAPSED for one divider and passes its id with the new state to the DAO
     * in the background. Any other state, EMPTY included, is passed unchanged, and a null state
     * ends the coroutine without a DAO call.
     */
    fun toggleSeparatorState(separator: ChangeLogItem) {
        scope.launch {
            val newState = when {
                separator.separatorState == TransactionSeparatorState.EXPANDED -> TransactionSeparatorState.COLLAPSED
                separator.separatorState == TransactionSeparatorState.COLLAPSED -> TransactionSeparatorState.EXPANDED
                else -> separator.separatorState
            } ?: return@launch

            database.nestedTagDao().getTemplateCount(separator.id, newState)
        }
    }

    /**
     * Same flip as toggleSeparatorState, but the DAO gets the divider's period instead of its id.
     * separatorPeriod must be non-null, or the launch fails with a NullPointerException.
     */
    fun togglePeriodSeparator(separator: ChangeLogItem) {
        scope.launch {
            val newState = when {
                separator.separatorState == TransactionSeparatorState.EXPANDED -> TransactionSeparatorState.COLLAPSED
                separator.separatorState == TransactionSeparatorState.COLLAPSED -> TransactionSeparatorState.EXPANDED
                else -> separator.separatorState
            } ?: return@launch

            database.nestedTagDao().countTransactions(separator.separatorPeriod!!, newState)
        }
    }

    /**
     * Rebuilds every divider row. fillDividers runs inside the runInTransaction lambda and cannot
     * return its results directly, so it hands them back through Ref holders; the rest of the work
     * runs outside that first transaction.
     */
    fun refreshDividers() {
        // Cancelling before launching keeps at most one refresh job referenced here.
        refreshJob?.cancel()
        refreshJob = scope.launch {
            // Filled by fillDividers with the stored change log rows keyed by period end and
            // period, and used only to carry over COLLAPSED states.
            val empty = mutableMapOf<PeriodGroup, ChangeLogItem>()
            val rawChangeLogItems = mutableListOf<ChangeLogItem>()
            // The defaults are today's bounds in the device time zone; fillDividers widens them to
            // the first synced change and the last change.
            val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
            val startOfDay = Ref.ObjectRef<LocalDateTime>()
            startOfDay.element = now.startOfDay()
            val endOfDay = Ref.ObjectRef<LocalDateTime>()
            endOfDay.element = now.atEndOfDay()

            // All five flags start false and are set from the settings inside fillDividers.
            val showDay = Ref.BooleanRef()
            val showWeek = Ref.BooleanRef()
            val showMonth = Ref.BooleanRef()
            val showQuarter = Ref.BooleanRef()
            val showYear = Ref.BooleanRef()

            database.runInTransaction {
                fillDividers(
                    showDay = showDay,
                    showWeek = showWeek,
                    showMonth = showMonth,
                    showQuarter = showQuarter,
                    showYear = showYear,
                    rawItems = rawChangeLogItems,
                    changeLogItems = empty,
                    start = startOfDay,
                    end = endOfDay
                )
            }

            // In this case fillDividers has already cleared the table, so there is nothing to
            // write.
            if (!showDay.element && !showWeek.element && !showMonth.element && !showQuarter.element && !showYear.element) {
                Logger.d("No need to calculate dividers")
                return@launch
            }

            // Keyed by the epoch milliseconds of each day's end, so the gap-filling loop below can
            // test whether a day already has a divider.
            val dayDividerMap = mutableMapOf<Long, ChangeLogItem>()
            dayDividerMap.putAll(buildDayDividers(rawChangeLogItems, empty))

            // Number of days in the widened range, from the shared daysBetween helper; a negative
            // count skips the loop.
            val dayCount = endOfDay.element.daysBetween(startOfDay.element)
            Logger.d("dayCount: $dayCount")
            if (dayCount >= 0) {
                // Walks each day from the start and adds an EMPTY day divider where no pending
                // change produced one. The start sits one second before the first synced day, so
                // offset 0 is the day before it, and that day also gets a divider.
                for (i in 0..dayCount) {
                    // This local name shadows the endOfDay holder; here it is one day's end in
                    // epoch milliseconds, the same key form that dayDividerMap uses.
                    val endOfDay = startOfDay.element.toJavaLocalDateTime().plusDays(i.toLong()).toKotlinLocalDateTime().atEndOfDay().toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
                    Logger.d("endOfDay: $endOfDay")
                    if (dayDividerMap[endOfDay] == null) {
                        // The 4 ms offset matches buildDayDividers, so generated and built day
                        // dividers follow the same date rule.
                        val date = Instant.fromEpochMilliseconds(endOfDay)
                            .minus(4E06.toDuration(DurationUnit.NANOSECONDS))

                        dayDividerMap[endOfDay] =
                            ChangeLogItem(
                                id = "$endOfDay${Period.DAY}",
                                date = date,
                                strDate = DateUtils.fromUnixDate(date.toEpochMilliseconds()),
                                type = ChangeLogType.DIVIDER,
                                separatorState = TransactionSeparatorState.EMPTY,
                                separatorPeriod = Period.DAY
                            )
                    }
                }
            }

            // Day dividers are written whenever any period is enabled, even if the day setting is
            // off, because every coarser divider is grouped from them. Each coarser list is added
            // only when its own setting is on.
            val mbItems = mutableListOf<ChangeLogItem>()
            mbItems.addAll(dayDividerMap.values)
            // Grouping day dividers rather than raw changes gives a divider to every week, month,
            // quarter or year in the range, even one made only of EMPTY days. groupBy never yields
            // an empty group, so these dividers get EXPANDED or a carried-over COLLAPSED, never
            // EMPTY.
            if (showWeek.element) mbItems += buildWeekDividers(
                dayDividerMap.values.toList(),
                empty
            )
            if (showMonth.element) mbItems += buildMonthDividers(
                dayDividerMap.values.toList(),
                empty
            )
            if (showQuarter.element) mbItems += buildQuarterDividers(
                dayDividerMap.values.toList(),
                empty
            )
            if (showYear.element) mbItems += buildYearDividers(
                dayDividerMap.values.toList(),
                empty
            )

            // The clear and the insert share one transaction, so they commit together.
            database.runInTransaction {
                replaceDividers(mbItems)
            }
        }
    }

    /**
     * Called only inside runInTransaction from refreshDividers.
     */
    private fun replaceDividers(mbItems: List<ChangeLogItem>) {
        database.nestedTagDao().clear()
        database.nestedTagDao().insert(mbItems)
    }

    /**
     * Runs inside refreshDividers' first transaction and writes its results into the given
     * holders: the widened date range, the five period flags, the pending changes to group and the
     * existing change log rows keyed by period.
     */
    private fun fillDividers(
        showDay: Ref.BooleanRef,
        showWeek: Ref.BooleanRef,
        showMonth: Ref.BooleanRef,
        showQuarter: Ref.BooleanRef,
        showYear: Ref.BooleanRef,
        rawItems: MutableList<ChangeLogItem>,
        changeLogItems: MutableMap<PeriodGroup, ChangeLogItem>,
        start: Ref.ObjectRef<LocalDateTime>,
        end: Ref.ObjectRef<LocalDateTime>
    ) {
        // The DAO's last sync time for dividers serves as the first change. When present, the
        // range starts one second before that day, at 23:59:59 of the previous day.
        val firstChange = database.nestedTagDao()
            .getLastSyncTime(ChangeLogType.DIVIDER)
            ?.toLocalDateTime(TimeZone.currentSystemDefault())
        if (firstChange != null) {
            start.element =
                firstChange
                    .startOfDay()
                    .toJavaLocalDateTime()
                    .minusSeconds(1)
                    .toKotlinLocalDateTime()
        }

        // The end only ever moves later: a last change after today extends it to the end of that
        // change's day, and an earlier change leaves today's end in place.
        val lastChange = database.nestedTagDao()
            .getLastChangeTime(ChangeLogType.DIVIDER)
            ?.toLocalDateTime(TimeZone.currentSystemDefault())
        if (lastChange != null) {
            val lastDate = lastChange.atEndOfDay().toJavaLocalDateTime()
            if (lastDate.isAfter(end.element.toJavaLocalDateTime())) {
                end.element = lastDate.toKotlinLocalDateTime()
            }
        }

        // A missing setting row counts as off.
        showDay.element = database.currencyDirectionDao().getSettings(Settings.SettingName.SHOW_SUM_PER_DAY.title)?.boolValue ?: false
        showWeek.element = database.currencyDirectionDao().getSettings(Settings.SettingName.SHOW_SUM_PER_WEEK.title)?.boolValue ?: false
        showMonth.element = database.currencyDirectionDao().getSettings(Settings.SettingName.SHOW_SUM_PER_MONTH.title)?.boolValue ?: false
        showQuarter.element = database.currencyDirectionDao().getSettings(Settings.SettingName.SHOW_SUM_PER_QUARTER.title)?.boolValue ?: false
        showYear.element = database.currencyDirectionDao().getSettings(Settings.SettingName.SHOW_SUM_PER_YEAR.title)?.boolValue ?: false

        // With every period off, the stored rows are cleared here and both collections stay empty,
        // which refreshDividers treats as nothing to build.
        if (!showDay.element && !showWeek.element &&
            !showMonth.element && !showQuarter.element && !showYear.element) {
            database.nestedTagDao().clear()
        } else {
            rawItems.addAll(database.nestedTagDao().getPendingChanges())
            // Keys mirror the builders' grouping: each row's date maps to the end of its own
            // period, and a null period counts as DAY. Divider dates sit a few milliseconds before
            // their period end, so mapping them back gives the same period end and
            // resolveSeparatorState can find their saved state. When two rows map to the same key,
            // associateBy keeps the later one.
            changeLogItems.putAll(
                database.nestedTagDao()
                    .getAllChangeLogs()
                    .associateBy({ item ->
                        PeriodGroup(
                            date = item.date.toLocalDateTime(TimeZone.currentSystemDefault()).let { date ->
                                when (item.separatorPeriod) {
                                    // A week that runs past the year end is cut at the year end,
                                    // as in buildWeekDividers.
                                    Period.WEEK -> date.endOfWeek().let { weekEnd -> if (weekEnd > date.endOfYear()) date.endOfYear() else weekEnd }
                                    Period.MONTH -> date.endOfMonth()
                                    Period.QUARTER -> date.endOfQuarter()
                                    Period.YEAR -> date.endOfYear()
                                    else -> date.atEndOfDay()
                                }.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()
                            },
                            period = item.separatorPeriod ?: Period.DAY
                        )
                    }, { it })
            )
        }
    }

    /**
     * Returns a flow of change log rows. A null or blank query uses the DAO's filtered listing.
     * Any other query builds one raw SELECT that skips divider rows, ORs text, amount and date
     * matches over the old and new JSON columns, applies the CHANGELOG filter to both, and pages
     * newest first in blocks of 200 from offset.
     */
    fun searchChangeLog(rawQuery: String?, offset: Int): Flow<List<ChangeLogItem>> {
        // Quotes are doubled so the search text stays inside its SQL string literals
        val query = rawQuery?.trim()?.replace("'", "''")
        return when {
            query.isNullOrBlank() -> database.nestedTagDao().observeAccountsByFilter(AccountFilterType.CHANGELOG, offset)
            else -> {
                // Case variants are matched as well as the text as typed; SQLite's LIKE folds case
                // only for ASCII letters, so the variants cover other letters.
                val lower = query.lowercase()
                val upper = query.uppercase()
                // Only the first character changes, title-cased in the app's locale; the rest
                // stays as typed.
                val capitalized = query.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(preferences.getLocale()) else it.toString()
                }

                // Amounts are matched with a dot separator, e.g. "12,5" becomes '%12.5%'.
                val sum = query.replace(",", ".").let { "'%${it}%'" }
                // Spaces, dots and slashes become dashes before matching strDate, e.g. "3.7"
                // becomes '%3-7%'; the pattern is already quoted for direct splicing.
                val date = query.replace(" ", "-").replace(".", "-").replace("/", "-").let { "'%${it}%'" }

                val queryBuilder = buildString {
                    append("SELECT * FROM ChangeLogItem")
                    // Divider rows are never search results.
                    append(" WHERE type <> 'DIVIDER'")
                    append(" AND (")
                    append(textMatchClause(query, lower, upper, capitalized, "old_account", "title"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "old_account", "currencyCode"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "new_account", "title"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "new_account", "currencyCode"))
                    // Balance and amount fields use the normalised sum pattern rather than the
                    // text variants.
                    append(" OR json_extract(old_account, '$.balance') LIKE $sum")
                    append(" OR json_extract(new_account, '$.balance') LIKE $sum")
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "old_transaction", "account.title"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "old_transaction", "category.title"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "old_transaction", "transfer.title"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "old_transaction", "account.currencyCode"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "old_transaction", "tag.title"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "old_transaction", "tag2.title"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "old_transaction", "tag3.title"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "old_transaction", "tag4.title"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "old_transaction", "tag5.title"))
                    append(" OR json_extract(old_transaction, '$.amount') LIKE $sum")
                    append(" OR json_extract(old_transaction, '$.strDate') LIKE $date")
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "new_transaction", "account.title"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "new_transaction", "category.title"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "new_transaction", "transfer.title"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "new_transaction", "account.currencyCode"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "new_transaction", "tag.title"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "new_transaction", "tag2.title"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "new_transaction", "tag3.title"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "new_transaction", "tag4.title"))
                    append(" OR ")
                    append(textMatchClause(query, lower, upper, capitalized, "new_transaction", "tag5.title"))
                    append(" OR json_extract(new_transaction, '$.amount') LIKE $sum")
                    append(" OR json_extract(new_transaction, '$.strDate') LIKE $date")
                    append(" )")
                    // Both sides must pass the filter; an empty side passes through the null check
                    // in accountFilterClause.
                    append(" AND (")
                    append(accountFilterClause("old_transaction", AccountFilterType.CHANGELOG))
                    append(" AND ")
                    append(accountFilterClause("new_transaction", AccountFilterType.CHANGELOG))
                    append(")")
                    // offset counts rows, so the next page starts at offset plus 200.
                    append(" ORDER BY date DESC")
                    append(" LIMIT 200")
                    append(" OFFSET $offset")
                }

                BooleanHashes.log(queryBuilder)
                database.nestedTagDao().observeRawQuery(SimpleSQLiteQuery(queryBuilder))
            }
        }
    }

    /**
     * Builds a condition that passes when the JSON column is null or holds the text null, or when
     * its transaction passes the filter tables for filterType, which is spliced in as its string
     * form. A non-transfer needs an account that is not disabled and a category whose joined
     * title, icon color and icon image is not disabled. For a transfer, from-only checks the
     * source account, to-only checks the transfer account, and both checks that either account is
     * enabled; with both flags 0, no branch admits a transfer.
     */
    private fun accountFilterClause(
        table: String,
        filterType: AccountFilterType
    ): String {
        return "(IFNULL($table, 'null')='null' OR ((json_extract($table, '$.transfer') IS NULL  AND json_extract($table, '$.account.id') NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == '$filterType')  AND (json_extract($table, '$.category.title') || json_extract($table, '$.category.icon.color') || json_extract($table, '$.category.icon.image')) NOT IN (SELECT filterId FROM filter_model_category3  WHERE disabled == 1 AND account_filter_type == '$filterType')  )  OR  " +
                "(json_extract($table, '$.transfer.id') is NOT NULL AND ((SELECT show_transfer_from FROM filter_transaction_data WHERE filter_type = '$filterType') == 1 AND (SELECT show_transfer_to FROM filter_transaction_data WHERE filter_type = '$filterType') == 0) AND (json_extract($table, '$.account.id') NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == '$filterType')))  OR  " +
                "(json_extract($table, '$.transfer.id') is NOT NULL AND ((SELECT show_transfer_from FROM filter_transaction_data WHERE filter_type = '$filterType') == 0 AND (SELECT show_transfer_to FROM filter_transaction_data WHERE filter_type = '$filterType') == 1) AND (json_extract($table, '$.transfer.id') NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == '$filterType')))  OR  " +
                "(json_extract($table, '$.transfer.id') is NOT NULL AND ((SELECT show_transfer_from FROM filter_transaction_data WHERE filter_type = '$filterType') == 1 AND (SELECT show_transfer_to FROM filter_transaction_data WHERE filter_type = '$filterType') == 1) AND ((json_extract($table, '$.transfer.id') NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == '$filterType')) OR (json_extract($table, '$.account.id') NOT IN (SELECT id FROM filter_model_account3 WHERE disabled == 1 AND account_filter_type == '$filterType')))) ))"
    }

    /**
     * Four LIKE tests on one JSON path; e.g. field old_transaction with subField tag2.title reads
     * '$.tag2.title'. The result is bare ORs with no parentheses, so the caller must wrap the
     * whole set, as searchChangeLog does.
     */
    private fun textMatchClause(
        query: String,
        lower: String,
        upper: String,
        capitalized: String,
        field: String,
        subField: String
    ): String {
        return "json_extract($field, '$.${subField}') LIKE '%$query%' " +
                "OR json_extract($field, '$.${subField}') LIKE '%$upper%' " +
                "OR json_extract($field, '$.${subField}') LIKE '%$lower%' " +
                "OR json_extract($field, '$.${subField}') LIKE '%$capitalized%' "
    }

    /**
     * Year dividers take the exact period end as their date, with no offset. Quarter, month, week
     * and day dividers sit 1, 2, 3 and 4 ms earlier, so among dividers ending at the same moment,
     * a newest-first sort puts the year divider first.
     */
    private fun buildYearDividers(
        items: List<ChangeLogItem>,
        changeLogItems: Map<PeriodGroup, ChangeLogItem>,
    ): List<ChangeLogItem> {
        return items
            .groupBy { PeriodGroup(it.date.toLocalDateTime(TimeZone.currentSystemDefault()).endOfYear().toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds(), Period.YEAR) }
            .map { (date, items) ->
                ChangeLogItem(
                    id = "${date.date}${date.period}",
                    date = Instant.fromEpochMilliseconds(date.date),
                    strDate = DateUtils.fromUnixDate(date.date),
                    type = ChangeLogType.DIVIDER,
                    separatorState = resolveSeparatorState(date to items, changeLogItems),
                    separatorPeriod = date.period
                )
            }
    }

    /**
     * Groups by quarter end; the divider date is 1 ms before it, just after a year divider that
     * ends at the same moment when sorted newest first.
     */
    private fun buildQuarterDividers(
        items: List<ChangeLogItem>,
        changeLogItems: Map<PeriodGroup, ChangeLogItem>,
    ): List<ChangeLogItem> {
        return items
            .groupBy { PeriodGroup(it.date.toLocalDateTime(TimeZone.currentSystemDefault()).endOfQuarter().toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds(), Period.QUARTER) }
            .map { (date, items) ->
                ChangeLogItem(
                    id = "${date.date}${date.period}",
                    date = Instant.fromEpochMilliseconds(date.date)
                        .minus(1E06.toDuration(DurationUnit.NANOSECONDS)),
                    strDate = DateUtils.fromUnixDate(date.date),
                    type = ChangeLogType.DIVIDER,
                    separatorState = resolveSeparatorState(date to items, changeLogItems),
                    separatorPeriod = date.period
                )
            }
    }

    /**
     * Works like buildQuarterDividers, with a 2 ms offset.
     */
    private fun buildMonthDividers(
        items: List<ChangeLogItem>,
        changeLogItems: Map<PeriodGroup, ChangeLogItem>,
    ): List<ChangeLogItem> {
        return items
            .groupBy { PeriodGroup(it.date.toLocalDateTime(TimeZone.currentSystemDefault()).endOfMonth().toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds(), Period.MONTH) }
            .map { (date, items) ->
                ChangeLogItem(
                    id = "${date.date}${date.period}",
                    date = Instant.fromEpochMilliseconds(date.date)
                        .minus(2E06.toDuration(DurationUnit.NANOSECONDS)),
                    strDate = DateUtils.fromUnixDate(date.date),
                    type = ChangeLogType.DIVIDER,
                    separatorState = resolveSeparatorState(date to items, changeLogItems),
                    separatorPeriod = date.period
                )
            }
    }

    /**
     * Week keys are clamped to the year end, so a week spanning two years yields two dividers, one
     * per year.
     */
    private fun buildWeekDividers(
        items: List<ChangeLogItem>,
        changeLogItems: Map<PeriodGroup, ChangeLogItem>,
    ): List<ChangeLogItem> {
        return items
            .groupBy { item ->
                val currentDate = item.date.toLocalDateTime(TimeZone.currentSystemDefault())
                val weekEnd = currentDate.endOfWeek()
                val yearEnd = currentDate.endOfYear()  // Get the end of year boundary
                // If week end exceeds year end, use year end instead
                val effectiveEnd = if (weekEnd > yearEnd) yearEnd else weekEnd
                PeriodGroup(
                    effectiveEnd.toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds(),
                    Period.WEEK
                )
            }
            .map { (date, items) ->
                ChangeLogItem(
                    id = "${date.date}${date.period}",
                    date = Instant.fromEpochMilliseconds(date.date)
                        .minus(3E06.toDuration(DurationUnit.NANOSECONDS)),
                    strDate = DateUtils.fromUnixDate(date.date),
                    type = ChangeLogType.DIVIDER,
                    separatorState = resolveSeparatorState(date to items, changeLogItems),
                    separatorPeriod = date.period
                )
            }
    }

    /**
     * Returns day dividers keyed by the epoch milliseconds of the day's last instant, the key that
     * the gap-filling loop in refreshDividers checks. Example: a change at 10:00 maps to that
     * day's 23:59:59.999, with the nanoseconds truncated to milliseconds, and the divider date is
     * 4 ms earlier, at 23:59:59.995.
     */
    private fun buildDayDividers(
        items: List<ChangeLogItem>,
        changeLogItems: Map<PeriodGroup, ChangeLogItem>
    ): Map<Long, ChangeLogItem> {
        return items
            .groupBy {
                val date = it.date.toLocalDateTime(TimeZone.currentSystemDefault())
                PeriodGroup(
                    LocalDateTime(date.year, date.month, date.dayOfMonth, 23, 59, 59, 999999999)
                        .toInstant(TimeZone.currentSystemDefault())
                        .toEpochMilliseconds(),
                    Period.DAY
                )
            }
            .map { (date, items) ->
                date.date to ChangeLogItem(
                    id = "${date.date}${date.period}",
                    date = Instant.fromEpochMilliseconds(date.date)
                        .minus(4E06.toDuration(DurationUnit.NANOSECONDS)),
                    strDate = DateUtils.fromUnixDate(date.date),
                    type = ChangeLogType.DIVIDER,
                    separatorState = resolveSeparatorState(date to items, changeLogItems),
                    separatorPeriod = date.period
                )
            }
            .toMap()
    }

    /**
     * Returns EMPTY only for a group with no items. Otherwise it returns COLLAPSED when the
     * existing row under the same period key was COLLAPSED, else EXPANDED, so a refresh keeps
     * collapsed dividers collapsed but resets any other saved state to EXPANDED.
     */
    private fun resolveSeparatorState(
        date: Pair<PeriodGroup, List<ChangeLogItem>>,
        changeLogItems: Map<PeriodGroup, ChangeLogItem>
    ) = when {
        date.second.isEmpty() -> TransactionSeparatorState.EMPTY
        changeLogItems[date.first]?.separatorState == TransactionSeparatorState.COLLAPSED -> TransactionSeparatorState.COLLAPSED
        else -> TransactionSeparatorState.EXPANDED
    }
}
