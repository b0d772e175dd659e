/*
 * Shows a reorderable list of transaction templates on top of a shared recycler fragment and sends
 * every user action on it to NordeVelPickerViewModel. The view model's state flow drives the list
 * contents, the add button's visibility and the opening of the editor for a new template. Clicks
 * open either the template editor or the separator screen, depending on the item's type.
 */
package nordevel

import base.BaseRecyclerFragment
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import su.fentelin.paymaster.model.account.SeparatorListItemType
import app.navigation.TitledScreen
import app.res.LayoutIds
import app.resources2.StyleIds
import app.subscription.SubscriptionScreen
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.databinding.FragmentNordeVelBinding
import su.fentelin.paymaster.model.transaction.TransactionTemplate
import su.fentelin.paymaster.ui.newaccount.separator.NewSeparatorActivity
import su.fentelin.paymaster.ui.newtransaction.NewTransactionTemplateActivity

class NordeVelFragment : BaseRecyclerFragment<TransactionTemplate, TemplatesAdapter>(LayoutIds.fragment_transaction_templates),
    TemplatesAdapter.TemplateCallback, TitledScreen {

    /**
     * CreateMethod.BIND attaches to the view already inflated from the layout given to the base
     * class, so it is usable only while that view exists.
     */
    private val binding by viewBinding(FragmentNordeVelBinding::class.java, CreateMethod.BIND)

    private val viewModel by viewModel<NordeVelPickerViewModel>()

    override fun createAdapter() = TemplatesAdapter(requireContext(), this)

    override val draggable = true

    /**
     * Reads the item already sitting at the target index, so a drag from 0 to 3 sends position 3
     * with the moved template; data that is not a TransactionTemplate is ignored.
     */
    override fun onItemMoved(from: Int, to: Int) {
        (adapter.items[to].data as? TransactionTemplate)?.let { onItemMoved(to, it) }
    }

    private fun renderState(state: NordeVelViewState) {
        adapter.setItems(state.items)

        binding.apply {
            // The add button is visible only while the state carries a deleted item.
            if (state.deletedItem != null) {
                addFab.show()
            } else {
                addFab.hide()
            }

            // A new template is opened for the event's account; id = null tells the editor
            // to create rather than load.
            state.addTemplateEvent?.content?.also { account ->
                NewTransactionTemplateActivity.start(
                    requireContext(),
                    id = null,
                    accountId = account.id
                )
            }
        }
    }

    override fun onItemSelected(item: TransactionTemplate) {
        viewModel.onItemSelect(item)
    }

    override fun onItemEdit(item: TransactionTemplate) {
        // Same editor as a click, but with copy = true.
        NewTransactionTemplateActivity.start(
            requireContext(),
            id = item.id,
            accountId = item.transaction?.account?.id,
            copy = true
        )
    }

    override fun onItemClick(item: Any) {
        // Any item that is not a TransactionTemplate makes this cast throw.
        item as TransactionTemplate
        // ENTITY items open the template editor; every other item type opens the separator screen
        // with the template id as an extra.
        if (item.itemType == SeparatorListItemType.ENTITY) {
            NewTransactionTemplateActivity.start(
                requireContext(),
                id = item.id,
                accountId = item.transaction?.account?.id
            )
        } else {
            val intent = Intent(requireContext(), NewSeparatorActivity::class.java)
            intent.putExtra("templateId", item.id)
            startActivity(intent)
        }
    }

    /**
     * Acts the same as onItemSelected, and returning true consumes the long press.
     */
    override fun onItemLongClick(item: Any): Boolean {
        viewModel.onItemSelect(item as TransactionTemplate)
        return true
    }

    /**
     * A null or non-template item makes the cast throw.
     */
    override fun remove(item: Any?) {
        viewModel.onItemDelete(item as TransactionTemplate)
    }

    override val recyclerView: RecyclerView
        get() = binding.templateList

    /**
     * Pull-to-refresh and the list button both ask for an account event, and the resulting state
     * opens the new-template editor.
     */
    override fun onRefresh() {
        viewModel.requestAccountEvent()
    }

    override fun onPrimaryAction() {
        SubscriptionScreen.open(requireActivity(), "transaction_templates_list")
    }


    override fun onTemplateSelected(template: TransactionTemplate) {
        viewModel.applyTemplate(template)
    }

    override fun onItemMoved(position: Int, moved: TransactionTemplate) {
        viewModel.insertTemplateAt(position, moved)
    }

    override val titleRes: Int
        get() = StyleIds.transaction_templates

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection follows the view's lifecycle rather than the fragment's. It starts at
        // STARTED, is cancelled below it and restarts on return, so renderState touches the
        // binding only while the view is shown.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(::renderState)
            }
        }
        binding.fabList.setOnClickListener {
            viewModel.requestAccountEvent()
        }
        binding.addFab.setOnClickListener {
            // The add button asks the view model to create an expanded separator item.
            viewModel.onCreateItemType(SeparatorListItemType.SEPARATOR_EXPANDED)
        }
    }
}
