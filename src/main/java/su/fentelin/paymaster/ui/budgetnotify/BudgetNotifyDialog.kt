/*
 * Shows a one-button alert that lists the budgets a transaction took past their limits. show packs
 * the ExceededBudgets into the fragment's arguments, and onCreateDialog reads them back to build
 * the message, so the fragment manager can recreate the dialog from its arguments alone.
 */
package su.fentelin.paymaster.ui.budgetnotify

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.budgets.ExceededBudgets
import su.fentelin.paymaster.R

/** Tells the user, over the screen in front, which budgets a transaction just took past their limits. */
class BudgetNotifyDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Arguments survive recreation, so this also works after rotation. The !! assumes the
        // fragment was made through show, which always sets this key.
        val exceeded = BundleCompat.getParcelable(requireArguments(), ARG_BUDGETS, ExceededBudgets::class.java)!!
        // The message has one line per budget: title, amount and currency code, so a budget titled
        // Food at 120 in USD reads "Food: 120 USD". OK only dismisses.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.budget_exceeded_title)
            .setMessage(exceeded.budgets.joinToString("\n") { "${it.title}: ${it.amount} ${it.currencyCode}" })
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val ARG_BUDGETS = "budgets"

        fun show(budgets: ExceededBudgets, fragmentManager: FragmentManager) {
            BudgetNotifyDialog().apply { arguments = bundleOf(ARG_BUDGETS to budgets) }
                .show(fragmentManager, "budget_notify")
        }
    }
}
