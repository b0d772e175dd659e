/*
 * Sets up the application process at startup and reacts to it moving between foreground and
 * background. onCreate sets a build default, starts Koin, and only then touches the lazy fields,
 * which all resolve from Koin except budgetRules. It then wires the data layer, hooks up LiveData
 * and Flow observers, and tracks the resumed activity. The process lifecycle callbacks flip
 * inBackground, start and stop sync work, and arm a delayed background callback that a quick
 * return cancels. Budget, reminder and account events from repositories become dialogs,
 * notifications or WorkManager jobs, depending on which activity is resumed and whether the app is
 * in the background.
 */
package su.fentelin.paymaster

import app.ads.AdsConfig
import app.budget.viewmodel.AccountsRepository
import app.budget.viewmodel.CurrencyRepository2
import app.budgets.ExceededBudgets
import app.category.AppLifecycleObserver
import app.category.CalendarSettingsProvider
import app.category.DateUtils
import app.di.initKoin
import app.events.BudgetService
import app.events.BudgetServiceRequests
import app.notifications.NotificationHelper
import reminders.ReminderScheduler
import reminders.ReminderScheduler2
import app.res.ActionRegistry
import app.res.AppExecutors
import app.res.DefaultActions
import su.fentelin.paymaster.FormatterProvider
import app.res.RecyclerSwipeHelper
import app.res.SettingsStore
import app.res.SettingsStore2
import app.res2.StringIds
import app.resources2.BaseApplication
import app.resources2.LogSetup
import storage.ExternalStorage
import app.storage.SupportDbProvider
import app.system.UserProfile
import app.web.WebSessionHandler
import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.logger.Level
import ksa.paymaster.shared.repository.PreferencesRepository
import ksa.paymaster.shared.ui.Theme
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.RemindType
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.model.prefs.LongKey
import su.fentelin.paymaster.services.BudgetWorker
import su.fentelin.paymaster.services.TransactionsBudgetWorker
import su.fentelin.paymaster.services.foreground.ForceActiveService
import su.fentelin.paymaster.services.singlestart.VersionSynchronizationWorker
import su.fentelin.paymaster.services.pack.family.SyncDataService
import su.fentelin.paymaster.subscription.Functionality
import su.fentelin.paymaster.subscription.SubscriberOptions
import su.fentelin.paymaster.subscription.SubscriptionRepository
import su.fentelin.paymaster.ui.budgetnotify.BudgetNotifyDialog
import su.fentelin.paymaster.ui.intro.NewIntroActivity
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.widget.MainWidget
import currency.CurrencyFormatter
import formatting.DateFormatter
import su.fentelin.paymaster.utils.formatter.FractionSizeProviderImpl
import java.util.Date
import timber.log.Timber

class App : BaseApplication(), DefaultLifecycleObserver, LifecycleOwner {
    /**
     * Hands out the process-wide lifecycle, so lifecycleScope and observe(this) stop delivering
     * once the whole app leaves the foreground, not when a single screen does.
     */
    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle

    /**
     * Each lazy field is resolved from the Koin scope on first access, so nothing may read them
     * before initKoin has run in onCreate.
     */
    private val notifier: AccountsRepository by lazy { getKoinScope().get() }
    private val prefs: SettingsStore by lazy { getKoinScope().get() }
    private val subscriptions: SubscriptionRepository by lazy { getKoinScope().get() }
    private val eventsRepo: BudgetService by lazy { getKoinScope().get() }
    private val sharedRepo: PreferencesRepository by lazy { getKoinScope().get() }
    private val budgetRules: ReminderScheduler by lazy {
        ReminderScheduler2(this)
    }

    private val executors: AppExecutors by lazy { getKoinScope().get() }
    private val transactions: CurrencyRepository2 by lazy { getKoinScope().get() }
    private val userProfile by lazy { getKoinScope().get<UserProfile>() }
    private val syncSettings: WebSessionHandler by lazy { getKoinScope().get() }
    private val formatterProvider: FormatterProvider by lazy { getKoinScope().get<FormatterProvider>() }
    private val scheduler: SettingsStore2 by lazy { getKoinScope().get() }
    private var currentActivity: Activity? = null
    /**
     * SupervisorJob keeps one failing flow collector from cancelling the other collectors launched
     * in this scope.
     */
    private val appScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var active = false

    fun initFirstLaunch() {
        // A negative start date marks a first launch, so the current epoch milliseconds and the
        // build are recorded only once, while ads setup and the rates refresh run on every launch.
        if (prefs.startUseAppDate < 0) {
            val nowTime = Date().time
            prefs.setStartUseAppDate(nowTime)
            prefs.setStartUseAppBuild(682)
        }
        AdsConfig.setup(prefs)
        transactions.updateRates()
    }

    private fun initDataLayer() {
        RecyclerSwipeHelper.listener = (AppLifecycleObserver(this))
        DateUtils.setSettingsProvider(CalendarSettingsProvider())
        ActionRegistry.setDefaultActions(DefaultActions)

        // The provider opens the database through Koin each time it is asked, rather than when
        // ExternalStorage.setup is called.
        ExternalStorage.setup(object : SupportDbProvider {
            override fun getDatabase(): SupportSQLiteDatabase {
                return getKoinScope().get<PaymasterDb>().openHelper.writableDatabase
            }
        }, "paymaster.db", "Paymaster", "pbk")
    }


    private fun observeState() {
        // Widget lock state is recomputed off the main thread for each non-null options value that
        // arrives while the process is started.
        subscriptions.subscriberOptions().observe(this) {
            it?.let { options ->
                val smsRecognition = options.canUse(Functionality.SMS_RECOGNITION)
                runInBackground {
                    updateWidgets(smsRecognition, options)
                }
            }
        }

        transactions.getFractionsLiveData().observe(this) { list ->
            executors.diskIO().execute {
                (formatterProvider as FractionSizeProviderImpl).setItems(list)
            }
        }

        // Consecutive equal reminder events are dropped. A notification is posted only when no
        // MainActivity is resumed, and the event's hashCode is its id, so a repeated event
        // replaces its own notification.
        userProfile.reminderEvents().distinctUntilChanged().onEach {
            if (currentActivity !is MainActivity || currentActivity == null) {
                NotificationHelper.createChannels(this);
                // Tapping the notification opens NewIntroActivity. FLAG_UPDATE_CURRENT refreshes
                // an existing intent with request code 4002 instead of creating a second one.
                val intent =
                    PendingIntent.getActivity(
                        this,
                        4002,
                        Intent(this, NewIntroActivity::class.java),
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                NotificationHelper.show(
                    this, it.hashCode(), getString(StringIds.reminderTitle),
                    getString(StringIds.reminderMessage, it),
                    "su.fentelin.paymaster.REMAINDER", intent
                )
            }
        }.launchIn(lifecycleScope)

        eventsRepo.events().onEach { dispatchEvent(it) }.launchIn(lifecycleScope)
    }

    private fun dispatchEvent(it: BudgetServiceRequests) {
        when (it) {
            is BudgetServiceRequests.BudgetsExceeded -> {
                // With no resumed activity the exceeded-budget dialog is skipped, and the resumed
                // activity is cast to FragmentActivity to reach its fragment manager.
                currentActivity?.let { ca ->
                    val budgets =
                        ExceededBudgets(it.transactionId(), it.budgets().map { e -> e.budget })
                    BudgetNotifyDialog.show(
                        budgets,
                        (ca  as FragmentActivity).supportFragmentManager
                    )
                }
            }
            is BudgetServiceRequests.TransactionChanged -> {
                Timber.i("TransactionChanged: ${it.transactionId()}, ${prefs.activeAccountId()}")
                // The general budget check is queued whenever budget reminders are on. The
                // per-transaction worker also needs an id and gets "ALERT" only while the app is
                // in the foreground, for example an id with the app backgrounded gets an empty
                // string.
                if (budgetRules.isEnabled(RemindType.BUDGET)) {
                    TransactionsBudgetWorker.enqueueWork(applicationContext)
                }
                if (budgetRules.isEnabled(RemindType.BUDGET) && it.transactionId() != null) {
                    val relatedTo =
                        if (!inBackground) "ALERT" else ""
                    BudgetWorker.enqueue(this, it.transactionId()!!, relatedTo)
                }
            }
            is BudgetServiceRequests.AccountsChanged -> {
                // The id list is spread into the vararg, so every changed account is passed in one
                // call.
                notifier.notifyChanged(*it.ids().toTypedArray())
            }
        }
    }

    private fun runInBackground(method: Runnable) {
        executors.background().execute(method)
    }

    /**
     * The first argument is the SMS recognition result, and the widget is locked when it is false.
     */
    private fun updateWidgets(currentActivity: Boolean, subscriberOptions: SubscriberOptions) {
        MainWidget.setSmsLocked(applicationContext, currentActivity.not(), prefs)
        MainWidget.setAdvancedListLocked(
            applicationContext,
            subscriberOptions.canUse(Functionality.ADD_ADVANCED_LIST_ITEM).not(), prefs
        )
    }

    private var inBackground = false
    private var started = false

    private fun registerActivityTracker() {
        // currentActivity is set on resume and cleared on pause, so it is non-null only while some
        // activity is resumed, which decides the dialog and notification paths.
        registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                currentActivity = null
            }

            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun isInBackground() = inBackground

    fun startForceActiveService() {
        if (prefs.getFlag(BooleanKey.FORCE_PAYMASTER_TO_STAY_ACTIVE)) {
            try {
                // The service starts only when the keep-active flag is set, and an
                // IllegalStateException from the platform is caught so onCreate goes on.
                startForegroundService(Intent(this, ForceActiveService::class.java))
            } catch (e: IllegalStateException) { }
        }
    }

    fun stopForceActiveService() {
        // The service is stopped only once the keep-active flag is off, so calling this while the
        // flag is set leaves it running.
        if (prefs.getFlag(BooleanKey.FORCE_PAYMASTER_TO_STAY_ACTIVE).not()) {
            stopService(Intent(this, ForceActiveService::class.java))
        }
    }

    fun stopSyncService() {
        // The sync service is stopped only when the app is in the background and no web session is
        // active.
        if (inBackground) {
            if (syncSettings.isActive().not()) {
                stopService(Intent(this, SyncDataService::class.java))
            }
        }
    }

    override fun onCreate() {
        super<BaseApplication>.onCreate()
        FirebaseApp.initializeApp(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        FirebaseAnalytics.getInstance(this);
        Timber.plant(CrashlyticsTree())
        LogSetup.install(CrashlyticsLogger(this))
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        active = true

        // The settings store reads this default when it is created: a fresh install counts as
        // first used on this build.
        SettingsStore.defaultStartBuild = 682
        initKoin {
            androidLogger(Level.ERROR)
            androidContext(this@App)
            androidFileProperties()
        }

        (getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler)?.cancelAll()

        // First-launch recording, ads setup and the rates refresh run on the startup executor
        // instead of the main thread.
        executors.startup().execute {
            initFirstLaunch();
        }

        sharedRepo.setActive(false)
        // The formatter provider is set before observeState, which starts filling its fraction
        // list.
        CurrencyFormatter.setProvider(formatterProvider)
        initDataLayer()
        observeState()
        startForceActiveService()
        registerActivityTracker()

        sharedRepo.appearance().onEach { appearance ->
            val theme = appearance.theme()
            // Dark, or Custom with isDark() true, selects night mode, and every other theme
            // selects day. An error is logged and ends that collection.
            AppCompatDelegate.setDefaultNightMode(
                if (theme is Theme.Dark ||
                    (theme is Theme.Custom && theme.isDark())
                ) {
                    AppCompatDelegate.MODE_NIGHT_YES
                } else {
                    AppCompatDelegate.MODE_NIGHT_NO
                }
            )
        }
            .catch { e -> Napier.e("Appearance error", e) }
            .launchIn(appScope)

        sharedRepo.newBalanceMethod().onEach {
            Account.isNewBalanceMethod = it
        }.launchIn(appScope)


        // conflate lets a slow DateFormatter.update skip to the newest currency instead of working
        // through each queued value.
        sharedRepo.currency().conflate().onEach { currency ->
            DateFormatter.update(currency)
        }.launchIn(appScope)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        active = false
        transactions.updateRates()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (syncSettings.isActive().not()) {
            stopService(Intent(this, SyncDataService::class.java))
        }

        // The stored long is passed straight to postDelayed, which reads it as milliseconds, and
        // onAppBackground runs only if onResume does not cancel it first.
        inBackground = true
        handler.postDelayed({
            scheduler.onAppBackground()
        }, prefs.getLongFlag(LongKey.RE_REQUEST_AFTER_SECONDS))
    }

    /**
     * Handler on the main looper. onPause posts the delayed background callback to it, and
     * onResume clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Removing all pending callbacks means that leaving and returning within the delay never
        // triggers onAppBackground, while onAppForeground still runs below.
        handler.removeCallbacksAndMessages(null)
        MainWidget.refresh(this, prefs)

        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        // Sync starts only when the process is fully resumed. An IllegalStateException, which the
        // platform can throw when the app is not allowed to start services, is caught.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            try {
                startService(Intent(this, SyncDataService::class.java))
            } catch (e: IllegalStateException) {
            }
        }

        inBackground = false
        scheduler.onAppForeground()
    }

    override fun onStart(owner: LifecycleOwner) {
        // The started flag mirrors the process start and stop callbacks.
        started = true
        // The companion app's copy of the recognition rules and senders (WorkManager is there once a screen starts).
        VersionSynchronizationWorker.enqueueSync(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
    }

    companion object {
        /**
         * These properties are set once, when the App class is initialized, which is before any
         * App instance is built.
         */
        init {
            // Point POI's StAX factories at the Aalto implementation
            System.setProperty(
                "org.apache.poi.javax.xml.stream.XMLInputFactory",
                "com.fasterxml.aalto.stax.InputFactoryImpl"
            )
            System.setProperty(
                "org.apache.poi.javax.xml.stream.XMLOutputFactory",
                "com.fasterxml.aalto.stax.OutputFactoryImpl"
            )
            System.setProperty(
                "org.apache.poi.javax.xml.stream.XMLEventFactory",
                "com.fasterxml.aalto.stax.EventFactoryImpl"
            )
        }
    }


    private class CrashlyticsTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {

            // Verbose and debug output is dropped. Other messages become Crashlytics log lines,
            // and a throwable is recorded only at ERROR, so a warning that has an exception logs
            // just its message.
            if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                return
            }

            FirebaseCrashlytics.getInstance().log(message)

            if (t != null) {
                if (priority == Log.ERROR) {
                    FirebaseCrashlytics.getInstance().recordException(t)
                }
            }
        }
    }

    class CrashlyticsLogger(private val context: Context) : Antilog() {

        override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
            // Napier records only throwables at ERROR or above, and messages are not forwarded.
            if (priority < LogLevel.ERROR) {
                return
            }

            throwable?.run {
                FirebaseCrashlytics.getInstance().recordException(this)
            }
        }
    }

}
