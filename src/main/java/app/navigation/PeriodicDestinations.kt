package app.navigation

import android.content.Context
import android.content.Intent
import destinations.ActivityDestination
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.ui.newaccount.separator.NewSeparatorActivity
import su.fentelin.paymaster.ui.newtransaction.UpdateOneShotTransactionActivity
import su.fentelin.paymaster.ui.newtransaction.UpdatePeriodicTransactionActivity

/**
 * The specs of [Destinations] the scheduled-transactions list opens, with the same intents, while
 * Destinations waits for its other screens.
 */
object PeriodicDestinations {
    private fun editorSpec(activity: Class<*>, transaction: PeriodicTransaction, isCopy: Boolean) =
        ActivityDestination.create { context: Context ->
            Intent(context, activity).apply {
                putExtra("id", transaction.transaction.account?.id)
                putExtra("tid", transaction.transaction.id)
                putExtra("ptid", transaction.id.toInt())
                if (isCopy) putExtra("isCopy", true)
            }
        }

    fun oneShotTransactionSpec(transaction: PeriodicTransaction) =
        editorSpec(UpdateOneShotTransactionActivity::class.java, transaction, false)

    fun updatePeriodicTransactionSpec(transaction: PeriodicTransaction) =
        editorSpec(UpdatePeriodicTransactionActivity::class.java, transaction, false)

    fun copyOneShotTransactionSpec(transaction: PeriodicTransaction) =
        editorSpec(UpdateOneShotTransactionActivity::class.java, transaction, true)

    fun copyPeriodicTransactionSpec(transaction: PeriodicTransaction) =
        editorSpec(UpdatePeriodicTransactionActivity::class.java, transaction, true)

    fun periodicSeparatorSpec(periodicId: Int) =
        ActivityDestination.create { context -> Intent(context, NewSeparatorActivity::class.java).putExtra("periodicId", periodicId) }
}
