/*
 * Exercises the backup section of the settings screen under Robolectric. It covers a local backup
 * into a folder served by FolderDocumentsProvider and its restore, turning on the Drive backup,
 * and an upload to a Yandex Disk API faked by MockWebServer. Two more tests send DiskRepository
 * and RemotePagingSource requests to that fake. Each test starts the androidx startup provider,
 * and opened keeps every activity controller so that stop can end the screens before stopping
 * Koin. Database work goes through onDb on one background thread, and waits rely on await.
 */
package su.fentelin.paymaster.ui.backup

import android.Manifest
import android.app.Activity
import android.content.pm.ProviderInfo
import java.time.Duration
import android.content.Context
import android.content.Intent
import androidx.paging.PagingSource
import app.disk.client.DiskRepository
import app.disk.client.RemotePagingSource
import app.yandexdisk.auth.TokenProvider
import app.yandexdisk.entry.TokenResponse
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.MockWebServer
import android.os.Looper
import android.provider.DocumentsContract
import android.view.View
import android.view.ViewGroup
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.model.MenuSection
import java.io.File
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
import su.fentelin.paymaster.App
import su.fentelin.paymaster.FolderDocumentsProvider
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.await
import su.fentelin.paymaster.touch
import org.robolectric.annotation.Config

/** Settings → Backup on the main screen: the local, Drive and Yandex Disk backups and the restores. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsBackupTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val opened = mutableListOf<ActivityController<*>>()
    /**
     * A single thread runs every database call off the main thread, in the order submitted.
     */
    private val io = Executors.newSingleThreadExecutor()
    private lateinit var main: MainActivity

    @Before
    fun start() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    @After
    fun stop() {
        endScreens(opened)
        stopKoin()
    }

    /**
     * Blocks the test until block returns; its result comes back through Future.get, which also
     * rethrows any failure wrapped in an ExecutionException.
     */
    private fun <T> onDb(block: (PaymasterDb) -> T): T = io.submit<T> { block(GlobalContext.get().get()) }.get()

    /** Opens Settings from the drawer and taps the backup row; the backup section shows. */
    private fun openBackups(): View {
        // main is assigned only here, so any test that uses shadowOf(main) must call openBackups
        // first.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        main.openSection(MenuSection.SETTINGS)
        shadowOf(Looper.getMainLooper()).idle()
        // The backup container's first child is the section: its child 0 is the header that
        // expands it, and child 1 is the body this method returns.
        val section = main.findViewById<ViewGroup>(R.id.backup_container).getChildAt(0) as ViewGroup
        section.getChildAt(0).performClick()
        // The settings screen scrolls down to the section 300 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        // The body must be visible after the header tap and the 300 ms scroll delay.
        return section.getChildAt(1).also { assertEquals(View.VISIBLE, it.visibility) }
    }

    @Test
    fun aBackupIntoTheChosenFolderRestoredFromThePickedFileBringsTheDataBack() {
        val folder = File(app.cacheDir, "picked").apply { mkdirs() }
        // The provider serves documents from this folder, which is set before the provider is
        // created.
        FolderDocumentsProvider.dir = folder
        // The provider is registered under its authority with MANAGE_DOCUMENTS permissions, so
        // that tree and document URIs built on that authority resolve to it.
        Robolectric.buildContentProvider(FolderDocumentsProvider::class.java).create(ProviderInfo().apply {
            authority = FolderDocumentsProvider.AUTHORITY
            exported = true
            grantUriPermissions = true
            readPermission = Manifest.permission.MANAGE_DOCUMENTS
            writePermission = Manifest.permission.MANAGE_DOCUMENTS
        })
        // The account with id cash and title Cash that the restore must bring back.
        val cash = Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "100", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)
        onDb { it.transactionDao().insert(listOf(cash)) }
        val backups = openBackups()

        // R.id.button starts the folder chooser, and the pending request is then answered with the
        // tree URI as if a folder had been picked.
        backups.findViewById<View>(R.id.button).performClick()
        val tree = DocumentsContract.buildTreeDocumentUri(FolderDocumentsProvider.AUTHORITY, FolderDocumentsProvider.ROOT)
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(tree))
        touch(backups.findViewById<View>(R.id.backup_local))
        // The archive is written asynchronously; the wait ends once a non-empty .pbk file appears
        // in the folder.
        await { folder.listFiles()!!.any { it.name.endsWith(".pbk") && it.length() > 0 } }
        // single also asserts that exactly one archive was written.
        val archive = folder.listFiles()!!.single { it.name.endsWith(".pbk") }

        // With all accounts deleted, only the restore can make cash reappear.
        onDb { it.transactionDao().deleteAllAccounts() }
        backups.findViewById<View>(R.id.floatingActionButton).performClick()
        // The picked file is addressed under the same tree, with a document id of the root, a
        // slash and the archive's file name.
        val picked = DocumentsContract.buildDocumentUriUsingTree(tree, "${FolderDocumentsProvider.ROOT}/${archive.name}")
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked))

        // The restore succeeded once an account with id cash and title Cash is readable again.
        await { onDb { db -> db.transactionDao().getAccounts().any { it.id == "cash" && it.title == "Cash" } } }
    }

    @Test
    fun turningTheDriveBackupOnSchedulesTheAutomaticBackup() {
        val backups = openBackups()

        // Signed out: the Drive backup asks for the Google sign-in, which answers signed in.
        backups.findViewById<View>(R.id.backup_drive).performClick()
        // Idling lets the click start the sign-in request before nextStartedActivityForResult is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // RESULT_OK with an empty intent stands for a sign-in that answered signed in.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())

        // The periodic Drive work is looked up by its unique name and must exist once, enqueued.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("su.fentelin.paymaster.services.DriveBackupWorker_periodic").get()
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }

    @Test
    fun theYandexDiskBackupUploadsTheArchiveToTheDisk() {
        val disk = MockWebServer()
        disk.dispatcher = object : Dispatcher() {
            // The upload prefix is tested before the shorter resources prefix, because the shorter
            // one also matches upload paths; every answer gets a JSON content type.
            override fun dispatch(request: RecordedRequest) = json(when {
                // The upload link points back at this server's /upload path with the POST method.
                request.path!!.startsWith("/v1/disk/resources/upload") -> MockResponse().setBody("""{"href": "${disk.url("/upload")}", "method": "POST"}""")
                request.path!!.startsWith("/v1/disk/resources") -> MockResponse().setBody("""{"href": "${disk.url("/v1/disk/resources")}"}""")
                request.path == "/upload" -> MockResponse().setResponseCode(201)
                else -> MockResponse().setBody("{}")
            })

            fun json(response: MockResponse) = response.addHeader("Content-Type", "application/json")
        }
        // The api_url entry in the yandex_disk preferences points the Disk client at the fake
        // server, without a trailing slash. commit writes it synchronously, before the screen
        // opens.
        app.getSharedPreferences("yandex_disk", Context.MODE_PRIVATE).edit().putString("api_url", disk.url("").toString().trimEnd('/')).commit()
        // A saved token makes the Disk client count as signed in.
        runBlocking { GlobalContext.get().get<TokenProvider>().saveToken(TokenResponse("token", 3600)) }
        val backups = openBackups()

        backups.findViewById<View>(R.id.backup_yandex).performClick()

        // Takes up to four requests, each awaited for at most ten seconds, and drops requests for
        // the root path; a timeout returns null, which ends the sequence early. The expected order
        // is creating the app folder, asking for an upload link, then posting the archive.
        val requests = generateSequence { disk.takeRequest(10, TimeUnit.SECONDS) }.take(4).toList().filter { it.path != "/" }
        assertEquals("PUT /v1/disk/resources?path=app%3A%2FPaymaster", requests[0].requestLine.removeSuffix(" HTTP/1.1"))
        assertTrue(requests[1].path!!.startsWith("/v1/disk/resources/upload?path=app%3A%2FPaymaster%2FPaymaster_"))
        assertEquals("POST /upload", requests[2].requestLine.removeSuffix(" HTTP/1.1"))
        // A body of more than 1000 bytes shows that an actual archive was sent.
        assertTrue(requests[2].bodySize > 1000)
        disk.shutdown()
    }

    /** A Disk API on this machine that answers each request with [body], signed in. */
    private fun diskAnswering(body: (RecordedRequest) -> String) = MockWebServer().also { disk ->
        disk.dispatcher = object : Dispatcher() {
            // Every request gets the same computed body as JSON, so each test decides the Disk's
            // answers through body alone.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(body(request)).addHeader("Content-Type", "application/json")
        }
        app.getSharedPreferences("yandex_disk", Context.MODE_PRIVATE).edit().putString("api_url", disk.url("").toString().trimEnd('/')).commit()
        runBlocking { GlobalContext.get().get<TokenProvider>().saveToken(TokenResponse("token", 3600)) }
    }

    @Test
    fun aCopyOnTheYandexDiskAsksTheDiskToCopyNotToMove() {
        // Echoing the request URL as href gives the client a well-formed link answer to any
        // request.
        val disk = diskAnswering { """{"href": "${it.requestUrl}"}""" }

        runBlocking { GlobalContext.get().get<DiskRepository>().copyFile("Paymaster_1.pbk", "Paymaster_2.pbk", "Paymaster") }

        val request = generateSequence { disk.takeRequest(10, TimeUnit.SECONDS) }.first { it.path != "/" }
        // The copy endpoint must be used, not move, with both paths under app:/Paymaster encoded
        // and overwrite=true.
        assertEquals("POST /v1/disk/resources/copy?from=app%3A%2FPaymaster%2FPaymaster_1.pbk&path=app%3A%2FPaymaster%2FPaymaster_2.pbk&overwrite=true",
            request.requestLine.removeSuffix(" HTTP/1.1"))
        disk.shutdown()
    }

    @Test
    fun theYandexDiskFilesArePagedOnPastAPageOfOnlyFolders() {
        // Twenty folder entries fill exactly one page of the load size 20 used below.
        val folders = (1..20).joinToString { """{"name": "folder$it", "type": "dir"}""" }
        val disk = diskAnswering { """{"_embedded": {"items": [$folders]}}""" }

        // A refresh with a null key and a load size of 20.
        val page = runBlocking { RemotePagingSource(GlobalContext.get().get()).load(PagingSource.LoadParams.Refresh(null, 20, false)) }

        // The folders are filtered out, which leaves an empty page; nextKey is still 1, so paging
        // continues past a page that held only folders.
        assertEquals(emptyList<Any>(), (page as PagingSource.LoadResult.Page).data)
        assertEquals(1, page.nextKey)
        disk.shutdown()
    }
}
