/*
 * Renders a transaction list as Compose rows that wrap inflated data-binding layouts.
 * TransactionsList hands the grouped data to SwipeableList and picks a row for each item by its
 * type: separator items become TransactionDividerRow, all others become TransactionRow. Swipe
 * gestures and row clicks are forwarded to the supplied callbacks. Each row inflates its binding
 * once in the AndroidView factory and keeps it in Compose state, so the update block and the click
 * handlers can reach it later.
 */
package ui.transactions

import su.fentelin.paymaster.model.account.SeparatorListItemType
import app.model.SwipeAction

import android.content.res.ColorStateList
import android.view.LayoutInflater

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.RecyclerView

import app.colors.resolveColor
import su.fentelin.paymaster.model.prefs.BooleanKey
import app.res.SettingsStore
import app.res2.DrawableIds

import components.SwipeableList

import dimens.leadingIconSize

import ksa.paymaster.shared.ui.theme.ColorType

import reminders.ReminderScheduler
import reminders.ReminderScheduler2

import org.koin.compose.currentKoinScope

import su.fentelin.paymaster.databinding.ListItemDividerTransactionBinding
import su.fentelin.paymaster.databinding.ListItemTransactionBaseBinding
import su.fentelin.paymaster.model.RemindType
import su.fentelin.paymaster.model.transaction.ChildrenSelection
import su.fentelin.paymaster.model.transaction.TransactionVM

/**
 * itemKey is passed through to SwipeableList as is; when it is null, SwipeableList decides how
 * rows are keyed.
 */
@Composable
fun TransactionsList(
    transactions: S6.d<String, List<TransactionVM>>,
    callback: TransactionListAdapter.TransactionCallback,
    dividerCallback: TransactionListAdapter.DividerCallback? = null,
    showDividers: Boolean = true,
    modifier: Modifier = Modifier,
    onAction: () -> Unit = {},
    onIndex: (firstVisibleItemIndex: Int) -> Unit = {},
    onEmptyClick: () -> Unit = {},
    itemKey: ((String, Int, TransactionVM) -> Any?)? = null,
) {
    val context = LocalContext.current
    // The scheduler is created once for this composition and is not keyed on context, so every
    // TransactionRow shares this one instance.
    val reminderScheduler = remember { ReminderScheduler2(context) }

    // Remembered with the callback and onAction as keys, so this lambda is rebuilt whenever
    // either of them changes.
    val onItemSwipe: (SwipeAction, TransactionVM) -> Unit = remember(callback, onAction) {
        { type, item ->
            when (type) {
                // DELETE, EDIT and COPY go to the matching callback method, and any other
                // SwipeAction falls through to onAction without the item.
                SwipeAction.DELETE -> callback.remove(item)
                SwipeAction.EDIT -> callback.edit(item)
                SwipeAction.COPY -> callback.copy(item)
                else -> onAction()
            }
        }
    }

    SwipeableList(
        transactions,
        itemKey,
        { item ->
            when (item.itemType) {
                // Both the expanded and the collapsed separator use the same divider row, so the
                // state is shown only through the bound transaction.
                SeparatorListItemType.SEPARATOR_EXPANDED,
                SeparatorListItemType.SEPARATOR_COLLAPSED -> {
                    TransactionDividerRow(
                        transaction = item,
                        dividerCallback = dividerCallback,
                    )
                }

                else -> {
                    TransactionRow(
                        vm = item,
                        reminderScheduler = reminderScheduler,
                        callback = callback,
                    )
                }
            }
        },
        null,
        modifier,
        S6.a_2.e(),
        onSwipe = onItemSwipe,
        onEmptyClick = onEmptyClick,
        showDividers = showDividers,
        onIndex = onIndex,
    )
}

/**
 * The divider layout shows a group header, and when the item is in selection mode it also shows a
 * checkbox-like icon for how many of the group's children are selected.
 */
@Composable
fun TransactionDividerRow(
    transaction: TransactionVM,
    modifier: Modifier = Modifier,
    showIncome: Boolean = false,
    dividerCallback: TransactionListAdapter.DividerCallback? = null,
) {
    val koin = currentKoinScope()
    val settingsStore: SettingsStore = remember(koin) { koin.get() }

    // The binding is kept in state because the update block needs it and gets only the root view;
    // it stays null until the factory has run.
    var bindingState by remember { mutableStateOf<ListItemDividerTransactionBinding?>(null) }

    AndroidView(
        modifier = modifier,
        factory = { context ->
            bindingState = ListItemDividerTransactionBinding.inflate(
                LayoutInflater.from(context),
                null,
                false,
            ).apply {
                // Both flags are read only when the view is inflated, so changing these settings
                // later has no effect until the view is created again.
                showDate = settingsStore.getFlag(BooleanKey.SHOW_INCOMES_SUM)
                showExpense = settingsStore.getFlag(BooleanKey.SHOW_EXPENSES_SUM)
                handler = dividerCallback
            }
            bindingState!!.root
        },
        update = {
            bindingState?.apply {
                // executePendingBindings applies the new variables right away, so the icon
                // override below is set after the layout's own bindings.
                this.transaction = transaction
                this.showIncome = showIncome
                executePendingBindings()
                // The icon is changed only in selection mode, and in that case it always gets the
                // Text1 tint.
                if (transaction.isInSelectionMode) {
                    leadingIcon.setImageResource(
                        when (transaction.childrenSelection) {
                            ChildrenSelection.Nothing -> DrawableIds.selectionNone
                            ChildrenSelection.Partial -> DrawableIds.selectionPartial
                            ChildrenSelection.All -> DrawableIds.selectionAll
                        }
                    )
                    leadingIcon.imageTintList = ColorStateList.valueOf(it.context.resolveColor(ColorType.Text1))
                }
            }
        }
    )
}

/**
 * The row forwards clicks to callback.onItemClick. Future transactions are indented by one
 * leading-icon width.
 */
@Composable
private fun TransactionRow(
    vm: TransactionVM,
    modifier: Modifier = Modifier,
    reminderScheduler: ReminderScheduler,
    callback: TransactionListAdapter.TransactionCallback,
) {
    var bindingState by remember { mutableStateOf<ListItemTransactionBaseBinding?>(null) }

    // The clickable wrapper stands in for the RecyclerView item click. It passes NO_POSITION
    // because there is no adapter position here, and it passes the binding root as the clicked
    // view.
    Box(
        modifier = modifier.clickable(
            onClick = {
                val binding = bindingState!!
                callback.onItemClick(
                    vm,
                    RecyclerView.NO_POSITION,
                    binding.root,
                    false,
                )
            },
        ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The same modifier is applied to the outer Box as well, and the padding is added only
        // here.
        AndroidView(
            modifier = modifier.padding(start = if (vm.isFuture) leadingIconSize else 0.dp),
            factory = { context ->
                bindingState = ListItemTransactionBaseBinding.inflate(
                    LayoutInflater.from(context),
                    null,
                    false,
                ).apply {
                    // The callback is set once at inflation; if the callback changes, the value in
                    // an existing binding is not replaced.
                    setCallback(callback)
                }
                bindingState!!.root
            },
            update = {
                bindingState?.apply {
                    setTransaction(vm)
                    // The reminder flag is queried again on every update, so a change shows up on
                    // the row's next recomposition.
                    setBudgetRemindEnabled(reminderScheduler.isEnabled(RemindType.BUDGET))
                    executePendingBindings()
                }
            },
        )
        // Clickable area over the leading icon at the start of the row
        Box(
            modifier = Modifier
                .size(leadingIconSize)
                .align(alignment = Alignment.CenterStart)
                .clickable(onClick = {
                    val binding = bindingState!!
                    callback.onItemClick(
                        vm,
                        RecyclerView.NO_POSITION,
                        binding.root,
                        false,
                    )
                })
        ) {}
    }
}
