/*
 * Runs a multi-step intro, stores the current step in preferences so a later launch resumes there,
 * and hands off to MainActivity when it is done. onCreate first decides whether the intro counts
 * as finished. If not, it restores or shows the step fragment and starts background work: jobs, a
 * network callback, reminders and messages. goToNextStep moves to the step's next (or COMPLETE),
 * saves its id and shows its fragment. The demo callbacks use advanceAndLaunchMain, which saves
 * the next step and opens the main screen directly. The network callback registered in onCreate is
 * unregistered in onDestroy.
 */
package su.fentelin.paymaster.ui.intro

import logging.Logger
import reminders.ReminderScheduler
import insets.applySystemWindowInsets
import introflow.IntroStep
import introdemo.DemoFragment
import introhelp.HelpFragment
import demo.DemoViewModel
import app.intro.IntroVideosFragment
import app.onboarding.WelcomeFragment
import app.res.AppExecutors
import core.ConnectivityCallback
import app.res.LayoutIds
import core.TransitionAnims
import app.res.ViewIds
import app.resources2.ThemeIds
import app.target.IntroPermissionsFragment
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import su.fentelin.paymaster.ServiceBoundActivity
import su.fentelin.paymaster.data.InitialDataTask
import su.fentelin.paymaster.model.RemindType
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.model.prefs.IntKey
import su.fentelin.paymaster.services.JobSchedulerWorker
import su.fentelin.paymaster.services.MessagesWorker
import su.fentelin.paymaster.services.notifications.NotificationCollectorMonitorService
import su.fentelin.paymaster.ui.help.VideoHelpActivity
import su.fentelin.paymaster.ui.main.MainActivity

/**
 * Activity coordinator for the intro flow.
 * Holds the current [IntroStep], swaps fragments via [supportFragmentManager]
 * and opens [MainActivity] when the flow is finished.
 * All navigation decisions are centralised here — individual steps only signal completion via callbacks.
 */
class NewIntroActivity : ServiceBoundActivity(),
    DemoFragment.DemoListener, IntroVideosFragment.IntroVideosListener {

    /**
     * Set from the stored intro id in onCreate. goToNextStep and advanceAndLaunchMain dereference
     * it with !!, so it must be set before any step callback arrives.
     */
    private var currentState: IntroStep? = null
    /**
     * Saved in onSaveInstanceState and restored in onCreate, so it survives activity recreation.
     */
    private var initDemoModeReady = false
    /**
     * Set to true once onDemoModeReady runs. It is kept across recreation the same way as
     * initDemoModeReady.
     */
    private var complete = false
    /**
     * Set by onNext when the help video activity is opened. onResume consumes it, so the step
     * advances only after the user returns here.
     */
    private var pendingNext = false
    /**
     * Holds the exact instance that was registered, because onDestroy must unregister that same
     * object.
     */
    private var networkCallback: ConnectivityCallback? = null

    private val viewModel: DemoViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(ThemeIds.app_theme)
        super.onCreate(savedInstanceState)

        try {
            // An IllegalStateException here is swallowed, so a scheduling failure does not stop
            // the intro from opening.
            JobSchedulerWorker.schedule(this, true)
        } catch (e: IllegalStateException) {
        }

        // Build numbers are compared with the build the app was first used on
        val startBuild = preferences.startUseAppBuild
        // Example: a startBuild of 600 gives 682 - 600 = 82, which is above 10, so newBuild is
        // true and the intro is marked complete. A startBuild of 680 gives 2, so newBuild is
        // false.
        val newBuild = if (682L - startBuild > 10L) {
            true
        } else {
            false
        }

        // Builds below 334 get all five hint flags marked as shown.
        if (startBuild < 334L) {
            preferences.setFlag(BooleanKey.HINT_SMS_TRANSACTIONS_WAS_SHOWN, true)
            preferences.setFlag(BooleanKey.HINT_CREATE_TRANSACTIONS_WAS_SHOWN, true)
            preferences.setFlag(BooleanKey.HINT_EDIT_TRANSACTIONS_WAS_SHOWN, true)
            preferences.setFlag(BooleanKey.HINT_VOICE_WAS_SHOWN, true)
            preferences.setFlag(BooleanKey.HINT_HELP_WAS_SHOWN, true)
        }

        // The backup flag is stored once, enabled when a Google account is already signed in
        if (!preferences.prefs.contains(BooleanKey.ALLOW_GOOGLE_BACKUP.name)) {
            preferences.setFlag(BooleanKey.ALLOW_GOOGLE_BACKUP, GoogleSignIn.getLastSignedInAccount(this) != null)
        }

        // Writing COMPLETE here means the step read back just below is COMPLETE, and later
        // launches skip the intro too.
        if (preferences.isCompleteIntro() || newBuild) {
            preferences.putIntFlag(IntKey.INTRO_STATE, IntroStep.COMPLETE.id)
        }

        val introState = preferences.getIntFlag(IntKey.INTRO_STATE)
        currentState = IntroStep.fromId(introState)

        if (currentState == IntroStep.COMPLETE) {
            // Returns before setContentView, so on this path no layout is set and no network
            // callback, reminders or messages are started.
            launchMainActivity()
            return
        }

        setContentView(LayoutIds.activity_new_intro)
        findViewById<View>(ViewIds.root_coordinator).applySystemWindowInsets(left = true, bottom = true)

        // Restores the demo flags that onSaveInstanceState wrote.
        if (savedInstanceState != null) {
            complete = savedInstanceState.getBoolean("complete")
            initDemoModeReady = savedInstanceState.getBoolean("initDemoModeReady")
        }

        // After recreation the fragment manager has already restored the shown fragment. In that
        // case the step is taken from the fragment's type, so state and screen stay in step even
        // if the stored id differs.
        val f = supportFragmentManager.findFragmentById(ViewIds.steps_container)
        if (f == null) {
            currentState = IntroStep.fromId(introState)
            showCurrentStep()
        } else {
            when (f) {
                is WelcomeFragment -> currentState = IntroStep.WELCOME
                is IntroPermissionsFragment -> currentState = IntroStep.PERMISSIONS
                is HelpFragment -> currentState = IntroStep.HELP
                is IntroVideosFragment -> currentState = IntroStep.VIDEO
                is DemoFragment -> currentState = IntroStep.DEMO
            }
            // Recommits the restored fragment without animations instead of creating a new one.
            supportFragmentManager.beginTransaction().replace(ViewIds.steps_container, f, "").commit()
        }

        // These run only once the intro is actually shown. The callback is released in onDestroy.
        registerNetworkCallback()
        scheduleReminders()
        MessagesWorker.schedule(this)
    }

    override fun onResume() {
        super.onResume()
        // Cleared before advancing, so a later resume does not advance a second time.
        if (pendingNext) {
            pendingNext = false
            goToNextStep()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.log("new intent")
        // Only intents that carry both an action and data are forwarded to MainActivity, which
        // also closes the intro. Any other intent is logged and ignored.
        if (intent.action == null || intent.data == null) return

        val mainIntent = Intent(this, MainActivity::class.java).apply {
            action = intent.action
            data = intent.data
        }

        startActivity(mainIntent)
        finish()
    }

    private fun goToNextStep() {
        // The last step has a null next, so the flow falls through to COMPLETE. showCurrentStep
        // then launches the main screen once the demo expiry check reports back.
        currentState = currentState!!.next ?: IntroStep.COMPLETE
        preferences.putIntFlag(IntKey.INTRO_STATE, currentState!!.id)
        showCurrentStep()
    }

    /**
     * Each fragment step replaces the steps container with the same four transition animations.
     */
    private fun showCurrentStep() {
        when (currentState) {
            IntroStep.WELCOME -> {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(TransitionAnims.enter, TransitionAnims.exit, TransitionAnims.popEnter, TransitionAnims.popExit)
                    .replace(ViewIds.steps_container, WelcomeFragment()).commit()
            }
            IntroStep.PERMISSIONS -> {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(TransitionAnims.enter, TransitionAnims.exit, TransitionAnims.popEnter, TransitionAnims.popExit)
                    .replace(ViewIds.steps_container, IntroPermissionsFragment()).commit()
                // The initial data load starts every time this step is shown, including after
                // recreation when no fragment was restored.
                startInitialDataTask()
            }
            IntroStep.HELP -> {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(TransitionAnims.enter, TransitionAnims.exit, TransitionAnims.popEnter, TransitionAnims.popExit)
                    .replace(ViewIds.steps_container, HelpFragment()).commit()
            }
            IntroStep.VIDEO -> {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(TransitionAnims.enter, TransitionAnims.exit, TransitionAnims.popEnter, TransitionAnims.popExit)
                    .replace(ViewIds.steps_container, IntroVideosFragment()).commit()
                // The progress view is hidden from the video step onward.
                hideLoadingIndicator()
            }
            IntroStep.DEMO -> {
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(TransitionAnims.enter, TransitionAnims.exit, TransitionAnims.popEnter, TransitionAnims.popExit)
                    .replace(ViewIds.steps_container, DemoFragment()).commit()
                hideLoadingIndicator()
            }
            IntroStep.COMPLETE -> {
                // Waits for the LiveData to emit before leaving. The observer is tied to this
                // activity's lifecycle, so it stops once the activity is destroyed.
                viewModel.checkDemoExpiry().observe(this) {
                    launchMainActivity()
                }
            }
            else -> {}
        }
    }

    /**
     * Saves the next step the same way goToNextStep does, but opens the main screen instead of
     * showing that step.
     */
    private fun advanceAndLaunchMain() {
        currentState = currentState!!.next ?: IntroStep.COMPLETE
        preferences.putIntFlag(IntKey.INTRO_STATE, currentState!!.id)
        launchMainActivity()
    }

    private fun launchMainActivity() {
        try {
            // startService can throw IllegalStateException when the app is not allowed to start
            // services. The exception is ignored so the main screen still opens.
            startService(Intent(applicationContext, NotificationCollectorMonitorService::class.java))
        } catch (_: IllegalStateException) {
        }

        val intent = Intent(this@NewIntroActivity, MainActivity::class.java)
        // Copies the launching intent's action and data, so a link that opened the intro reaches
        // MainActivity.
        intent.action = this@NewIntroActivity.intent?.action
        intent.data = this@NewIntroActivity.intent?.data
        startActivity(intent)
        // Finishing removes the intro from the back stack.
        finish()
    }

    private fun startInitialDataTask() {
        val executors: AppExecutors = getKoinScope().get()
        // The executor and the three task arguments are resolved by type from the Koin scope. The
        // task then runs on the disk executor.
        executors.diskIO().execute(InitialDataTask(
            application,
            getKoinScope().get(),
            getKoinScope().get(),
            getKoinScope().get()
        ))
    }

    private fun registerNetworkCallback() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Matches networks that offer internet over Wi-Fi or cellular.
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        val callback = ConnectivityCallback(application)
        connectivityManager.registerNetworkCallback(networkRequest, callback)
        networkCallback = callback
    }

    override fun onDestroy() {
        networkCallback?.let {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.unregisterNetworkCallback(it)
            networkCallback = null
        }
        super.onDestroy()
    }

    private fun scheduleReminders() {
        try {
            val scheduler: ReminderScheduler = getKoinScope().get()
            // Schedules each reminder type in turn. The first exception skips any remaining types
            // and is only logged.
            for (type in RemindType.entries) {
                scheduler.schedule(type)
            }
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    private fun hideLoadingIndicator() {
        findViewById<View>(ViewIds.progress).visibility = View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("complete", complete)
        outState.putBoolean("initDemoModeReady", initDemoModeReady)
        super.onSaveInstanceState(outState)
    }

    // --- Demo Mode ---

    override fun onDemoModeReady() {
        // The demo is started, and the flow advances to the main screen as soon as the view
        // model's resultData emits.
        complete = true
        viewModel.startDemo(application)
        viewModel.resultData.observe(this) {
            advanceAndLaunchMain()
        }
    }

    // --- Navigation callbacks ---

    fun onNextClick(view: View?) {
        goToNextStep()
    }

    fun onCloseClick(view: View?) {
        // Leaves without saving a step, so INTRO_STATE keeps its current value.
        launchMainActivity()
    }

    override fun onSkip() {
        goToNextStep()
    }

    override fun onNext() {
        // Advancing is deferred until onResume, after the video activity returns.
        VideoHelpActivity.start(this)
        pendingNext = true
    }

    override fun observeStartData() {
        // Once the reset LiveData emits, the flow saves the next step and opens the main screen.
        viewModel.resetDemo().observe(this) {
            advanceAndLaunchMain()
        }
    }
}
