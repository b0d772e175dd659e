/*
 * Runs MemberEditViewModel and the member activities on the Koin graph of the test application,
 * with one account and member m1 stored before each test. One test saves a renamed member and
 * decodes the share link it emits. Another follows a browsable link through the intro, main and
 * member activities. The last hands the view model a stale payload and expects the expired-link
 * error.
 */
package app.member

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.res.SettingsStore
import introflow.IntroStep
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.prefs.IntKey
import su.fentelin.paymaster.ui.intro.NewIntroActivity
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.member.MemberActivity
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.resources2.ShareLinkCodec
import app.resources2.StyleIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import ksa.paymaster.shared.entity.ShareProfileItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.App
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.model.Account
import su.fentelin.paymaster.model.account.SeparatorListItemType
import su.fentelin.paymaster.model.family.Member
import java.util.concurrent.TimeUnit

/**
 * A member added to the joint accounting is saved and gets an invite link carrying the own
 * profile and the member's row; an invite link older than ten minutes is refused.
 */
@RunWith(RobolectricTestRunner::class)
class MemberInviteTest {
    private lateinit var app: App
    private lateinit var db: PaymasterDb
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // Reads the Koin instance already started for the test application; the database and view
        // models all come from it.
        koin = GlobalContext.get()
        db = koin.get()
        io {
            // An account is needed because the first test waits for the view model's account list
            // to be non-empty.
            db.transactionDao().insert(listOf(Account("cash", Icon2(IconImage.IC_1, "#395caa"), "Cash", "850", "RUB", 0, "", null, SeparatorListItemType.ENTITY, false)))
            db.recognizedAccountDao().insertMember(Member("m1", null, "Anna", Icon2(IconImage.IC_1, "#aa3955"), false, false, System.currentTimeMillis(), 0, false, false))
        }
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        endScreens(opened)
        // Stops the global Koin context so it does not carry over into the next test.
        stopKoin()
    }

    /**
     * Runs the block on the IO dispatcher and blocks until it returns, which keeps Room calls off
     * the main thread.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Polls up to 150 times, about 20 ms apart, idling the main looper before each check. On
     * timeout it returns quietly, so the following assertion fails instead.
     */
    private fun await(done: () -> Boolean) {
        repeat(150) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun savedNewMemberGetsAnInviteLink() {
        // The second parameter is null here; the expired-link test passes an encoded payload in
        // its place.
        val viewModel = koin.get<MemberEditViewModel> { parametersOf("m1", null) }
        await { viewModel.state.value.member != null && viewModel.state.value.accounts.isNotEmpty() }
        viewModel.setName("Anna K.")
        viewModel.saveMember()
        var link: String? = null
        // Captures the share event's content as the link once it is set.
        await { (viewModel.state.value.shareEvent.content as String?)?.also { link = it } != null }

        val shared = ShareLinkCodec.decode(link!!)
        assertEquals("m1", shared.tableId)
        // The link carries the member's table id and the own profile's id.
        assertEquals(io { db.recognizedAccountDao().getSelfProfile() }.id, shared.id)
        assertEquals("Anna K.", io { db.recognizedAccountDao().findMemberById("m1") }.name)
        // The view model was taken from Koin without an owner, so its scope is cancelled by hand
        // to stop its coroutines.
        viewModel.viewModelScope.cancel()
    }

    @Test
    fun inviteLinkOpenedFromOutsideLandsInTheMemberEditorWithTheSharedMember() {
        // With the intro marked complete, the intro activity goes on to the main activity.
        koin.get<SettingsStore>().putIntFlag(IntKey.INTRO_STATE, IntroStep.COMPLETE.id)
        val shared = ShareProfileItem("6f1c1b9e-8f5a-4a43-9a34-0d8f2b7c1e11", "2a7d9c4e-1b3f-4e8a-9c2d-5f6a7b8c9d0e", System.currentTimeMillis())
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://budget-app.example/joint-accounting?payload=${ShareLinkCodec.encode(shared)}"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // Resolving the browsable VIEW intent checks that an activity is declared to handle the
        // link; the !! fails the test if none is.
        link.setClassName(app, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)

        val intro = Robolectric.buildActivity(NewIntroActivity::class.java, link).setup().also { opened += it }.get()
        // Each activity is built from the intent its predecessor started, following the link from
        // intro to main to the member editor.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(intro).nextStartedActivity).setup().also { opened += it }.get()
        val editor = Robolectric.buildActivity(MemberActivity::class.java, shadowOf(main).nextStartedActivity).setup().also { opened += it }.get()
        val fragment = editor.supportFragmentManager.fragments.filterIsInstance<MemberFragment>().single()
        // Reads the fragment's lazy viewModel by reflection from its private viewModel$delegate
        // field, so the test gets the same instance the fragment uses.
        val viewModel = MemberFragment::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
            .get(fragment).let { (it as Lazy<*>).value as MemberEditViewModel }

        await { viewModel.state.value.member?.id == shared.id }
        assertEquals(shared.tableId, viewModel.state.value.member?.tableId)
    }

    @Test
    fun inviteLinkOlderThanTenMinutesIsRefused() {
        // Eleven minutes back, one minute past the limit.
        val old = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(11)
        val payload = ShareLinkCodec.encode(ShareProfileItem("6f1c1b9e-8f5a-4a43-9a34-0d8f2b7c1e11", "2a7d9c4e-1b3f-4e8a-9c2d-5f6a7b8c9d0e", old))
        val viewModel = koin.get<MemberEditViewModel> { parametersOf("m1", payload) }
        var error: Throwable? = null
        await { (viewModel.state.value.errorEvent.content as Throwable?)?.also { error = it } != null }

        // The error message must equal the localized linkExpired string.
        assertEquals(app.getString(StyleIds.linkExpired), error!!.message)
        viewModel.viewModelScope.cancel()
    }
}
