/*
 * Exercises the joint-accounting list through MainActivity and directly through MembersViewModel
 * from Koin. Before each test, the androidx startup initializers and a WorkManager with a
 * synchronous executor are set up, and the database is taken from Koin. Members are written
 * through a single-thread executor. The screen test reads row bindings from the laid-out
 * RecyclerView and follows the intent a tap started into MemberActivity; the view-model test
 * deletes a member and checks the database.
 */
package app.members

import androidx.startup.InitializationProvider
import android.app.Application
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.budget.icon.Icon2
import app.budget.icon.IconImage
import app.members.ui.LoadState
import app.members.ui.MemberActions
import app.members.ui.MembersFragment
import app.members.ui.MembersViewModel
import app.model.MenuSection
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import su.fentelin.paymaster.R
import su.fentelin.paymaster.data.db.PaymasterDb
import su.fentelin.paymaster.databinding.FragmentMemberBinding
import su.fentelin.paymaster.endScreens
import su.fentelin.paymaster.model.family.Member
import su.fentelin.paymaster.ui.main.MainActivity
import su.fentelin.paymaster.ui.member.MemberActivity
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import su.fentelin.paymaster.await
import su.fentelin.paymaster.touch
import org.robolectric.annotation.Config

/**
 * The joint-accounting list as the main screen opens it: a row for each stored member; a row opens
 * its member's editor, named; a member deleted from the list is gone from the database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MembersScreenTest {
    private lateinit var db: PaymasterDb
    /**
     * One background thread for every database call, so Room never runs on the main thread.
     */
    private val io = Executors.newSingleThreadExecutor()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        // Runs the androidx startup provider as the platform would at launch.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // SynchronousExecutor runs enqueued work at once on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        db = GlobalContext.get().get()
    }

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun stop() {
        endScreens(opened)
        db.close()
        // Closes the database, then stops Koin so its context does not carry into the next test.
        stopKoin()
    }

    /**
     * Submits the block to that thread and waits; a failure inside it surfaces as an
     * ExecutionException from get.
     */
    private fun <T> io(block: () -> T): T = io.submit(Callable(block)).get()

    /**
     * Builds a member whose id is the table id prefixed with id-, with the given list order.
     */
    private fun member(tableId: String, name: String, order: Int) =
        Member(tableId, "id-$tableId", name, Icon2(IconImage.IC_1, "#395caa"), false, true, 0L, order, false, false)

    @Test
    fun theListShowsTheStoredMembers() {
        io { db.recognizedAccountDao().insertMembers(listOf(member("m1", "Anna", 0), member("m2", "Boris", 1))) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { opened += it }.get()
        activity.openSection(MenuSection.JOINT_ACCOUNTING)
        ShadowLooper.idleMainLooper()

        val list = (activity.supportFragmentManager.findFragmentById(R.id.main_container) as MembersFragment).recyclerView
        // Waits for both adapter items and both child views, because the rows' bindings are read
        // from laid-out children.
        await { list.adapter?.itemCount == 2 && list.childCount == 2 }
        val rows = (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as MemberActions.Holder).binding }
        // Anna then Boris matches both the insertion order and the order values 0 and 1.
        assertEquals(listOf("Anna", "Boris"), rows.map { it.nameText.text.toString() })

        // A tap on a row opens that member's editor.
        touch(rows[1].container)
        // The intent the tap started, which Robolectric records instead of launching the activity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MemberActivity::class.java.name, started.component!!.className)
        // The editor is addressed by the member's table id, m2.
        assertEquals("m2", started.getStringExtra("memberId"))

        // The editor shows the member's name.
        val editor = Robolectric.buildActivity(MemberActivity::class.java, started).setup().also { opened += it }.get()
        val name = DataBindingUtil.getBinding<FragmentMemberBinding>(editor.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView())!!.searchInput
        // The name is shown in the binding's searchInput field.
        await { name.text.toString() == "Boris" }
    }

    @Test
    fun aDeletedMemberIsGoneFromTheDatabase() {
        io { db.recognizedAccountDao().insertMembers(listOf(member("m1", "Anna", 0), member("m2", "Boris", 1))) }
        val viewModel = GlobalContext.get().get<MembersViewModel>()
        // Waits until both inserted members are loaded.
        await { viewModel.state.value.state == LoadState.LOADED && viewModel.state.value.members.size == 2 }

        viewModel.delete(viewModel.state.value.members.first { it.name == "Anna" })
        await { viewModel.state.value.state == LoadState.LOADED && viewModel.state.value.members.map { it.name } == listOf("Boris") }
        // Anna's row, looked up by id-m1, is gone from the database.
        assertEquals(null, io { db.recognizedAccountDao().findMemberById("id-m1") })
        // Cancels the scope of the view model taken from Koin without an owner.
        viewModel.viewModelScope.cancel()
    }
}
