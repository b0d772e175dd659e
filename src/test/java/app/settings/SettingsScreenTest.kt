package app.settings

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.ListView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.util.concurrent.TimeUnit
import su.fentelin.paymaster.model.Language
import su.fentelin.paymaster.model.Screen
import su.fentelin.paymaster.model.prefs.StringKey
import org.junit.Rule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.initKoin
import su.fentelin.paymaster.model.prefs.BooleanKey
import app.filter.FilterDialog
import app.res.SettingsStore
import destinations.FragmentDestination
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import picker.ListPicker
import settings.SettingsViewModel
import su.fentelin.paymaster.R
import su.fentelin.paymaster.bindBackupServices
import su.fentelin.paymaster.databinding.FragmentSettingsBinding
import su.fentelin.paymaster.databinding.LayoutItemSettingsRadiobtnBinding
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.messages.history.MessagesHistoryActivity
import su.fentelin.paymaster.ui.requests.ServerRequestsActivity
import su.fentelin.paymaster.ui.subscription.SubscriptionActivity

/** The settings screen, opened on the main screen the way Destinations.appSettingsSpec opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var settings: SettingsStore

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        initKoin { androidContext(app) }
        settings = GlobalContext.get().get()
        bindBackupServices(app)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
        main.navigate(FragmentDestination.create { SettingsFragment() })
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() {
        // The screen's dialogs hold Compose roots: they go with the activity, before the next test.
        // Their disposal is queued on the main looper: run it now, or the looper reset drops
        // Compose's dispatch and the next Compose test in this JVM never gets idle.
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper()
        stopKoin()
    }

    private fun screen(): View = main.supportFragmentManager.findFragmentById(R.id.main_container)!!.requireView()

    private fun binding(): FragmentSettingsBinding = androidx.databinding.DataBindingUtil.getBinding(screen())!!

    @Test
    fun thePreviewSwitchIsStoredAndShown() {
        assertTrue(binding().darkModeSwitch.isChecked)
        binding().darkModeSwitch.performClick()
        ShadowLooper.idleMainLooper()

        assertFalse(settings.getBooleanSetting(SettingsViewModel.KEY_SHOW_PREVIEW))
        assertFalse(binding().darkModeSwitch.isChecked)
    }

    @Test
    fun turningSmsAccessOnStoresItOnceTheSystemAllowsIt() {
        settings.setFlag(BooleanKey.SHOW_DATA_SAFE, false)
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS)
        val list = binding().itemList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(SettingsItem.SMS_ACCESS.ordinal)!!
        val switch = ((row as SettingsAdapter.Holder).binding as LayoutItemSettingsRadiobtnBinding).settingsSwitch
        switch.isPressed = true
        switch.performClick()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)

        assertTrue(settings.canReadSms(app))
    }

    @Test
    fun anUnpaidUserIsOfferedTheSubscriptionAndItsRowOpensIt() {
        val row = screen().findViewById<View>(R.id.subscription_row)
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()

        assertEquals(SubscriptionActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun theRowsOpenWhatTheirCasesOpen() {
        // The switches show the rows they govern: biometric and analytics the server requests row,
        // notify the notification filter row.
        binding().biometricSwitch.performClick()
        binding().analyticsSwitch.performClick()
        binding().notifySwitch.performClick()
        ShadowLooper.idleMainLooper()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_container)!!

        val requests = screen().findViewById<View>(R.id.server_requests_row)
        assertEquals(View.VISIBLE, requests.visibility)
        requests.performClick()
        assertEquals(ServerRequestsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val filter = screen().findViewById<View>(R.id.notification_filter_row)
        assertEquals(View.VISIBLE, filter.visibility)
        filter.performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.childFragmentManager.findFragmentByTag("filter_dialog") is FilterDialog)

        screen().findViewById<View>(R.id.photo_quality_row).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(fragment.childFragmentManager.findFragmentByTag(ListPicker::class.simpleName) is ListPicker)
    }

    @Test
    fun aPickedVoiceLanguageIsStored() {
        binding().themeLayout.performClick()
        ShadowLooper.idleMainLooper()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_container)!!
        val picker = fragment.childFragmentManager.findFragmentByTag("language_picker")!!.requireView() as ListView
        picker.performItemClick(picker, 1, 1)
        ShadowLooper.idleMainLooper()

        assertEquals(Language.entries[1].name, settings.getStringFlag(StringKey.VOICE_LANG))
    }

    @Test
    fun aPickedHomeScreenIsStored() {
        binding().exportText.performClick()
        ShadowLooper.idleMainLooper()
        compose.onNodeWithText(app.getString(R.string.accounts)).performClick()
        compose.waitForIdle()
        // The picker sends its answer after a 200 ms pause.
        compose.mainClock.advanceTimeBy(300)
        compose.waitForIdle()
        ShadowLooper.idleMainLooper()

        assertEquals(Screen.ACCOUNTS, settings.screen)
    }

    @Test
    fun theMessagesHistoryRowOpensItsScreen() {
        val list = binding().itemList
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.scrollToPosition(SettingsItem.MESSAGES_HISTORY.ordinal)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(SettingsItem.MESSAGES_HISTORY.ordinal)!!.itemView.performClick()

        assertEquals(MessagesHistoryActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutTheBatteryExemptionTheScreenAsksForIt() {
        compose.onNodeWithText(app.getString(R.string.secondActionLabel)).performClick()
        compose.waitForIdle()

        assertEquals(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(main).nextStartedActivity.action)
    }

    @Test
    fun aPickedInterfaceLanguageIsStored() {
        val picked = Language.entries.first { it != settings.language && it != Language.AR }
        binding().resetLayout.performClick()
        ShadowLooper.idleMainLooper()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.main_container)!!
        val picker = fragment.childFragmentManager.findFragmentByTag("language_picker")!!.requireView() as ListView
        picker.performItemClick(picker, picked.ordinal, picked.ordinal.toLong())
        ShadowLooper.idleMainLooper()

        assertEquals(picked, settings.language)
    }
}
