package su.fentelin.paymaster.ui.backup

import android.accounts.Account
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.model.MenuSection
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.internal.Storage
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import su.fentelin.paymaster.App
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.BackupInfo
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.await

/**
 * Settings → Backup with a Google account signed in: the Drive backup, its automatic run, the Drive backups'
 * list and a restore from it go up to Google, where the Drive client's token fetch finds no Play services.
 */
@RunWith(RobolectricTestRunner::class)
class DriveBackupTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        // Signed in as after the Google sign-in: the account where play-services-auth stores it.
        val account = GoogleSignInAccount.fromAccountAndScopes(Account("user@gmail.com", "com.google"), Scope(DriveScopes.DRIVE_FILE))
        Storage.getInstance(app).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().build())
    }

    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
    }

    /** The Drive client asked Google for a token: Play services' check, which finds none here, has run since the last clear. */
    private fun waitForGoogle() {
        await { ShadowLog.getLogsForTag("GooglePlayServicesUtil").any { it.msg.contains("missing") } }
        ShadowLog.clear()
    }

    private fun openBackups(): View {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.openSection(MenuSection.SETTINGS)
        shadowOf(Looper.getMainLooper()).idle()
        val section = main.findViewById<ViewGroup>(R.id.backup_container).getChildAt(0) as ViewGroup
        section.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return section.getChildAt(1)
    }

    @Test
    fun theDriveBackupAndItsAutomaticRunGoUpToGoogle() {
        val backups = openBackups()
        waitForGoogle() // the list of Drive backups, asked for when the Drive service is bound

        backups.findViewById<View>(R.id.backup_drive).performClick()
        await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.error_backup) }
        waitForGoogle()

        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("su.fentelin.paymaster.services.DriveBackupWorker_periodic").get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)
        waitForGoogle()
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfoById(work.id).get()!!.state)
    }

    @Test
    fun aRestoreFromADriveBackupGoesUpToGoogle() {
        val backups = openBackups()
        waitForGoogle()
        // A backup as an earlier listing of the Drive stored it.
        Executors.newSingleThreadExecutor().submit {
            GlobalContext.get().get<PaymasterDb>().categoryDao().insertAll(listOf(BackupInfo("drive-id", 1L, 1L, "Paymaster_1.pbk")))
        }.get()
        val list = backups.findViewById<RecyclerView>(R.id.recycler_view)
        await { list.adapter!!.itemCount == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)

        ((list.getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        waitForGoogle()
        await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.backup_restore_error) }
    }
}
