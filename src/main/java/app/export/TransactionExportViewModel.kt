/*
 * A view model that drives exporting and importing through LiveData triggers. startExport, while
 * nothing is pending, pushes the current period into periodTrigger. That switchMaps to a
 * repository query exposed by getTransactions2. submitWorkbook similarly switchMaps a workbook
 * into an importer result. The pending flag is set by beginExport and cleared by finishExport, and
 * postEvent emits one-shot events.
 */
package app.export

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import events.Event
import importer.TransactionImporter
import di.NewTransactionModule
import su.fentelin.paymaster.model.TransactionPeriod
import su.fentelin.paymaster.model.filter.AccountFilterType
import su.fentelin.paymaster.model.transaction.TransactionItem
import ui.transactions.TransactionViewModel
import org.apache.poi.xssf.usermodel.XSSFWorkbook

class TransactionExportViewModel(
    private val transactionsDataSource: NewTransactionModule,
    private val dataImporter: TransactionImporter
) : TransactionViewModel(transactionsDataSource) {

    /**
     * Set true when a refresh is requested, and set back to false once switchMap reacts to the new
     * period.
     */
    private var loading = ObservableBoolean(false)

    private val periodTrigger = MediatorLiveData<TransactionPeriod>()
    private val events = MutableLiveData<Event<Unit>>()
    private val eventsView: LiveData<Event<Unit>> = events
    private var pending = MutableLiveData(false)
    private var pendingView: LiveData<Boolean> = pending

    private var workbookTrigger = MutableLiveData<XSSFWorkbook>()

    init {
        showBiweekPeriod.set(false)
    }

    /**
     * Each new period replaces the earlier repository LiveData, so observers get results only for
     * the latest period.
     */
    private val transactions2 =
        periodTrigger.switchMap { period ->
            loading.set(false)
            val source = transactionsDataSource.transactionRepository()
            source.getTransactionsForPeriod(period)
        }

    /**
     * Each submitted workbook starts a new import, and switchMap drops the result of the previous
     * one.
     */
    private var importResult =
        workbookTrigger.switchMap { workbook -> dataImporter.importWorkbook(workbook) }

    private fun refreshPeriod() {
        loading.set(true)
        periodTrigger.value = periodLiveData.value
    }

    override fun getFilterType() = AccountFilterType.EXPORT

    fun getTransactions2() = transactions2

     override fun onPeriodRemove(transaction: TransactionItem) {
        TODO("not implemented")
    }

    override fun onPeriodOpen(transaction: TransactionItem) {
        TODO("not implemented")
    }

    fun getImportResult() = importResult
    fun getEvents():LiveData<Event<Unit>> = eventsView
    fun getPending(): LiveData<Boolean> = pendingView

    fun startExport() {
        // Requests are ignored while beginExport has marked an export pending.
        if (pending.value == false) {
            refreshPeriod()
        }
    }

    fun finishExport() {
        pending.value = false
    }

    fun postEvent() {
        // Creates a new Event on every call, so each post is a distinct value.
        events.value = Event(Unit)
    }

    fun beginExport() {
        pending.value = true
    }

    fun submitWorkbook(workbook: XSSFWorkbook) {
        workbookTrigger.value = workbook
    }
}
