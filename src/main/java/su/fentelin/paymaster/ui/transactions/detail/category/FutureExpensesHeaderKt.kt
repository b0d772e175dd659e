/*
 * Draws a clickable header row that shows the future expenses of a budget category as a toggle
 * icon, a label and a signed, formatted amount. The public FutureExpensesHeader only passes its
 * arguments to the private content function. The row keeps no state: the expanded flag comes from
 * the caller, and each tap just calls onClick so the caller can flip it.
 */
package su.fentelin.paymaster.ui.transactions.detail.category

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.colors.composeColor
import app.res2.ColorIds
import app.res2.DimenIds
import app.res2.DrawableIds
import app.res2.StringIds
import ksa.paymaster.shared.ui.theme.ColorType
import logging.Logger
import su.fentelin.paymaster.model.BudgetExpenses
import su.fentelin.paymaster.model.CategoryType
import currency.CurrencyFormatter

@Composable
fun FutureExpensesHeader(
    expenses: BudgetExpenses,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // All arguments are forwarded unchanged, so callers see the same behaviour as the private
    // content function.
    FutureExpensesHeaderContent(
        modifier = modifier,
        expenses = expenses,
        expanded = expanded,
        onClick = onClick,
    )
}

@Composable
private fun FutureExpensesHeaderContent(
    expenses: BudgetExpenses,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // This runs on every recomposition, so it logs each time the header is redrawn.
    Logger.debug("expanded: $expanded")
    // Only EXPENSE gets Text4; INCOME and any other category type get Text2.
    val amountColor = if (expenses.categoryType == CategoryType.EXPENSE) ColorType.Text4 else ColorType.Text2
    // The whole row is clickable, and the icon below also has its own clickable, so a tap anywhere
    // on the row calls onClick.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = DimenIds.dimen_04))
            .background(composeColor(ColorType.ListItem))
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The icon shows a plus while collapsed and a minus while expanded.
        val rotateIcon = painterResource(
            id = if (!expanded) DrawableIds.ic_add_black_024dp else DrawableIds.ic_minus_black_24dp,
        )
        // A null contentDescription makes accessibility services treat the icon as decorative.
        Icon(
            painter = rotateIcon,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(24.dp)
                .clickable { onClick() },
            tint = colorResource(
                id = ColorIds.color_07,
            ),
        )

        // weight(1f) makes the label take all the free width, which pushes the amount to the end
        // of the row.
        Text(
            text = stringResource(id = StringIds.string_302),
            modifier = Modifier
                .weight(1.0f)
                .align(Alignment.CenterVertically)
                .padding(horizontal = 8.dp),
            color = composeColor(ColorType.Text1),
            fontSize = 16.sp,
        )

        val amount = CurrencyFormatter.format(
            expenses.futureExpenses,
            expenses.currencyCode,
        )
        // The sign is chosen separately from the colour: INCOME gets "+", and every other type
        // gets "-". A formatted amount X is shown as "+X" or "-X".
        Text(
            text = "${if (expenses.categoryType == CategoryType.INCOME) "+" else "-"}$amount",
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(horizontal = 8.dp),
            color = composeColor(amountColor),
            fontSize = 16.sp,
        )
    }
}
