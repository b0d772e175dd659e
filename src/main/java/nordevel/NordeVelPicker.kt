package nordevel

import android.view.View
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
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

@Composable
fun ScheduledSeparatorRow(
    template: PeriodicTransaction,
    modifier: Modifier = Modifier,
    onClick: (PeriodicTransaction) -> Unit = {},
    onApply: (PeriodicTransaction) -> Unit = {},
) {
    AndroidViewBinding(
        factory = ListItemDividerPeriodicTransactionBinding::inflate,
        modifier = modifier,
    ) {
        transaction = template
        // A new callbacks object is built on each update, so taps always reach the latest onClick
        // and onApply lambdas.
        handler = PeriodicTransactionListCallbacks(onClick = onClick, onApply = onApply)
    }
}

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
        periodicTransaction = transaction

        statusIcon.visibility = View.VISIBLE
        // Both states are assigned on every update, so a rebound view never keeps the spacer state
        // from an earlier item.
        spacer.visibility = if (transaction.isChild) View.VISIBLE else View.GONE

        // Precondition: transaction.transaction must be non-null when the icon or row is tapped.
        // It is read inside the listener at click time, not when the row is bound, so a null only
        // throws on tap.
        statusIcon.setOnClickListener { onClick(transaction.transaction!!) }
        rowLayout.setOnClickListener { onApply(transaction.transaction!!) }
    }
}

@Composable
fun ScheduledTransactionsView(
    isSubscriptionEnabled: Boolean,
    modifier: Modifier = Modifier,
    templates: List<PeriodicTransaction>,
    onClick: (PeriodicTransactionsList.Item) -> Unit,
    apply: (PeriodicTransactionsList.Item) -> Unit,
    expandOrCollapse: (PeriodicTransactionsList.TransactionItem) -> Unit,
    expandOrCollapseAll: (PeriodicTransactionsList.TransactionItem) -> Unit,
    add: () -> Unit,
    showSubscriptions: () -> Unit,
) {
    val context = LocalContext.current

    val colorBorder = colorResource(ColorIds.color05)
    val shape = RoundedCornerShape(4.dp)
    Box(
        modifier = modifier.border(1.dp, colorBorder, shape),
        contentAlignment = Alignment.TopStart,
    ) {
        LazyColumn(Modifier.fillMaxSize()) {
            // Each row is addressed by index into templates, so the list must not change size
            // between composition and item rendering.
            items(templates.size) { index ->
                PeriodicTransactionItemContent(
                    items = templates,
                    onClick = onClick,
                    onApply = apply,
                    onSubscribe = expandOrCollapse,
                    onUnsubscribe = expandOrCollapseAll
                ).renderItem(this, index)
            }
            // This footer row is always emitted last, even when templates is empty.
            item {
                LockableItemContent.handleClick(
                    context = context,
                    isSubscriptionEnabled = isSubscriptionEnabled,
                    items = templates,
                    showSubscriptions = showSubscriptions,
                    onAdd = add
                )
            }
        }
    }
}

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
        // The explicit this is required because the template parameter shadows the binding's
        // template variable.
        this.template = template
        this.handler = TransactionTemplateListCallbacks(onClick = onClick, onApply = onApply)
    }
}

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
        this.template = template

        typeIcon.visibility = View.VISIBLE
        spacer.visibility = if (template.isChild) View.VISIBLE else View.GONE

        // As in ScheduledTransactionRow, template.transaction must be non-null when tapped,
        // because it is read at click time.
        typeIcon.setOnClickListener { onClick(template.transaction!!) }
        rootLayout.setOnClickListener { onApply(template.transaction!!) }
    }
}

@Composable
fun TemplatesView(
    modifier: Modifier = Modifier,
    templates: List<TransactionTemplate>,
    onClick: (NordeVelList.Item) -> Unit,
    apply: (NordeVelList.Item) -> Unit,
    expandOrCollapse: (NordeVelList.TransactionItem) -> Unit,
    expandOrCollapseAll: (NordeVelList.TransactionItem) -> Unit,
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
            items(templates.size) { index ->
                TemplateItemContent(
                    items = templates,
                    onClick = onClick,
                    onApply = apply,
                    onSubscribe = expandOrCollapse,
                    onUnsubscribe = expandOrCollapseAll
                ).renderTemplateItem(this, index)
            }
            // The add action is always the last row, even with no templates.
            item {
                ActionItemContent.runClickAction(
                    context = context,
                    onAdd = add
                )
            }
        }
    }
}
