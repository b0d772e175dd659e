/*
 * Renders transaction templates and periodic transactions as Compose lists whose rows are
 * data-binding layouts wrapped in AndroidViewBinding, and hosts them in a picker dialog. The
 * dialog collects the view model's state, keeps a period selector index in step with the state's
 * period, and starts the template or periodic-transaction creation screens when their add events
 * carry content. Card callbacks return to private methods that change the period through the view
 * model, save a picked transaction and then dismiss, or open the new-transaction screen with a
 * fresh JSON copy of a transaction.
 */
package nordevel

import android.content.Context
import android.view.View
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import app.res2.ColorIds
import su.fentelin.paymaster.databinding.ListItemDividerPeriodicTransactionBinding
import su.fentelin.paymaster.databinding.ListItemPeriodicTransactionBinding
import su.fentelin.paymaster.databinding.ListItemTransactionTemplateBinding
import su.fentelin.paymaster.databinding.ListItemTransactionTemplateSeparatorBinding
import su.fentelin.paymaster.model.PeriodicTransaction
import su.fentelin.paymaster.model.Transaction
import su.fentelin.paymaster.model.transaction.TransactionTemplate
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import app.category.Vibrations
import app.res2.StringIds
import app.resources2.StyleIds
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import picker.PickerDialogFragment
import su.fentelin.paymaster.model.Period
import su.fentelin.paymaster.ui.newtransaction.NewPeriodicTransactionActivity
import su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity
import su.fentelin.paymaster.ui.newtransaction.NewTransactionTemplateActivity
import ui.theme.AppTheme
import java.util.UUID

/**
 * Binds a periodic transaction into the divider layout; a click goes to onClick, and the
 * long-click lambda calls onApply and then yields true.
 */
@Composable
fun ScheduledSeparatorRow(
    template: PeriodicTransaction,
    modifier: Modifier = Modifier,
    onClick: (PeriodicTransaction) -> Unit = {},
    onApply: (PeriodicTransaction) -> Unit = {},
) {
    // The update block runs again on recomposition, so the binding's data and handler are reset
    // with the latest template and callbacks.
    AndroidViewBinding(
        factory = ListItemDividerPeriodicTransactionBinding::inflate,
        modifier = modifier,
    ) {
        setTransaction(template)
        setHandler(PeriodicTransactionListCallbacks(onItemClick = onClick, onItemLongClick = { onApply(it); true }))
    }
}

/**
 * Row for one periodic transaction: the status icon is always shown, and the divider is shown only
 * for child items.
 */
@Composable
fun ScheduledTransactionRow(
    transaction: PeriodicTransaction,
    modifier: Modifier = Modifier,
    onClick: (Transaction) -> Unit = {},
    onApply: (Transaction) -> Unit = {},
) {
    AndroidViewBinding(
        factory = ListItemPeriodicTransactionBinding::inflate,
        modifier = modifier,
    ) {
        setPeriodicTransaction(transaction)

        statusIcon.visibility = View.VISIBLE
        divider.visibility = if (transaction.isChild) View.VISIBLE else View.GONE

        // Both listeners unwrap the wrapped transaction with !!, so it must be set before the row
        // can be tapped; the icon goes to onClick and the whole row to onApply.
        statusIcon.setOnClickListener { onClick(transaction.transaction!!) }
        rowLayout.setOnClickListener { onApply(transaction.transaction!!) }
    }
}

/**
 * Bordered lazy list with one row per periodic transaction from renderItem, followed by one
 * trailing item from renderContent; an empty list still shows that trailing item.
 */
@Composable
fun ScheduledTransactionsView(
    isSubscriptionEnabled: Boolean,
    modifier: Modifier = Modifier,
    templates: List<PeriodicTransaction>,
    onClick: (Transaction) -> Unit,
    apply: (Transaction) -> Unit,
    expandOrCollapse: (PeriodicTransaction) -> Unit,
    expandOrCollapseAll: (PeriodicTransaction) -> Unit,
    add: () -> Unit,
    showSubscriptions: () -> Unit,
) {
    // The context is read during composition because renderContent runs inside a lazy item scope,
    // where it is passed in as a plain argument.
    val context = LocalContext.current

    // TemplatesView uses the same border colour and 4 dp rounded shape, so the two lists look
    // alike.
    val colorBorder = colorResource(ColorIds.color05)
    val shape = RoundedCornerShape(4.dp)
    Box(
        modifier = modifier.border(1.dp, colorBorder, shape),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(Modifier.fillMaxSize()) {
            items(templates.size) { index ->
                renderItem(templates, index, onClick, apply, expandOrCollapse, expandOrCollapseAll)
            }
            item {
                renderContent(context, isSubscriptionEnabled, templates, showSubscriptions, add)
            }
        }
    }
}

/**
 * Same wiring as ScheduledSeparatorRow, but for a TransactionTemplate and its separator layout.
 */
@Composable
fun SeparatorRow(
    template: TransactionTemplate,
    modifier: Modifier = Modifier,
    onClick: (TransactionTemplate) -> Unit = {},
    onApply: (TransactionTemplate) -> Unit = {},
) {
    AndroidViewBinding(
        factory = ListItemTransactionTemplateSeparatorBinding::inflate,
        modifier = modifier,
    ) {
        setTemplate(template)
        setHandler(TransactionTemplateListCallbacks(onItemClick = onClick, onItemLongClick = { onApply(it); true }))
    }
}

/**
 * Same as ScheduledTransactionRow for a template: the type icon is always shown, and the divider
 * is shown only for child templates.
 */
@Composable
fun TemplateRow(
    template: TransactionTemplate,
    modifier: Modifier = Modifier,
    onClick: (Transaction) -> Unit = {},
    onApply: (Transaction) -> Unit = {},
) {
    AndroidViewBinding(
        factory = ListItemTransactionTemplateBinding::inflate,
        modifier = modifier,
    ) {
        setTemplate(template)

        typeIcon.visibility = View.VISIBLE
        divider.visibility = if (template.isChild) View.VISIBLE else View.GONE

        // The template's transaction is unwrapped with !!, so it must be set before a tap.
        typeIcon.setOnClickListener { onClick(template.transaction!!) }
        rootLayout.setOnClickListener { onApply(template.transaction!!) }
    }
}

/**
 * The list body is built by templatesItemsEntry, so any LazyColumn that passes its own scope gets
 * the same rows.
 */
@Composable
fun TemplatesView(
    modifier: Modifier = Modifier,
    templates: List<TransactionTemplate?>,
    onClick: (Transaction) -> Unit,
    apply: (Transaction) -> Unit,
    expandOrCollapse: (TransactionTemplate) -> Unit,
    expandOrCollapseAll: (TransactionTemplate) -> Unit,
    add: () -> Unit,
) {
    val context = LocalContext.current

    val colorBorder = colorResource(ColorIds.color05)
    val shape = RoundedCornerShape(4.dp)
    Box(
        modifier = modifier.border(1.dp, colorBorder, shape),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(Modifier.fillMaxSize()) {
            // `this` is the LazyColumn's LazyListScope, passed on as the scope argument.
            templatesItemsEntry(templates, onClick, apply, expandOrCollapse, expandOrCollapseAll, context, add, this)
        }
    }
}

/** TemplatesView's list (TransactionsListContent hands its own here): the templates' rows, then the add row. */
fun templatesItemsEntry(
    templates: List<TransactionTemplate?>,
    onClick: (Transaction) -> Unit,
    apply: (Transaction) -> Unit,
    expandOrCollapse: (TransactionTemplate) -> Unit,
    expandOrCollapseAll: (TransactionTemplate) -> Unit,
    context: Context,
    add: () -> Unit,
    scope: LazyListScope,
) = with(scope) {
    // The list may hold nulls; each row gets the whole list and its index, so the renderer can
    // handle nulls. With no templates, only the add row remains.
    items(templates.size) { index ->
        TemplateItemContent(templates, onClick, apply, expandOrCollapse, expandOrCollapseAll).renderTemplateItem(this, index)
    }
    item { ActionItemContent(context, add).renderActionItem(this) }
}

/**
 * Dialog fragment. Koin supplies Gson lazily and provides the fragment-scoped
 * TransactionsViewModel.
 */
class NordeVelPicker : PickerDialogFragment() {
    private val gson by inject<Gson>()
    internal val viewModel: TransactionsViewModel by viewModel()

    override fun createContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Titles are resolved once per view creation. The order of periodTitles must match
        // intToPeriod: for example, index 1 is the two-weeks title and maps to BIWEEK.
        val buttonTitles = listOf(getString(StyleIds.tab_templates), getString(StringIds.tab_scheduled))
        val dateTitles = listOf(getString(StringIds.type_periodic), getString(StringIds.type_one_shot))
        val periodTitles = listOf(
            getString(StringIds.period_week),
            getString(StyleIds.period_two_weeks),
            getString(StringIds.period_month),
            getString(StyleIds.period_quarter),
            getString(StringIds.period_year),
        )

        return ComposeView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            setContent {
                // The default NordeVelPickerViewState is shown until the view model's flow first
                // emits.
                val state = viewModel.state.collectAsState(NordeVelPickerViewState())
                val scope = rememberCoroutineScope()
                // Starts at 0 (week) and is corrected by the LaunchedEffect below once the state's
                // period is known.
                val periodIndex = remember { mutableIntStateOf(0) }

                // Each remember has no keys, so these lambdas are built once for the composition.
                // They still see current data because they read state.value only when called.
                val addTransaction: (Transaction) -> Unit = remember {
                    { transaction: Transaction -> this@NordeVelPicker.addTransaction(scope, transaction) }
                }
                val refreshTransactions: (Int) -> Unit = remember {
                    { index: Int -> this@NordeVelPicker.refreshTransactions(index, state) }
                }
                val changePeriod: (Int) -> Unit = remember {
                    { index: Int -> this@NordeVelPicker.changePeriod(index) }
                }
                val newTransaction: (Transaction) -> Unit = remember {
                    { transaction: Transaction -> this@NordeVelPicker.newTransaction(transaction) }
                }

                // Runs again each time the period changes. ONE_SHOT does not move the index, so
                // the last periodic choice stays selected.
                LaunchedEffect(state.value.period) {
                    state.value.period.syncWithIndex(periodIndex)
                }

                // Checked on every composition: when the event yields content, the template screen
                // starts with a null second argument and that content's id.
                state.value.addTemplateEvent?.content?.let {
                    NewTransactionTemplateActivity.start(requireContext(), null, it.id)
                }

                // The periodic-transaction screen receives the event's period, days, month and
                // account id.
                state.value.addScheduledTransactionEvent?.content?.let {
                    NewPeriodicTransactionActivity.start(requireContext(), it.period, it.days, it.month, it.accountId)
                }

                AppTheme {
                    PickerCardContent(
                        buttonTitles = buttonTitles,
                        picker = this@NordeVelPicker,
                        dateTitles = dateTitles,
                        periodTitles = periodTitles,
                        clickDate = refreshTransactions,
                        selectPeriod = changePeriod,
                        clickNewTransaction = newTransaction,
                        clickTransaction = addTransaction,
                        state = state,
                        periodIndex = periodIndex,
                    ).renderCards()
                }
            }
        }
    }

    // Index 1 picks a one-shot transaction; otherwise the current periodic period is kept, falling back to a month.
    private fun refreshTransactions(index: Int, state: State<NordeVelPickerViewState>) {
        // Example: with state WEEK, index 0 keeps WEEK; with state ONE_SHOT, index 0 switches to
        // MONTH; index 1 always gives ONE_SHOT.
        val period = if (index == 1) {
            Period.ONE_SHOT
        } else if (state.value.period == Period.ONE_SHOT) {
            Period.MONTH
        } else {
            state.value.period
        }
        viewModel.setPeriod(period)
    }

    private fun changePeriod(index: Int) {
        // Any index outside 0..3, including a negative one, becomes YEAR.
        val period = index.intToPeriod()
        viewModel.setPeriod(period)
    }

    /**
     * Vibrates and saves at once, then dismisses after 200 ms. The delay runs in the composition's
     * scope, so it is cancelled if the composition leaves first. dismissAllowingStateLoss lets the
     * dismiss happen even after the fragment's state is saved.
     */
    private fun addTransaction(scope: CoroutineScope, transaction: Transaction) {
        val context = requireContext()
        Vibrations.vibrateLong(context)
        viewModel.saveTransaction(transaction)
        scope.launch {
            delay(200L)
            dismissAllowingStateLoss()
        }
    }

    private fun newTransaction(transaction: Transaction) {
        // One timestamp is used for the date, creation time and edit time so the three match. The
        // copy also gets a new random id and loses its image title.
        val currentInstant = Clock.System.now().toEpochMilliseconds()
        val scheduledTransaction = Transaction.Builder(transaction)
            .setId(UUID.randomUUID().toString())
            .setDate(currentInstant)
            .setCreatedAt(currentInstant)
            .setEditedAt(currentInstant)
            .setImageTitle(null)
            .build()
        // The copy goes to NewTransactionActivity as Gson JSON with its account id, which is null
        // when the transaction has no account.
        val json = gson.toJson(scheduledTransaction)
        val context = requireContext()
        NewTransactionActivity.start(context, scheduledTransaction.account?.id, json)
    }

    /**
     * Selector index to period: 0 week, 1 two weeks, 2 month, 3 quarter, and anything else year.
     */
    private fun Int.intToPeriod(): Period {
        return when (this) {
            0 -> Period.WEEK
            1 -> Period.BIWEEK
            2 -> Period.MONTH
            3 -> Period.QUARTER
            else -> Period.YEAR
        }
    }

    /**
     * Inverse of intToPeriod for the five periodic values; any other period, such as ONE_SHOT,
     * leaves the index unchanged.
     */
    private fun Period.syncWithIndex(periodIndex: MutableIntState) {
        when (this) {
            Period.WEEK -> periodIndex.intValue = 0
            Period.BIWEEK -> periodIndex.intValue = 1
            Period.MONTH -> periodIndex.intValue = 2
            Period.QUARTER -> periodIndex.intValue = 3
            Period.YEAR -> periodIndex.intValue = 4
            else -> Unit
        }
    }

    companion object {
        fun show(fm: FragmentManager) {
            // The class's simple name is used as the fragment tag.
            NordeVelPicker().show(fm, NordeVelPicker::class.simpleName)
        }
    }
}
