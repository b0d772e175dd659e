/*
 * Tests the photo storage part of the backup dialog, shown on a bare FragmentActivity under
 * Robolectric. Koin starts when the test object is built and stops in tearDown. The Drive service
 * is bound to its real binder before each test. Each test clicks the node with the text
 * "string274" and then reads the stored settings back. When the switch is on, that click turns it
 * off; when it is off, the click opens the system folder picker, whose answer the test feeds back.
 */
package app.backup

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.di.initKoin
import su.fentelin.paymaster.model.prefs.BooleanKey
import su.fentelin.paymaster.model.prefs.StringKey
import app.res.SettingsStore
import app.res2.StringIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import su.fentelin.paymaster.services.GoogleDriveService

/**
 * The photo storage dialog Settings opens: the local folder's switch is stored; a folder the app
 * can't write into is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackupDialogTest {
    /**
     * The same application serves Koin, the service binding and the string lookups.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    init {
        // Runs at construction, before the compose rule field and before @Before. JUnit builds a
        // new instance for each test, so Koin starts once per test.
        initKoin { androidContext(app) }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each read goes to the Koin graph running at that moment.
     */
    private val settings get() = GlobalContext.get().get<SettingsStore>()

    @Before
    fun bindDrive() {
        // the Drive service answers with its own binder, as on a device
        val drive = Robolectric.buildService(GoogleDriveService::class.java).create().get()
        // A bindService with this intent now receives the service's own binder from onBind.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, GoogleDriveService::class.java), ComponentName(app, GoogleDriveService::class.java), drive.onBind(Intent()))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * setup() brings the activity to resumed. Running the pending transactions puts the dialog in
     * place before the test looks for its nodes.
     */
    private fun open(): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        BackupDialog.show(activity.supportFragmentManager)
        activity.supportFragmentManager.executePendingTransactions()
        return activity
    }


    @Test
    fun localPhotoStorageSwitchedOffIsStored() {
        // A folder is stored and the switch is on, so the one click switches it off instead of
        // opening the picker.
        settings.setStringFlag(StringKey.LOCAL_PHOTO_PATH, "file:///sdcard/Paymaster/Photos")
        settings.setFlag(BooleanKey.ALLOW_LOCAL_PHOTO, true)
        open()

        compose.onNodeWithText("string274").performClick()
        compose.waitForIdle()

        assertFalse(settings.getFlag(BooleanKey.ALLOW_LOCAL_PHOTO))
        // Turning the switch off keeps the stored folder.
        assertEquals("file:///sdcard/Paymaster/Photos", settings.getStringFlag(StringKey.LOCAL_PHOTO_PATH))
    }

    @Test
    fun aFolderTheAppCannotWriteIntoIsRefused() {
        val activity = open()

        compose.onNodeWithText("string274").performClick()
        compose.waitForIdle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The started intent wraps the picker: the tree-picking intent travels in its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, (picker.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)

        val folder = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3APhotos")
        // The picker answers OK with a tree the app holds no write access to.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(folder))
        compose.waitForIdle()

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        // The refusal is a dialog whose message is the app's string014.
        assertEquals(app.getString(StringIds.string014), message.text.toString())
        // The switch stays off after the refusal.
        assertFalse(settings.getFlag(BooleanKey.ALLOW_LOCAL_PHOTO))
    }

    @Test
    fun aPickerAnswerWithoutAFolderIsRefused() {
        val activity = open()

        compose.onNodeWithText("string274").performClick()
        compose.waitForIdle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // An OK answer carrying no data is refused the same way as an unwritable folder.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent())
        compose.waitForIdle()

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(app.getString(StringIds.string014), message.text.toString())
        assertFalse(settings.getFlag(BooleanKey.ALLOW_LOCAL_PHOTO))
    }
}
