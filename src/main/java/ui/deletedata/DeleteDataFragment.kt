/*
 * Shows nine checkboxes for kinds of stored data, mirrors them from DeleteDataViewState and asks
 * for confirmation before deleting. Each checkbox click goes to a toggle in DeleteDataViewModel.
 * Render then sets every checkbox from the new state and shows the action button while at least
 * one flag is set. Pressing that button sets showDeleteAlert, and the next render builds a dialog
 * with one bullet line per selected flag. The dialog's positive button calls deleteSelected, which
 * reads the selection still held in the state.
 */
package ui.deletedata

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import base.ButtonLabels
import app.colors.resolveColor
import ksa.paymaster.shared.ui.theme.ColorType
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import app.res.LayoutIds
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.res2.ColorIds
import app.res2.StringIds
import strings.CommonStrings
import su.fentelin.paymaster.databinding.FragmentDeleteDataBinding
import app.ui.common.dpToPx

class DeleteDataFragment : ButtonLabels<DeleteDataViewState, DeleteDataViewModel>(LayoutIds.fragmentDeleteData) {
    private val binding by viewBinding<FragmentDeleteDataBinding>(CreateMethod.BIND)
    override val viewModel by viewModel<DeleteDataViewModel>()

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Only direct children of linearLayout that are CheckBox instances get the Text2
            // color, resolved from the current context; nested views keep their own color.
            linearLayout.children.forEach {
                if (it is CheckBox) {
                    it.setTextColor(requireContext().resolveColor(ColorType.Text2))
                }
            }
            toolbar.setNavigationOnClickListener { viewModel.navigateBack() }
            // These listeners only flip flags in the view model and never set isChecked
            // themselves; the checked state shown on screen comes back through render.
            checkBoxFirst.setOnClickListener { viewModel.toggleAccounts() }
            checkBoxNinth.setOnClickListener { viewModel.toggleTransactions() }
            checkBoxSeventh.setOnClickListener { viewModel.toggleScheduledTransactions() }
            checkBoxSecond.setOnClickListener { viewModel.toggleBudgets() }
            checkBoxThird.setOnClickListener { viewModel.toggleCategories() }
            checkBoxSixth.setOnClickListener { viewModel.toggleProjects() }
            checkBoxFourth.setOnClickListener { viewModel.toggleGoals() }
            checkBoxEighth.setOnClickListener { viewModel.toggleTags() }
            checkBoxFifth.setOnClickListener { viewModel.toggleJointAccounting() }
            // This only requests the dialog; nothing is deleted until the dialog's positive button
            // is pressed.
            actionButton.setOnClickListener { viewModel.showDeleteAlert() }
        }
    }

    override fun render(viewState: DeleteDataViewState) {
        with(binding) {
            checkBoxFirst.isChecked = viewState.accounts
            checkBoxNinth.isChecked = viewState.transactions
            checkBoxSeventh.isChecked = viewState.scheduledTransactions
            checkBoxSecond.isChecked = viewState.budgets
            checkBoxThird.isChecked = viewState.categories
            checkBoxSixth.isChecked = viewState.projects
            checkBoxFourth.isChecked = viewState.goals
            checkBoxEighth.isChecked = viewState.tags
            checkBoxFifth.isChecked = viewState.jointAccounting
            // The button is visible while any of the nine flags is true. With all of them false,
            // for example after unchecking the last box, it is hidden, so this screen offers no
            // way to ask for an empty deletion.
            if (viewState.accounts || viewState.transactions || viewState.scheduledTransactions || viewState.budgets || viewState.categories ||
                viewState.projects || viewState.goals || viewState.tags || viewState.jointAccounting
            ) {
                actionButton.show()
            } else {
                actionButton.hide()
            }
            if (viewState.showDeleteAlert) showConfirmDialog(viewState)
        }
    }

    private fun showConfirmDialog(viewState: DeleteDataViewState) {
        // Resetting showDeleteAlert first means a later render with otherwise unchanged flags does
        // not open a second dialog; the checkbox flags stay set for deleteSelected to read.
        viewModel.clearSelection()
        // Holds the dialog content as a vertical column: the title first, then one line per
        // selected flag.
        val spacingInPx = LinearLayout(context).apply {
            id = ViewCompat.generateViewId()
            orientation = LinearLayout.VERTICAL
        }
        // 16 dp in pixels is truncated to Int and used as padding on all four sides.
        val sixteen = requireContext().dpToPx(16f).toInt()
        spacingInPx.setPadding(sixteen, sixteen, sixteen, sixteen)
        val title = TextView(requireContext()).apply {
            id = ViewCompat.generateViewId()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorIds.colorTextPrimary)))
            setText(CommonStrings.deleteWarning)
        }
        spacingInPx.addView(
            title,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
        // Bullets come in the same order as the checkboxes are wired, one per true flag; for
        // example, accounts and goals give the title plus two lines.
        if (viewState.accounts) {
            addBulletItem(StringIds.accountsLabel, spacingInPx)
        }
        if (viewState.transactions) {
            addBulletItem(StringIds.deleteAllTransactions, spacingInPx)
        }
        if (viewState.scheduledTransactions) {
            addBulletItem(StringIds.deleteScheduledTransactions, spacingInPx)
        }
        if (viewState.budgets) {
            addBulletItem(StringIds.deleteBudgets, spacingInPx)
        }
        if (viewState.categories) {
            addBulletItem(StringIds.deleteAllCategories, spacingInPx)
        }
        if (viewState.projects) {
            addBulletItem(StringIds.deleteAllProjects, spacingInPx)
        }
        if (viewState.goals) {
            addBulletItem(StringIds.deleteAllGoals, spacingInPx)
        }
        if (viewState.tags) {
            addBulletItem(StringIds.deleteTags, spacingInPx)
        }
        if (viewState.jointAccounting) {
            addBulletItem(StringIds.deleteSharing, spacingInPx)
        }
        // The negative button has no listener, so cancelling only dismisses the dialog; the flags
        // stay selected and the action button stays visible.
        AlertDialog.Builder(requireContext())
            .setView(spacingInPx)
            .setPositiveButton(StringIds.deleteAllButton) { _, _ ->
                viewModel.deleteSelected()
            }
            .setNegativeButton(StringIds.cancelLabel, null)
            .create()
            .show()
    }

    /**
     * Appends one full-width, 18 sp line in colorTextPrimary to the given column, showing the
     * resource text after a bullet character and a space.
     */
    private fun addBulletItem(@StringRes text: Int, layout: LinearLayout) {
        val item = TextView(requireContext()).apply {
            id = ViewCompat.generateViewId()
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            setTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorIds.colorTextPrimary)))
            setText("\u25AA ${getString(text)}")
        }
        layout.addView(
            item,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        )
    }
}
