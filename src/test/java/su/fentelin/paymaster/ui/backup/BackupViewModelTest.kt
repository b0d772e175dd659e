/*
 * Drives BackupViewModel, taken from Koin with the parameter false, through a Yandex login
 * success, a sign-out and a login failure. Each step checks both the view state and the
 * ALLOW_YANDEX_BACKUP flag in SettingsStore. Before each test, Koin starts with the application
 * context, and Robolectric is told which binders the Drive and Yandex Disk services return when
 * bound. Koin stops after each test. Asynchronous results are awaited through settle, which polls
 * DiskRepository.authState.
 */
package su.fentelin.paymaster.ui.backup

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.di.initKoin
import su.fentelin.paymaster.model.prefs.BooleanKey
import app.res.SettingsStore
import com.yandex.authsdk.YandexAuthException
import com.yandex.authsdk.YandexAuthToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import app.disk.client.DiskRepository
import su.fentelin.paymaster.services.GoogleDriveService
import su.fentelin.paymaster.services.YandexDiskService

/** The backup switches of the intro's permissions step: the Yandex login turns the Yandex backup on and off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackupViewModelTest {

    @Before
    fun startKoin() {
        // Koin starts first, because every object the tests fetch comes from its global context.
        initKoin { androidContext(ApplicationProvider.getApplicationContext()) }
        bindServices()
    }

    /** The services the view model binds answer with their own binders, as on a device. */
    private fun bindServices() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The real services are created so that their onBind binders are the ones a bindService
        // call for the matching intent receives; without this registration Robolectric has no
        // binder to deliver.
        val drive = Robolectric.buildService(GoogleDriveService::class.java).create().get()
        val yandex = Robolectric.buildService(YandexDiskService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, GoogleDriveService::class.java), ComponentName(app, GoogleDriveService::class.java), drive.onBind(Intent()))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, YandexDiskService::class.java), ComponentName(app, YandexDiskService::class.java), yandex.onBind(Intent()))
    }

    @After
    fun tearDown() {
        // Stopping Koin leaves the global context empty, so the next test's initKoin builds a new
        // container.
        stopKoin()
    }

    /**
     * Polls check up to 100 more times, sleeping 20 ms and running pending main-looper tasks
     * between tries, so it waits about two seconds at most. On timeout it returns silently and
     * leaves the failure to the assertions that follow.
     */
    private fun settle(check: () -> Boolean) {
        var waited = 0
        while (!check() && waited++ < 100) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun yandexLoginTurnsTheBackupOnAndSignOutTurnsItOff() {
        val koin = GlobalContext.get()
        val settings = koin.get<SettingsStore>()
        val disk = koin.get<DiskRepository>()
        val model = koin.get<BackupViewModel> { parametersOf(false) }

        // A token with a lifetime of 3600 stands for a completed login; settle then waits until
        // authState's first value reads true.
        model.onYandexTokenReceived(YandexAuthToken("token", 3600))
        settle { runBlocking { disk.authState.first() } }
        assertTrue(model.stateFlow().value.isYandexDiskEnabled())
        assertTrue(settings.getFlag(BooleanKey.ALLOW_YANDEX_BACKUP))

        // Sign-out must undo all three: the view state, the stored flag and the repository's auth
        // state.
        model.signOutYandex()
        settle { !runBlocking { disk.authState.first() } }
        assertFalse(model.stateFlow().value.isYandexDiskEnabled())
        assertFalse(settings.getFlag(BooleanKey.ALLOW_YANDEX_BACKUP))
        assertFalse(runBlocking { disk.authState.first() })
    }

    @Test
    fun aFailedYandexLoginLeavesTheBackupOff() {
        val koin = GlobalContext.get()
        val model = koin.get<BackupViewModel> { parametersOf(false) }

        // There is no settle here, so the state and the flag must already read false right after
        // the error callback.
        model.onYandexLoginError(YandexAuthException("cancelled"))

        assertEquals(false, model.stateFlow().value.isYandexDiskEnabled())
        assertFalse(koin.get<SettingsStore>().getFlag(BooleanKey.ALLOW_YANDEX_BACKUP))
    }
}
