/*
 * Edits a transaction that came from an SMS or another automatic source. On construction it turns
 * the recognized tips for the transaction into a single text in sourceLiveData and clears the
 * attachment. saveChanges builds an edited copy with a new id, the current time zone and the
 * original's project flag. It then runs goal processing and picks a repository call from the
 * original's flags. Afterwards it cancels the matching notification and closes the screen.
 * getOriginalTransaction must be non-null by then, because saveChanges dereferences it
 * unconditionally.
 */
package app.form

import android.app.Application
import androidx.lifecycle.Observer
import di.NewTransactionModule
import currency.CurrencyFormatter
import timezone.TimeZoneHolder
import app.notifications.NotificationHelper
import su.fentelin.paymaster.model.ChangeLogItemHolder
import su.fentelin.paymaster.model.RecognizedSmsTips
import su.fentelin.paymaster.model.Transaction
import java.math.BigDecimal
import java.util.zip.DataFormatException

open class SmsTransactionViewModel constructor(
    newTransactionModule: NewTransactionModule,
    numberFormatter: CurrencyFormatter,
    sourceId: String?,
    transactionId: String
) : BaseTransactionViewModel(newTransactionModule, numberFormatter, sourceId, transactionId) {
    init {
        val recognizedTips = transactionsRepository.getRecognizedTips(transactionId)

        val smsSourceLiveData = sourceLiveData
        // Joins the non-blank parts with ';', skipping nulls: textSms "Paid 100", title null, from
        // "Bank", pkg "" gives "Paid 100;Bank". A null tips value leaves the source unchanged.
        smsSourceLiveData.addSource(
            recognizedTips,
            Observer { source: RecognizedSmsTips? ->
                if (source == null) {
                    return@Observer
                }

                sourceLiveData.setValue(
                    listOf<String?>(
                        source.textSms,
                        source.title,
                        source.from,
                        source.pkg
                    )
                        .filter { t: String? -> t != null && !t.isBlank() }
                        .joinToString(";")
                )
            }
        )

        clearAttachment()
    }

    /**
     * True only for an original project transaction whose create type is flagged periodic.
     */
    private val isPeriodic: Boolean
        get() = super.getOriginalTransaction() != null && super.getOriginalTransaction()!!.isProject && super.getOriginalTransaction()!!.transactionCreateType != null && super.getOriginalTransaction()!!.transactionCreateType!!
            .periodic

    /**
     * True for an original project transaction created by SMS, googlePay or voice; saveChanges
     * checks this before isPeriodic, so it wins if both flags are set.
     */
    private val isAutoCreated: Boolean
        get() = super.getOriginalTransaction() != null && super.getOriginalTransaction()!!.isProject && super.getOriginalTransaction()!!.transactionCreateType != null && (super.getOriginalTransaction()!!
            .transactionCreateType!!.sms || super.getOriginalTransaction()!!
            .transactionCreateType!!.googlePay || super.getOriginalTransaction()!!
            .transactionCreateType!!.voice)

    /**
     * A null template amount also compares as not equal to zero here, so only an exactly zero
     * amount takes the execute branch without the transaction.
     */
    private fun notifyGoal(transaction: Transaction) {
        val goalData = goalDetails.value
        if (goalData != null) {
            if (goalData.template.amount?.compareTo(BigDecimal.ZERO) != 0) {
                super.getGoalProcessor().executeWithTransaction(goalData, transaction)
            } else {
                super.getGoalProcessor().execute(goalData)
            }
        }
    }

    fun saveChanges(application: Application?) {
        val transactionBuilder: Transaction
        // A parse failure shows the error and leaves everything unsaved.
        try {
            transactionBuilder = getTransaction()
        } catch (e: DataFormatException) {
            showError()
            return
        }

        // The copy gets a fresh id, but goal processing and the notification id below use the
        // unedited transaction's id.
        val edited = Transaction.Builder(transactionBuilder)
            .setId(newTransactionId())
            .setDate(transactionBuilder.deprecatedDate)
            .setTimezone(TimeZoneHolder.currentTimeZone())
            .setProject(super.getOriginalTransaction()!!.isProject)
            .build()

        notifyGoal(transactionBuilder)

        // Auto-created entries replace the original in place instead of adding a new record.
        if (isAutoCreated) {
            super.transactionsRepository.updateTransaction(super.getOriginalTransaction()!!, edited)
            if (application != null) {
                NotificationHelper.cancelNotification(application, transactionBuilder.id.hashCode())
            }
        } else if (this.isPeriodic) {
            super.transactionsRepository.save(edited)
            if (application != null) {
                NotificationHelper.cancelNotification(application, transactionBuilder.id.hashCode())
            }
        } else if (super.getOriginalTransaction() != null && super.getOriginalTransaction()!!.isProject) {
            super.transactionsRepository.save(edited)
            if (application != null) {
                NotificationHelper.cancelNotification(application, transactionBuilder.id.hashCode())
            }

            closeScreen()
            notifySaved(edited)
            return
        } else {
            // Non-project transactions are saved with a change-log entry and no notification is
            // cancelled.
            super.transactionsRepository.saveWithChangeLog(edited, ChangeLogItemHolder(needToLog = true))
        }

        closeScreen()
        notifySaved(edited)
    }
}
