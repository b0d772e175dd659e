/*
 * Renders a home-screen widget that shows one account's title, icon and balance, and turns taps on
 * it into broadcasts back to this same provider. onUpdate and ACTION_UPDATE go to refreshWidgets,
 * which reads all accounts and all per-widget settings on the disk executor and then builds
 * RemoteViews for each widget on the main executor. Every tap carries the widget id, an account id
 * and the current mask flag as extras. The balance, mask and next-account handlers save an
 * AccountWidgetSettings row and then refresh only that widget, while the add tap opens
 * NewTransactionActivity for the shown account.
 */
package su.fentelin.paymaster.ui.widget.account

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteConstraintException
import android.util.ArrayMap
import android.view.View
import android.widget.RemoteViews
import app.res.AppExecutors
import app.res.LayoutIds
import app.res.ViewIds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dao.AccountDao
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.AccountWidgetSettings
import su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity

@Suppress("RedundantVisibilityModifier")
public class AccountWidget : AppWidgetProvider(), KoinComponent {

    /**
     * Both dependencies are resolved lazily through Koin, so the lookup happens on first use
     * inside onReceive or refreshWidgets.
     */
    private val db by inject<PaymasterDb>()

    private val executors by inject<AppExecutors>()

    /**
     * Returns null when no settings row exists for this widget id, and each tap handler then
     * builds a fresh settings object.
     */
    private fun loadSettings(
        accountDao: AccountDao,
        widgetId: Int
    ): AccountWidgetSettings? = accountDao.getSettings(widgetId)

    /**
     * Settings are null for a widget that has never been tapped, which leaves the plain balance
     * visible. A null nextAccount leaves the next button without a click intent.
     */
    private fun buildViews(
        context: Context,
        account: Account,
        nextAccount: Account?,
        settings: AccountWidgetSettings?,
        widgetId: Int
    ): RemoteViews {
        val views = RemoteViews(context.packageName, LayoutIds.accountWidget)
        views.setTextViewText(ViewIds.accountTitle, account.title)
        views.setImageViewResource(ViewIds.accountIcon, account.icon.getIconRes(context))
        views.setInt(ViewIds.accountIcon, "setColorFilter", account.icon.color())
        views.setTextViewText(ViewIds.balance, account.formattedBalance)
        // Comparing with true turns a missing settings object into false rather than a nullable
        // Boolean.
        val showMask = settings?.showMask == true
        views.apply {
            // The balance and its mask are shown alternately
            setViewVisibility(ViewIds.balance, if (showMask) View.GONE else View.VISIBLE)
            setViewVisibility(ViewIds.balanceMask, if (showMask) View.VISIBLE else View.GONE)
            // Each click intent records the current mask state so the next-account handler can
            // carry it over to the new account.
            setClickIntent(this, context, ViewIds.balance, ACTION_BALANCE_CLICK, widgetId, account.id, showMask)
            setClickIntent(this, context, ViewIds.balanceMask, ACTION_MASK_CLICK, widgetId, account.id, showMask)
            setClickIntent(this, context, ViewIds.addButton, ACTION_ADD_CLICK, widgetId, account.id, showMask)
            if (nextAccount != null) setClickIntent(this, context, ViewIds.nextAccountButton, ACTION_NEXT_ACCOUNT, widgetId, nextAccount.id, showMask)
        }

        return views
    }

    /**
     * All click intents of one widget share the widget id as request code. They stay distinct
     * PendingIntents because their actions differ, and FLAG_UPDATE_CURRENT replaces the extras of
     * an existing one with the latest account id and mask flag.
     */
    private fun setClickIntent(
        views: RemoteViews,
        context: Context,
        viewId: Int,
        action: String,
        widgetId: Int,
        accountId: String,
        showMask: Boolean
    ) {
        val intent = Intent(context, AccountWidget::class.java)
        intent.action = action
        intent.putExtra(WIDGET_ID, widgetId)
        intent.putExtra(ACCOUNT_ID, accountId)
        intent.putExtra(SHOW_MASK, showMask)
        views.setOnClickPendingIntent(viewId, PendingIntent.getBroadcast(context, widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
    }

    /**
     * A widget id with no settings, or whose saved account is no longer in the list, falls back to
     * the first account. When there are no accounts at all, nothing is drawn for any id.
     */
    private fun refreshWidgets(context: Context, manager: AppWidgetManager, vararg widgetIds: Int) {
        // Data is loaded on the disk executor, widgets are updated on the main executor
        executors.diskIO.execute {
            val accountDao = db.transactionDao()
            val accounts = accountDao.getAccounts()
            val settings = accountDao.getAllSettings()
            // These maps, keyed by widget id and by account id, let each widget find its settings
            // and account without scanning the lists. A duplicate key keeps the last entry.
            val settingsMap = ArrayMap<Int, AccountWidgetSettings>()
            settings.forEach { settingsMap[it.widgetId] = it }
            val accountMap = ArrayMap<String, Account>()
            accounts.forEach { accountMap[it.id] = it }

            val executor = executors.mainThread
            executor.execute {
                widgetIds.forEach { widgetId ->
                    val widgetSettings = settingsMap[widgetId]
                    var account = if (widgetSettings != null) accountMap[widgetSettings.accountId] else null
                    if (account == null && accounts.isNotEmpty()) {
                        account = accounts[0]
                    }
                    account?.let {
                        // The next account wraps around to the first one
                        val accountIndex = accounts.indexOf(it)
                        // With three accounts, index 2 yields accounts[0] and index 0 yields
                        // accounts[1]. With a single account, the next account is that same
                        // account.
                        val nextAccount = if (accountIndex == accounts.size - 1) {
                            accounts[0]
                        } else {
                            accounts[accountIndex + 1]
                        }
                        manager.updateAppWidget(widgetId, buildViews(context, it, nextAccount, widgetSettings, widgetId))
                    }
                }
            }
        }
    }

    /**
     * super.onReceive first lets AppWidgetProvider dispatch the standard widget broadcasts such as
     * onUpdate, and the custom actions below are then matched by string. A missing WIDGET_ID extra
     * reads as 0.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val accountDao = db.transactionDao()
        val manager = AppWidgetManager.getInstance(context)

        intent.action?.let { action ->
            val widgetId = intent.getIntExtra(WIDGET_ID, 0)
            val accountId = intent.getStringExtra(ACCOUNT_ID)
            when (action) {
                ACTION_UPDATE -> {
                    // ACTION_UPDATE must carry the ids under EXTRA_APPWIDGET_IDS; the non-null
                    // assertion throws otherwise.
                    val ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)!!
                    refreshWidgets(context, manager, *ids)
                }

                // A tap on the visible balance hides it. Settings are created on the first tap,
                // and showMask is set to true before saving.
                ACTION_BALANCE_CLICK -> {
                    executors.diskIO.execute {
                        var settings = loadSettings(accountDao, widgetId)
                        if (settings == null) {
                            settings = AccountWidgetSettings(widgetId, accountId, true)
                        }
                        try {
                            settings.showMask = true
                            accountDao.saveSettings(settings)
                            refreshWidgets(context, manager, widgetId)
                        } catch (e: SQLiteConstraintException) {
                            FirebaseCrashlytics.getInstance().recordException(Exception("$TAG SQLiteConstraintException account_id is : $accountId"))
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }

                // Tapping the mask reveals the balance again, the inverse of the balance handler.
                ACTION_MASK_CLICK -> {
                    executors.diskIO.execute {
                        var settings = loadSettings(accountDao, widgetId)
                        if (settings == null) {
                            settings = AccountWidgetSettings(widgetId, accountId, false)
                        }
                        settings.showMask = false
                        accountDao.saveSettings(settings)
                        refreshWidgets(context, manager, widgetId)
                    }
                }

                ACTION_ADD_CLICK -> {
                    // Runs directly on the broadcast thread, because it needs no database access.
                    NewTransactionActivity.start(context, accountId, null)
                }

                // The account id here is the next account's id, set by buildViews on the next
                // button. Saving it switches the widget to that account, and the mask flag from
                // the tapped view carries over.
                ACTION_NEXT_ACCOUNT -> {
                    val showMask = intent.getBooleanExtra(SHOW_MASK, false)
                    executors.diskIO.execute {
                        var settings = loadSettings(accountDao, widgetId)
                        if (settings == null) {
                            settings = AccountWidgetSettings(widgetId, accountId, showMask)
                        }
                        settings.accountId = accountId
                        settings.showMask = showMask
                        accountDao.saveSettings(settings)
                        refreshWidgets(context, manager, widgetId)
                    }
                }
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Refreshes exactly the ids the system passed in.
        refreshWidgets(context, appWidgetManager, *appWidgetIds)
    }

    /**
     * These extra keys and actions only need to be unique within this provider, because every
     * click intent targets AccountWidget explicitly.
     */
    companion object {
        private const val TAG = "AccountWidget"
        private const val WIDGET_ID = "widget_id"
        private const val ACCOUNT_ID = "account_id"
        private const val SHOW_MASK = "show_mask"
        private const val ACTION_BALANCE_CLICK = "ACTION_BALANCE_CLICK"
        private const val ACTION_MASK_CLICK = "ACTION_MASK_CLICK"
        private const val ACTION_ADD_CLICK = "ACTION_ADD_CLICK"
        private const val ACTION_NEXT_ACCOUNT = "ACTION_NEXT_ACCOUNT"
        private const val ACTION_UPDATE = "ACTION_UPDATE"

    }
}
