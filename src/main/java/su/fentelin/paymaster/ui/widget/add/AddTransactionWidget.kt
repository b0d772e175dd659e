/*
 * Renders a widget with a single add button for every id passed to onUpdate. refreshWidgets reads
 * the accounts on the disk executor, then on the main executor attaches a click broadcast carrying
 * the first account's id, or null when there are no accounts. onReceive turns that tap into
 * NewTransactionActivity for the account, or opens MainActivity when no id was attached.
 */
package su.fentelin.paymaster.ui.widget.add

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.res.AppExecutors
import app.res.LayoutIds
import app.res.ViewIds
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity

class AddTransactionWidget : AppWidgetProvider(), KoinComponent {

    private fun setClickIntent(
        views: RemoteViews,
        context: Context,
        viewId: Int,
        action: String,
        widgetId: Int,
        accountId: String?
    ) {
        val intent = Intent(context, AddTransactionWidget::class.java)
        intent.action = action
        intent.putExtra(WIDGET_ID, widgetId)
        intent.putExtra(ACCOUNT_ID, accountId)
        // The widget id as request code gives each widget its own PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes its account id extra on every refresh.
        views.setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }

    private fun refreshWidgets(context: Context, manager: AppWidgetManager, vararg widgetIds: Int) {
        // Executors and the database are fetched from Koin on each refresh rather than held in
        // fields.
        val executors = get<AppExecutors>()
        executors.diskIO.execute {
            val db = get<PaymasterDb>()
            val accounts: List<Account> = db.transactionDao().getAccounts()

            executors.mainThread.execute {
                widgetIds.forEach { widgetId ->
                    val views = RemoteViews(context.packageName, LayoutIds.addTransactionWidget)
                    setClickIntent(
                        views,
                        context,
                        ViewIds.addTransactionButton,
                        ACTION_ADD_CLICK,
                        widgetId,
                        if (accounts.isNotEmpty()) accounts[0].id else null,
                    )

                    manager.updateAppWidget(widgetId, views)
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        intent.action?.let {
            if (it == ACTION_ADD_CLICK) {
                val accountId = intent.getStringExtra(ACCOUNT_ID)
                // A null id means the widget was last drawn while there were no accounts.
                if (accountId != null) {
                    NewTransactionActivity.start(context, accountId, null)
                } else {
                    // Without an account the main screen is opened instead
                    val mainActivityIntent = MainActivity.createIntent(context, true)
                    // NEW_TASK is needed because the activity is started from a receiver context
                    // rather than from an activity.
                    mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(mainActivityIntent)
                }
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        refreshWidgets(context, appWidgetManager, *appWidgetIds)
    }

    companion object {
        private const val WIDGET_ID = "widget_id"
        private const val ACCOUNT_ID = "account_id"
        private const val ACTION_ADD_CLICK = "ACTION_ADD_CLICK"
    }
}
