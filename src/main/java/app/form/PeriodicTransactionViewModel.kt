/*
 * Holds the recurrence settings of a periodic transaction form (period, day, month and biweek
 * start), shows them as a label and as observable values for data binding, and turns the base
 * form's transaction into a PeriodicTransaction. setPeriod is where all four settings are written
 * together; applyInitialPeriod and loadPeriodicTransaction both go through it. The label reads
 * daySuffix, so setDaySuffix should run before any setPeriod call. Posting an Int to periodSource
 * makes transactionsByPeriod reload from the repository. save validates, builds and names the
 * result, then stores it.
 */
package app.form

import android.app.Application
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.switchMap
import app.res2.LayoutIds
import app.resources2.StyleIds
import logging.Logger
import di.NewTransactionModule
import currency.CurrencyFormatter
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.separator.SeparatorInfo
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit

open class PeriodicTransactionViewModel @JvmOverloads constructor(
    newTransactionModule: NewTransactionModule,
    numberFormatter: CurrencyFormatter,
    application: Application,
    sourceId: String? = null,
    private val initialPeriod: Period? = null,
    private val initialMonth: Int? = 0,
    private val initialDays: Int? = 0,
    private val initialBiweekStart: Long? = System.currentTimeMillis()
) : BaseTransactionViewModel(newTransactionModule, numberFormatter, sourceId, null) {
    private var daySuffix: String? = null
    private var periodicTransaction: PeriodicTransaction? = null
    private var period: Period? = null
    private var month = 0
    private var days = 0
    /**
     * Backing value for the label logic; starts at MONTH until setPeriod replaces it.
     */
    private val periodField: ObservableField<Period> = ObservableField<Period>(Period.MONTH)
    /**
     * Public mirror of periodField, kept equal to it by both setPeriod and updatePeriodText.
     */
    val selectedPeriod: ObservableField<Period> = ObservableField<Period>(Period.MONTH)
    private val monthValue: ObservableInt = ObservableInt()
    private val dayValue: ObservableInt = ObservableInt()
    private val dayIndex: ObservableInt = ObservableInt()
    private val biweekStartValue: ObservableLong = ObservableLong()
    private val periodSource: MediatorLiveData<Int> = MediatorLiveData<Int>()
    private val nameField: ObservableField<String?> = ObservableField<String?>()
    private val dateFormat: SimpleDateFormat = SimpleDateFormat(
        "d MMM", Locale.getDefault()
    )
    /**
     * Sent to the built transaction only for BIWEEK; defaults to construction time.
     */
    private var biweekStart: Long = System.currentTimeMillis()
    private var startTime: Long = System.currentTimeMillis()
    private val weekNames: Array<String>
    private val transactionsByPeriod: LiveData<PeriodicTransaction?>

    private val monthNames: List<String>

    init {
        weekNames = application.getResources().getStringArray(LayoutIds.layoutFour)
        interval = TimeUnit.HOURS.toMillis(10)

        // Month names within a quarter, indexed by the month offset
        monthNames = listOf<String>(
            application.getResources().getString(StyleIds.firstMonth),
            application.getResources().getString(StyleIds.secondMonth),
            application.getResources().getString(StyleIds.thirdMonth)
        )

        // switchMap swaps in a fresh repository LiveData each time periodSource gets a new value;
        // nothing is loaded until it has a value and an active observer.
        transactionsByPeriod = periodSource.switchMap { v -> transactionsRepository.loadTransactionsByPeriod(v) }
    }

    /**
     * Writes the human-readable period into onAccountClick from days and month, which must already
     * hold the new values. WEEK uses days as a weekNames index. BIWEEK treats days 0..13 as two
     * weeks: days=9 gives weekNames[2] + " II". MONTH shows days+1, so days=4 gives "5" plus the
     * suffix. QUARTER adds monthNames[month]. YEAR formats a calendar date with zero-based month,
     * so month=1, days=13 gives the 14th of February as "d MMM"; the lenient calendar rolls
     * overflowing days into the next month.
     */
    private fun updatePeriodText() {
        this.selectedPeriod.set(periodField.get())

        when (this.periodField.get()) {
            Period.WEEK -> onAccountClick.set(weekNames[days])
            Period.BIWEEK -> {
                val index = if (this.days < 7) this.days else this.days - 7
                val biweek = if (this.days < 7) " I" else " II"
                this.onAccountClick.set(this.weekNames[index] + biweek)
            }

            Period.MONTH -> this.onAccountClick.set((this.days + 1).toString() + this.daySuffix)
            Period.QUARTER -> this.onAccountClick.set(
                (this.days + 1).toString() + this.daySuffix + " " + this.monthNames.get(
                    this.month
                )
            )

            Period.YEAR -> this.onAccountClick.set(
                dateFormat.format(
                    GregorianCalendar(
                        1900,
                        this.month,
                        this.days + 1
                    ).getTime()
                )
            )
            else -> {}
        }
    }

    fun getBiweekStartValue(): ObservableLong {
        return biweekStartValue
    }

    fun getDayValue(): ObservableInt {
        return dayValue
    }

    fun getDayIndex(): ObservableInt {
        return dayIndex
    }

    fun getMonthValue(): ObservableInt {
        return monthValue
    }

    /**
     * Gives subclasses the transaction last passed to loadPeriodicTransaction, or null.
     */
    protected val periodicTransactionInternal: PeriodicTransaction?
        get() = periodicTransaction

    fun getPeriodField(): ObservableField<Period> {
        return periodField
    }

    /**
     * Copies the form's transaction and keeps its id, so saving an edited periodic transaction
     * reuses the same id. period is still null if setPeriod was never called.
     */
    fun buildPeriodicTransaction(): PeriodicTransaction {
        val transaction = getTransaction()
        return PeriodicTransaction(
            Transaction.Builder(transaction)
                .setId(transaction.id)
                .build(),
            period,
            days,
            month,
            if (period == Period.BIWEEK) biweekStart else null,
            0,
            SeparatorInfo(nameField.get())
        )
    }

    fun getPeriodSource(): MediatorLiveData<Int> {
        return periodSource
    }

    fun getTransactionsByPeriod(): LiveData<PeriodicTransaction?> {
        return transactionsByPeriod
    }

    /**
     * Stores the fields first because updatePeriodText reads them.
     * ObservableInt/ObservableLong.set notify only on a changed value, so the explicit
     * notifyChange calls make bound views refresh even when the value is unchanged.
     */
    fun setPeriod(period: Period, month: Int, days: Int, biweekStart: Long) {
        Logger.debug("setPeriod: $period, $month, $days, $biweekStart")
        this.periodField.set(period)
        this.selectedPeriod.set(period)
        this.period = period
        this.month = month
        this.days = days
        this.biweekStart = biweekStart
        this.updatePeriodText()
        monthValue.set(this.month)
        monthValue.notifyChange()
        dayValue.set(this.days)
        dayValue.notifyChange()
        dayIndex.set(this.days)
        dayIndex.notifyChange()
        biweekStartValue.set(this.biweekStart)
        biweekStartValue.notifyChange()
    }

    fun setDaySuffix(suffixDay: String) {
        daySuffix = suffixDay
    }

    /**
     * Does nothing without an initial period; a null month or day becomes 0 and a null biweek
     * start becomes the current time.
     */
    fun applyInitialPeriod() {
        if (initialPeriod != null) {
            setPeriod(
                initialPeriod,
                if (initialMonth != null) initialMonth else 0,
                if (initialDays != null) initialDays else 0,
                if (initialBiweekStart != null) initialBiweekStart else System.currentTimeMillis()
            )
        }
    }

    /**
     * Returns a non-null string on success and null when validation fails, so callers can tell the
     * two apart. The name is set on the built object as well as on its SeparatorInfo.
     */
    override fun save(): String? {
        if (validate()) {
            val periodicTransaction = buildPeriodicTransaction()
            periodicTransaction.setName(nameField.get())
            transactionsRepository.savePeriodicTransaction(periodicTransaction)
            return "42"
        }
        return null
    }

    /**
     * The name is copied before setPeriod; a missing biweekStart falls back to the current time.
     */
    fun loadPeriodicTransaction(periodicTransaction: PeriodicTransaction) {
        this.periodicTransaction = periodicTransaction
        nameField.set(periodicTransaction.getName())
        this.setPeriod(
            periodicTransaction.period,
            periodicTransaction.month, periodicTransaction.days,
            (if (periodicTransaction.biweekStart != null) periodicTransaction.biweekStart else System.currentTimeMillis())!!
        )
    }
}
