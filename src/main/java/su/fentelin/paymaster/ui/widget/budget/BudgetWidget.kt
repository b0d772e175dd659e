package su.fentelin.paymaster.ui.widget.budget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.budget.viewmodel.BudgetViewModel
import app.category.AmountParser
import app.res.AppExecutors
import currency.CurrencyFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.BudgetExpenses
import su.fentelin.paymaster.model.account.SeparatorListItemType

/**
 * The budget home-screen widget. The budgets' owner sends "ACTION_UPDATE" with the widget ids in
 * "appWidgetIds" when the budgets change, and each of those widgets is drawn again: its budget
 * (the one its BudgetWidgetSettings row names, else the first) with the amount, what was spent of
 * it this period and what is left.
 */
class BudgetWidget : AppWidgetProvider(), KoinComponent {
    private val db by inject<PaymasterDb>()
    private val budgets by inject<BudgetViewModel>()
    private val executors by inject<AppExecutors>()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "ACTION_UPDATE") {
            val ids = intent.getIntArrayExtra("appWidgetIds") ?: return
            onUpdate(context, AppWidgetManager.getInstance(context), ids)
            return
        }
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        if (appWidgetIds.isEmpty()) return
        // Data is loaded on the disk executor, widgets are updated on the main executor
        executors.diskIO.execute {
            val all = budgets.computeTransactionSuggestions(null, false)
                .filter { it.budget.budgetListSeparatorType == SeparatorListItemType.ENTITY }
            val chosen = appWidgetIds.associateWith { id -> chosenBudget(id).let { c -> all.firstOrNull { it.budget.id == c } ?: all.firstOrNull() } }
            executors.mainThread.execute {
                chosen.forEach { (id, budget) -> appWidgetManager.updateAppWidget(id, buildViews(context, budget)) }
            }
        }
    }

    private fun chosenBudget(widgetId: Int): String? =
        db.query("SELECT budgetId FROM BudgetWidgetSettings WHERE widgetId = ?", arrayOf(widgetId))
            .use { if (it.moveToFirst()) it.getString(0) else null }

    private fun buildViews(context: Context, budget: BudgetExpenses?): RemoteViews {
        val views = RemoteViews(context.packageName, R.layout.widget_budget)
        if (budget == null) return views
        val code = budget.budget.currencyCode
        views.setTextViewText(R.id.title_text, budget.budget.title)
        views.setTextViewText(R.id.amountText, CurrencyFormatter.format(AmountParser.parse(budget.budget.amount), code))
        views.setTextViewText(R.id.spentText, CurrencyFormatter.format(budget.expenses, code))
        views.setTextViewText(R.id.remainingText, CurrencyFormatter.format(budget.leftAmountUntilSpentBudget, code))
        return views
    }
}
