/*
 * Shows the list of scheduled transactions, with a segmented switch between one-off and repeating
 * ones and, for repeating ones, a period picker. User choices are written into
 * PeriodicTransactionViewModel, whose transaction LiveData is observed, given one trailing null
 * row, and handed to the adapter, while row actions from the adapter are forwarded to view-model
 * methods. Adding goes through the view model: an add request calls onAddClick, which emits the
 * account taken from the current-account stream. The fragment then opens either the one-shot
 * creation screen or the periodic screen in MainActivity, depending on the current transaction
 * type. All observers are bound to viewLifecycleOwner and use the binding created in onCreateView.
 */
package ui.periodictransaction

import base.BaseRecyclerFragment
import swipe.DividerDecoration
import app.ui.fab.FabScroller
import app.res.LayoutIds
import app.res.viewBinding
import app.res2.StringIds
import app.subscription.SubscriptionScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import app.navigation.TitledScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import su.fentelin.paymaster.databinding.FragmentPeriodicTransactionBinding
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.ScheduleTransactionType
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.newtransaction.OneShotTransactionActivity
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedGroup
import su.fentelin.paymaster.widget.segmentedgroup.SegmentedTab

/**
 * Перечень периодических транзакций
 * Repetitive transactions
 * Регулярные транзакции
 */
@StabilityInferred(parameters = 0)
open class PeriodicTransactionFragment : BaseRecyclerFragment<PeriodicTransaction, TransactionItemCallbacks>(),
    TitledScreen {

    /**
     * Supplied by Koin's viewModel delegate, so the same instance survives configuration changes
     * of this fragment.
     */
    private val viewModel: PeriodicTransactionViewModel by viewModel()
    private var binding: FragmentPeriodicTransactionBinding by viewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_periodic_transaction, container, false)
        return binding.root
    }

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val draggable = true

    /** The moved transaction takes the place of the one now after it (the end when none). */
    override fun onItemMoved(from: Int, to: Int) {
        // The safe cast turns rows whose data is not a PeriodicTransaction, such as the trailing
        // null row, into null entries, so indices still match adapter positions.
        val rows = adapter.items.map { it.data as? PeriodicTransaction }
        // With rows [A, B, C, null] after dragging C to index 1 (giving [A, C, B, null]), C moves
        // in front of B. If it lands on the last real row, the target is the trailing null. If the
        // row at to is not a transaction, nothing is reported. The third argument is always null
        // here.
        rows[to]?.let { adapter.callback.onItemMove(it, rows.getOrNull(to + 1), null) }
    }

    override fun createAdapter(): TransactionItemCallbacks {
        // The listener built by createListener routes every row action back into this fragment and
        // the view model.
        return TransactionItemCallbacks(requireContext(), createListener(), StringIds.list_add_item)
    }

    /**
     * Start OneShotTransactionActivity for the selected 'Account' entity
     *
     * @param accountId id of the selected account
     */
    private fun openOneShotTransaction(accountId: String) {
        // Start an Activity for a new item
        OneShotTransactionActivity.start(requireContext(), accountId)
    }

    /**
     * Opens the periodic transaction screen in MainActivity, positioned on today's page and day
     */
    private fun openPeriodicInMain(accountId: String) {
        // A snapshot read, not an observation. In one-off mode this is still the last repeating
        // period chosen. A null value falls into the else branches below.
        val period: Period? = viewModel.getPeriodLive().value
        val calendar = Calendar.getInstance()

        // Zero-based day index for month, quarter and year periods, for example the 15th gives
        // item 14.
        var item = when(period) {
            Period.MONTH, Period.QUARTER -> calendar.get(Calendar.DAY_OF_MONTH) - 1
            Period.YEAR -> {
                calendar.get(Calendar.DAY_OF_MONTH) - 1
            }

            else -> {
                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 2
                // gives Monday 0 through Saturday 5 and Sunday -1, which is wrapped to 6. WEEK,
                // BIWEEK and a null period all take this branch.
                var weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 2

                if (weekDay < 0) {
                    weekDay = 6
                }

                weekDay
            }
        }

        // Only YEAR moves off page 0, using the zero-based Calendar.MONTH, so 15 March gives page
        // 2 with item 14.
        var page: Int = when(period) {
            Period.MONTH, Period.QUARTER -> 0
            Period.YEAR -> {
                calendar.get(Calendar.MONTH)
            }

            else -> {
                0
            }
        }

        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        val activity = requireActivity() as MainActivity
        activity.openPeriodicTransaction(period, page, item, accountId)
    }

    @Suppress("SameReturnValue")
    private fun createListener(): TransactionItemCallbacks.TransactionItemCallback {
        // Each override delegates to a private helper or straight to the view model. canRemove
        // returns false for every item.
        return object : TransactionItemCallbacks.TransactionItemCallback {
            // A transaction has been selected for edit
            // Транзакция выбрана для редактирования
            override fun onItemClick(item: PeriodicTransaction) {
                showDetails(item)
            }

            override fun onItemEdit(item: PeriodicTransaction) {
                edit(item)
            }

            override fun onItemDuplicate(item: PeriodicTransaction) {
                // The repository does the copy, and the new row appears through the observed
                // transaction list rather than through the adapter directly.
                viewModel.duplicateTransaction(item)
            }

            override fun onItemMove(moved: PeriodicTransaction, target: PeriodicTransaction?, sharedElement: PeriodicTransaction?) {
                moveItem(moved, target, sharedElement)
            }

            override fun onItemToggle(item: PeriodicTransaction) {
                toggle(item)
            }

            override fun canRemove(item: PeriodicTransaction): Boolean {
                return canRemoveItem(item)
            }

            override fun remove(item: PeriodicTransaction) {
                removeItem(item)
            }

            // Опция 'Add' из AdvancedList
            override fun onAdvancedAddClick() {
                // The string is passed as the source tag of the subscription screen.
                SubscriptionScreen.open(requireActivity(), "periodic_transactions_list")
            }

            override fun onAddClick() {
                // The same entry point as the addRequested observer below.
                viewModel.onAddClick(binding.root)
            }

            /************************************************
             *                Implementation
             ************************************************/
            /**
             * Открыть редактор для указанной транзакции
             */
            private fun showDetails(item: PeriodicTransaction) {
                viewModel.openTransaction(item)
            }

            private fun edit(item: PeriodicTransaction) {
                viewModel.openEditor(item)
            }

            private fun moveItem(moved: PeriodicTransaction, target: PeriodicTransaction?, item2: PeriodicTransaction?) {
                // Only the moved item and its target reach the view model, which adds the current
                // type and period for the repository.
                viewModel.moveTransaction(moved, target)
            }

            private fun toggle(item: PeriodicTransaction) {
                viewModel.toggleTransaction(item)
            }

            private fun canRemoveItem(item: PeriodicTransaction): Boolean {
                return false
            }

            /**
             * Выполнить удаление указанного пункта
             */
            private fun removeItem(item: PeriodicTransaction) {
                // After the repository delete, the floating button is made visible again.
                viewModel.deleteTransaction(item)
                binding.fabView.show()
            }
        }
    }

    private fun applyPeriod(period: Period) {
        viewModel.setPeriod(period)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.addItemDecoration(DividerDecoration(requireContext()))
        FabScroller.attach(binding.recyclerView, binding.fab)

        // Переключатель: разовые / регулярные транзакции
        binding.segmentedGroup.setOnSegmentedGroupListener(object : SegmentedGroup.OnSegmentedGroupListener {
            override fun onTabSelected(tab: SegmentedTab, checkedId: Int) {
                // Only the first tab selects ONE_OFF, and any other checked id selects REPETITIVE.
                if(checkedId == binding.segmentTabFirst.id) {
                    viewModel.setTransactionType(ScheduleTransactionType.ONE_OFF)
                }
                else {
                    viewModel.setTransactionType(ScheduleTransactionType.REPETITIVE)
                }
            }
        })

        // Выбор периода для регулярных транзакций
        val periods = listOf(
            Period.WEEK,
            Period.BIWEEK,
            Period.MONTH,
            Period.QUARTER,
            Period.YEAR
        )
        // Period.ONE_SHOT is not offered here. The view model uses it only for the one-off list.
        binding.periodControl.setPeriods(periods)
        // A pick writes the period into the view model, and the getPeriodLive observer below then
        // echoes it back through setSelection.
        binding.periodControl.setOnSelect { applyPeriod(it) }

        // Выбор периода виден только для регулярных транзакций
        viewModel.transactionType
            .observe(viewLifecycleOwner, Observer {
                // The picker is hidden for ONE_OFF and also while the type is still null.
                binding.periodControl.visibility = if (ScheduleTransactionType.REPETITIVE ==
                    it
                )
                    View.VISIBLE
                else
                    View.GONE
            })

        // Also restores the picker to the view model's stored period, MONTH by default, when the
        // view is recreated.
        viewModel.getPeriodLive()
            .observe(viewLifecycleOwner, Observer {
                binding.periodControl.setSelection(it)
            })

        // Обеспечить адаптер соответствующим списком транзакций
        // (в конец списка добавляется пустой элемент)
        viewModel.getTransactionsLive()
            .map { list -> list + null }
            .observe(viewLifecycleOwner, Observer { list -> submitList(list) })
        // Each emission ends in onAddClick, which either emits the selected account or shows the
        // select-account message.
        viewModel
            .addRequested
            .observe(
                viewLifecycleOwner,
                Observer<Any?> { accountAdd -> checkAccount(accountAdd as Boolean?) }
            )
        // Every current-account emission overwrites the view model's selected account, which
        // onAddClick reads later.
        viewModel
            .getAccounts()
            .observe(
                viewLifecycleOwner,
                Observer { accounts: Account? -> setAccount(accounts) }
            )
        // Receives the account emitted by onAddClick and turns it into navigation.
        viewModel
            .selectedAccountLive()
            .observe(
                viewLifecycleOwner,
                Observer { account -> handleAccountSelected(account) }
            )

        // Bind View hierarchy with ViewModel
        binding.setViewModel(viewModel)
    }

    private fun setAccount(account: Account?) {
        viewModel.setSelectedAccount(account)
    }

    private fun checkAccount ( accountAdd: Boolean?) {
        viewModel.onAddClick(binding.root)
    }

    /**
     * Открыть создание транзакции для выбранного аккаунта
     */
    private fun handleAccountSelected(account: Account) {
        // Only the account id is passed on to either screen.
        var accountId = account.id

        // Транзакция типа: единоразовая? или регулярная?
        if (viewModel.transactionType.value == ScheduleTransactionType.ONE_OFF) {
            openOneShotTransaction(accountId)
        }
        else {
            openPeriodicInMain(accountId)
        }
    }

    /**
     * The list replaces the adapter's items wholesale, including the trailing null row.
     */
    private fun submitList(value: List<PeriodicTransaction?>) {
        (adapter as TransactionItemCallbacks).setItems(value)
    }

    /**
     * Title resource required by TitledScreen.
     */
    override val titleRes: Int
        get() = StringIds.periodic_transactions_title
}
