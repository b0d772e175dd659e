package su.fentelin.paymaster.ui.widget.budget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import su.fentelin.paymaster.R

/**
 * The budget home-screen widget. The budgets' owner sends "ACTION_UPDATE" with the widget ids in
 * "appWidgetIds" when the budgets change, and each of those widgets is drawn again.
 */
class BudgetWidget : AppWidgetProvider() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "ACTION_UPDATE") {
            val ids = intent.getIntArrayExtra("appWidgetIds") ?: return
            onUpdate(context, AppWidgetManager.getInstance(context), ids)
            return
        }
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { id ->
            appWidgetManager.updateAppWidget(id, RemoteViews(context.packageName, R.layout.widget_budget))
        }
    }
}
