/*
 * Runs a web client session over the sync channel. openSession creates a fresh web profile,
 * registers a sync session and this object as its listener, sends a session-start pack and queues
 * the first data requests. Each request handler runs on the disk executor, reads the database and
 * sends one answer pack keyed by the current time. selfProfile, sessionId and active are shared by
 * every path, and the send methods do nothing until selfProfile and sessionId are both set. Ending
 * sends a session-end pack and records it in pendingSessions; when closeSessions later reports
 * that pack, clearSession removes the sync session, stops the sync service and signals the change
 * on the main thread.
 */
package app.web

import app.report.CategoryTotalsTask
import app.budget.viewmodel.AccountsRepository
import app.budget.viewmodel.CurrencyConverter
import app.budget.viewmodel.TransactionsRepository
import app.res.AppExecutors
import app.res.LocaleContextWrapper
import app.res.SessionChangeSignal
import app.res.SettingsStore
import app.res2.StringIds
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.nornevel.pack.vo.Pack
import io.nornevel.pack.vo.Session
import java.time.LocalDate
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import sync.SyncManager
import listeners.SessionIdsListener
import charts.CategoryLabel
import endpoints.ServerEndpoint
import su.fentelin.paymaster.App
import su.fentelin.paymaster.api.paymaster.vo.PackTaskType
import su.fentelin.paymaster.api.paymaster.vo.PacksType
import su.fentelin.paymaster.api.paymaster.vo.web.WebClientTaskData
import su.fentelin.paymaster.api.paymaster.vo.web.answers.WebChartPieAnswer
import su.fentelin.paymaster.api.paymaster.vo.web.answers.WebListAccountsAnswer
import su.fentelin.paymaster.api.paymaster.vo.web.answers.WebListCategoriesAnswer
import su.fentelin.paymaster.api.paymaster.vo.web.answers.WebListTransactionsAnswer
import su.fentelin.paymaster.api.paymaster.vo.web.answers.WebPieCategoryValue
import su.fentelin.paymaster.api.paymaster.vo.web.answers.WebSessionParametersAnswer
import su.fentelin.paymaster.api.paymaster.vo.web.requests.WebRequestSessionEnd
import su.fentelin.paymaster.api.paymaster.vo.web.requests.WebRequestSessionStart
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.model.family.SelfProfile
import formatting.DateFormatter

/**
 * The repositories, converter, settings and database are used only from executor threads, apart
 * from the constructor's language lookup.
 */
internal class WebSessionHandler(
    private val db: PaymasterDb,
    private val appExecutors: AppExecutors,
    private val syncManager: SyncManager,
    private val transactionsRepository: TransactionsRepository,
    private val accountsRepository: AccountsRepository,
    private val currencyConverter: CurrencyConverter,
    private val prefs: SettingsStore,
    private val application: Application
) : SessionIdsListener{

    /**
     * This is null until startSession creates it. Every send method and registerSession check it
     * before doing anything.
     */
    private var selfProfile: SelfProfile? = null
    /**
     * openSession and registerSession set this to true. endSession and clearSession set it to
     * false before any background work, so isActive changes at once.
     */
    private var active: Boolean = false
    private var sessionId: String? = null
    /**
     * This is built once from the language setting when the object is made. A later change to the
     * setting does not change it, though localizedContext reads the setting again on each call.
     */
    private val locale: Locale = prefs.getLanguage().let { lang ->
        lang.run {
            // With a region the Locale gets language and country. Without one it gets the language
            // only.
            region?.let { Locale(locale, it) } ?: Locale(locale) }
    }

    /**
     * This is passed to getFormattedText for the period label in the transaction-list and
     * pie-chart answers.
     */
    private var reportState: DateFormatter = DateFormatter.DEFAULT

    // Sent session-end pack id -> web profile id, resolved once the pack is acknowledged
    private val pendingSessions = LinkedHashMap<Long, String>()


    /**
     * Each public request method only moves the work to the disk executor, so database reads and
     * pack sending stay off the caller's thread.
     */
    fun requestSessionParameters(webClientTaskData: WebClientTaskData) {
        appExecutors.diskIO().execute {
            sendSessionParameters(webClientTaskData)
        }
    }

    fun requestTransactionList(webClientTaskData: WebClientTaskData) {
        appExecutors.diskIO().execute {
            sendTransactionList(webClientTaskData)
        }
    }

    /**
     * sessionId and active are set before the background work, so isActive is true straight away.
     * The returned LiveData gets true only after startSession has sent the start pack and queued
     * the first requests.
     */
    fun openSession(sessionId: String): LiveData<Boolean> {
        return MediatorLiveData<Boolean>().also {
            this.sessionId = sessionId
            active = true
            appExecutors.diskIO().execute {
                startSession(sessionId, it)
            }
        }
    }

    fun isActive(): Boolean {
        return active
    }

    /**
     * A sync Session is added, and this object registered as listener, only when a profile exists.
     * active becomes true either way.
     */
    fun registerSession(syncId: String) {
        sessionId = syncId

        selfProfile?.apply {
            syncManager.addSession(Session(id, PacksType.WEB.id,
                ServerEndpoint.WEB.address.let { mutableMapOf(it to 100) }, true))

            syncManager.addListener(this@WebSessionHandler)
        }

        active = true
    }

    /**
     * This is the listener callback from the sync manager. The lookup and cleanup are moved to the
     * network executor.
     */
    override fun closeSessions(ids: List<Pack>) {
        appExecutors.networkIO().execute {
            closeSessionsForIds(ids)
        }
    }

    /**
     * The returned LiveData always receives true, even when no profile exists and so no end pack
     * is sent.
     */
    fun endSession(): LiveData<Boolean> {
        active = false
        return MediatorLiveData<Boolean>().also {
            appExecutors.diskIO().execute {
                sendSessionEnd(it)
            }
        }
    }

    /**
     * syncId is the web profile id taken from pendingSessions. That is the same id registerSession
     * used for addSession, so the matching sync session is removed.
     */
    fun clearSession(syncId: String) {
        syncManager.removeSession(syncId)
        syncManager.removeListener(this)

        (application as App).stopSyncService()

        active = false

        // Observers of the session signal are notified on the main thread, after the session and
        // listener have been removed.
        appExecutors.mainThread().execute {
            notifySessionChanged()
        }
    }

    fun requestAccountsList(webClientTaskData: WebClientTaskData) {
        appExecutors.diskIO().execute {
            sendAccountsList(webClientTaskData)
        }
    }

    fun requestCategoriesList(webClientTaskData: WebClientTaskData) {
        appExecutors.diskIO().execute {
            sendCategoriesList(webClientTaskData)
        }
    }

    fun requestBarChart(webClientTaskData: WebClientTaskData) {
    }

    fun requestFortuneChart(webClientTaskData: WebClientTaskData) {
        appExecutors.diskIO().execute {
            this.apply {

                // The period is built the same way as in sendTransactionList: a blank periodType
                // gives UNCERTAIN, and a missing number gives 0.
                val period = webClientTaskData.let {

                    val period = if(webClientTaskData.periodType.isNullOrBlank())
                            Period.UNCERTAIN //default
                        else Period.parseWebName(webClientTaskData.periodType ?: "")

                val periodNumber = webClientTaskData.periodNumber?.toInt() ?: 0
                val dateTime = LocalDate.now()
                    TransactionPeriod(period).also {
                        it.startDate = dateTime
                        it.back(periodNumber)

                    }
                }
            }
        }
    }

    fun requestPieChart(webClientTaskData: WebClientTaskData) {
        appExecutors.diskIO().execute {
            this.apply {
                sendChartPieAnswer(webClientTaskData)
            }
        }
    }


    /**
     * Each label key is mapped to a string read through localizedContext. The web labels therefore
     * follow the app's language setting, not the system locale.
     */
    private fun sendSessionParameters(webClientTaskData: WebClientTaskData) {
        if (selfProfile != null && sessionId != null) {


            val keys = mapOf(
                "accounts" to StringIds.accounts,
                "add_accounts" to StringIds.add_accounts,
                "transactions" to StringIds.transactions,
                "week" to StringIds.week,
                "month" to StringIds.month,
                "year" to StringIds.year,
                "category_structure" to StringIds.category_structure,
                "income_and_expenses" to StringIds.income_and_expenses,
                "income" to StringIds.income,
                "expenses" to StringIds.expenses,
                "fortune" to StringIds.fortune,
                "average_monthly_values" to StringIds.average_monthly_values,
                "average_annual_values" to StringIds.average_annual_values,
                "daily_values" to StringIds.daily_values,
            )

            // The same timestamp is the pack key for sendPack and the time field inside the
            // answer.
            val now = Date().time

            val locale = localizedContext(application)
            val processedData = keys.mapValues {
                locale.getString(it.value)
            }

            // Here toId and fromId from the request are passed in that order. The other answers
            // pass the request's fromId and then the profile id.
            syncManager.sendPack(now, WebSessionParametersAnswer(
                PackTaskType.WEB_SESSION_PARAMETERS_ANSWER.value,
                now, webClientTaskData.toId, webClientTaskData.fromId, processedData, prefs.defaultCurrencySync(),
                null
                ), PacksType.WEB.id
            )
        }
    }

    private fun sendTransactionList(webClientTaskData: WebClientTaskData) {
        if (selfProfile != null && sessionId != null) this.apply {

            // A blank or null periodType falls back to UNCERTAIN. Any other value is resolved with
            // Period.parseWebName.
            val period = if(webClientTaskData.periodType.isNullOrBlank())
                Period.UNCERTAIN //default
            else Period.parseWebName(webClientTaskData.periodType ?: "")

            // A missing periodNumber becomes 0 and is handed to back(), after startDate is set to
            // today. The month requests queued by startSession pass 0 as well.
            val periodNumber = webClientTaskData.periodNumber?.toInt() ?: 0
            val dateTime = LocalDate.now()
            val periodForWeb = TransactionPeriod(period).also {
                it.startDate = dateTime
                it.back(periodNumber)

            }

            // The query bounds are the startTime and endTime of the period computed above.
            val transList = db.memberDao().getTransactionsInPeriod(
                    false, periodForWeb.startTime, periodForWeb.endTime) as List<Transaction>

            val now = Date().time
            // The answer carries the period's web name, the requested number and a label formatted
            // with reportState and the locale field.
            syncManager.sendPack(now, WebListTransactionsAnswer(
                PackTaskType.WEB_LIST_TRANSACTIONS_ANSWER,
                now, webClientTaskData.fromId, selfProfile!!.id, period.webName,
                webClientTaskData.periodNumber?.toInt() ?: 0,
                    transList, periodForWeb.getFormattedText(reportState, locale)
                ), PacksType.WEB.id
            )
        }
    }

    private fun sendAccountsList(webClientTaskData: WebClientTaskData) {
        if (selfProfile != null && sessionId != null) this.apply {

                // The accounts are sent together with the balance text from accountsRepository.
                val leafList = db.transactionDao().getAccounts()

            val now = Date().time
            syncManager.sendPack(now, WebListAccountsAnswer(
                PackTaskType.WEB_LIST_ACCOUNTS_ANSWER,
                now, webClientTaskData.fromId, selfProfile!!.id, leafList,
                    accountsRepository.getBalanceText()
                ), PacksType.WEB.id
            )
        }
    }

    private fun sendCategoriesList(webClientTaskData: WebClientTaskData) {
        if (selfProfile != null && sessionId != null) this.apply {

            // The category list is the visible rows of fixedCurrencyPairDao, sent without any
            // filtering.
            val list = db.fixedCurrencyPairDao().getAllVisible()

            val now = Date().time
            syncManager.sendPack(now, WebListCategoriesAnswer(
                now, webClientTaskData.fromId, selfProfile!!.id,
                    list
                ), PacksType.WEB.id
            )
        }
    }

    private fun sendChartPieAnswer(webClientTaskData: WebClientTaskData) {
        if (selfProfile != null && sessionId != null) this.apply {

            val period = if(webClientTaskData.periodType.isNullOrBlank())
                Period.UNCERTAIN //default
            else Period.parseWebName(webClientTaskData.periodType ?: "")

            val periodNumber = webClientTaskData.periodNumber?.toInt() ?: 0
            val dateTime = LocalDate.now()
            val periodForWeb = TransactionPeriod(period).also {
                it.startDate = dateTime
                it.back(periodNumber)
            }

            val transList = db.memberDao().getTransactionsInPeriod(
                false, periodForWeb.startTime, periodForWeb.endTime)

            // run() is called directly, so the totals are computed on this disk thread and are
            // ready when getCategoryTotals, getExpenses and getIncomes are read below.
            val task = CategoryTotalsTask(
                application, db, currencyConverter,
                transList, prefs.defaultCurrencySync(), null
            ).also {
                it.run()
            }

            val categoryTotals = task.getCategoryTotals()

            // Each top-level category carries its children, looked up by typeContentId. A missing
            // key gives an empty list. Children always get an empty child list, so the pie holds
            // at most two levels.
            fun mapCategoryValue(costCategory: CategoryLabel)  =
                categoryTotals[costCategory.category.typeContentId].let { list->

                    WebPieCategoryValue(costCategory.category,
                        list?.map {
                            WebPieCategoryValue(it.category, listOf(), it.amount.toFloat(), it.currency, it.percent.toFloat())
                        } ?: listOf(),
                        costCategory.amount.toFloat(), costCategory.currency, costCategory.percent.toFloat())
                }


            // Only entries with no parentId become top-level slices. Child categories reach the
            // pie only through the lookup in mapCategoryValue. For example, a parent with two
            // children in categoryTotals gives one slice that holds two nested values.
            val listExpense = task.getExpenses().costCategories.asSequence().filter {
                it.category.parentId == null
            }.map(::mapCategoryValue).toList()

            val listIncome = task.getIncomes().costCategories.asSequence().filter {
                it.category.parentId == null
            }.map(::mapCategoryValue).toList()

            // Amounts and percents have already been converted to Float for the web payload in
            // mapCategoryValue.
            val now = Date().time
            syncManager.sendPack(now, WebChartPieAnswer(now,
                webClientTaskData.fromId, selfProfile!!.id,
                listExpense, listIncome,
                    period.webName, periodForWeb.getFormattedText(reportState, locale)
            ), PacksType.WEB.id
            )
        }
    }

    /**
     * Each session gets a new profile id made of the prefix and a random UUID, so ids from earlier
     * sessions never match it.
     */
    private fun startSession(sessionId: String, finished: MediatorLiveData<Boolean>) {
        this.apply {
            selfProfile = SelfProfile("web-${UUID.randomUUID()}")

            // The profile must already exist here, or registerSession would skip adding the sync
            // session and listener.
            registerSession(sessionId)

            val now = Date().time
            selfProfile!!.apply {


            // The start pack is sent before the data requests are queued, and it carries the
            // profile id and the session id.
            syncManager.sendPack(
                now, WebRequestSessionStart(
                    PackTaskType.SESSION_START.value,
                    id, sessionId, now
                ), PacksType.WEB.id
            )

            // Each request names the session id as toId and the profile id as fromId. The list and
            // chart requests ask for the current month (number 0).
            requestSessionParameters(WebClientTaskData(
                PackTaskType.WEB_SESSION_PARAMETERS_ANSWER, Date().time, sessionId, id,
                null, null
            ))
            requestAccountsList(WebClientTaskData(
                PackTaskType.WEB_LIST_ACCOUNTS_ANSWER, Date().time, sessionId, id,
                null, null
            ))
            requestTransactionList(WebClientTaskData(

                PackTaskType.WEB_LIST_TRANSACTIONS_ANSWER, Date().time, sessionId, id,
                Period.MONTH.webName, 0
            ))
            requestBarChart(WebClientTaskData(
                PackTaskType.WEB_CHART_BAR_ANSWER, Date().time, sessionId, id,
                Period.MONTH.webName, 0
            ))
            requestFortuneChart(WebClientTaskData(
                PackTaskType.WEB_CHART_FORTUNE_ANSWER, Date().time, sessionId, id,
                Period.MONTH.webName, 0
            ))
            requestPieChart(WebClientTaskData(
                PackTaskType.WEB_CHART_PIE_ANSWER, Date().time, sessionId, id,
                Period.MONTH.webName, 0
            ))

        }

            // This fires once the requests are queued, not once their answers have been sent.
            finished.postValue(true)
        }
    }

    /**
     * A new wrapped context is made on every call, using the language setting as it is at that
     * moment.
     */
    private fun localizedContext(context: Context): Context =
        (prefs.getLanguage()).run {
            LocaleContextWrapper.wrapContext(context, this) }

    private fun closeSessionsForIds(ids: List<Pack>) {


        // Packs with no entry in pendingSessions give null and are skipped, so only session-end
        // packs sent by sendSessionEnd lead to clearSession.
        ids.map {
            pendingSessions.get(it.id)
        }.forEach {
            if (it != null) {
                clearSession(it)
            }
        }
    }

    private fun notifySessionChanged() {
        // If nothing observes the signal, the change is not emitted and no one is told later.
        SessionChangeSignal.instance.takeIf {
            it.hasObservers()
        }?.run {
            emit(true)
        }
    }

    private fun sendSessionEnd(finished: MediatorLiveData<Boolean>) {
        // With no profile, no pack is sent and pendingSessions stays unchanged, but finished is
        // still posted.
        selfProfile?.apply {

        val now = Date().time
            // The key is the timestamp used as the pack key in sendPack. closeSessionsForIds
            // matches acknowledged packs to the web profile id through it, so it is in place
            // before the pack can be acknowledged.
            pendingSessions.put(now, id)
        syncManager.sendPack(now, WebRequestSessionEnd(
                PackTaskType.SESSION_END.value, id, sessionId!!, now
            ), PacksType.WEB.id
        )
        }

        finished.postValue(true)
    }

}
