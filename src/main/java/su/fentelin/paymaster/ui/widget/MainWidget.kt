/*
 * Home-screen widget provider that draws a shared panel of account and category lists and routes
 * their clicks to a new-transaction screen, clipboard SMS recognition, balance visibility and an
 * unlock prompt. Custom broadcasts arrive in onReceive, which updates one process-wide WidgetState
 * and redraws through the companion helpers. Those helpers build a fresh RemoteViews, run
 * bindViews on it and push it to every instance under the component name. Content observers on the
 * account and category URIs are registered once while any instance exists and removed in
 * onDisabled. A single background HandlerThread serves the observers and the delayed scroll reset.
 */
package su.fentelin.paymaster.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import android.widget.Toast
import app.res.AppExecutors
import app.res.LayoutIds
import app.res.SettingsStore
import app.res.ViewIds
import app.ui.common.loadBitmapByName
import lock.requireUnlock
import logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.res2.StringIds
import su.fentelin.paymaster.data.contentprovider.WidgetContentProvider
import su.fentelin.paymaster.model.prefs.StringKey
import su.fentelin.paymaster.services.SmsWorker
import su.fentelin.paymaster.ui.newtransaction.NewTransactionActivity
import app.category.BlankChecker
import utils.SystemUtils
import widgetdata.WidgetDataLoader
import app.widget.WidgetDataObserver
import app.widget.WidgetRefreshObserver
import app.widget.WidgetSettings
import currency.CurrencyFormatter
import java.math.BigDecimal

/**
 * Реализация виджета.
 */
class MainWidget : AppWidgetProvider(), KoinComponent {

    // Настройки из Koin
    private val prefsLazy = inject<SettingsStore>()
    /**
     * Resolved from Koin on first access, not at construction, so a receiver that never reads the
     * settings never resolves them.
     */
    private val prefs: SettingsStore get() = prefsLazy.value

    /**
     * A new provider object is created for each broadcast, but updateHandler lives in the
     * companion, so the null check starts the background thread once per process, not once per
     * broadcast.
     */
    init {
        if (updateHandler == null) startHandlerThread()
    }

    /**
     * Подключаемся и апдейтим виджет, когда БД обновляется.
     * */
    fun registerObservers(context: Context) {
        // The null check keeps a single registration until onDisabled clears it. Later calls from onUpdate,
        // onEnabled and onRestored do nothing.
        if (contentObserver == null) {
            val contentResolver = context.contentResolver
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val widgetComponent = ComponentName(context, MainWidget::class.java)
            // Both observers get the same appWidgetManager, component and background handler, so
            // they can redraw every instance of this widget.
            contentObserver = WidgetDataObserver(appWidgetManager, widgetComponent, updateHandler)
            balanceObserver = WidgetRefreshObserver(appWidgetManager, widgetComponent, updateHandler)
            // The true argument also reports changes on URIs below accountUri. Account changes go
            // to contentObserver, while category changes go to balanceObserver in the next call.
            contentResolver.registerContentObserver(
                WidgetContentProvider.accountUri, true, contentObserver!!
            )
            contentResolver.registerContentObserver(
                WidgetContentProvider.categoryUri, true, balanceObserver!!
            )
        }
    }

    /**
     * Открывает экран новой транзакции с выбранными в виджете значениями.
     * */
    fun openNewTransaction(context: Context?, widgetState: WidgetState?) {
        // Passes the shared state's chosen account and category ids, then clears the state so the
        // next tap starts from an empty selection.
        NewTransactionActivity.start(context!!, widgetState!!.getAccountId(), categoryId = widgetState.getCategoryId())
        widgetState.reset()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base class turns the standard widget broadcasts into onUpdate, onEnabled and the
        // other callbacks; only the custom actions below are handled here, and an intent with no
        // action is ignored.
        super.onReceive(context, intent)
        val action = intent.action ?: return
        when (action) {

            /**
             * Переключение видимости баланса
             * */
            "su.fentelin.paymaster.ui.widget.ACTION_ON_BALANCE_CLICK" -> {
                // Reads a fresh state from WidgetDataLoader instead of the cached widgetState, and
                // passes its balance status straight through as the visibility to draw.
                val state = WidgetDataLoader.getState(context, prefs)
                val status = state.getBalanceEnabledStatus()
                setBalanceVisibility(context, status, prefs)
            }

            "su.fentelin.paymaster.ui.widget.ACTION_ON_LOCKED_CLICK" -> {
                requireUnlock(context)
            }

            /**
             * Обработка клика по счёту или по категории
             * */
            "su.fentelin.paymaster.ui.widget.ACTION_ON_ACCOUNT_CLICK",
            "su.fentelin.paymaster.ui.widget.ACTION_ON_CATEGORY_CLICK" -> {
                Logger.d("onClick: %s", action)
                // Both the account and the category actions share the single companion state, so a
                // selection made on one instance carries over to every instance.
                val widgetState = getOrCreateState(context, prefs)
                var result = false
                // The account and category extras come from fill-in intents merged into the list
                // templates set by bindAccountTemplate and bindCategoryTemplate.
                if ("su.fentelin.paymaster.ui.widget.ACTION_ON_ACCOUNT_CLICK" == intent.action) {
                    // A locked account only asks for unlocking and returns before the selection is
                    // touched.
                    if (intent.getBooleanExtra("account_locked", false)) {
                        requireUnlock(context)
                        return
                    }
                    val isActiveCategory: Boolean = widgetState!!.getCategoryId() != null
                    // Tapping an account while a category is chosen only drops the category;
                    // result stays false, so no screen opens on that tap.
                    if (isActiveCategory) {
                        // Категория уже выбрана, сбрасываем выбор
                        widgetState.clearCategory()
                    } else {
                        //Кликнули на аккаунт, используем id аккаунта
                        val accountId = intent.getStringExtra("account_id")
                        result = widgetState.selectAccount(accountId)
                    }
                } else {
                    Logger.d("onClick, clear: %s", intent.getBooleanExtra("category_state", false))
                    // With category_state true the whole selection is cleared and result stays
                    // false; otherwise selectCategory decides, using hasChildren, whether the
                    // choice is complete.
                    if (intent.getBooleanExtra("category_state", false)) {
                        widgetState!!.clear()
                    } else {
                        val categoryId = intent.getStringExtra("category_id")
                        val hasChildren = intent.getBooleanExtra("category_has_children", false)
                        Logger.d("onClick, categoryId: %s", categoryId)
                        Logger.d("onClick, hasChildren: %s", hasChildren)
                        result = widgetState!!.selectCategory(categoryId, hasChildren)
                    }
                }
                Logger.d("onClick, selected: %s", result)
                // A transaction screen opens only when a select call returned true;
                // openNewTransaction then resets the state.
                if (result) { openNewTransaction(context, widgetState) }
            }

            /**
             * Клик по кнопке распознавания текста из буфера обмена
             * */
            "su.fentelin.paymaster.ui.widget.ACTION_SMS_CLICK" -> {
                // Each of the three guards shows a toast and calls refreshWidget, which turns the
                // loading flag off and redraws, before returning, so no instance is left showing
                // the loading panel.
                if (!prefs.canReadSms(context)) {
                    Toast.makeText(
                        context, StringIds.smsAccessRequired, Toast.LENGTH_LONG
                    ).show()
                    refreshWidget(context, prefs)
                    return
                }
                if (!SystemUtils.isReady(context)) {
                    Toast.makeText(
                        context, StringIds.smsRecognitionUnavailable, Toast.LENGTH_LONG
                    ).show()
                    refreshWidget(context, prefs)
                    return
                }

                // Получаем текст из буфера обмена
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = clipboard.primaryClip
                // Uses only the first clip item, and falls back to an empty string when there is
                // no clip or the item has no text, so the blank check below also catches a missing
                // clipboard.
                val clipboardText = if (clip != null && clip.itemCount > 0) {
                    clip.getItemAt(0).text?.toString() ?: ""
                } else { "" }
                if (BlankChecker.isBlank(clipboardText)) {
                    Toast.makeText(
                        context, StringIds.clipboardEmpty, Toast.LENGTH_LONG
                    ).show()
                    refreshWidget(context, prefs)
                    return
                }

                // Запускаем воркер для распознавания
                val widgetId = intent.getIntExtra("widgetId", -1)
                SmsWorker.startSmsWorker(
                    context,
                    clipboardText,
                    "paymaster",
                    "su.fentelin.paymaster.services.SmsService.ACTION_RECOGNIZE_FROM_WIDGET",
                    false
                )
                // Marks the shared state as loading after the worker is queued, so the panel shows
                // the loading view while recognition runs.
                refreshSingleWidget(context, AppWidgetManager.getInstance(context), widgetId, prefs)
            }

            // Пользователь нажал на значок Paymaster в виджете
            "su.fentelin.paymaster.ui.widget.ACTION_PAYMASTER_CLICK" -> {
                // Получаем интент для запуска приложения
                val launchIntent = context.packageManager
                    .getLaunchIntentForPackage("su.fentelin.paymaster")
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity, in which case the tap does nothing.
                if (launchIntent != null) {
                    context.startActivity(launchIntent)
                }
            }
        }
    }

    private fun requireUnlock(context: Context) {
        // Every unlock request from this provider goes through this wrapper with the same "widget"
        // argument.
        context.requireUnlock("widget")
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        Log.d("widget__", "onUpdate")
        // Each instance gets its own complete view set, with adapters and click bindings from
        // bindViews, before anything else runs.
        for (appWidgetId in appWidgetIds) {
            val rv = RemoteViews(context.packageName, LayoutIds.mainWidget)
            bindViews(context, appWidgetId, rv, prefs)
            appWidgetManager.updateAppWidget(appWidgetId, rv)
        }
        // Сбрасываем состояние виджета
        val widgetState = getOrCreateState(context, prefs)
        // The selection is cleared on every periodic or initial update, so a half-made choice does
        // not outlive a redraw from the system.
        widgetState!!.reset()
        // Safe to repeat: registerObservers does nothing while the observers are already set.
        registerObservers(context)
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onEnabled(context: Context) {
        Log.d("widget__", "onEnabled")
        // onEnabled runs when the first instance is placed, so the observers start watching before
        // any data changes.
        registerObservers(context)
        // Сбрасываем состояние виджета
        val widgetState = getOrCreateState(context, prefs)
        widgetState!!.reset()
    }

    override fun onDisabled(context: Context) {
        Log.d("widget__", "onDisabled")
        // onDisabled runs when the last instance is removed. Nulling both fields after
        // unregistering lets the next registerObservers call register again.
        contentObserver?.let { context.contentResolver.unregisterContentObserver(it) }
        balanceObserver?.let { context.contentResolver.unregisterContentObserver(it) }
        contentObserver = null
        balanceObserver = null
        super.onDisabled(context)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        Log.d("widget__", "onAppWidgetOptionsChanged")
        // A resize or other options change drops the current selection.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Сбрасываем состояние виджета
        val widgetState = getOrCreateState(context, prefs)
        widgetState!!.reset()
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        Log.d("widget__", "onDeleted")
        super.onDeleted(context, appWidgetIds)
        // Сбрасываем состояние виджета
        val widgetState = getOrCreateState(context, prefs)
        // Removing any one instance resets the selection shared by all remaining instances.
        widgetState!!.reset()
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        Log.d("widget__", "onRestored")
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        // Сбрасываем состояние виджета
        val widgetState = getOrCreateState(context, prefs)
        // After a restore the selection is cleared and the observers are registered again, because
        // the restore may happen in a process that has not registered them yet.
        widgetState!!.reset()
        registerObservers(context)
    }

    companion object {

        /**
         * One selection state shared by every instance and every receiver object in the process;
         * only getOrCreateState assigns it, and nothing here sets it back to null.
         */
        private var widgetState: WidgetState? = null
        private var contentObserver: WidgetDataObserver? = null
        private var balanceObserver: WidgetRefreshObserver? = null

        /**
         * Looper of the thread made by startHandlerThread; used by the observers and by the
         * delayed scroll reset in refreshWithDelay.
         */
        private var updateHandler: Handler? = null

        /**
         * Привязка клика по view к broadcast-действию виджета
         * */
        fun bindClick(rv: RemoteViews, context: Context?, id: Int, action: String?) {
            val intent = Intent(context, MainWidget::class.java)
            intent.action = action
            // All buttons use request code 0, but their intents differ in action, so each action
            // gets its own PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of an existing
            // one.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            val pending = PendingIntent.getBroadcast(context, 0, intent, flags)
            rv.setOnClickPendingIntent(id, pending)
        }

        fun bindCategoryTemplate(rv: RemoteViews, context: Context?) {
            val intent = Intent(context, MainWidget::class.java)
            intent.action = "su.fentelin.paymaster.ui.widget.ACTION_ON_CATEGORY_CLICK"
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            val pending = PendingIntent.getBroadcast(context, 0, intent, flags)
            // Items of the category list supply fill-in intents that are merged into this
            // template, which is why the template is mutable. The click arrives as
            // ACTION_ON_CATEGORY_CLICK with the item's extras.
            rv.setPendingIntentTemplate(ViewIds.categoryList, pending)
        }

        fun bindAccountTemplate(rv: RemoteViews, context: Context?) {
            val intent = Intent(context, MainWidget::class.java)
            intent.action = "su.fentelin.paymaster.ui.widget.ACTION_ON_ACCOUNT_CLICK"
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            val pending = PendingIntent.getBroadcast(context, 0, intent, flags)
            // Same template scheme as the category list: grid items add account_id and
            // account_locked to ACTION_ON_ACCOUNT_CLICK.
            rv.setPendingIntentTemplate(ViewIds.accountGrid, pending)
        }

        fun setBalanceVisibility(context: Context, visible: Boolean, prefs: SettingsStore) {
            // Инициализируем RemoteViews
            val widgetViews = RemoteViews(context.packageName, LayoutIds.mainWidget)
            // Exactly one of balanceText and balanceHidden is visible: visible=true shows the text
            // and hides the mask, false does the reverse.
            widgetViews.setViewVisibility(ViewIds.balanceText, if (visible) View.VISIBLE else View.GONE)
            widgetViews.setViewVisibility(ViewIds.balanceHidden, if (!visible) View.VISIBLE else View.GONE)
            // updateAppWidget with a full RemoteViews replaces what the instance showed before, so
            // the adapters and click bindings must be added to every view set pushed from here.
            bindViews(context, 0, widgetViews, prefs)
            // Обновляем виджет с новыми данными
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context.packageName, MainWidget::class.java.name)
            // Updating by component name sends the same views to every instance of this provider.
            appWidgetManager.updateAppWidget(componentName, widgetViews)
        }

        fun updateAccountState(context: Context, enabled: Boolean, prefs: SettingsStore) {
            // Инициализируем RemoteViews
            val widgetViews = RemoteViews(context.packageName, LayoutIds.mainWidget)
            // Обновляем данные для виджета
            val widgetState = getOrCreateState(context, prefs)
            // Changes the shared state before bindViews runs, so the rebuilt views come from the
            // new value.
            widgetState!!.setAccountEnabled(enabled)
            // Связываем представления
            bindViews(context, 0, widgetViews, prefs)
            // Обновляем виджет с новыми данными
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context.packageName, MainWidget::class.java.name)
            appWidgetManager.updateAppWidget(componentName, widgetViews)
        }

        fun updateCategoryState(context: Context, enabled: Boolean, prefs: SettingsStore) {
            // Инициализируем RemoteViews
            val widgetViews = RemoteViews(context.packageName, LayoutIds.mainWidget)
            // Обновляем данные для виджета
            val widgetState = getOrCreateState(context, prefs)
            widgetState!!.setCategoryEnabled(enabled)
            // Связываем представления
            bindViews(context, 0, widgetViews, prefs)
            // Обновляем виджет с новыми данными
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context.packageName, MainWidget::class.java.name)
            appWidgetManager.updateAppWidget(componentName, widgetViews)
        }

        fun setBalanceText(context: Context, text: String?, prefs: SettingsStore) {
            // Инициализируем RemoteViews
            val widgetViews = RemoteViews(context.packageName, LayoutIds.mainWidget)
            // Устанавливаем текст на баланс
            widgetViews.setTextViewText(ViewIds.balanceText, text)
            // Связываем представления
            bindViews(context, 0, widgetViews, prefs)
            // Обновляем виджет с новыми данными
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context.packageName, MainWidget::class.java.name)
            appWidgetManager.updateAppWidget(componentName, widgetViews)
        }

        fun showToastAsync(context: Context, appExecutors: AppExecutors) {
            // Toast needs a thread with a Looper, so the toast is posted to the main-thread
            // executor instead of showing on the caller's thread.
            appExecutors.mainThread().execute { showToast(context) }
        }

        fun refreshWithDelay(context: Context, prefs: SettingsStore) {
            // Инициализируем RemoteViews
            val widgetViews = RemoteViews(context.packageName, LayoutIds.mainWidget)
            // Обновляем данные для виджета
            bindViews(context, 0, widgetViews, prefs)
            // Обновляем виджет с новыми данными
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context.packageName, MainWidget::class.java.name)
            appWidgetManager.updateAppWidget(componentName, widgetViews)
            // Сбрасываем состояние виджета
            val widgetState = getOrCreateState(context, prefs)
            // The state is reset after the full update is pushed, not before it.
            widgetState!!.reset()

            if (updateHandler != null) {
                // One second after the full update, the same view set gets scroll positions added
                // on the background thread and is sent again as a partial update. Without a
                // handler the scroll reset is skipped.
                updateHandler!!.postDelayed({
                    // Сбрасываем скролл после задержки
                    resetScroll(widgetViews, appWidgetManager, componentName)
                }, 1000L) // 1000 мс задержки
            }
        }

        fun refreshSingleWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, prefs: SettingsStore) {
            // Инициализируем RemoteViews
            val widgetViews = RemoteViews(context.packageName, LayoutIds.mainWidget)
            // Включаем индикатор загрузки
            val widgetState = getOrCreateState(context, prefs)
            // Loading true makes bindViews show loadingView and hide the SMS button; refreshWidget
            // turns it off again.
            widgetState!!.setLoading(true)
            // Связываем представления
            bindViews(context, 0, widgetViews, prefs)
            // Обновляем виджет с новыми данными
            val componentName = ComponentName(context.packageName, MainWidget::class.java.name)
            // The view set goes to the component name, so every instance shows the loading panel,
            // whatever appWidgetId is passed in.
            appWidgetManager.updateAppWidget(componentName, widgetViews)
        }

        fun refreshWidget(context: Context, prefs: SettingsStore) {
            // Инициализируем RemoteViews
            val widgetViews = RemoteViews(context.packageName, LayoutIds.mainWidget)
            // Выключаем индикатор загрузки
            val widgetState = getOrCreateState(context, prefs)
            // Clearing the loading flag returns the panel to the SMS button, unless the state is
            // locked.
            widgetState!!.setLoading(false)
            // Связываем представления
            bindViews(context, 0, widgetViews, prefs)
            // Обновляем виджет с новыми данными
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context.packageName, MainWidget::class.java.name)
            appWidgetManager.updateAppWidget(componentName, widgetViews)
        }

        /** Redraws every instance with the current data; App calls it each time it comes to the front. */
        fun refresh(context: Context, prefs: SettingsStore) {
            refreshWidget(context, prefs)
        }

        /** Shows or hides the locked panel in place of the SMS button (SMS recognition not in the plan). */
        fun setSmsLocked(context: Context, locked: Boolean, prefs: SettingsStore) {
            val widgetViews = RemoteViews(context.packageName, LayoutIds.mainWidget)
            // The locked flag beats the loading flag in bindViews, so a locked state shows
            // lockedView even while loading.
            getOrCreateState(context, prefs)!!.setLocked(locked)
            bindViews(context, 0, widgetViews, prefs)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            appWidgetManager.updateAppWidget(ComponentName(context.packageName, MainWidget::class.java.name), widgetViews)
        }

        /** Shows the SMS button locked while SMS recognition needs a subscription. */
        fun updateSubscriptionState(context: Context, isSubscriptionRequired: Boolean, settingsStore: SettingsStore) {
            setSmsLocked(context, isSubscriptionRequired, settingsStore)
        }

        /** Shows the total balance in the default currency, or its mask while the balance is hidden. */
        fun updateWidget(context: Context, balance: BigDecimal, prefs: SettingsStore) {
            val widgetViews = RemoteViews(context.packageName, LayoutIds.mainWidget)
            // The balance is formatted with the default currency code from prefs; the text is set
            // even when it ends up hidden.
            widgetViews.setTextViewText(ViewIds.balanceText, CurrencyFormatter.format(balance, prefs.defaultCurrencyCode))
            // The two visibility lines read showBalance separately and give opposite results for
            // the text and its mask.
            widgetViews.setViewVisibility(ViewIds.balanceText, if (prefs.showBalance()) View.VISIBLE else View.GONE)
            widgetViews.setViewVisibility(ViewIds.balanceHidden, if (prefs.showBalance()) View.GONE else View.VISIBLE)
            bindViews(context, 0, widgetViews, prefs)
            AppWidgetManager.getInstance(context)
                .updateAppWidget(ComponentName(context.packageName, MainWidget::class.java.name), widgetViews)
        }

        /** Locks the grid's accounts after the first two (advanced list not in the plan) and reloads the grid. */
        fun setAdvancedListLocked(context: Context, locked: Boolean, prefs: SettingsStore) {
            // Sets the lock flag on the settings object from WidgetSettings.load and redraws
            // nothing itself; the grid picks it up when its data is reloaded.
            WidgetSettings.load(context, prefs).isLockEnabled = locked
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, MainWidget::class.java))
            // notifyAppWidgetViewDataChanged makes each instance's grid factory reload its data,
            // so only the account grid changes and the rest of the views stay as they are.
            appWidgetManager.notifyAppWidgetViewDataChanged(ids, ViewIds.accountGrid)
        }

        fun getOrCreateState(context: Context, prefs: SettingsStore): WidgetState? {
            // Built once from the WidgetDataLoader state at first use. Later calls return that
            // object whatever context or prefs they pass.
            if (widgetState == null) {
                val appWidgetManager = AppWidgetManager.getInstance(context)
                val widgetComponent = ComponentName(context, MainWidget::class.java)
                val widgetDataLoader = WidgetDataLoader.getState(context, prefs)
                widgetState = WidgetState(widgetComponent, widgetDataLoader, appWidgetManager)
            }
            return widgetState
        }

        fun bindViews(context: Context, appWidgetId: Int, rv: RemoteViews, prefs: SettingsStore) {
            // Связываем адаптеры для списков с категориями и аккаунтами
            // Указываем адаптер для списка со аккаунтами
            val gridIntent = Intent(context, GridWidgetService::class.java)
            // Puts the intent's own URI form into its data field. Intents that differ only in
            // extras count as equal, but intents that differ in data do not.
            gridIntent.data = Uri.parse(gridIntent.toUri(Intent.URI_INTENT_SCHEME))
            rv.setRemoteAdapter(ViewIds.accountGrid, gridIntent)
            // Указываем адаптер для списка с категориями
            val categoryIntent = Intent(context, CategoryWidgetService::class.java)
            // The category adapter intent has no data URI, unlike the grid intent above.
            rv.setRemoteAdapter(ViewIds.categoryList, categoryIntent)
            // Связываем выбор аккаунта и категории с транзакцией
            bindAccountTemplate(rv, context)
            bindCategoryTemplate(rv, context)
            // Устанавливаем кнопки
            bindClick(rv, context, ViewIds.smsButton, "su.fentelin.paymaster.ui.widget.ACTION_SMS_CLICK")
            bindClick(rv, context, ViewIds.paymasterButton, "su.fentelin.paymaster.ui.widget.ACTION_PAYMASTER_CLICK")
            bindClick(rv, context, ViewIds.balanceText, "su.fentelin.paymaster.ui.widget.ACTION_ON_BALANCE_CLICK")
            bindClick(rv, context, ViewIds.balanceHidden, "su.fentelin.paymaster.ui.widget.ACTION_ON_BALANCE_CLICK")
            bindClick(rv, context, ViewIds.lockedView, "su.fentelin.paymaster.ui.widget.ACTION_ON_LOCKED_CLICK")

            // The style icon is looked up by the name stored under StringKey.STYLE and redrawn on
            // every bind.
            val iconName = prefs.getStringFlag(StringKey.STYLE)
            val iconBitmap = loadBitmapByName(context, iconName)
            rv.setImageViewBitmap(ViewIds.styleIcon, iconBitmap)

            val widgetState = getOrCreateState(context, prefs)

            // Panel states by priority: locked shows lockedView; else loading shows loadingView;
            // else the SMS button. Exactly one of these is visible, and hiddenPanel is gone in all
            // three.
            if (widgetState!!.getLocked()) {
                rv.setViewVisibility(ViewIds.lockedView, View.VISIBLE)
                rv.setViewVisibility(ViewIds.loadingView, View.GONE)
                rv.setViewVisibility(ViewIds.smsButton, View.GONE)
                rv.setViewVisibility(ViewIds.hiddenPanel, View.GONE)
            } else {

                val widgetState = getOrCreateState(context, prefs)

                if (widgetState!!.getLoading()) {
                    rv.setViewVisibility(ViewIds.lockedView, View.GONE)
                    rv.setViewVisibility(ViewIds.loadingView, View.VISIBLE)
                    rv.setViewVisibility(ViewIds.smsButton, View.GONE)
                    rv.setViewVisibility(ViewIds.hiddenPanel, View.GONE)
                } else {
                    rv.setViewVisibility(ViewIds.lockedView, View.GONE)
                    rv.setViewVisibility(ViewIds.loadingView, View.GONE)
                    rv.setViewVisibility(ViewIds.smsButton, View.VISIBLE)
                    rv.setViewVisibility(ViewIds.hiddenPanel, View.GONE)
                }
            }
        }

        private fun startHandlerThread() {
            // Создаем и запускаем второй поток
            val handlerThread = HandlerThread("WidgetService")
            // The thread must be started before its looper is read; looper blocks until the thread
            // has one. Nothing here quits the thread, so it runs for the life of the process.
            handlerThread.start()

            // Создаем Handler для этого потока
            updateHandler = Handler(handlerThread.looper)
        }

        private fun showToast(context: Context) {
            Toast.makeText(context, StringIds.widgetNotice, Toast.LENGTH_LONG).show()
        }

        /**
         * Сброс скрола виджета
         * */
        private fun resetScroll(
            rv: RemoteViews,
            appWidgetManager: AppWidgetManager,
            componentName: ComponentName
        ) {
            rv.setScrollPosition(ViewIds.categoryList, 0) // Сбрасываем скролл для списка категорий
            rv.setScrollPosition(ViewIds.accountGrid, 0) // Сбрасываем скролл для списка счетов
            // A partial update keeps what each instance already shows and applies the actions in
            // rv. That means the bindings added by bindViews plus the two scroll resets, for every
            // instance of the component.
            appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(componentName), rv)
        }
    }
}
